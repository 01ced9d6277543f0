// Build step run by exec-maven-plugin before compiling (a JDK single-file program, no compile step).
// 1. Puts the classes of every AAR under <aars> (classes.jar, libs/*.jar) into <classes>.
// 2. Compiles the project's resources, with those of the AARs named in <resAars>, with Debian's aapt
//    into R for the project's package, and writes one R per such AAR with the symbols of its R.txt.
// Args: aars classes work manifest projectRes frameworkApk gen package resAars(comma list, may be "-")
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarStep {
    public static void main(String[] a) throws Exception {
        Path aars = Path.of(a[0]), classes = Path.of(a[1]), work = Path.of(a[2]);
        Path manifest = Path.of(a[3]), projectRes = Path.of(a[4]), gen = Path.of(a[6]);
        String frameworkApk = a[5], pkg = a[7];
        // Names are AAR file names with the version removed (see below). "*" selects every AAR. A
        // lone "-" gives the set {"-"}, which selects no AAR unless one is named that way.
        Set<String> resAars = new HashSet<>(Arrays.asList(a[8].split(",")));
        Files.createDirectories(classes);
        Files.createDirectories(work);
        Files.createDirectories(gen);
        List<Path> found;
        // A missing aars directory yields no AARs, and aapt still runs on the project's resources.
        // Sorting fixes which jar's class files overwrite which, and the order of the resource
        // dirs.
        try (Stream<Path> s = Files.exists(aars) ? Files.walk(aars) : Stream.empty()) {
            found = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        Map<String, List<String>> symbolsByPackage = new TreeMap<>();
        for (Path aar : found) {
            // The first dash followed by a digit starts the match, so "appcompat-1.6.1.aar" gives
            // "appcompat" and "core-ktx-1.9.0-rc01.aar" gives "core-ktx".
            String name = aar.getFileName().toString().replaceFirst("-[0-9][^-]*(-[A-Za-z0-9.]+)?\\.aar$", "");
            boolean withRes = resAars.contains(name) || resAars.contains("*");
            Path resOut = work.resolve("res").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (withRes && n.startsWith("res/") && !e.isDirectory()) {
                        // Drops "res/", so "res/layout/a.xml" lands in
                        // work/res/<name>/layout/a.xml.
                        Path out = resOut.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            if (n.startsWith("res/values") && n.endsWith(".xml")) {
                                Files.writeString(out, forAapt1(new String(in.readAllBytes(), "UTF-8")));
                            } else if (n.startsWith("res/layout") && n.endsWith(".xml")) {
                                // Every quoted "@id/ becomes "@+id/, not only forward references;
                                // @+id declares the id when it is not yet known.
                                Files.writeString(out, new String(in.readAllBytes(), "UTF-8").replace("\"@id/", "\"@+id/"));
                            } else {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                if (withRes) {
                    // resOut exists only if the AAR had a file under res/, so an AAR without
                    // resources adds no -S directory.
                    if (Files.exists(resOut)) resDirs.add(resOut.toString());
                    String aarPkg = manifestPackage(zip);
                    ZipEntry rtxt = zip.getEntry("R.txt");
                    // An AAR in the project's own package gets no extra R, so the R that aapt
                    // writes for pkg is not overwritten.
                    if (aarPkg != null && rtxt != null && !aarPkg.equals(pkg)) {
                        try (InputStream in = zip.getInputStream(rtxt)) {
                            // AARs sharing a package append to one list; writeR drops repeated
                            // symbols.
                            symbolsByPackage.computeIfAbsent(aarPkg, k -> new ArrayList<>())
                                .addAll(new String(in.readAllBytes()).lines().collect(Collectors.toList()));
                        }
                    }
                }
            }
        }
        Path apk = work.resolve("resources.ap_");
        // --output-text-symbols writes the full R.txt into work, which the loop below reads for
        // final values.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-M", manifest.toString(), "-I", frameworkApk, "-J", gen.toString(), "--custom-package", pkg,
            "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // The project's directory goes first, then the AAR directories in sorted order.
        if (Files.isDirectory(projectRes)) { cmd.add("-S"); cmd.add(projectRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output reaches the console through inheritIO, and a non-zero exit stops the
        // build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        Map<String, String> ids = new HashMap<>();
        Path all = work.resolve("R.txt");
        if (Files.exists(all)) {
            for (String line : Files.readAllLines(all)) {
                // "int id title 0x7f0a0001" gives type, class, name and value, keyed "id title".
                // The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" in one field.
                String[] f = line.split(" ", 4);
                if (f.length == 4) ids.put(f[1] + " " + f[2], line);
            }
        }
        for (Map.Entry<String, List<String>> e : symbolsByPackage.entrySet()) {
            writeR(gen, e.getKey(), e.getValue(), ids);
        }
    }

    /**
     * Rewrites what aapt2 accepts and aapt 1 does not: id tags and formats on framework attrs in
     * values; in layouts, ids referred to before they are declared (as @+id).
     */
    static String forAapt1(String xml) {
        // <id name="x"/> becomes <item type="id" name="x"/>. The two attr rewrites handle format
        // before or after name, only when the two are adjacent.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("<attr format=\"[^\"]*\" name=\"android:([^\"]+)\"", "<attr name=\"android:$1\"")
            .replaceAll("<attr name=\"android:([^\"]+)\" format=\"[^\"]*\"", "<attr name=\"android:$1\"");
    }

    /**
     * Each library symbol takes its type and value from the project's R.txt lines in ids, so
     * library code sees the project's ids. Symbols absent there are dropped, and repeats keep the
     * first.
     */
    static void writeR(Path gen, String pkg, List<String> symbols, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String s : symbols) {
            String[] f = s.split(" ", 4);
            if (f.length < 4 || !seen.add(f[1] + " " + f[2])) continue;
            String line = ids.get(f[1] + " " + f[2]);
            if (line == null) continue;
            String[] v = line.split(" ", 4);
            // "{0x1,0x2}" gives "{ 0x1,0x2 }", and an empty "{ }" gives "{  }", still valid Java.
            String value = v[0].equals("int[]") ? "{ " + v[3].replaceAll("[{}]", "").trim() + " }" : v[3];
            types.computeIfAbsent(v[1], k -> new StringBuilder())
                .append("    public static final ").append(v[0]).append(' ').append(v[2])
                .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    /**
     * Takes the first package="..." found anywhere in the manifest text; null if there is no
     * manifest or no match.
     */
    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry m = zip.getEntry("AndroidManifest.xml");
        if (m == null) return null;
        try (InputStream in = zip.getInputStream(m)) {
            java.util.regex.Matcher x = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes()));
            return x.find() ? x.group(1) : null;
        }
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skipping the jar manifest and signature files keeps the merged class directory free
            // of any single jar's manifest and signatures.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path out = dir.resolve(n).normalize();
            // Names that normalize outside dir, such as "../x.class", are skipped. The caller
            // closes the stream.
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
