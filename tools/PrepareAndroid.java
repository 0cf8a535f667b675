/*
 * Prepares Android libraries and resources so that plain JDK compilation and Robolectric tests can
 * use them. main runs every step in a fixed order: it copies the main sources minus the excluded
 * ones, unpacks each AAR once, spreads its class files into the class or test-class folder, and
 * rewrites its res folder through fixResources. It then runs aapt once over the app's and the
 * libraries' resources. The R.txt that aapt writes is the only source of resource values, and
 * writeR turns it into R classes, filtered per library by that library's own R.txt. main sets the
 * static base and target paths before any helper reads them.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (JDK only): unpacks the AARs that
 * maven-dependency-plugin copied to target/aars, puts their classes on the class path, makes
 * their resources readable by Debian's aapt, runs aapt over the app's and the libraries'
 * resources, writes an R class for every package that needs one, and tells Robolectric where
 * the resources and the manifest are.
 *
 * Arguments: project dir, framework-res.apk. The system property umeng.channel is the build's
 * channel, filled into the manifest's ${umengChannel}.
 */
public class PrepareAndroid {
    /**
     * Set at the start of main and read by copySources, so no helper may run before main assigns
     * them.
     */
    static Path base, target;
    static final String APP_PACKAGE = "com.belnevel.yuail";
    static final String[] OWN_R_PACKAGES = {APP_PACKAGE, "com.welsalia.common", "com.welsalia.base", "com.shem.modulecommon"};

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path framework = Paths.get(args[1]);
        // Arguments after the first two are exclusions; with exactly two arguments subList(2, 2)
        // is empty and every source file is copied.
        copySources(Arrays.asList(args).subList(2, args.length));
        Path unpacked = target.resolve("aar-unpacked");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the order of unpacking, and so which copy of a duplicate class wins in
            // unzipClasses and the order of the later -S folders.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Map<String, Path> libResDirs = new LinkedHashMap<>();
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // The .done marker is written only after a full unzip, so an interrupted unpack is
            // wiped and redone on the next run rather than reused half-finished.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                Files.writeString(dir.resolve(".done"), "");
            }
            // Test-support libraries go to test classes only and, through the continue below, add
            // no resources or R class.
            Path classOut = name.startsWith("androidx.test.") ? testClasses : classes;
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzipClasses(jar, classOut);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzipClasses(l, classOut);
                }
            }
            if (name.startsWith("androidx.test.")) continue;
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR with no manifest package still contributes classes but gets no resource
            // folder and no R class.
            if (pkg == null) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                Path fixed = target.resolve("aar-res").resolve(name);
                if (!Files.exists(fixed.resolve(".done"))) {
                    deleteTree(fixed);
                    fixResources(res, fixed.resolve("res"));
                    Files.writeString(fixed.resolve(".done"), "");
                }
                // Keyed by package, so a second AAR with the same package replaces the first one's
                // folder while keeping its place in the order.
                libResDirs.put(pkg, fixed.resolve("res"));
            }
            if (Files.exists(dir.resolve("R.txt"))) libRTxt.put(pkg, dir.resolve("R.txt"));
        }

        // aapt over the app's resources first, then every library's, overlays added.
        Path genR = target.resolve("generated-sources").resolve("r");
        // The generated R sources and aapt's Java output are wiped each run, so no R class from an
        // earlier set of libraries survives.
        deleteTree(genR);
        Files.createDirectories(genR);
        Path aaptJ = target.resolve("aapt-r");
        deleteTree(aaptJ);
        Files.createDirectories(aaptJ);
        Path manifest = target.resolve("AndroidManifest.xml");
        // An unset channel property fills the placeholder with an empty string instead of leaving
        // it unresolved.
        Files.writeString(manifest, Files.readString(base.resolve("src/main/AndroidManifest.xml"))
                .replace("${umengChannel}", System.getProperty("umeng.channel", "")));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(),
                "-S", base.resolve("src/main/res").toString()));
        // The app's res folder is passed first and the libraries follow in sorted AAR order; with
        // --auto-add-overlay this order decides which definition of a resource applies.
        for (Path r : libResDirs.values()) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-I", framework.toString(), "-J", aaptJ.toString(),
                "--output-text-symbols", target.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the build here, before any R class or test config is written
        // from a missing or stale R.txt.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // R classes: the app's own packages get every symbol, each library its own ones.
        List<String[]> symbols = readSymbols(target.resolve("R.txt"));
        // A null filter gives every own package the full symbol set, so the same constants resolve
        // under all four package names.
        for (String pkg : OWN_R_PACKAGES) writeR(genR, pkg, symbols, null);
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            // A library sharing an own package already got the full R class, so a filtered one
            // would overwrite it with fewer symbols.
            if (Arrays.asList(OWN_R_PACKAGES).contains(e.getKey())) continue;
            Set<String> names = new HashSet<>();
            for (String[] s : readSymbols(e.getValue())) names.add(s[1] + "/" + s[2]);
            writeR(genR, e.getKey(), symbols, names);
        }

        // Written under test classes so that the test class path carries the paths to the packaged
        // resources, the manifest and the assets.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets + "\n" : "")
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Copies src/main/java to target/src-main, less the files that the pom still leaves out. */
    static void copySources(List<String> excludes) throws IOException {
        Path from = base.resolve("src/main/java"), to = target.resolve("src-main");
        deleteTree(to);
        Set<String> left = new HashSet<>();
        for (String e : excludes) left.add(e.trim());
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String rel = from.relativize(f).toString().replace('\\', '/');
            // Exclusions match the path relative to src/main/java with forward slashes, e.g.
            // "com/a/Foo.java"; the target folder was deleted above, so the copy never meets an
            // existing file.
            if (left.contains(rel)) continue;
            Path out = to.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.copy(f, out);
        }
    }

    /** Each symbol as {java type, resource type, name, value}. */
    static List<String[]> readSymbols(Path rTxt) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps spaces inside array values: "int[] styleable View { 0x1, 0x2 }"
            // splits into int[], styleable, View and "{ 0x1, 0x2 }". Lines with fewer parts are
            // dropped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) out.add(parts);
        }
        return out;
    }

    static void writeR(Path genR, String pkg, List<String[]> symbols, Set<String> only) throws IOException {
        // A TreeMap writes the nested classes sorted by resource type. Values always come from the
        // merged R.txt, even for libraries, so every R class agrees with the packaged resources.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] s : symbols) {
            if (only != null && !only.contains(s[1] + "/" + s[2])) continue;
            // An array value "{ 0x1, 0x2 }" becomes "new int[]{ 0x1, 0x2 }", which is a legal
            // field initializer.
            String value = s[0].equals("int[]") ? "new int[]" + s[3] : s[3];
            types.computeIfAbsent(s[1], k -> new StringBuilder())
                    .append("    public static final ").append(s[0]).append(' ').append(s[2])
                    .append(" = ").append(value).append(";\n");
        }
        if (only != null) {
            // A styleable index of a framework attribute that the API 29 framework lacks (such as
            // android:lStar) reads the library's own attribute of that name instead.
            Map<String, String> index = new HashMap<>();
            // Indexes every int styleable of the merged set by name, giving the positions that
            // aapt actually assigned.
            for (String[] s : symbols) if (s[1].equals("styleable") && s[0].equals("int")) index.put(s[2], s[3]);
            for (String name : only) {
                if (!name.startsWith("styleable/") || !name.contains("_android_")) continue;
                String field = name.substring("styleable/".length());
                String own = index.get(field.replace("_android_", "_"));
                // Example: "View_android_lStar" is absent from the merged set; taking the text
                // after the nine characters of "_android_" gives lStar, which is on the list, so
                // the field is written with the value of "View_lStar" when that exists.
                if (!index.containsKey(field) && own != null && UNKNOWN_ANDROID_ATTRS_LIST.contains(field.substring(field.indexOf("_android_") + 9)))
                    types.computeIfAbsent("styleable", k -> new StringBuilder())
                            .append("    public static final int ").append(field).append(" = ").append(own).append(";\n");
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        // The package becomes a folder path, e.g. a.b.c is written to a/b/c/R.java under genR.
        Path f = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /**
     * Returns the first package attribute found by a plain text match, or null when the manifest
     * is missing or has none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Matches folders ending in a version qualifier, optionally followed by more qualifiers;
     * "values-night-v31" gives 31.
     */
    static final Pattern NEW_VERSION = Pattern.compile(".*-v(\\d+)(-.*)?$");
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    static final Pattern ID_ITEM = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FORMAT_FIRST = Pattern.compile("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Used both to strip these attributes in fixResources and to decide the styleable fallback in
     * writeR.
     */
    static final String[] UNKNOWN_ANDROID_ATTRS = {"lStar", "fontVariationSettings", "ttcIndex"};
    static final List<String> UNKNOWN_ANDROID_ATTRS_LIST = Arrays.asList(UNKNOWN_ANDROID_ATTRS);

    /** Copies a library's res folder, rewriting what aapt 1 and the API 29 framework reject. */
    static void fixResources(Path from, Path to) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Macros from every values file are collected first, so a reference can be expanded in
            // any file, whichever order the files are walked in.
            if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = NEW_VERSION.matcher(folder);
            // Folders for version 30 and up are dropped whole, e.g. drawable-v31; drawable-v24 and
            // unversioned folders are kept.
            if (v.matches() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path out = to.resolve(from.relativize(f));
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            text = MACRO.matcher(text).replaceAll("");
            // Only references ending a quoted attribute or standing alone as element text are
            // expanded, so a macro name that is a prefix of another does not match inside it.
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            // Rewrites the short id and percent-dimen forms into generic item elements of the same
            // meaning.
            text = ID_ITEM.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            text = PERCENT_DIMEN.matcher(text).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // Drops the format of attributes redeclared from the android namespace, whichever
            // order name and format appear in.
            text = ANDROID_ATTR_FORMAT.matcher(text).replaceAll("$1");
            text = ANDROID_ATTR_FORMAT_FIRST.matcher(text).replaceAll("<attr $1");
            for (String attr : UNKNOWN_ANDROID_ATTRS) {
                // Removes every declaration, style item and inline attribute that uses one of the
                // listed android attributes.
                text = text.replaceAll("\\s*<attr name=\"android:" + attr + "\"\\s*/>", "");
                text = text.replaceAll("\\s*<item name=\"android:" + attr + "\">[^<]*</item>", "");
                text = text.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
            }
            // Outside values folders, plain id references become declarations, so an id used only
            // in layouts still gets an entry.
            if (!folder.startsWith("values")) text = text.replace("\"@id/", "\"@+id/");
            Files.writeString(out, text);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target folder are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) Files.createDirectories(out);
                else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Skips folders and everything under META-INF except Kotlin module files and
                // service registrations, which are kept.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module") && !e.getName().startsWith("META-INF/services/")) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                // The first copy of a class wins, since later jars and AARs never overwrite a file
                // already present.
                if (Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each folder is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
