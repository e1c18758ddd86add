/*
 * Unpacks the library AARs, prepares their resources for aapt 1 and packages everything with aapt.
 * main lists target/aar in sorted order and calls unpack on each AAR. unpack merges the AAR's
 * classes into target/classes, rewrites its resource XML through forAapt1 and returns its manifest
 * package. writePublicXml then matches the committed R.java against what every res folder defines,
 * using definedResources, so aapt reuses the committed ids. It must run after every AAR is
 * unpacked and before aapt starts. A single aapt run then writes the package and the R sources.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step, run by Maven from the project's root before compiling. Unpacks each AAR in target/aar
 * (classes onto target/classes, res into target/aar/NAME/res in a form Debian's aapt 1 accepts),
 * pins the ids of the committed R.java with a public.xml and packages all resources and assets with
 * aapt into target/resources.ap_, with the libraries' R classes in target/generated-sources/aapt.
 */
public class AndroidResources {
    private static final Path TARGET = Path.of("target");
    private static final Path APP_RES = Path.of("src/main/res");
    private static final Path APP_R = Path.of("src/main/java/com/soldevel/feicuizhiguang/R.java");
    private static final Path GEN = TARGET.resolve("generated-sources/aapt");

    public static void main(String[] args) throws Exception {
        // Mutable copy: library folders are appended later and public-res is inserted, while the
        // app's own folder always stays first.
        List<Path> resDirs = new ArrayList<>(List.of(APP_RES));
        List<String> packages = new ArrayList<>();
        try (Stream<Path> aars = Files.list(TARGET.resolve("aar"))) {
            // Sorting fixes the order of the AARs, and with it the -S folders and the packages
            // list, from one build to the next.
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                // For target/aar/foo.aar the res folder is target/aar/foo/res, the same place
                // unpack writes the AAR's res/ entries.
                Path res = Path.of(aar.toString().replaceAll("\\.aar$", ""), "res");
                packages.add(unpack(aar, res));
                // An AAR without res entries leaves no folder, so only folders unpack actually
                // created are passed on.
                if (Files.isDirectory(res)) {
                    resDirs.add(res);
                }
            }
        }
        Path publicRes = TARGET.resolve("public-res");
        // Runs while resDirs holds only the app's and the libraries' folders, so the public-res
        // folder never scans its own output.
        writePublicXml(publicRes.resolve("values/public.xml"), resDirs);
        // Index 1 puts the public.xml folder right after the app's res and ahead of every library
        // folder in the -S order.
        resDirs.add(1, publicRes);

        // -m writes each R.java under folders named after its package, which the deletions below
        // rely on. --extra-packages adds an R class for each library package, joined with colons.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-A", "src/main/assets", "-F", TARGET.resolve("resources.ap_").toString(), "-J", GEN.toString(),
                "--extra-packages", String.join(":", packages)));
        for (Path res : resDirs) {
            command.addAll(List.of("-S", res.toString()));
        }

        // The -J folder is made first so it exists when aapt writes the R sources.
        Files.createDirectories(GEN);
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exit != 0) {
            throw new IllegalStateException("aapt failed with exit code " + exit);
        }
        // The committed R classes stand; aapt's copies of them are left out.
        Files.delete(GEN.resolve("com/soldevel/feicuizhiguang/R.java"));
        Files.delete(GEN.resolve("androidx/recyclerview/R.java"));
    }

    /** Unpacks one AAR and returns the package its manifest names. */
    private static String unpack(Path aar, Path res) throws IOException {
        // Stays null when the AAR has no manifest or its manifest has no package attribute.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : zip.stream().filter(e -> !e.isDirectory()).toList()) {
                String name = entry.getName();
                try (InputStream in = zip.getInputStream(entry)) {
                    if (name.equals("classes.jar")) {
                        // All AARs share target/classes, so a class file already there is
                        // overwritten by a later AAR.
                        unzip(new ZipInputStream(in), TARGET.resolve("classes"));
                    } else if (name.equals("AndroidManifest.xml")) {
                        // A regex rather than an XML parser: the first package="..." in the text
                        // wins.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        pkg = m.find() ? m.group(1) : null;
                    } else if (name.startsWith("res/")) {
                        // Only res/ entries are written; any other entry is skipped. Non-XML files
                        // such as images are copied byte for byte.
                        byte[] bytes = in.readAllBytes();
                        if (name.endsWith(".xml")) {
                            bytes = forAapt1(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        }
                        // resolveSibling maps the entry into the library folder: with res
                        // target/aar/foo/res, the entry res/values/values.xml lands at
                        // target/aar/foo/res/values/values.xml.
                        write(res.resolveSibling(name), bytes);
                    }
                }
            }
        }
        return pkg;
    }

    /** Rewrites the three forms in the AARs' resources that aapt 1 rejects. */
    private static String forAapt1(String xml) {
        // Example: <id name="tag" /> becomes <item type="id" name="tag"/>. The second rule drops
        // format only when it comes before name on an android: attr. The third turns every "@id/
        // reference into "@+id/.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                .replace("\"@id/", "\"@+id/");
    }

    /**
     * Copies each file entry under dir, keeping its path; readAllBytes stops at the end of the
     * current entry, so each file gets only its own bytes.
     */
    private static void unzip(ZipInputStream in, Path dir) throws IOException {
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            if (!entry.isDirectory()) {
                write(dir.resolve(entry.getName()), in.readAllBytes());
            }
        }
    }

    /**
     * Creates missing parent folders, then writes, replacing any file already there.
     */
    private static void write(Path file, byte[] bytes) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }

    /**
     * One public line for each field of the committed R.java whose resource the app or a library
     * defines, so that aapt gives that resource the committed id. An id also gets an item, as aapt 1
     * wants.
     */
    private static void writePublicXml(Path file, List<Path> resDirs) throws IOException {
        // When two folders define the same key, the later folder's resource name is kept.
        Map<String, String> defined = new HashMap<>();
        for (Path res : resDirs) {
            defined.putAll(definedResources(res));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String type = null;
        // One pass over R.java: a class match sets the current type, and each int field after it
        // belongs to that type. Values must be decimal, since \d+ cannot match a 0x value, and
        // int[] fields never match.
        Matcher m = Pattern.compile("class (\\w+)|int (\\w+) = (\\d+);").matcher(Files.readString(APP_R));
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
                continue;
            }
            // Fields whose resource no folder defines get no line; styleable fields never do, as
            // definedResources makes no styleable keys.
            String name = defined.get(type + "/" + m.group(2));
            if (name != null) {
                if (type.equals("id")) {
                    xml.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
                }
                // Example: int app_name = 2131689500; under class string gives id="0x7f0f001c",
                // padded to eight hex digits.
                xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                        type, name, Long.parseLong(m.group(3))));
            }
        }
        write(file, xml.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The resources a res folder defines, keyed "type/R field name", with their resource names. */
    private static Map<String, String> definedResources(Path res) throws IOException {
        Map<String, String> defined = new HashMap<>();
        Pattern value = Pattern.compile("<(string|color|style|dimen|item type=\"(\\w+)\")[^>]*? name=\"([^\"]+)\"");
        Pattern id = Pattern.compile("@\\+id/(\\w+)");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                // Qualifiers are cut off the folder name: drawable-hdpi gives drawable and
                // values-zh gives values.
                String type = file.getParent().getFileName().toString().split("-")[0];
                String fileName = file.getFileName().toString();
                if (!type.equals("values")) {
                    // Outside values, a file defines a resource named up to its first dot, so
                    // ic_logo.9.png gives drawable/ic_logo.
                    String name = fileName.substring(0, fileName.indexOf('.'));
                    defined.put(type + "/" + name, name);
                }
                if (fileName.endsWith(".xml")) {
                    String text = Files.readString(file);
                    for (Matcher m = value.matcher(text); m.find(); ) {
                        // An <item type="id"> takes its type from the attribute; the other tags
                        // use the tag name.
                        String valueType = m.group(2) != null ? m.group(2) : m.group(1);
                        // Keys use the R field form: style Theme.App is keyed style/Theme_App and
                        // keeps Theme.App as its name.
                        defined.put(valueType + "/" + m.group(3).replace('.', '_'), m.group(3));
                    }
                    // Any @+id/ in any XML file, such as a layout, also defines an id.
                    for (Matcher m = id.matcher(text); m.find(); ) {
                        defined.put("id/" + m.group(1), m.group(1));
                    }
                }
            }
        }
        return defined;
    }
}
