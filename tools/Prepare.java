// Build step, run by Maven in generate-sources (java tools/Prepare.java <project dir>):
// unpacks the AARs that target/aars.txt lists, puts their classes into target/classes
// (OneSignal's old support-library references mapped to their AndroidX homes), runs Debian's aapt
// to make R for the app and its libraries and the resource package, and writes the config that
// tells Robolectric where the manifest and resources are.

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Each run reads the AAR list, unpacks every AAR and copies its classes into the compiled-classes
 * folder. It then builds resources and R, and finally writes the Robolectric config. The stamp is
 * written only after all class copying has finished.
 */
public class Prepare {

    /**
     * Passed to aapt with -I so that references to android: resources resolve against the
     * platform's own resource package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /** OneSignal 3.x names support-library classes; each maps to its AndroidX home, class by class. */
    static final Map<String, String> SUPPORT = Map.ofEntries(
            Map.entry("android/support/customtabs/CustomTabsIntent", "androidx/browser/customtabs/CustomTabsIntent"),
            Map.entry("android/support/customtabs/CustomTabsSession", "androidx/browser/customtabs/CustomTabsSession"),
            Map.entry("android/support/customtabs/CustomTabsServiceConnection", "androidx/browser/customtabs/CustomTabsServiceConnection"),
            Map.entry("android/support/customtabs/CustomTabsClient", "androidx/browser/customtabs/CustomTabsClient"),
            Map.entry("android/support/customtabs/CustomTabsCallback", "androidx/browser/customtabs/CustomTabsCallback"),
            Map.entry("android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"),
            Map.entry("android/support/v4/app/NotificationManagerCompat", "androidx/core/app/NotificationManagerCompat"),
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/JobIntentService", "androidx/core/app/JobIntentService"),
            Map.entry("android/support/v4/app/ShareCompat", "androidx/core/app/ShareCompat"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"),
            Map.entry("android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
            Map.entry("android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"),
            Map.entry("android/support/v4/util/ArraySet", "androidx/collection/ArraySet"),
            Map.entry("android/support/v4/util/LruCache", "androidx/collection/LruCache"),
            Map.entry("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"),
            Map.entry("android/support/v4/content/WakefulBroadcastReceiver", "androidx/legacy/content/WakefulBroadcastReceiver"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"),
            Map.entry("android/support/v4/widget/PopupWindowCompat", "androidx/core/widget/PopupWindowCompat"),
            Map.entry("android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"),
            Map.entry("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"));

    /**
     * The annotation package is mapped as a whole. Every other name is looked up by its outer
     * class and keeps its nested suffix: android/support/v4/app/NotificationCompat$Builder splits
     * at '$', finds androidx/core/app/NotificationCompat, and becomes
     * androidx/core/app/NotificationCompat$Builder. Names absent from SUPPORT come back unchanged.
     */
    static final Remapper TO_ANDROIDX = new Remapper() {
        @Override
        public String map(String name) {
            if (name.startsWith("android/support/annotation/")) {
                return "androidx/annotation/" + name.substring("android/support/annotation/".length());
            }
            int inner = name.indexOf('$');
            String outer = inner < 0 ? name : name.substring(0, inner);
            String home = SUPPORT.get(outer);
            return home == null ? name : home + name.substring(outer.length());
        }
    };

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        // The list is trimmed and split on the platform path separator, and empty pieces are
        // skipped. A blank file therefore gives no AARs, while still matching or setting the
        // stamp.
        String list = Files.readString(target.resolve("aars.txt")).trim();
        List<Path> aars = new ArrayList<>();
        for (String p : list.split(File.pathSeparator)) {
            if (!p.isEmpty()) {
                aars.add(Paths.get(p));
            }
        }

        // Each AAR is unpacked once into target/aars/<its file name>.
        Path stamp = classes.resolve(".aars");
        // True when the stamp is missing or differs from the current list. Then the classes of
        // every AAR are copied again, not only those of new ones.
        boolean fresh = !Files.exists(stamp) || !Files.readString(stamp).equals(list);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (Path aar : aars) {
            // Only a trailing .aar is dropped, so lib-1.2.aar unpacks to target/aars/lib-1.2.
            // Unpacking checks only whether that folder exists.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            if (!Files.exists(dir)) {
                unzip(Files.readAllBytes(aar), dir, null, false);
            }
            if (fresh) {
                // Only AARs whose file name starts with this prefix have their bytecode rewritten
                // through TO_ANDROIDX.
                boolean remap = name.startsWith("OneSignal-");
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) {
                    unzip(Files.readAllBytes(jar), classes, ".class", remap);
                }
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        // Casting the stream's iterator method to Iterable allows a plain for
                        // loop. That way the IOException from unzip propagates, which a forEach
                        // lambda could not throw.
                        for (Path lib : (Iterable<Path>) s::iterator) {
                            unzip(Files.readAllBytes(lib), classes, ".class", remap);
                        }
                    }
                }
            }
            // Library res folders are collected in AAR order. They become extra -S overlays after
            // the app's own res.
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt get an R of their own. The package comes from
            // the first package="…" in their manifest, and repeats are skipped.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        // The folder may not exist yet if no AAR held classes, and the stamp file needs it.
        Files.createDirectories(classes);
        Files.writeString(stamp, list);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("generated-sources/r");
        // aapt runs again when classes were recopied, when there is no resource package yet, or
        // when any file under res or the manifest is newer than the package.
        if (fresh || !Files.exists(apk) || newest(res) > Files.getLastModifiedTime(apk).toMillis()
                || Files.getLastModifiedTime(manifest).toMillis() > Files.getLastModifiedTime(apk).toMillis()) {
            // --auto-add-overlay lets library overlays add resources that the app's res lacks,
            // instead of failing.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                    "--no-version-vectors", "-M", manifest.toString(), "-S", res.toString()));
            for (String dir : resDirs) {
                cmd.add("-S");
                cmd.add(dir);
            }
            Files.createDirectories(gen);
            // -m with -J writes R.java under package folders. --custom-package puts the app's R in
            // the given package, and --extra-packages writes a matching R for each library
            // package. With no libraries the joined value is an empty string.
            cmd.addAll(List.of("-I", FRAMEWORK, "-m", "-J", gen.toString(), "--custom-package", "com.calverex",
                    "--extra-packages", String.join(":", packages), "-F", apk.toString()));
            Process aapt = new ProcessBuilder(cmd).inheritIO().start();
            // inheritIO shows aapt's messages in the build output. A non-zero exit stops the step
            // before a config pointing at a stale package is written.
            if (aapt.waitFor() != 0) {
                throw new IllegalStateException("aapt failed");
            }
        }

        // Placed under classes so it is on the test classpath. Absolute paths keep it valid
        // whatever the working folder of the test run.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=com.calverex\n");
    }

    /**
     * Walks dir and everything below it, folders included, and returns the largest modification
     * time in milliseconds.
     */
    static long newest(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    /** Writes the archive's entries under dir; with a suffix, only the entries that end with it. */
    static void unzip(byte[] zip, Path dir, String suffix, boolean remap) throws IOException {
        // The archive is read from memory, so a nested jar from an AAR can be passed in as bytes.
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Signature and manifest files under META-INF are never copied. With suffix
                // ".class", resources inside the jars are skipped as well.
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))
                        || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                byte[] data = in.readAllBytes();
                if (remap) {
                    // Flags 0 keep the existing frames and max values, with names remapped.
                    // Recomputing frames could require loading the referenced classes.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, TO_ANDROIDX), 0);
                    data = w.toByteArray();
                }
                // Entries land at their archive path under dir. A class present in two AARs is
                // overwritten by the later one, so list order decides which copy stays.
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, data);
            }
        }
    }
}
