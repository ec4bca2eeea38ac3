/*
 * Replaces the Android Gradle plugin's resource step with plain file work and aapt calls. main
 * reads two AAR lists from the build folder, unpacks each AAR once through unpack and unzip, and
 * copies its class entries into classes or test-classes through extractClasses. It passes each
 * non-empty library res folder through sanitize and rewriteStyleables into a form aapt 1 accepts.
 * attrStub builds a small APK of newer framework attrs, and one aapt run over app and library res
 * writes the R sources and resources.ap_. main then writes test_config.properties, and it records
 * every extracted class file so the next run deletes them first.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step, in place of the Android Gradle plugin: unpacks the library AARs (classes
 * into the class folders, res/ rewritten for Debian's aapt 1), then runs aapt on the app's res and every
 * library's res to make the R classes and the resource file that Robolectric reads.
 *
 * java AarRes.java BUILD_DIR MANIFEST RES_DIR FRAMEWORK_RES_APK ANDROID_ALL_JAR
 */
public class AarRes {
  /**
   * Absolute build folder, set at the top of main; unpack and attrStub resolve their output
   * folders against it, so they must not run before main assigns it.
   */
  static Path build;

  public static void main(String[] a) throws Exception {
    build = Paths.get(a[0]).toAbsolutePath();
    Path manifest = Paths.get(a[1]).toAbsolutePath(), appRes = Paths.get(a[2]).toAbsolutePath();
    String framework = a[3];
    // aars feed the main class folder and the aapt run; test AARs that also appear in aars are
    // removed, so a shared library is extracted only into classes.
    List<Path> aars = list(build.resolve("aar-files.txt"));
    List<Path> testAars = new ArrayList<>(list(build.resolve("aar-test-files.txt")));
    testAars.removeAll(aars);

    Path extracted = build.resolve("aar-extracted-classes.txt");
    // Deleting the previous run's extracted files first keeps classes from an AAR that has since
    // left the list out of the class folders.
    if (Files.exists(extracted)) {
      for (String f : Files.readAllLines(extracted)) Files.deleteIfExists(Paths.get(f));
    }
    List<String> written = new ArrayList<>();
    List<Path> resDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    for (Path aar : aars) {
      Path dir = unpack(aar);
      written.addAll(extractClasses(dir, build.resolve("classes")));
      Path res = dir.resolve("res");
      // An empty or missing res folder adds neither a -S folder nor a package, so resDirs and
      // packages stay index-aligned.
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
        // Each sanitized copy goes under aar-res/<unpacked name>/res, so two libraries never write
        // into the same folder.
        resDirs.add(sanitize(res, build.resolve("aar-res").resolve(dir.getFileName()).resolve("res")));
        // packageOf gives "" for a manifest without a package attribute, and that empty name still
        // joins the --extra-packages list.
        packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
      }
    }
    for (Path aar : testAars) written.addAll(extractClasses(unpack(aar), build.resolve("test-classes")));
    // Written only after both loops finish; a failure midway leaves the previous list on disk.
    Files.write(extracted, written);

    Path stub = attrStub(Paths.get(a[4]), framework);
    Path rOut = build.resolve("generated-sources/r");
    Files.createDirectories(rOut);
    Path apk = build.resolve("resources.ap_");
    // -m with -J writes R.java files into package folders, --extra-packages makes an R class for
    // each library package too, and --auto-add-overlay lets later -S folders add resources the
    // earlier ones lack. aapt gives the leftmost -S folder precedence on a clash, so app resources
    // win over library ones.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-J", rOut.toString(), "-F", apk.toString(),
        "-I", framework, "-I", stub.toString(), "--extra-packages", String.join(":", packages),
        "-S", appRes.toString()));
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    // run throws on a non-zero aapt exit, so the properties file below is written only after a
    // successful package step.
    run(cmd);

    Path config = build.resolve("generated-test-resources/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    // The properties name the manifest, the resource APK and the package read from the app
    // manifest.
    Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
        + "\nandroid_custom_package=" + packageOf(manifest) + "\n");
  }

  /**
   * Splits one file on the platform path separator, e.g. "a.aar:b.aar" on Unix gives two paths; a
   * missing or blank file gives an empty list.
   */
  static List<Path> list(Path file) throws IOException {
    if (!Files.exists(file)) return List.of();
    String s = Files.readString(file).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  /** Unzips an AAR once; the stamp tells a finished unzip from an interrupted one. */
  static Path unpack(Path aar) throws IOException {
    // Only a trailing ".aar" is stripped, so "core-1.9.0.aar" unpacks to
    // aar-res-unpacked/core-1.9.0; two AARs with the same file name share one folder.
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = build.resolve("aar-res-unpacked").resolve(name);
    // The stamp is created only after unzip returns, so an interrupted unzip has no stamp and is
    // redone over the same folder, with existing files replaced.
    if (Files.exists(dir.resolve(".stamp"))) return dir;
    unzip(aar, dir, n -> true);
    Files.createFile(dir.resolve(".stamp"));
    return dir;
  }

  /**
   * Copies each file entry that passes want into to and returns the written paths, so callers can
   * record them for later deletion.
   */
  static List<String> unzip(Path zip, Path to, java.util.function.Predicate<String> want) throws IOException {
    List<String> out = new ArrayList<>();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !want.test(e.getName())) continue;
        Path p = to.resolve(e.getName()).normalize();
        // An entry whose normalized path falls outside to, such as one named "../x", is skipped.
        if (!p.startsWith(to)) continue;
        Files.createDirectories(p.getParent());
        // Reading from the ZipInputStream copies only the current entry's bytes.
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        out.add(p.toString());
      }
    }
    return out;
  }

  /** classes.jar and libs/*.jar go into a class folder, which every compiler and test run sees. */
  static List<String> extractClasses(Path dir, Path classes) throws IOException {
    List<String> out = new ArrayList<>();
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
      }
    }
    for (Path jar : jars) {
      // Only .class and .kotlin_module entries are copied; other jar resources stay out of the
      // class folder.
      out.addAll(unzip(jar, classes, n -> n.endsWith(".class") || n.endsWith(".kotlin_module")));
    }
    return out;
  }

  static String packageOf(Path manifest) throws IOException {
    // Text search, not XML parsing: the first package="..." anywhere in the file wins, and ""
    // comes back when there is none.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : "";
  }

  /**
   * Finds the first -v<digits> qualifier in a folder name, e.g. "values-v31" gives 31.
   */
  static final Pattern VERSION = Pattern.compile("-v(\\d+)");
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
  /**
   * Matches an attr start tag with a name, either self-closed or running to the next </attr>, so
   * nested enum or flag children stay inside the match.
   */
  static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

  /** Rewrites what aapt 1 can't read in newer library resources. */
  static Path sanitize(Path res, Path out) throws IOException {
    // The output folder is cleared first so files from a previous sanitize don't remain.
    deleteTree(out);
    Map<String, String> macros = new HashMap<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    // The first pass collects every macro body from values*.xml across the whole res tree, so a
    // reference in any folder can be expanded; for a repeated name, the last file read wins.
    for (Path f : files) {
      if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    for (Path f : files) {
      String folder = f.getParent().getFileName().toString();
      Matcher v = VERSION.matcher(folder);
      // Whole folders at qualifier 30 or above are skipped, e.g. values-v31 is dropped and
      // values-v29 is kept.
      if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue; // may name framework resources aapt lacks
      Path to = out.resolve(res.relativize(f));
      Files.createDirectories(to.getParent());
      // Non-XML files, such as images, are copied byte for byte.
      if (!f.toString().endsWith(".xml")) {
        Files.copy(f, to);
        continue;
      }
      String s = Files.readString(f);
      // Plain text substitution: "@macro/name" becomes the macro's trimmed body wherever it
      // appears.
      for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
      if (folder.startsWith("values")) {
        // In values files the macro definitions are removed, <id name="x"/> becomes an id item,
        // and a percent dimen becomes a fraction item, e.g. <dimen name="w">50%</dimen> becomes
        // <item name="w" type="dimen" format="fraction">50%</item>.
        s = MACRO.matcher(s).replaceAll("");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = rewriteStyleables(s);
      } else {
        // In layouts and other XML, "@id/" becomes "@+id/", so aapt creates an id that no values
        // file declares instead of failing on the reference.
        s = s.replace("\"@id/", "\"@+id/");
      }
      Files.writeString(to, s);
    }
    return out;
  }

  /** Framework attrs in a styleable lose their format, and a repeated attr is dropped. */
  static String rewriteStyleables(String s) {
    // Rebuilds the text block by block; text outside declare-styleable blocks is copied unchanged
    // by appendReplacement and appendTail.
    Matcher m = STYLEABLE.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // seen is per block, so the same attr listed in two styleables stays in both.
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR.matcher(m.group());
      StringBuilder block = new StringBuilder();
      while (am.find()) {
        String name = am.group(1);
        // The first use of a name is kept, with an android: attr cut down to a bare reference; any
        // repeat becomes "". Example: two <attr name="a" format="color"/> lines leave one.
        String repl = !seen.add(name) ? "" : name.startsWith("android:") ? "<attr name=\"" + name + "\"/>" : am.group();
        // quoteReplacement stops a $ or backslash in the XML from being read as a group reference.
        am.appendReplacement(block, Matcher.quoteReplacement(repl));
      }
      am.appendTail(block);
      m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Debian's framework-res is API 29. The attrs added since (android:lStar among them) are read off the
   * android-all jar and built into a second "android" package that aapt merges with the first.
   */
  static Path attrStub(Path androidAll, String framework) throws Exception {
    Path dir = build.resolve("framework-attr-stub");
    Path apk = dir.resolve("framework-attr-stub.apk");
    // The stub is built once per build folder; an existing APK is reused.
    if (Files.exists(apk)) return apk;
    Files.createDirectories(dir.resolve("res/values"));
    Process dump = new ProcessBuilder("aapt", "dump", "resources", framework).start();
    Set<String> taken = new HashSet<>(); // private framework attrs of the same names
    // Names are read from aapt's dump of the framework APK, so the stub never defines a name the
    // framework already has as a private attr.
    Matcher pm = Pattern.compile("attr-private/(\\w+):").matcher(new String(dump.getInputStream().readAllBytes()));
    while (pm.find()) taken.add(pm.group(1));
    StringBuilder attrs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    // A null parent loader makes android.R$attr load only from the android-all jar, not from the
    // running JVM's classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields()) {
        int id = f.getInt(null);
        // Keeps ids above 0x01010606 whose bits 16 to 23 equal 0x01, e.g. 0x01010607 passes and
        // 0x01010606 does not.
        if (id <= 0x01010606 || (id & 0xff0000) != 0x010000 || taken.contains(f.getName())) continue;
        // Each attr gets a broad format union, so a library value of any kind compiles against it.
        attrs.append("  <attr name=\"").append(f.getName())
            .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        // public.xml pins each attr to its android-all id, so the stub's ids match the platform
        // constants.
        pub.append("  <public type=\"attr\" name=\"").append(f.getName()).append("\" id=\"0x")
            .append(Integer.toHexString(id)).append("\"/>\n");
      }
    }
    Files.writeString(dir.resolve("res/values/attrs.xml"), attrs + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x asks aapt for non-application resource ids, which the 0x01-range ids in public.xml need.
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-I", framework, "-F", apk.toString()));
    return apk;
  }

  static void run(List<String> cmd) throws Exception {
    // Child output goes to the build log; the error names only the first two words, e.g. "failed:
    // aapt package".
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // A child path sorts after its parent, so reverse order deletes files before their folders;
      // a missing path does nothing.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
