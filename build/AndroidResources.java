// Build step run by exec-maven-plugin (JDK single-file launcher): unpacks the AARs that Maven copied to
// target/aar-files (classes into target/classes, test AARs into target/test-classes), prepares their res/
// for Debian's aapt (v1), and runs aapt over src/main/res, stubs/res and every AAR's res/. Writes the R
// classes to target/generated-sources/r and the compiled resources (manifest, resources.arsc, res/) to
// target/resources.ap_, which Robolectric reads.
//
// Two things aapt v1 can't take from androidx and support 28 side by side are mended on the unpacked copies:
// - an <attr> with <enum>/<flag> children defined by two libraries: the first definition (in -S order) stays,
//   later ones are dropped (a top-level one) or made a plain reference (one inside <declare-styleable>);
// - layouts that both appcompat and appcompat-v7 ship under one name with other view classes: the support copy
//   becomes support_<name>, its @layout references follow, and the support packages' R point at it.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory; an optional args[1] is a colon-separated list of extra
        // packages that should also get an R class.
        Path base = Paths.get(args[0]);
        String extraPackages = args.length > 1 ? args[1] : "";
        Path target = base.resolve("target"), aars = target.resolve("aars");
        Path rOut = target.resolve("generated-sources/r");
        // Both output trees are cleared first, so renamed layouts, edited values files and R.java
        // files from an earlier run do not survive; deleteTree returns quietly when a directory is
        // absent.
        deleteTree(aars);
        deleteTree(rOut);
        Files.createDirectories(rOut);

        List<Path> libs = new ArrayList<>();
        // Two passes: main AARs unpack their classes into target/classes and also become resource
        // libraries, while test AARs only add classes to target/test-classes and are never put in
        // libs.
        for (String[] set : new String[][]{{"aar-files", "classes"}, {"aar-files-test", "test-classes"}}) {
            Path dir = target.resolve(set[0]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList()); }
            // classes that support 28 and androidx both ship (AIDL stubs): androidx is unpacked last and wins
            files.sort(Comparator.comparingInt((Path f) -> -rank(f)).thenComparing(Path::toString));
            for (Path aar : files) {
                Path out = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(aar, out);
                Path jar = out.resolve("classes.jar");
                if (Files.exists(jar)) unzip(jar, target.resolve(set[1]));
                Path libsDir = out.resolve("libs");
                if (Files.isDirectory(libsDir)) try (Stream<Path> s = Files.list(libsDir)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, target.resolve(set[1]));
                }
                if (set[0].equals("aar-files")) libs.add(out);
            }
        }

        // -S order: the first wins in aapt v1. App, stand-ins, androidx, the rest, support 28 last.
        libs.sort(Comparator.comparingInt(AndroidResources::rank).thenComparing(Path::toString));
        List<Path> resDirs = new ArrayList<>();
        // App resources come first, then stubs/res, then the libraries in rank order; a directory
        // that is absent is simply left out.
        for (Path p : List.of(base.resolve("src/main/res"), base.resolve("stubs/res"))) if (Files.isDirectory(p)) resDirs.add(p);
        Set<String> packages = new TreeSet<>();
        // Splitting an empty string gives one blank element, which isBlank drops, so with no
        // args[1] nothing is added here.
        for (String p : extraPackages.split(":")) if (!p.isBlank()) packages.add(p);
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res"));
            Path rtxt = lib.resolve("R.txt");
            // Only a library with a non-empty R.txt adds its manifest package to --extra-packages;
            // manifestPackage stops the build if that manifest names no package.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(lib.resolve("AndroidManifest.xml")));
        }

        // Both mending steps rewrite files in place and must run before aapt reads them. The first
        // directory in resDirs is never changed, because defined is still empty while it is read.
        dropRepeatedEnumAttrs(resDirs);
        Map<String, String> renamed = renameSupportLayouts(libs);

        // With -m aapt makes package directories under -J, and --auto-add-overlay accepts
        // resources that appear only in a later -S directory.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Files.writeString(aars.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output to the build log; a nonzero exit code stops the build with
        // an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);

        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(rOut)) { rFiles = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path r : rFiles) {
            String src = Files.readString(r).replaceAll("(?s)/\\*\\*.*?\\*/\\s*", "");
            // Only R classes under android/support/ are repointed, and only when some layout was
            // renamed.
            if (rOut.relativize(r).toString().startsWith("android/support/") && !renamed.isEmpty()) src = pointAtSupportLayouts(src, renamed);
            Files.writeString(r, src);
        }
    }

    /**
     * Gives 0 for androidx, 2 for com.android.support and android.arch, and 1 otherwise. For
     * example, androidx.core.aar gives 0 and com.android.support.appcompat-v7.aar gives 2. Sorting
     * by -rank unpacks androidx last, and sorting by rank puts it first among the -S directories.
     */
    static int rank(Path lib) {
        String n = lib.getFileName().toString();
        if (n.startsWith("androidx.")) return 0;
        if (n.startsWith("com.android.support.") || n.startsWith("android.arch.")) return 2;
        return 1;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the raw text with a regex instead of parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void dropRepeatedEnumAttrs(List<Path> resDirs) throws Exception {
        // defined holds only the names defined by earlier res directories. Names from the current
        // directory are collected in here and added after all its files are read, so two values
        // files of one library never clash with each other.
        Set<String> defined = new HashSet<>();
        for (Path res : resDirs) {
            Set<String> here = new HashSet<>();
            for (Path xml : valuesFiles(res)) {
                Document doc = parse(xml);
                boolean changed = false;
                Element root = doc.getDocumentElement();
                for (Element e : children(root)) {
                    if (e.getTagName().equals("attr")) {
                        String name = e.getAttribute("name");
                        if (isDefinition(e)) {
                            // A repeated top-level definition with enum or flag children is
                            // removed. One without them stays, and its name is recorded again.
                            if (defined.contains(name) && hasEnumOrFlag(e)) { root.removeChild(e); changed = true; } else here.add(name);
                        }
                    } else if (e.getTagName().equals("declare-styleable")) {
                        for (Element a : children(e)) {
                            if (!a.getTagName().equals("attr") || !isDefinition(a)) continue;
                            String name = a.getAttribute("name");
                            if (defined.contains(name) && hasEnumOrFlag(a)) {
                                // Removing format and every child leaves a bare <attr
                                // name="..."/>, which the styleable takes as a use of the earlier
                                // definition.
                                a.removeAttribute("format");
                                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                                changed = true;
                            } else here.add(name);
                        }
                    }
                }
                // A file is rewritten only if something in it changed, through an identity
                // Transformer.
                if (changed) write(doc, xml);
            }
            defined.addAll(here);
        }
    }

    static Map<String, String> renameSupportLayouts(List<Path> libs) throws IOException {
        Set<String> otherLayouts = new HashSet<>();
        // otherLayouts collects the layout names of every library that is not support or arch
        // (rank other than 2).
        for (Path lib : libs) if (rank(lib) != 2) otherLayouts.addAll(layoutNames(lib.resolve("res")));
        Map<String, String> renamed = new TreeMap<>();
        List<Path> supportRes = new ArrayList<>();
        for (Path lib : libs) {
            if (rank(lib) != 2 || !Files.isDirectory(lib.resolve("res"))) continue;
            supportRes.add(lib.resolve("res"));
            // Each layout name of a support library that a non-support library also ships is
            // mapped to support_<name>, e.g. x maps to support_x.
            for (String name : layoutNames(lib.resolve("res"))) if (otherLayouts.contains(name)) renamed.put(name, "support_" + name);
        }
        if (renamed.isEmpty()) return renamed;
        // One alternation of all renamed names. The \b stops @layout/x from matching inside
        // @layout/x_y, because _ is a word character.
        Pattern ref = Pattern.compile("@layout/(" + String.join("|", renamed.keySet()) + ")\\b");
        for (Path res : supportRes) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                // Every XML file under a support library's res has its references rewritten, not
                // only layouts.
                String text = Files.readString(f), fixed = ref.matcher(text).replaceAll("@layout/support_$1");
                if (!fixed.equals(text)) Files.writeString(f, fixed);
                String dir = f.getParent().getFileName().toString(), name = f.getFileName().toString().replace(".xml", "");
                // The file itself is moved only under layout* directories, so every qualifier
                // variant gets renamed. The move comes after the rewrite, so the moved file
                // already holds the fixed references.
                if (dir.startsWith("layout") && renamed.containsKey(name)) Files.move(f, f.resolveSibling("support_" + name + ".xml"));
            }
        }
        // The renamed names are listed in aars/renamed.txt; libs is non-empty here, since renamed
        // has entries only if some library was read.
        Files.write(libs.get(0).getParent().resolve("renamed.txt"), renamed.keySet());
        return renamed;
    }

    static String pointAtSupportLayouts(String src, Map<String, String> renamed) {
        // Finds the layout inner class by its text, up to the first line made of four spaces and a
        // closing brace, then reads every int field with its hex id.
        Matcher block = Pattern.compile("(?s)(public static final class layout \\{)(.*?)(\\n    \\})").matcher(src);
        if (!block.find()) return src;
        String body = block.group(2);
        Map<String, String> ids = new HashMap<>();
        Matcher f = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);").matcher(body);
        while (f.find()) ids.put(f.group(1), f.group(2));
        for (Map.Entry<String, String> e : renamed.entrySet()) {
            String id = ids.get(e.getValue());
            // The original field takes the support_ id only if both fields exist in this R. For
            // example, x = 0x7f0b0010 and support_x = 0x7f0b0042 give x = 0x7f0b0042, so support
            // code asking for R.layout.x inflates support_x. The pattern is anchored by "int "
            // before the name and "=" after it, so it hits only the field with exactly that name.
            if (id != null && ids.containsKey(e.getKey()))
                body = body.replaceAll("(int " + e.getKey() + "\\s*=\\s*)0x[0-9a-fA-F]+;", "$1" + id + ";");
        }
        // Splices the edited body back between the class header and its closing brace, leaving the
        // rest of the file untouched.
        return src.substring(0, block.start(2)) + body + src.substring(block.end(2));
    }

    static Set<String> layoutNames(Path res) throws IOException {
        Set<String> names = new HashSet<>();
        // An absent res directory gives an empty set; names come from every layout* directory,
        // whatever its qualifier.
        if (!Files.isDirectory(res)) return names;
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.filter(d -> d.getFileName().toString().startsWith("layout")).collect(Collectors.toList()))
                try (Stream<Path> s = Files.list(d)) { s.forEach(f -> names.add(f.getFileName().toString().replace(".xml", ""))); }
        }
        return names;
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res, 2)) {
            return s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .sorted().collect(Collectors.toList());
        }
    }

    static boolean isDefinition(Element attr) {
        // An attr with a format or any child element counts as a definition; a bare <attr
        // name="..."/> is a reference, and it is neither recorded nor changed.
        return attr.hasAttribute("format") || !children(attr).isEmpty();
    }

    static boolean hasEnumOrFlag(Element attr) {
        return children(attr).stream().anyMatch(c -> c.getTagName().equals("enum") || c.getTagName().equals("flag"));
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        // Only Element nodes are kept, not text or comments. Returning a separate list lets
        // callers remove nodes from e while looping over it.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) list.add((Element) n);
        return list;
    }

    static Document parse(Path xml) throws Exception {
        // A fresh factory with default settings, which is not namespace-aware.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toFile());
    }

    static void write(Document doc, Path xml) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // The default Transformer copies the DOM unchanged, overwriting the file.
        t.transform(new DOMSource(doc), new StreamResult(xml.toFile()));
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = out.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside out is skipped.
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                // Copies only the current entry's bytes; REPLACE_EXISTING lets a later archive
                // overwrite a file an earlier one wrote.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes each child before its directory.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
