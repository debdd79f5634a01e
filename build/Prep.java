/*
 * Reads two path-separator-joined AAR lists from the target folder, unpacks every AAR once, and
 * copies the classes out of each AAR's jars into the compile or test class folder. Only compile
 * AARs add anything to the three collections built in main: non-empty res folders, manifest
 * package names and id names from R.txt. Those collections then become arguments to a single aapt
 * call, whose output package is named in the properties file written last. The steps must run in
 * this order, because aapt reads the patched res folders and the ids.xml written just before it.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (Maven has no AAR support and no aapt):
 * unpacks each AAR, puts its classes on the class path (target/classes, or target/test-classes for test-only ones),
 * patches the few aapt2-era resource forms that Debian's aapt v1 rejects, generates R with aapt,
 * and writes Robolectric's test_config.properties.
 * Arguments: the target folder and framework-res.apk.
 */
public class Prep {

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String framework = args[1];
        Path unpacked = target.resolve("aars");
        List<String> compile = readList(target.resolve("aars-compile.txt"));
        List<String> test = readList(target.resolve("aars-test.txt"));
        // Drops every AAR that also appears on the compile list, so it is extracted only into
        // classes. For example, compile [a, b] and test [b, c] leave test as [c].
        test.removeAll(compile);

        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // The TreeSet sorts and removes duplicates, so an id declared by two AARs is written once
        // and ids.xml comes out the same on every run.
        Set<String> ids = new TreeSet<>();
        for (String aar : compile) {
            Path dir = unpack(aar, unpacked);
            copyJars(dir, target.resolve("classes"));
            Path res = dir.resolve("res");
            // A res tree that holds only empty folders is skipped, so its AAR adds neither a -S
            // folder nor an extra package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                patch(res);
                resDirs.add(res.toString());
                // Throws if the AAR manifest has no package attribute, which stops the whole
                // build.
                packages.add(manifestPackage(dir));
            }
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt)) {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] p = line.split(" ");
                    // An R.txt line such as "int id toolbar 0x7f0a0001" splits into four fields,
                    // and only the name "toolbar" is kept. Lines whose first field is not exactly
                    // "int", such as "int[] styleable …", are ignored.
                    if (p.length >= 3 && p[0].equals("int") && p[1].equals("id")) ids.add(p[2]);
                }
            }
        }
        // Test-only AARs contribute only classes. Their resources and ids never reach aapt.
        for (String aar : test) copyJars(unpack(aar, unpacked), target.resolve("test-classes"));

        Path idsDir = target.resolve("aapt-ids");
        // aapt accepts value resources from a -S folder only inside a "values" subfolder.
        Files.createDirectories(idsDir.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("values/ids.xml"), sb.append("</resources>\n").toString());

        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(rOut);
        Path apk = target.resolve("star11.ap_");
        // -f overwrites earlier output, -m writes R.java under package folders inside the -J
        // folder, and --auto-add-overlay accepts resources that appear only in a later -S folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", "src/main/AndroidManifest.xml", "-I", framework, "-S", "src/main/res"));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // --extra-packages takes a colon-separated list, and aapt also writes an R class for each
        // of those packages.
        cmd.addAll(List.of("-S", idsDir.toString(), "--extra-packages", String.join(":", packages),
                "-J", rOut.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's messages to the build log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit ends the step before the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The manifest path is relative to the working directory, so this step must run from the
        // project root. Both paths are written absolute.
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=com.dt.star11\n");
    }

    static List<String> readList(Path file) throws IOException {
        // The trim removes the trailing newline. Without the isEmpty check, an empty file would
        // give [""] instead of an empty list.
        String text = Files.readString(file).trim();
        List<String> list = new ArrayList<>();
        if (!text.isEmpty()) list.addAll(Arrays.asList(text.split(File.pathSeparator)));
        return list;
    }

    /**
     * Files.walk also yields the folder itself. anyMatch stops at the first regular file it finds.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Unzips an AAR once into target/aars/<file name>. */
    static Path unpack(String aar, Path into) throws IOException {
        // The folder is named after the AAR's file name only.
        Path dir = into.resolve(Paths.get(aar).getFileName().toString());
        if (Files.exists(dir.resolve(".done"))) return dir;
        unzip(Paths.get(aar), dir);
        // The marker is created only after the unzip finishes, so an interrupted unzip is repeated
        // on the next run.
        Files.createFile(dir.resolve(".done"));
        return dir;
    }

    static void copyJars(Path dir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(jar, classes);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize resolves "..", and the startsWith test then skips any entry that would
                // land outside the destination. Entries under META-INF/ are never extracted.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are created here because a zip need not contain directory
                    // entries.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path dir) throws IOException {
        // The manifest is matched as text, so the first package="…" anywhere in it wins.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IllegalStateException("no package in " + dir);
        return m.group(1);
    }

    /** aapt v1 knows neither <id name=".."/> in values nor a format on android: attributes in a declare-styleable. */
    static void patch(Path res) throws IOException {
        List<Path> values;
        try (Stream<Path> s = Files.walk(res)) {
            // Keeps XML files whose immediate folder name starts with "values", such as values or
            // values-v21. Files directly under res are excluded, because their parent folder is
            // res itself.
            values = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
        for (Path f : values) {
            String text = Files.readString(f);
            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>, and <attr
            // format="color" name="android:textColor" becomes <attr name="android:textColor". The
            // second rewrite only matches when format comes before name.
            String patched = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            // A file is written only if its text changed, so re-patching an AAR folder that is
            // already unpacked leaves it untouched.
            if (!patched.equals(text)) Files.writeString(f, patched);
        }
    }
}
