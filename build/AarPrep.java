// Build step, run by the pom before compiling (java build/AarPrep.java <project dir> <framework-res.apk>).
// Maven puts no AAR on a class path, so this unpacks each AAR that copy-dependencies left in target/aars,
// puts its classes into target/classes, runs Debian's aapt over the app's and the libraries' resources
// (R sources for every package, the resource apk) and writes the test_config that Robolectric reads.
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AarPrep {

    private static final String APP_PACKAGE = "com.fenvinex.kiosklight";
    /** The highest class-file version that Java 17 loads. */
    private static final int MAX_CLASS_MAJOR = 61;

    public static void main(String[] args) throws Exception {
        // Needs two arguments; with fewer, the index lookup throws before anything is written. The
        // base is made absolute, so every path written into test_config is absolute too.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1];
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path assets = target.resolve("assets");
        Path rSources = target.resolve("generated-sources/r");
        Path resourceApk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // Created up front because aapt writes R sources into rSources, and assets is passed to it
        // with -A even when no library brings assets; createDirectories does nothing for a
        // directory that already exists.
        Files.createDirectories(classes);
        Files.createDirectories(assets);
        Files.createDirectories(rSources);

        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        List<Path> aars;
        // target/aars must exist or Files.list throws. Sorting fixes the order, so when two
        // libraries carry the same class or asset file, the one later in that order wins, since
        // unzip and copyTree both overwrite.
        try (Stream<Path> list = Files.list(target.resolve("aars"))) {
            aars = list.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // For example, foo-1.0.aar is unpacked into target/aar/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // The whole archive is unpacked first, because classes.jar, libs, the manifest, res
            // and assets are all read from that directory afterwards.
            unzip(aar, dir, false);
            // An AAR without classes.jar is passed over, because unzip returns when the file does
            // not exist.
            unzip(dir.resolve("classes.jar"), classes, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> jars = Files.list(libs)) {
                    // The stream is walked through an Iterable so that the IOException thrown by
                    // unzip can propagate; a forEach lambda could not throw it.
                    for (Path jar : (Iterable<Path>) jars.filter(p -> p.toString().endsWith(".jar"))::iterator) {
                        unzip(jar, classes, true);
                    }
                }
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A package is listed once even when several libraries declare it, and a library
            // without a manifest or package attribute adds none.
            if (pkg != null && !packages.contains(pkg)) {
                packages.add(pkg);
            }
            // The old support libraries get their R classes from the androidx resources: their own
            // res would define the same attributes twice.
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && pkg != null && !pkg.startsWith("android.support.")) {
                resDirs.add(res.toString());
            }
            copyTree(dir.resolve("assets"), assets);
        }

        // -f overwrites earlier output and -m writes each R source into its package's directory
        // under -J. The app's own res comes first in the -S list, ahead of each library's res in
        // sorted order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
                "--min-sdk-version", "19", "--target-sdk-version", "29",
                "-M", manifest.toString(), "-I", framework, "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // The library packages are joined with colons, e.g. a:b, so an R class is generated for
        // each beside the app's; an empty package list gives an empty argument.
        cmd.addAll(List.of("-A", assets.toString(), "--extra-packages", String.join(":", packages),
                "-J", rSources.toString(), "-F", resourceApk.toString()));
        // aapt is looked up on the PATH. inheritIO sends its output to the build console, and a
        // non-zero exit stops this step with an exception.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Written under target/classes, so the file is on the test class path as the resource
        // com/android/tools/test_config.properties.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + resourceApk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // Takes the first package attribute in the file; returns null when the manifest or the
        // attribute is missing.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Unpacks a zip; for a jar, only classes and resources, each class lowered to a version Java 17 reads. */
    private static void unzip(Path zip, Path into, boolean jar) throws IOException {
        if (!Files.exists(zip)) {
            return;
        }
        try (ZipFile file = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Directory entries are skipped because parent directories are created for each
                // file. For jars, META-INF entries and module-info classes are left out.
                if (entry.isDirectory() || (jar && (name.startsWith("META-INF/") || name.endsWith("module-info.class")))) {
                    continue;
                }
                // An entry whose normalized path lands outside the target directory, such as ../x,
                // is skipped.
                Path out = into.resolve(name).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    byte[] bytes = in.readAllBytes();
                    // Bytes 6 and 7 of a class file hold its major version, big-endian. A class
                    // with major 65 has them rewritten to 0 and 61, while a class at 61 or lower
                    // is written unchanged.
                    if (jar && name.endsWith(".class") && bytes.length > 8
                            && (((bytes[6] & 0xff) << 8) | (bytes[7] & 0xff)) > MAX_CLASS_MAJOR) {
                        bytes[6] = 0;
                        bytes[7] = (byte) MAX_CLASS_MAJOR;
                    }
                    Files.write(out, bytes);
                }
            }
        }
    }

    /**
     * Copies each regular file under from to the same relative path under to, replacing files
     * already there; a missing source directory copies nothing.
     */
    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(p).toString());
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
