package weatherstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The widget and notification theme zips of the app's theme host ({@code remoteview.ThemeInfo}):
 * {@code /theme/NAME.zip} is the zip of that theme, built here, and {@code /theme/NAME.zip.md5}
 * answers {@code {"name", "md5", "size"}} for it.
 *
 * <p>A zip holds what the app's renderer ({@code weather.download.RemoteWidgetRenderer},
 * {@code StyleableAttrs.loadWeatherIcon}) reads, each image a plain placeholder of one solid shape:
 * <ul>
 *   <li>{@code background/background.json}: for each weather icon name the day background, and
 *       under {@code "night"} the night one ({@code background/bg_day.png},
 *       {@code background/bg_night.png});</li>
 *   <li>{@code weather_icon/ICON_NAME.png} for the 15 weather icon names
 *       ({@code ic_weather_code_00_unknown} ... {@code ic_weather_code_14_windy}): a disc in a colour
 *       of that weather, and {@code weather_icon/night/ICON_NAME.png} a darker one for the
 *       night;</li>
 *   <li>{@code digit/digit_0.png} ... {@code digit_9.png}, {@code digit_degree.png},
 *       {@code digit_negative.png}: the temperature digits;</li>
 *   <li>{@code function/wrv_func_location.png}, {@code wrv_func_refresh.png},
 *       {@code wrv_func_theme.png}: the widget buttons;</li>
 *   <li>{@code wrv_ui_iv/wrv_ui_iv_00.png}: the frame behind a theme.</li>
 * </ul>
 * The colours follow the theme name ("ocean" themes are blue), and the bytes of a name never
 * change (entries are stored with a fixed time; the PNGs use uncompressed deflate blocks), so the
 * MD5 the app records for a theme stays valid.
 *
 * <p>Registered in {@link WeatherStubServer#route} for paths starting with {@code /theme/}.
 */
public final class ThemeZips {

    public static final String[] ICON_NAMES = {
            "ic_weather_code_00_unknown", "ic_weather_code_01_sunny_day", "ic_weather_code_02_sunny_night",
            "ic_weather_code_03_partly_cloudy_day", "ic_weather_code_04_partly_cloudy_night",
            "ic_weather_code_05_overcast", "ic_weather_code_06_rainy", "ic_weather_code_07_thundery_rainy",
            "ic_weather_code_08_snowy", "ic_weather_code_09_thundery_snowy", "ic_weather_code_10_haily",
            "ic_weather_code_11_foggy", "ic_weather_code_12_hot", "ic_weather_code_13_cold",
            "ic_weather_code_14_windy"};
    /** Colour of each weather icon, in ICON_NAMES order. */
    public static final int[] ICON_COLORS = {
            0x9E9E9E, 0xFFC107, 0x5C6BC0, 0xFFD54F, 0x7986CB, 0x90A4AE, 0x42A5F5, 0x7E57C2,
            0xFFFFFF, 0xB39DDB, 0xB0BEC5, 0xCFD8DC, 0xFF7043, 0x4DD0E1, 0x26A69A};

    /** The answer for a path below /theme/, or null for an unknown one. */
    public static Object answer(String file) {
        if (file.endsWith(".zip.md5")) {
            String name = file.substring(0, file.length() - 4);
            byte[] zip = build(name);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name);
            m.put("md5", md5(zip));
            m.put("size", zip.length);
            return m;
        }
        if (file.endsWith(".zip") && file.indexOf('/') < 0) {
            return build(file);
        }
        return null;
    }

    /** Lower-case hexadecimal MD5 of bytes. */
    public static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The zip of the theme whose file is named name, for example "widget_auto_ocean.zip". */
    public static byte[] build(String name) {
        // The theme colour: deep blue for the ocean themes, slate for the others.
        int base = name.contains("ocean") ? 0x1A4F7A : 0x37474F;
        Map<String, byte[]> entries = new LinkedHashMap<>();
        StringBuilder json = new StringBuilder("{");
        StringBuilder night = new StringBuilder("\"night\":{");
        for (int i = 0; i < ICON_NAMES.length; i++) {
            json.append('"').append(ICON_NAMES[i]).append("\":\"bg_day\",");
            night.append(i == 0 ? "" : ",").append('"').append(ICON_NAMES[i]).append("\":\"bg_night\"");
        }
        json.append(night).append("}}");
        entries.put("background/background.json", json.toString().getBytes(StandardCharsets.UTF_8));
        entries.put("background/bg_day.png", png(32, 16, lighter(base, 60), false));
        entries.put("background/bg_night.png", png(32, 16, lighter(base, -20), false));
        for (int i = 0; i < ICON_NAMES.length; i++) {
            entries.put("weather_icon/" + ICON_NAMES[i] + ".png", png(24, 24, ICON_COLORS[i], true));
            entries.put("weather_icon/night/" + ICON_NAMES[i] + ".png", png(24, 24, lighter(ICON_COLORS[i], -60), true));
        }
        for (int d = 0; d <= 9; d++) {
            entries.put("digit/digit_" + d + ".png", png(12, 18, 0xFFFFFF, false));
        }
        entries.put("digit/digit_degree.png", png(6, 6, 0xFFFFFF, true));
        entries.put("digit/digit_negative.png", png(8, 3, 0xFFFFFF, false));
        entries.put("function/wrv_func_location.png", png(20, 20, 0x80CBC4, true));
        entries.put("function/wrv_func_refresh.png", png(20, 20, 0xA5D6A7, true));
        entries.put("function/wrv_func_theme.png", png(20, 20, 0xF48FB1, true));
        entries.put("wrv_ui_iv/wrv_ui_iv_00.png", png(16, 16, base, false));
        return zip(entries);
    }

    public static int rgb(int r, int g, int b) {
        return (Math.min(255, Math.max(0, r)) << 16) | (Math.min(255, Math.max(0, g)) << 8) | Math.min(255, Math.max(0, b));
    }

    public static int lighter(int color, int by) {
        return rgb(((color >> 16) & 0xFF) + by, ((color >> 8) & 0xFF) + by, (color & 0xFF) + by);
    }

    /** Entries stored uncompressed, in the given order, all dated 2024-01-01 00:00. */
    public static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                byte[] data = e.getValue();
                CRC32 crc = new CRC32();
                crc.update(data);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCompressedSize(data.length);
                entry.setCrc(crc.getValue());
                entry.setTimeLocal(LocalDateTime.of(2024, 1, 1, 0, 0));
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * A w x h PNG of one colour: the whole rectangle, or a disc on a transparent ground. Indexed
     * colour (0 transparent, 1 the colour), no compression.
     */
    public static byte[] png(int w, int h, int color, boolean disc) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0, r = Math.min(w, h) / 2.0;
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                boolean in = !disc || (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r;
                raw.write(in ? 1 : 0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.writeBytes(new byte[]{8, 3, 0, 0, 0}); // 8 bits, indexed, deflate, filter 0, no interlace
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "PLTE", new byte[]{0, 0, 0, (byte) (color >> 16), (byte) (color >> 8), (byte) color});
        chunk(png, "tRNS", new byte[]{0, (byte) 0xFF});
        chunk(png, "IDAT", zlibStored(raw.toByteArray()));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /** A zlib stream of stored (uncompressed) deflate blocks. */
    public static byte[] zlibStored(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x78);
        out.write(0x01);
        int pos = 0;
        do {
            int len = Math.min(65535, data.length - pos);
            out.write(pos + len >= data.length ? 1 : 0);
            out.write(len & 0xFF);
            out.write(len >> 8);
            out.write(~len & 0xFF);
            out.write((~len >> 8) & 0xFF);
            out.write(data, pos, len);
            pos += len;
        } while (pos < data.length);
        Adler32 adler = new Adler32();
        adler.update(data);
        int32(out, (int) adler.getValue());
        return out.toByteArray();
    }

    public static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int32(png, data.length);
        png.writeBytes(t);
        png.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(png, (int) crc.getValue());
    }

    public static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write(v & 0xFF);
    }
}
