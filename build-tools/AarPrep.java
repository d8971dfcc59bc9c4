// Build step run by exec-maven-plugin in generate-sources (JDK only).
// Maven puts no AAR on a class path: this unzips each AAR that dependency:build-classpath listed,
// puts its classes.jar and libs/*.jar contents into target/classes (main) or target/test-classes
// (test-only AARs), and runs Debian's aapt over the app's res/ and each AAR's res/ to make R.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), rDir = Paths.get(args[2]);
        List<String> main = read(target.resolve("aars-main.txt"));
        List<String> all = read(target.resolve("aars-test.txt"));
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            String aar = all.get(i);
            boolean isMain = main.contains(aar);
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(i + "-" + name);
            unzip(Paths.get(aar), dir, null);
            Path classes = target.resolve(isMain ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path p : ds) jars.add(p);
                }
            }
            for (Path jar : jars) unzip(jar, classes, ".class");
            Path res = dir.resolve("res");
            if (isMain && Files.isDirectory(res)) {
                resDirs.add(res.toString());
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    static List<String> read(Path file) throws IOException {
        String s = new String(Files.readAllBytes(file), "UTF-8").trim();
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    static void unzip(Path zip, Path dir, String onlySuffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (onlySuffix != null && !e.getName().endsWith(onlySuffix))) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
