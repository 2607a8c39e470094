// The Android half of the Maven build, run by exec-maven-plugin at generate-sources:
//  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (class path of javac,
//     kotlinc and Surefire) and its res/ into target/aar-res, with the rewrites Debian's aapt v1
//     needs;
//  2. stages src/main/java less build/excluded-sources.txt into target/build-src;
//  3. links src/main/res and the libraries' res with aapt against framework-res.apk into
//     target/resources.ap_, and writes R for the app package, the other R packages the code
//     imports and each library package;
//  4. writes com/android/tools/test_config.properties, which Robolectric reads.
// Usage: java build/AndroidBuild.java <basedir> <target dir> <framework-res.apk>

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * main runs the four steps in a fixed order, and each step reads the static paths that main sets
 * first. Calling a step before main has set base, target and frameworkRes fails on null paths.
 */
public class AndroidBuild {
    /**
     * Names the R class that is built from the app's own R.txt, and is written as
     * android_custom_package for Robolectric.
     */
    static final String APP_PACKAGE = "forecast.weather.live";
    /** Other packages the code imports R from; they share the app's ids (lottie's R is a full copy,
     *  as the code reads appcompat attributes through it). */
    static final String[] EXTRA_PACKAGES = {
        "com.fenvaro.weather", "com.fenvaro.weather.base", "com.fenvaro.weather.smart",
        "com.fenvaro.weather.view", "fenvaro.iab.lib.vip", "quavitia.moon.common.ui",
        "com.quavitia.weather.lib_common_api", "com.airbnb.lottie"};
    /**
     * Any resource file whose text contains this namespace has its inline aapt:attr elements moved
     * out by extractInlineAttrs.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * base and target are made absolute. frameworkRes is kept as given, so a relative path
     * resolves against the working directory of each aapt run.
     */
    static Path base, target, frameworkRes;

    /**
     * The order of steps matters: linkResources needs the library res folders from unpackAars,
     * writeRClasses reads r-gen/R.txt that aapt writes in linkResources, and the test config
     * points at the resources.ap_ that linkResources writes. With fewer than three arguments, args
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        frameworkRes = Paths.get(args[2]);
        Map<String, Path> libRes = unpackAars();
        stageSources();
        Map<String, Path> rTxts = linkResources(libRes);
        writeRClasses(rTxts);
        writeTestConfig();
    }

    // ---- 1. AARs --------------------------------------------------------------------------

    /** Returns library package -> its rewritten res folder (only libraries that have res). */
    static Map<String, Path> unpackAars() throws Exception {
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path out = target.resolve("aar-res");
        // A TreeMap keeps the libraries in package order, and that order sets the order of their
        // -S folders for aapt and of their R classes.
        Map<String, Path> libRes = new TreeMap<>();
        // With no aars folder, nothing is unpacked, aapt links only the app's res and no library R
        // classes are written.
        if (!Files.isDirectory(aars)) return libRes;
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted, so the unpack order is the same on every run; when two jars hold the same
            // class file, the one unpacked last replaces the other.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // One map is shared by every library, so one library's resources can use a macro that
        // another library defines; when two define the same name, the one collected later wins.
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : files) {
            // For example, appcompat.aar is unpacked into aar-res/appcompat.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            // The stamp is written only after the whole archive is read, so an unpack that stopped
            // part way has no stamp and is wiped and done again on the next run.
            Path stamp = dir.resolve(".unpacked");
            if (!Files.exists(stamp)) {
                // This also removes the .rewritten stamp, so a fresh unpack is always rewritten
                // again below.
                deleteTree(dir);
                Files.createDirectories(dir);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        // The jars go straight into target/classes. This happens only on a fresh
                        // unpack, so classes already copied there are reused on later runs.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unzipJar(in, classes);
                            }
                        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            Path f = dir.resolve(n);
                            Files.createDirectories(f.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                Files.writeString(stamp, "");
            }
            Path res = dir.resolve("res");
            Path manifest = dir.resolve("AndroidManifest.xml");
            // Only an AAR with both a res folder and a manifest that has a package attribute adds
            // a library; others add classes only.
            if (Files.isDirectory(res) && Files.exists(manifest)) {
                // Takes the first package="..." in the manifest text; for example
                // package="androidx.core" gives androidx.core.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) {
                    libRes.put(m.group(1), dir);
                    resDirs.add(res);
                }
            }
        }
        // Rewrites for aapt v1, once per unpack.
        for (Path res : resDirs) collectMacros(res, macros);
        for (Path res : resDirs) {
            // The stamp sits beside res in the AAR's folder, so each library is rewritten once per
            // unpack and later runs skip its files.
            Path stamp = res.getParent().resolve(".rewritten");
            if (Files.exists(stamp)) continue;
            rewriteRes(res, macros);
            Files.writeString(stamp, "");
        }
        return libRes;
    }

    /**
     * Only .class and .kotlin_module entries are copied; each entry name becomes a path under
     * classes. Files.copy reads only the current entry of the stream.
     */
    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Classes, and the Kotlin module files that let kotlinc see the libraries' top-level
            // functions (e.g. androidx.activity.enableEdgeToEdge).
            if (e.isDirectory() || !(e.getName().endsWith(".class") || e.getName().endsWith(".kotlin_module"))) continue;
            Path f = classes.resolve(e.getName());
            Files.createDirectories(f.getParent());
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            // Only files in folders whose name starts with values, such as values or values-v21,
            // can define macros.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static void rewriteRes(Path res, Map<String, String> macros) throws Exception {
        // Folders for API levels above framework-res.apk's (29) name attributes aapt can't see.
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // find() takes the first -v followed by digits anywhere in the name. So
                // values-night-v31 gives 31 and is deleted, while values-v21 is kept.
                Matcher m = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
            }
        }
        // aapt v1 takes no @id/ reference ahead of its @+id/: each is declared in values.
        Set<String> declared = new HashSet<>(), referenced = new TreeSet<>();
        Pattern id = Pattern.compile("@id/([A-Za-z0-9_.]+)");
        // Matches both attribute orders of an id item, so one of the two groups is null.
        Pattern itemId = Pattern.compile("<item\\s+(?:type=\"id\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"id\")");
        for (Path f : xmlFiles(res)) {
            String folder = f.getParent().getFileName().toString();
            String text = Files.readString(f), orig = text;
            if (folder.startsWith("values")) {
                // Macro definitions are removed here; their uses are replaced by the macro bodies
                // further down.
                text = MACRO.matcher(text).replaceAll("");
                // <id name="x"/> and an empty <id name="x"></id> both become <item type="id"
                // name="x"/>.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // The format of an android: attribute declaration is dropped, with format placed
                // either after or before the name.
                text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // A dimen whose value ends in % becomes a fraction item. For example, <dimen
                // name="a">50%</dimen> becomes <item name="a" type="dimen"
                // format="fraction">50%</item>.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            }
            // This runs for every XML file, not only values. It removes style items, attribute
            // declarations and XML attributes that name an android: attribute missing from the
            // framework.
            for (String a : newerAttrs(text)) {
                text = text.replaceAll("\\s*<item\\s+name=\"android:" + a + "\"[^>]*>[^<]*</item>", "")
                        .replaceAll("\\s*<attr\\s+name=\"android:" + a + "\"\\s*/>", "")
                        .replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
            }
            // A use is replaced only when it is the whole element text or the whole quoted value.
            // For example, "@macro/m" becomes "@string/x".
            for (Map.Entry<String, String> m : macros.entrySet())
                text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
            // Ids are collected after the rewrites, so <id> tags turned into items above count as
            // declared.
            Matcher m = itemId.matcher(text);
            while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            m = id.matcher(text);
            while (m.find()) if (!text.regionMatches(m.start() - 8, "android:", 0, 8)) referenced.add(m.group(1));
            // Files are written only when their text changed, so untouched files keep their
            // timestamps.
            if (!text.equals(orig)) Files.writeString(f, text);
            // This runs on the file just written, so the DOM pass sees the rewritten text.
            if (text.contains(AAPT_NS)) extractInlineAttrs(f);
        }
        // Each id used as @id/ but not declared as an id item anywhere in this library gets an
        // item in values/aapt_forward_ids.xml. The set is per library, because declared and
        // referenced are local to one res folder.
        referenced.removeAll(declared);
        if (!referenced.isEmpty()) {
            Path ids = res.resolve("values/aapt_forward_ids.xml");
            Files.createDirectories(ids.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String r : referenced) sb.append("  <item type=\"id\" name=\"").append(r).append("\"/>\n");
            Files.writeString(ids, sb.append("</resources>\n").toString());
        }
    }

    /**
     * Null until the first newerAttrs call; one aapt dump then fills it for every file of every
     * library.
     */
    static Set<String> frameworkAttrs;

    /** The android: attributes the text names that framework-res.apk (API 29) lacks. */
    static Set<String> newerAttrs(String text) throws IOException, InterruptedException {
        if (frameworkAttrs == null) {
            // stdout is read to its end before waitFor. A nonzero exit throws only after the names
            // have been parsed.
            Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).start();
            frameworkAttrs = new HashSet<>();
            // Lines of the form spec resource 0x... android:attr/name supply the names that
            // framework-res.apk defines.
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)")
                    .matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) frameworkAttrs.add(m.group(1));
            if (p.waitFor() != 0) throw new IllegalStateException("aapt dump failed");
        }
        Set<String> found = new TreeSet<>();
        // Any word after android: is checked, including ones in resource references. Only names
        // that are absent from the framework set are returned.
        Matcher m = Pattern.compile("android:(\\w+)").matcher(text);
        while (m.find()) if (!frameworkAttrs.contains(m.group(1))) found.add(m.group(1));
        return found;
    }

    /** Moves each inline {@code <aapt:attr name="android:x">} element into a file of its own. */
    static void extractInlineAttrs(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getElementsByTagNameNS to find aapt:attr.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        String stem = f.getFileName().toString().replaceAll("\\.xml$", "");
        String folder = f.getParent().getFileName().toString();
        // The folder qualifiers are cut off, so drawable-v24 gives drawable. Files are named
        // stem__0, stem__1 and so on; for example, ic_star.xml gives ic_star__0.xml in the same
        // folder.
        String type = folder.replaceAll("-.*", "");
        int n = 0;
        while (list.getLength() > 0) {
            // The last match in document order has no aapt:attr below it, so the subtree copied
            // out never holds another inline attribute. The list is queried again after each
            // removal.
            Element attr = (Element) list.item(list.getLength() - 1);
            Element parent = (Element) attr.getParentNode();
            Element child = null;
            // The last element child of aapt:attr becomes the new file's root; an aapt:attr that
            // holds no element leaves child null.
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) child = (Element) c;
            String name = stem + "__" + (n++);
            Document sub = dbf.newDocumentBuilder().newDocument();
            Element copy = (Element) sub.importNode(child, true);
            sub.appendChild(copy);
            // Declares the android prefix on the new root, so android: attributes in the copied
            // subtree stay bound when written.
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            write(sub, f.getParent().resolve(name + ".xml"));
            String attrName = attr.getAttribute("name");
            parent.removeChild(attr);
            // android: names are set in the android namespace; any other name is set as a plain
            // attribute under its full name.
            if (attrName.startsWith("android:"))
                parent.setAttributeNS(ANDROID_NS, attrName, "@" + type + "/" + name);
            else
                parent.setAttribute(attrName, "@" + type + "/" + name);
            list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        }
        write(doc, f);
    }

    static void write(Document doc, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // The default transformer writes the DOM as is, with no indentation, and replaces the
        // file.
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }

    // ---- 2. Sources -----------------------------------------------------------------------

    static void stageSources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("build-src");
        Set<String> excluded = new HashSet<>();
        // The list file must exist. Each line is a path under src/main/java with / separators, for
        // example I5/AdCallback.java; blank lines and lines starting with # are skipped.
        for (String line : Files.readAllLines(base.resolve("build/excluded-sources.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        // The staging folder is rebuilt on every run, so files that were deleted or newly excluded
        // do not remain.
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        Set<String> seen = new HashSet<>();
        for (Path f : files) {
            // Separators become / so that paths on Windows match the list entries.
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            if (excluded.contains(rel)) { seen.add(rel); continue; }
            Path dest = out.resolve(rel);
            Files.createDirectories(dest.getParent());
            try {
                // A hard link avoids copying; when linking fails, for example across file systems,
                // the file is copied with its attributes.
                Files.createLink(dest, f);
            } catch (IOException | UnsupportedOperationException e) {
                Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Each entry of the list must match a source file; one that matches none stops the build.
        excluded.removeAll(seen);
        if (!excluded.isEmpty()) throw new IllegalStateException("excluded-sources.txt names missing files: " + excluded);
    }

    // ---- 3. Resources and R ---------------------------------------------------------------

    static Map<String, Path> linkResources(Map<String, Path> libRes) throws Exception {
        // r-gen is emptied first so that no R.java or R.txt from an earlier run remains.
        Path gen = target.resolve("r-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java in package folders under -J, and --auto-add-overlay lets later -S folders
        // add resources that earlier ones lack. When several -S folders hold the same resource,
        // aapt takes the first, so the app's res wins over the libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-J", gen.toString(),
                "--output-text-symbols", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // Library folders follow in the TreeMap's package order.
        for (Path dir : libRes.values()) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read before waitFor so that a full pipe cannot stall aapt. stderr is merged
        // in, so a failure prints all of it.
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed");
        }
        // Only libraries whose AAR has an R.txt get a library R; the map keeps package order.
        Map<String, Path> rTxts = new LinkedHashMap<>();
        for (Map.Entry<String, Path> e : libRes.entrySet()) {
            Path r = e.getValue().resolve("R.txt");
            if (Files.exists(r)) rTxts.put(e.getKey(), r);
        }
        return rTxts;
    }

    /** One line of R.txt: "int[] styleable Foo { 0x7f.., 0x7f.. }" or "int id bar 0x7f..". */
    record Entry(String kind, String type, String name, String value) {}

    /**
     * The split stops at four parts so that a styleable array value, which holds spaces, stays
     * whole. For example, int[] styleable Foo { 0x7f010000, 0x7f010001 } gives kind int[], type
     * styleable, name Foo and value { 0x7f010000, 0x7f010001 }. Lines with fewer parts are
     * skipped.
     */
    static List<Entry> readRTxt(Path f) throws IOException {
        List<Entry> list = new ArrayList<>();
        for (String line : Files.readAllLines(f)) {
            String[] parts = line.trim().split(" ", 4);
            if (parts.length == 4) list.add(new Entry(parts[0], parts[1], parts[2], parts[3]));
        }
        return list;
    }

    static void writeRClasses(Map<String, Path> libRTxts) throws IOException {
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        List<Entry> app = readRTxt(target.resolve("r-gen/R.txt"));
        Map<String, Entry> byKey = new HashMap<>();
        // Keys look like attr/colorPrimary; they let library entries find the ids that aapt
        // linked.
        for (Entry e : app) byKey.put(e.type + "/" + e.name, e);
        Set<String> written = new HashSet<>();
        List<String> packages = new ArrayList<>(List.of(APP_PACKAGE));
        packages.addAll(Arrays.asList(EXTRA_PACKAGES));
        for (String pkg : packages) {
            // The app package and every extra package get the same R built from the app's R.txt.
            writeR(out, pkg, app);
            written.add(pkg);
        }
        for (Map.Entry<String, Path> lib : libRTxts.entrySet()) {
            // A library whose package already has an R is skipped, so the app's R wins.
            if (!written.add(lib.getKey())) continue;
            writeR(out, lib.getKey(), libraryEntries(readRTxt(lib.getValue()), byKey));
        }
    }

    /**
     * A library's own R: every name of its R.txt, so that its compiled code finds each field. Ids
     * are the linked ones; a resource that was not linked (e.g. only in a folder for API 30+) is 0.
     * Each styleable holds the library's attributes sorted by id, as obtainStyledAttributes needs,
     * framework attributes by their fixed ids (android:lStar among them, which framework-res.apk
     * lacks but the runtime has).
     */
    static List<Entry> libraryEntries(List<Entry> lib, Map<String, Entry> linked) {
        Map<String, String[]> arrays = new HashMap<>();
        for (Entry e : lib)
            if (e.kind.equals("int[]")) arrays.put(e.name, e.value.replaceAll("[{}\\s]", "").split(","));
        Map<String, Map<String, Long>> attrIds = new HashMap<>();
        Map<String, String> ownerOf = new HashMap<>();
        for (Entry e : lib) {
            if (!e.type.equals("styleable") || e.kind.equals("int[]")) continue;
            String owner = null;
            // The loop keeps the last, and so the longest, prefix before an underscore that names
            // an array. With arrays ActionBar and ActionBar_Layout, the entry
            // ActionBar_Layout_gravity gets owner ActionBar_Layout and attribute gravity.
            for (int i = e.name.indexOf('_'); i > 0; i = e.name.indexOf('_', i + 1))
                if (arrays.containsKey(e.name.substring(0, i))) owner = e.name.substring(0, i);
            if (owner == null) continue;
            String attr = e.name.substring(owner.length() + 1);
            // The entry's value is its index into the owner's array in the library's R.txt;
            // Long.decode reads the 0x prefix.
            long id = Long.decode(arrays.get(owner)[Integer.parseInt(e.value.trim())]);
            // An id of 0 takes the linked id of the attribute with the same name, and stays 0 if
            // none was linked.
            if (id == 0) {
                Entry linkedAttr = linked.get("attr/" + attr);
                id = linkedAttr != null ? Long.decode(linkedAttr.value) : 0;
            }
            attrIds.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put(attr, id);
            ownerOf.put(e.name, owner);
        }
        Map<String, Integer> indexes = new HashMap<>();
        Map<String, String> sortedArrays = new HashMap<>();
        for (Map.Entry<String, Map<String, Long>> st : attrIds.entrySet()) {
            List<Map.Entry<String, Long>> attrs = new ArrayList<>(st.getValue().entrySet());
            // Sorting is by id. For example, a=0x7f010005 and b=0x01010003 give { 0x1010003,
            // 0x7f010005 }, with b at index 0 and a at index 1.
            attrs.sort(Map.Entry.comparingByValue());
            StringBuilder sb = new StringBuilder("{ ");
            for (int i = 0; i < attrs.size(); i++) {
                sb.append(i > 0 ? ", " : "").append("0x").append(Long.toHexString(attrs.get(i).getValue()));
                indexes.put(st.getKey() + "_" + attrs.get(i).getKey(), i);
            }
            sortedArrays.put(st.getKey(), sb.append(" }").toString());
        }
        List<Entry> out = new ArrayList<>();
        for (Entry e : lib) {
            if (e.kind.equals("int[]")) {
                // An array with no indexed attribute becomes { }.
                out.add(new Entry(e.kind, e.type, e.name, sortedArrays.getOrDefault(e.name, "{ }")));
            } else if (e.type.equals("styleable")) {
                Integer index = indexes.get(e.name);
                // A styleable entry that has no owner array keeps the value from the library's
                // R.txt.
                out.add(new Entry(e.kind, e.type, e.name, index != null ? index.toString() : e.value));
            } else {
                Entry l = linked.get(e.type + "/" + e.name);
                // Other types take the linked entry whole, kind included; a resource that was not
                // linked gets 0.
                out.add(l != null ? l : new Entry(e.kind, e.type, e.name, "0"));
            }
        }
        return out;
    }

    static void writeR(Path out, String pkg, List<Entry> entries) throws IOException {
        // A TreeMap sorts the nested classes by type name, while entries keep their input order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Entry e : entries) {
            StringBuilder sb = types.computeIfAbsent(e.type, k -> new StringBuilder());
            sb.append("    public static final ").append(e.kind).append(' ').append(e.name)
              .append(" = ").append(e.kind.equals("int[]") ? e.value.replace("{", "new int[] {") : e.value)
              .append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n")
              .append(t.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    // ---- 4. Robolectric -------------------------------------------------------------------

    static void writeTestConfig() throws IOException {
        // Written under classes so that the file is on the test class path at
        // com/android/tools/test_config.properties.
        Path f = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        StringBuilder sb = new StringBuilder();
        // The app's own manifest is given as the merged manifest.
        sb.append("android_merged_manifest=").append(base.resolve("src/main/AndroidManifest.xml")).append('\n');
        sb.append("android_resource_apk=").append(target.resolve("resources.ap_")).append('\n');
        Path assets = base.resolve("src/main/assets");
        // Written under the same condition as the -A flag in linkResources.
        if (Files.isDirectory(assets)) sb.append("android_merged_assets=").append(assets).append('\n');
        sb.append("android_custom_package=").append(APP_PACKAGE).append('\n');
        Files.writeString(f, sb.toString());
    }

    // ---- helpers --------------------------------------------------------------------------

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted, so files are handled in the same order on every run.
            return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their folders. A missing folder is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
