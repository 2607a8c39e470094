package weatherstub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in for the cross-promotion feeds the app reads through xmlparser.AppConfig.basePath
 * (the server's {@code /promotion/} path):
 * <ul>
 *   <li>{@code V3[/<cc>]/ToolAppList.xml}: the promoted apps (gift list), for one country when a
 *       country folder is given;</li>
 *   <li>{@code V3[/<cc>]/DialogApp.xml}: the apps of the exit dialog, each with a picture;</li>
 *   <li>{@code V3/EQ.xml}: the EQ list;</li>
 *   <li>{@code icon/<package>.png} and {@code image/<package>.png}: a square of one colour made
 *       from the package name.</li>
 * </ul>
 * Each list is {@code <apps><app package title icon [image]/></apps>}, made from the request: a
 * small catalogue of tools, the country's code in the titles of a country list, and icon
 * addresses on this server.
 */
public final class PromotionFeeds {
    static final String[][] CATALOGUE = {
            {"example.tools.flashlight", "Flashlight"},
            {"example.tools.compass", "Compass"},
            {"example.tools.calendar", "Calendar"},
            {"example.tools.notes", "Notes"},
    };

    private PromotionFeeds() {
    }

    /** The answer for a path below /promotion/ (bytes), or null when there is none. */
    public static Object answer(String path, String host) {
        if (path.startsWith("icon/") || path.startsWith("image/")) {
            String name = path.substring(path.indexOf('/') + 1).replace(".png", "");
            return png(name, path.startsWith("icon/") ? 48 : 320);
        }
        if (!path.startsWith("V3/") || !path.endsWith(".xml")) {
            return null;
        }
        String[] parts = path.substring(3).split("/");
        String file = parts[parts.length - 1];
        String country = parts.length > 1 ? parts[0].toUpperCase(Locale.ROOT) : "";
        String base = host + "/promotion/";
        List<String> apps = new ArrayList<>();
        switch (file) {
            case "ToolAppList.xml":
                for (String[] app : CATALOGUE) {
                    apps.add(app(app[0], title(app[1], country), base + "icon/" + app[0] + ".png", null));
                }
                break;
            case "DialogApp.xml":
                for (int i = 0; i < 2; i++) {
                    String[] app = CATALOGUE[i];
                    apps.add(app(app[0], title(app[1], country), base + "icon/" + app[0] + ".png",
                            base + "image/" + app[0] + ".png"));
                }
                break;
            case "EQ.xml":
                apps.add(app(null, "EQ", null, base + "image/eq.png"));
                break;
            default:
                return null;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<apps>\n");
        for (String app : apps) {
            xml.append("  ").append(app).append('\n');
        }
        xml.append("</apps>\n");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String title(String name, String country) {
        return country.isEmpty() ? name : name + " (" + country + ")";
    }

    static String app(String pkg, String title, String icon, String image) {
        StringBuilder sb = new StringBuilder("<app");
        if (pkg != null) sb.append(" package=\"").append(pkg).append('"');
        sb.append(" title=\"").append(title).append('"');
        if (icon != null) sb.append(" icon=\"").append(icon).append('"');
        if (image != null) sb.append(" image=\"").append(image).append('"');
        return sb.append("/>").toString();
    }

    static byte[] png(String name, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.6f, 0.8f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
