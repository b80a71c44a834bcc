/*
 * Build helper for an Android app built with plain Maven, Debian's aapt (aapt1) and Robolectric.
 * Java 17 single-file program; Maven runs it with exec-maven-plugin as
 *     java tools/AndroidBuild.java <command> --key value ...
 *
 * Commands
 *   sources      --src DIR --stubs DIR --left-out FILE --out DIR --test-src DIR --test-out DIR
 *       links into --out every .java/.kt file of --src that FILE does not name (one path relative
 *       to --src per line, then its reason), and the files of each stand-in folder stubs/NAME/ (all
 *       but stubs/backend): what kotlinc, kapt and javac compile. Links into --test-out the tests
 *       and the stand-in backend (stubs/backend), which runs inside the tests' JVM.
 *   standin-net  --src DIR --out DIR
 *       for the stand-in backend (stubs/backend): a hosts file mapping every host name the code
 *       names (and localhost) to 127.0.0.1, and a self-signed certificate for those names
 *       (server.p12) with the trust store that accepts it (trust.p12), made with keytool once.
 *   jetify       --inputs LIST --out DIR
 *       LIST (from `dependency:build-classpath`) holds jetifier-processor's jars and the AARs to
 *       rewrite: each AAR is rewritten from the support library to androidx into DIR.
 *   aar-classes  --aars LIST --out DIR
 *       LIST is a file written by `dependency:build-classpath` (entries separated by the path
 *       separator or new lines). Every *.aar in it has its classes.jar and libs/*.jar unzipped
 *       into DIR (Maven never puts an AAR's classes on the class path by itself).
 *   resources    --aars LIST --manifest FILE --res DIR [--assets DIR] --work DIR --classes DIR
 *                --android-all JAR --framework APK [--aapt PATH] [--test-config FILE]
 *       1. unpacks res/, assets/, AndroidManifest.xml and R.txt of every AAR in LIST, in LIST's
 *          order (a library before the libraries it uses: aapt's -S priority order);
 *       2. rewrites what aapt1 does not understand (aapt2-only syntax, see fixValues());
 *       3. builds once a stub "android" package with the public framework resources that are
 *          newer than Debian's framework-res.apk (API 29), read from android-all's android.R;
 *       4. runs aapt package: WORK/resources.ap_ (compiled manifest + resources.arsc + res + assets)
 *          and the app's R.java (constant ids, as aapt1 makes them);
 *       5. writes an R class for every AAR package that has resources, whose nested classes extend
 *          the app's (one id space, like aapt's --extra-packages but ~30x less code to compile),
 *          and compiles all R classes into --classes;
 *       6. writes the Robolectric test_config.properties (binary resources mode).
 *       Fingerprints of the inputs let a warm build skip everything, and a change to the app's
 *       resources reuse the unpacked and rewritten libraries.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

/**
 * Runs one build step per invocation, chosen by the first argument, with the remaining arguments
 * read as --key value pairs. Three of the five commands compare a SHA-256 fingerprint of input
 * paths, sizes and modification times with a stamp file, return early when it matches, and write
 * the stamp only after the work succeeds. The resources step chains most helpers: it unpacks and
 * rewrites library resources (cached by their own fingerprint and an index file), rewrites the
 * app's, adds placeholder attrs and a framework stub package, runs aapt, then writes and compiles
 * R classes. Reported failures go through die, which prints the message and exits with status 1.
 */
public class AndroidBuild {
  /**
   * Also part of frameworkStub's key, so raising it rebuilds the stub APK as well.
   */
  static final int TOOL_VERSION = 4; // bump to invalidate every fingerprint

  public static void main(String[] argv) throws Exception {
    if (argv.length == 0) die("usage: AndroidBuild aar-classes|resources --key value ...");
    Map<String, String> a = new HashMap<>();
    // Pairs start at index 1 because argv[0] is the command; a word without the -- prefix or a
    // flag without a value dies, and a repeated flag keeps its last value.
    for (int i = 1; i < argv.length; i += 2) {
      if (!argv[i].startsWith("--") || i + 1 >= argv.length) die("bad argument " + argv[i]);
      a.put(argv[i].substring(2), argv[i + 1]);
    }
    // Kept in a static field so that readAarList, used by aar-classes and resources, appends the
    // AARs of this folder whichever command is given.
    if (a.containsKey("extra-aars")) extraAars = Paths.get(a.get("extra-aars"));
    switch (argv[0]) {
      case "sources" -> sources(a);
      case "jetify" -> jetify(a);
      case "standin-net" -> standinNet(a);
      case "aar-classes" -> aarClasses(a);
      case "resources" -> resources(a);
      default -> die("unknown command " + argv[0]);
    }
  }

  // ---------------------------------------------------------------- sources
  static void sources(Map<String, String> a) throws Exception {
    // Absolute and normalized because link relativizes each walked file against it, and that
    // relative path is looked up in the left-out set.
    Path src = Paths.get(req(a, "src")).toAbsolutePath().normalize();
    Path stubs = Paths.get(req(a, "stubs")).toAbsolutePath().normalize();
    Path out = Paths.get(req(a, "out")).toAbsolutePath();
    Set<String> leftOut = new HashSet<>();
    // Only the first whitespace-separated word of a line is the path; blank lines and lines
    // starting with # are skipped. Matching uses the relative Path's toString, so entries must use
    // the platform's separator.
    for (String line : Files.readAllLines(Paths.get(req(a, "left-out")))) {
      String l = line.strip();
      if (!l.isEmpty() && !l.startsWith("#")) leftOut.add(l.split("\\s+")[0]);
    }
    // Output trees are rebuilt from scratch each run so that files deleted from src, or newly left
    // out, leave no stale links behind.
    deleteTree(out);
    int n = link(src, out, p -> !leftOut.contains(src.relativize(p).toString()));
    if (Files.isDirectory(stubs)) {
      try (Stream<Path> s = Files.list(stubs)) {
        for (Path lib : s.filter(Files::isDirectory).sorted().toList()) {
          if (!lib.getFileName().toString().equals("backend")) n += link(lib, out, p -> true);
        }
      }
    }
    Path testOut = Paths.get(req(a, "test-out")).toAbsolutePath();
    deleteTree(testOut);
    int tn = link(Paths.get(req(a, "test-src")).toAbsolutePath().normalize(), testOut, p -> true);
    if (Files.isDirectory(stubs.resolve("backend"))) tn += link(stubs.resolve("backend"), testOut, p -> true);
    log("sources: " + n + " files (" + leftOut.size() + " left out) in " + out + "; " + tn + " test files");
  }

  /**
   * Creates, for every .java or .kt regular file under from that take accepts, a symbolic link at
   * the same relative path under to, pointing at the file as walked, and returns how many links
   * were made. Every caller passes an absolute from, so the link targets are absolute paths.
   */
  static int link(Path from, Path to, java.util.function.Predicate<Path> take) throws IOException {
    int n = 0;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(f -> Files.isRegularFile(f) && f.toString().matches(".*\\.(java|kt)$") && take.test(f)).toList()) {
        Path q = to.resolve(from.relativize(p).toString());
        Files.createDirectories(q.getParent());
        Files.createSymbolicLink(q, p);
        n++;
      }
    }
    return n;
  }

  // ---------------------------------------------------------------- standin-net
  static void standinNet(Map<String, String> a) throws Exception {
    Path src = Paths.get(req(a, "src"));
    Path out = Paths.get(req(a, "out"));
    Files.createDirectories(out);
    // TreeSet keeps the names unique and sorted, so the hosts line is the same on every run with
    // the same sources.
    TreeSet<String> names = new TreeSet<>(List.of("localhost"));
    Pattern url = Pattern.compile("(?:https?|wss?)://([A-Za-z][A-Za-z0-9.-]*[A-Za-z])");
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(f -> f.toString().matches(".*\\.(java|kt)$")).toList()) {
        Matcher m = url.matcher(Files.readString(p));
        while (m.find()) names.add(m.group(1).toLowerCase(Locale.ROOT));
      }
    }
    // The hosts file is rewritten on every run, even when the keystores below are reused.
    Files.writeString(out.resolve("hosts"), "127.0.0.1 " + String.join(" ", names) + "\n");
    Path server = out.resolve("server.p12"), trust = out.resolve("trust.p12");
    // The certificate is made only when one of the two stores is missing; to cover host names
    // found later, delete server.p12 or trust.p12 so both are made again.
    if (Files.exists(server) && Files.exists(trust)) {
      log("stand-in network: " + names.size() + " host names");
      return;
    }
    // keytool is taken from the JDK that runs this program.
    String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
    // Subject alternative names: the loopback address, each found name, and wildcard entries for a
    // fixed list of domains, which match one extra label in front of those domains.
    StringBuilder san = new StringBuilder("ip:127.0.0.1");
    for (String n : names) san.append(",dns:").append(n);
    for (String w : List.of("example", "campus.example", "portal.example", "university.example", "helpdesk.example",
        "directory.example", "service.example", "solvovio.my", "news.campus.example")) san.append(",dns:*.").append(w);
    // A 2048-bit RSA key pair with a self-signed certificate valid for 3650 days, in a PKCS12
    // store; the certificate is then exported as PEM and imported as a trusted entry into a
    // separate store, so trust.p12 holds no private key.
    run(List.of(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
        "-dname", "CN=stand-in server", "-ext", "SAN=" + san, "-ext", "EKU=serverAuth",
        "-keystore", server.toString(), "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit"), false);
    Path pem = out.resolve("standin.pem");
    run(List.of(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", server.toString(), "-storepass", "changeit",
        "-file", pem.toString()), false);
    run(List.of(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", pem.toString(), "-keystore", trust.toString(),
        "-storetype", "PKCS12", "-storepass", "changeit"), false);
    log("stand-in network: " + names.size() + " host names, certificate made in " + out);
  }

  // ---------------------------------------------------------------- jetify
  static void jetify(Map<String, String> a) throws Exception {
    String list = Files.readString(Paths.get(req(a, "inputs")));
    // Splitting on the platform path separator and on line breaks accepts both a one-line class
    // path and a one-entry-per-line list; empty pieces are dropped.
    List<Path> entries = Arrays.stream(list.split("[" + Pattern.quote(File.pathSeparator) + "\\r\\n]+"))
        .map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get).toList();
    List<Path> aars = entries.stream().filter(p -> p.toString().endsWith(".aar")).toList();
    Path out = Paths.get(req(a, "out"));
    Path stamp = out.resolve("jetify.fingerprint");
    // The fingerprint covers every entry, the jetifier jars included, so a change of either the
    // AARs or the tool reruns the step.
    String fp = fingerprint(entries, List.of());
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp)) {
      log("jetified AARs up to date (" + aars.size() + ")");
      return;
    }
    // Emptying the output folder also removes the stamp inside it, so a run that stops part-way is
    // redone next time.
    deleteTree(out);
    Files.createDirectories(out);
    URL[] jars = entries.stream().filter(p -> p.toString().endsWith(".jar")).map(p -> {
      try { return p.toUri().toURL(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }).toArray(URL[]::new);
    // The jars are loaded in a child of this program's class loader, so jetifier's classes are
    // reached only through reflection.
    try (URLClassLoader cl = new URLClassLoader(jars, AndroidBuild.class.getClassLoader())) {
      // Processor.createProcessor3(config, reversed, rewritingSupportLib, useFallback, allowAmbiguous,
      // stripSignatures, dataBindingRemapper).transform2(mappings, copyUnmodified, skipAndroidX)
      Class<?> parserClass = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
      // ConfigParser is a Kotlin object: its static INSTANCE field holds the singleton whose
      // loadDefaultConfig gives the built-in mapping configuration.
      Object config = parserClass.getMethod("loadDefaultConfig").invoke(parserClass.getField("INSTANCE").get(null));
      Class<?> processorClass = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
      Object companion = processorClass.getField("Companion").get(null);
      // Found by name only, so the first method named createProcessor3 is used. Positionally the
      // arguments are: the config, reversed false, rewritingSupportLib false, useFallback true,
      // allowAmbiguous false, stripSignatures false, and a null dataBindingRemapper.
      Object processor = Arrays.stream(companion.getClass().getMethods()).filter(m -> m.getName().equals("createProcessor3"))
          .findFirst().orElseThrow().invoke(companion, config, false, false, true, false, false, null);
      Class<?> mappingClass = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping");
      Set<Object> mappings = new LinkedHashSet<>();
      for (Path aar : aars) {
        // Each AAR is written under its own file name in out, so inputs must have distinct file
        // names.
        mappings.add(mappingClass.getConstructor(File.class, File.class).newInstance(aar.toFile(), out.resolve(aar.getFileName()).toFile()));
      }
      // Matched by name and a parameter count of three, then invoked with the mapping set,
      // copyUnmodified true and skipAndroidX false.
      Arrays.stream(processorClass.getMethods()).filter(m -> m.getName().equals("transform2") && m.getParameterCount() == 3)
          .findFirst().orElseThrow().invoke(processor, mappings, true, false);
    }
    // Written last, so a failed transform leaves no stamp and the next run tries again.
    Files.writeString(stamp, fp);
    log("jetified " + aars.size() + " AARs into " + out);
  }

  // ---------------------------------------------------------------- aar-classes
  static void aarClasses(Map<String, String> a) throws Exception {
    List<Path> aars = readAarList(req(a, "aars"));
    Path out = Paths.get(req(a, "out"));
    Files.createDirectories(out);
    // The stamp sits inside out, so the deleteTree below removes it before unpacking and it is
    // written again only after every AAR has been unpacked.
    Path stamp = out.resolve("META-INF/aar-classes.fingerprint");
    String fp = fingerprint(aars, List.of());
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp)) {
      log("AAR classes up to date (" + aars.size() + " AARs)");
      return;
    }
    deleteTree(out);
    int n = 0;
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          // Only the AAR's classes.jar and jars directly under libs/ are taken; each is read as a
          // nested zip stream without being extracted to disk first.
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) { n += unzipStream(in, out); }
          }
        }
      }
    }
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, fp);
    log("unpacked " + n + " class files of " + aars.size() + " AARs into " + out);
  }

  /**
   * Copies each file entry of a zip stream to the same path under out, skipping folders and the
   * jar manifest, and counts only .class files. A later entry, also one from another jar, replaces
   * an earlier file of the same path.
   */
  static int unzipStream(InputStream in, Path out) throws IOException {
    int n = 0;
    ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in));
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
      Path p = out.resolve(e.getName()).normalize();
      // A name such as ../x normalizes to a path outside out and is skipped.
      if (!p.startsWith(out)) continue;
      Files.createDirectories(p.getParent());
      Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
      if (e.getName().endsWith(".class")) n++;
    }
    return n;
  }

  // ---------------------------------------------------------------- resources
  record Lib(String name, String pkg, boolean hasSymbols, Path res) {}

  static void resources(Map<String, String> a) throws Exception {
    List<Path> aars = readAarList(req(a, "aars"));
    Path manifest = Paths.get(req(a, "manifest")).toAbsolutePath().normalize();
    Path appRes = Paths.get(req(a, "res")).toAbsolutePath().normalize();
    Path appAssets = a.containsKey("assets") ? Paths.get(a.get("assets")).toAbsolutePath().normalize() : null;
    Path work = Paths.get(req(a, "work")).toAbsolutePath();
    Path classes = Paths.get(req(a, "classes")).toAbsolutePath();
    Path androidAll = Paths.get(req(a, "android-all")).toAbsolutePath();
    Path framework = Paths.get(req(a, "framework")).toAbsolutePath();
    String aapt = a.getOrDefault("aapt", "aapt");
    Path testConfig = a.containsKey("test-config") ? Paths.get(a.get("test-config")).toAbsolutePath().normalize() : null;
    Path apk = work.resolve("resources.ap_");

    // fpLibs covers the AAR list plus android-all and framework-res, so a new SDK jar also unpacks
    // the libraries again; fp appends the manifest, res and assets trees of the app, hashed file
    // by file.
    String fpLibs = fingerprint(aars, List.of(androidAll, framework));
    List<Path> appTrees = new ArrayList<>(List.of(manifest, appRes));
    if (appAssets != null) appTrees.add(appAssets);
    String fp = fpLibs + "|" + fingerprint(List.of(), appTrees);
    Path stamp = work.resolve("resources.fingerprint");
    String appPkg = packageOf(manifest);
    // Besides a matching stamp, the APK and the app's compiled R.class must both exist, so
    // deleting either output alone forces a rebuild; writeTestConfig still runs, and writes only
    // when its text changed.
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp) && Files.exists(apk)
        && Files.exists(classes.resolve(appPkg.replace('.', '/') + "/R.class"))) {
      log("resources up to date: " + apk);
      writeTestConfig(testConfig, manifest, apk, appPkg);
      return;
    }
    long t0 = System.nanoTime();
    Path libsDir = work.resolve("libs"), fixed = work.resolve("res");
    Path libsStamp = work.resolve("libs.fingerprint"), libsIndex = work.resolve("libs.index");
    // The index file stands in for the whole unpacking: it lists each Lib and every collected
    // macro, and is trusted only together with a libs stamp equal to fpLibs.
    boolean libsCurrent = Files.exists(libsStamp) && Files.readString(libsStamp).equals(fpLibs) && Files.exists(libsIndex);
    List<Lib> libs = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    if (libsCurrent) {
      // Each line is tab-separated: "lib", name, package (empty for none), hasSymbols, rewritten
      // res path; or "macro", name, value with line breaks turned into spaces. Example: lib, core,
      // androidx.core, true, .../res/lib-001-core.
      for (String line : Files.readAllLines(libsIndex)) {
        String[] f = line.split("\t");
        // A macro with an empty value is stored as "macro\tNAME\t"; String.split drops the
        // trailing empty field, giving two parts, hence the length check.
        if (f[0].equals("macro")) macros.put(f[1], f.length > 2 ? f[2] : "");
        else libs.add(new Lib(f[1], f[2].isEmpty() ? null : f[2], Boolean.parseBoolean(f[3]), Paths.get(f[4])));
      }
    } else {
      // The stamp is removed first so that a run failing part-way leaves libsCurrent false for the
      // next run.
      Files.deleteIfExists(libsStamp);
      deleteTree(libsDir);
      deleteTree(fixed);
      Path raw = libsDir.resolve("raw"), assets = libsDir.resolve("assets");
      Files.createDirectories(raw);
      // 1. unpack the AARs
      Set<String> usedNames = new HashSet<>();
      for (Path aar : aars) {
        // Equal base names get underscores appended until unique, so two files named core.aar
        // become core and core_, keeping their raw folders apart.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        while (!usedNames.add(name)) name = name + "_";
        Path dir = raw.resolve(name);
        String pkg = null;
        boolean symbols = false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.equals("AndroidManifest.xml")) {
              // pkg stays null when the library manifest has no package attribute.
              pkg = packageOfXml(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            } else if (n.equals("R.txt")) {
              // An R.txt counts only when it holds at least one byte; getSize alone is not enough
              // because a zip entry's size may be unknown (-1).
              symbols = e.getSize() != 0 && z.getInputStream(e).read() != -1;
            } else if (n.startsWith("res/") || n.startsWith("assets/")) {
              // The whole entry name is resolved, so res/ entries land in raw/NAME/res/... and
              // assets/ entries in assets/NAME/assets/..., the layouts that the Lib path and the
              // merged-assets step expect.
              Path p = (n.startsWith("res/") ? dir : assets.resolve(name)).resolve(n).normalize();
              Files.createDirectories(p.getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
            }
          }
        }
        libs.add(new Lib(name, pkg, symbols, dir.resolve("res")));
      }
      // 2a. rewrite the libraries' aapt2-only syntax (see fixValues)
      List<Path> libRes = libs.stream().map(Lib::res).filter(Files::isDirectory).toList();
      macros = collectMacros(libRes);
      List<Lib> fixedLibs = new ArrayList<>();
      int i = 0;
      for (Lib l : libs) {
        Path out = null;
        if (Files.isDirectory(l.res())) {
          // Only libraries with a res folder are numbered, and the three-digit position keeps
          // folder names in list order, e.g. lib-001-core before lib-002-appcompat.
          out = fixed.resolve(String.format("lib-%03d-%s", ++i, l.name()));
          copyFixed(l.res(), out, macros);
        }
        // A library without resources gets a path under libs that is never created, so later
        // isDirectory checks keep it out of the -S list while its package still counts for the R
        // classes.
        fixedLibs.add(new Lib(l.name(), l.pkg(), l.hasSymbols(), out == null ? libsDir.resolve("none") : out));
      }
      libs = fixedLibs;
      StringBuilder idx = new StringBuilder();
      for (Lib l : libs) idx.append("lib\t").append(l.name()).append('\t').append(l.pkg() == null ? "" : l.pkg()).append('\t')
          .append(l.hasSymbols()).append('\t').append(l.res()).append('\n');
      for (Map.Entry<String, String> m : macros.entrySet()) idx.append("macro\t").append(m.getKey()).append('\t').append(m.getValue().replace('\n', ' ')).append('\n');
      Files.writeString(libsIndex, idx.toString());
      Files.writeString(libsStamp, fpLibs);
    }

    // 2b. the app's own resources (forward @id references are common in hand-written layouts)
    Path appFixed = fixed.resolve("app");
    deleteTree(appFixed);
    // The app's macros are laid over the libraries'; putAll overwrites, so an app macro replaces a
    // library macro of the same name.
    Map<String, String> appMacros = new HashMap<>(macros);
    appMacros.putAll(collectMacros(List.of(appRes)));
    // When the app has no res folder, an empty one still takes first place in the -S list.
    if (Files.isDirectory(appRes)) copyFixed(appRes, appFixed, appMacros); else Files.createDirectories(appFixed);
    List<Path> resDirs = new ArrayList<>();
    resDirs.add(appFixed);
    // resDirs becomes the -S order below: the app, then each library with resources in list order,
    // then zz-fixups.
    for (Lib l : libs) if (Files.isDirectory(l.res())) resDirs.add(l.res());
    Path fixups = fixed.resolve("zz-fixups");
    deleteTree(fixups);
    // Runs once every folder is known, because an attr counts as defined when any of them defines
    // it.
    writeUndefinedAttrs(resDirs, fixups);
    resDirs.add(fixups);

    // 3. stub of the framework resources newer than framework-res.apk
    Path stub = frameworkStub(work, androidAll, framework, aapt);

    // 4. aapt: one table, one R.java (the app's); assets: the app's, then the libraries'
    Path mergedAssets = work.resolve("merged-assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    // With overwrite false the first copy of a path stays: an app asset beats a library's, and
    // between libraries the one whose folder name sorts first wins.
    if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets, false);
    Path libAssets = libsDir.resolve("assets");
    if (Files.isDirectory(libAssets)) {
      try (Stream<Path> st = Files.list(libAssets)) {
        for (Path lib : st.sorted().toList()) copyTree(lib.resolve("assets"), mergedAssets, false);
      }
    }
    Path gen = work.resolve("r-src");
    // Cleared each run so that R files of packages no longer present are not compiled.
    deleteTree(gen);
    Files.createDirectories(gen);
    // -m writes R.java into package folders under -J; the two -I inputs supply the framework
    // resources and the stub package as bases for android: references.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    cmd.addAll(List.of("-A", mergedAssets.toString(), "-I", framework.toString(), "-I", stub.toString(),
        "-J", gen.toString(), "-F", apk.toString()));
    long ta = System.nanoTime();
    // With echo on, aapt's output is printed minus the lines matching NOISE.
    run(cmd, true);
    long tb = System.nanoTime();

    // 5. R classes. The app's R keeps aapt's constant ids (switch (id) { case R.id.x: } compiles).
    //    A library's R (androidx.appcompat.R...) is the same id space: its nested classes extend the
    //    app's (inherited static fields resolve through the superclass), which is what aapt's
    //    --extra-packages would give, without 30 copies of a multi-megabyte R.java to compile.
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    // Only the nested class declarations lose final, so the library R classes can extend them; the
    // int fields stay static final constants.
    String r = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, r);
    List<String> kinds = new ArrayList<>();
    // Reads back the nested class names, such as attr, id, layout and string, in R.java order.
    Matcher km = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (km.find()) kinds.add(km.group(1));
    LinkedHashSet<String> extra = new LinkedHashSet<>();
    // A library gets its own R only when its R.txt is non-empty, its manifest names a package and
    // that package differs from the app's; the LinkedHashSet merges libraries that share a
    // package.
    for (Lib l : libs) if (l.hasSymbols() && l.pkg() != null && !l.pkg().equals(appPkg)) extra.add(l.pkg());
    for (String pkg : extra) {
      StringBuilder sb = new StringBuilder("/* written by tools/AndroidBuild.java: the library's view of the app's resource ids */\n")
          .append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      // Example for package androidx.core and app package pkg.app: public static final class id
      // extends pkg.app.R.id { private id() {} }, so androidx.core.R.id.foo resolves to the app's
      // field.
      for (String k : kinds) sb.append("  public static final class ").append(k).append(" extends ").append(appPkg).append(".R.").append(k)
          .append(" { private ").append(k).append("() {} }\n");
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
    }
    List<File> rFiles;
    // Every .java under r-src, the app's R and each library R, is compiled in one javac run.
    try (Stream<Path> st = Files.walk(gen)) { rFiles = st.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).toList(); }
    Files.createDirectories(classes);
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      // --release 8 compiles against the Java 8 API and emits Java 8 class files; -implicit:none
      // writes no class files for sources javac only reads implicitly.
      boolean ok = javac.getTask(null, fm, null,
          List.of("-d", classes.toString(), "--release", "8", "-nowarn", "-Xlint:none", "-encoding", "UTF-8", "-implicit:none"),
          null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
      if (!ok) die("javac failed on the R classes");
    }
    long tc = System.nanoTime();

    // 6. Robolectric configuration
    writeTestConfig(testConfig, manifest, apk, appPkg);
    // Written only after aapt, javac and the test config have succeeded.
    Files.writeString(stamp, fp);
    log(String.format("resources: %s, R for %d packages, %d AARs, %.1f s (libraries %s, aapt %.1f s, R classes %.1f s)",
        apk, extra.size() + 1, aars.size(), (System.nanoTime() - t0) / 1e9, libsCurrent ? "reused" : "unpacked",
        (tb - ta) / 1e9, (tc - tb) / 1e9));
  }

  /**
   * Writes Robolectric's three keys for the manifest, the resource APK and the app package; an
   * unchanged file is not rewritten, so its modification time stays the same across warm builds.
   */
  static void writeTestConfig(Path testConfig, Path manifest, Path apk, String pkg) throws IOException {
    if (testConfig == null) return;
    Files.createDirectories(testConfig.getParent());
    String s = "# written by tools/AndroidBuild.java: Robolectric's build-system API (binary resources)\n"
        + "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + pkg + "\n";
    if (!Files.exists(testConfig) || !Files.readString(testConfig).equals(s)) Files.writeString(testConfig, s);
  }

  // ---------------------------------------------------------------- aapt1 compatibility
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  /**
   * Reads each <macro name="...">value</macro> from the values files of the given folders, in
   * folder order, trims the value, and keeps the first definition of each name.
   */
  static Map<String, String> collectMacros(List<Path> resDirs) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (Path r : resDirs) for (Path f : valuesFiles(r)) {
      Matcher x = MACRO.matcher(Files.readString(f));
      while (x.find()) m.putIfAbsent(x.group(1), x.group(2).trim());
    }
    return m;
  }

  static List<Path> valuesFiles(Path res) throws IOException {
    if (!Files.isDirectory(res)) return List.of();
    try (Stream<Path> s = Files.walk(res, 2)) {
      return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).sorted().toList();
    }
  }

  /**
   * Non-XML files are copied unchanged; XML under a values* folder goes through fixValues, other
   * XML through fixXmlFile, and every XML then through substituteMacros, so an unknown macro name
   * stops the copy.
   */
  static void copyFixed(Path from, Path to, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        Path q = to.resolve(from.relativize(p).toString());
        Files.createDirectories(q.getParent());
        String dir = p.getParent().getFileName().toString();
        if (!p.toString().endsWith(".xml")) { Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING); continue; }
        String t = Files.readString(p, StandardCharsets.UTF_8);
        String u = dir.startsWith("values") ? fixValues(t) : fixXmlFile(t);
        u = substituteMacros(u, macros);
        Files.writeString(q, u, StandardCharsets.UTF_8);
      }
    }
  }

  /**
   * Captures the opening tag, the body and the closing tag of each declare-styleable; the lazy
   * body stops at the first closing tag, keeping neighbouring styleables apart.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * One child attr, self-closing or up to its first </attr>, with the whitespace before it, so a
   * dropped duplicate takes its indentation along.
   */
  static final Pattern STYLEABLE_ATTR = Pattern.compile("\\s*<attr\\b[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);

  /** values/*.xml: aapt2 accepts these, aapt1 rejects them. */
  static String fixValues(String t) {
    // <macro> (aapt2, API 31+ tooling) is an alias resolved at build time: drop it, references are substituted
    t = t.replaceAll("(?s)\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
    // <id name="x"/> shorthand
    t = t.replaceAll("<id(\\s+name=)", "<item type=\"id\"$1");
    // a framework attribute listed in a declare-styleable must not carry a format in aapt1
    t = t.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\")", "$1$2");
    // The two replacements cover format written before and after an android: name, in any attr tag
    // of the file. Example: <attr format="color" name="android:textColor"/> becomes <attr
    // name="android:textColor"/>.
    t = t.replaceAll("(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
    // a dimen written as a fraction (30%) must be an item of format fraction in aapt1
    t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // the same attr twice in one declare-styleable
    Matcher m = STYLEABLE.matcher(t);
    // Rebuilds the text, replacing each styleable body with one holding only the first attr of
    // every name; text between attrs, such as comments, is kept.
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      StringBuilder body = new StringBuilder();
      Matcher am = STYLEABLE_ATTR.matcher(m.group(2));
      int last = 0;
      // Example: attrs named a, b and then a again with format="color" keep the first a and b; the
      // second a is dropped with its format.
      while (am.find()) {
        Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(am.group());
        // An attr whose text has no name attribute counts under the empty name, so only the first
        // of those is kept.
        String name = nm.find() ? nm.group(1) : "";
        body.append(m.group(2), last, am.start());
        if (seen.add(name)) body.append(am.group());
        last = am.end();
      }
      body.append(m.group(2).substring(last));
      // quoteReplacement keeps any $ or backslash in the resource text from being read as a group
      // reference.
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** layouts, menus, drawables...: aapt1 needs an id declared (@+id) before its first use. */
  static String fixXmlFile(String t) {
    // A quoted @id/ reference becomes @+id/, which declares the id where it is used; "@+id/ and
    // "@android:id/ do not contain "@id/ and are left as they are.
    return t.replace("\"@id/", "\"@+id/");
  }

  static String substituteMacros(String t, Map<String, String> macros) {
    if (!t.contains("@macro/")) return t;
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("undefined macro " + m.group());
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }

  /** aapt2 turns an attr that a declare-styleable names but nobody defines into an 'any' attr. */
  static void writeUndefinedAttrs(List<Path> resDirs, Path out) throws Exception {
    // An attr counts as defined when it is outside a declare-styleable or has a format, enum or
    // flag children; a bare attr inside a styleable is only a reference. Names referenced but
    // defined nowhere are written, sorted, as <attr name="..."/> to values/undefined_attrs.xml,
    // which is written even when empty. Example: a styleable holding <attr name="tint"/> with no
    // other tint yields <attr name="tint"/>.
    Set<String> defined = new HashSet<>(), referenced = new TreeSet<>();
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    for (Path r : resDirs) for (Path p : valuesFiles(r)) {
      // The factory is not namespace-aware, so names keep their prefix text; a values file that is
      // not well-formed XML stops the build with a parse exception.
      Document d = f.newDocumentBuilder().parse(p.toFile());
      NodeList attrs = d.getElementsByTagName("attr");
      for (int i = 0; i < attrs.getLength(); i++) {
        Element e = (Element) attrs.item(i);
        String name = e.getAttribute("name");
        if (name.startsWith("android:")) continue;
        // Only the attr's direct parent is checked.
        boolean inStyleable = e.getParentNode() instanceof Element pe && pe.getTagName().equals("declare-styleable");
        boolean hasDef = !inStyleable || e.hasAttribute("format") || e.getElementsByTagName("enum").getLength() > 0
            || e.getElementsByTagName("flag").getLength() > 0;
        if (hasDef) defined.add(name); else referenced.add(name);
      }
    }
    referenced.removeAll(defined);
    Path v = out.resolve("values");
    Files.createDirectories(v);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String n : referenced) sb.append("    <attr name=\"").append(n).append("\"/>\n");
    Files.writeString(v.resolve("undefined_attrs.xml"), sb.append("</resources>\n").toString());
    if (!referenced.isEmpty()) log("attrs defined as 'any' for aapt1: " + referenced);
  }

  // ---------------------------------------------------------------- framework stub
  static final List<String> STUB_TYPES = List.of("attr", "color", "dimen", "string", "id", "bool", "integer", "drawable", "style");
  /**
   * An attr named here is declared with that format in the stub; every other new attr gets none.
   */
  static final Map<String, String> ATTR_FORMATS = Map.of("lStar", "float");

  /**
   * Debian's framework-res.apk is API 29; aapt1 cannot read android-all 35's resources.arsc
   * (sparse/compact entries). Recent AARs reference newer public framework resources
   * (android:lStar, @android:color/system_*). Public ids never change, so a second "android"
   * package holding just the missing public names, at their real ids, lets aapt1 link them.
   */
  static Path frameworkStub(Path work, Path androidAll, Path framework, String aapt) throws Exception {
    Path out = work.resolve("framework-stub/android-stub.apk");
    // The key holds the android-all path and size, the framework path and TOOL_VERSION;
    // modification times and the framework's size are not part of it.
    String key = androidAll + "|" + Files.size(androidAll) + "|" + framework + "|" + TOOL_VERSION;
    Path keyFile = work.resolve("framework-stub/key");
    if (Files.exists(out) && Files.exists(keyFile) && Files.readString(keyFile).equals(key)) return out;
    Path dir = work.resolve("framework-stub");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    // names already in framework-res.apk
    Set<String> have = new HashSet<>();
    // Matches dump lines of the android package, capturing type and entry name; dots become
    // underscores to match R field names, e.g. style Theme.A.B is recorded as style/Theme_A_B.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]{8} android:([a-z]+)/(\\S+?):");
    for (String line : run(List.of(aapt, "dump", "resources", framework.toString()), false).split("\n")) {
      Matcher m = spec.matcher(line);
      if (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
    }
    StringBuilder pub = new StringBuilder("<resources>\n"), defs = new StringBuilder("<resources>\n");
    int n = 0;
    // A null parent means android.R is loaded from android-all only, never from this program's
    // class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : STUB_TYPES) {
        Class<?> c;
        try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        for (java.lang.reflect.Field fld : c.getDeclaredFields()) {
          if (fld.getType() != int.class || !java.lang.reflect.Modifier.isStatic(fld.getModifiers())) continue;
          String field = fld.getName();
          // Names already in framework-res.apk are left out, so the stub adds only the missing
          // ones.
          if (have.contains(type + "/" + field)) continue;
          fld.setAccessible(true);
          int id = fld.getInt(null);
          // Keeps ids whose top byte is 0x01 and whose next byte is at most 0x7f: 0x01010001
          // passes, while 0x01ff0000 or 0x02010000 is skipped.
          if ((id >>> 24) != 0x01 || ((id >>> 16) & 0xff) > 0x7f) continue; // skip staging ranges
          // Style fields use underscores where resource names use dots, so they are turned back,
          // e.g. Theme_A_B becomes Theme.A.B.
          String name = type.equals("style") ? field.replace('_', '.') : field;
          // public.xml pins each name to its id from android.R.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          // defs.xml gives each name a placeholder of its type: a transparent colour or drawable,
          // 0dp, its own name as string, false, 0, or an empty style.
          defs.append(switch (type) {
            case "attr" -> "  <attr name=\"" + name + "\"" + (ATTR_FORMATS.containsKey(name) ? " format=\"" + ATTR_FORMATS.get(name) + "\"" : "") + "/>\n";
            case "color", "drawable" -> "  <" + type + " name=\"" + name + "\">#00000000</" + type + ">\n";
            case "dimen" -> "  <dimen name=\"" + name + "\">0dp</dimen>\n";
            case "string" -> "  <string name=\"" + name + "\">" + name + "</string>\n";
            case "id" -> "  <item type=\"id\" name=\"" + name + "\"/>\n";
            case "bool" -> "  <bool name=\"" + name + "\">false</bool>\n";
            case "integer" -> "  <integer name=\"" + name + "\">0</integer>\n";
            case "style" -> "  <style name=\"" + name + "\"/>\n";
            default -> "";
          });
          n++;
        }
      }
    }
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
    Files.writeString(dir.resolve("res/values/defs.xml"), defs.append("</resources>\n").toString());
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x builds non-application resource ids in package 0x01, the package the pinned public ids
    // belong to.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", out.toString()), true);
    // The key is written last, so a failed aapt run rebuilds the stub next time.
    Files.writeString(keyFile, key);
    log("framework stub: " + n + " public resources newer than " + framework.getFileName() + " -> " + out);
    return out;
  }

  // ---------------------------------------------------------------- utilities
  static final Pattern NOISE = Pattern.compile(
      "beyond type entryCount|entry count inconsistent|is larger than entry count|Package not found for resource #01|"
          + "^\\s*$|No default translation|^\\s*\\(|translated in|^Warning: AndroidManifest.xml already defines");

  /**
   * Runs a command with stderr merged into stdout, reading all output before waitFor so a full
   * pipe cannot stall the process, and returns the raw output. Output minus NOISE lines is printed
   * when echo is set or the command fails; a non-zero exit dies naming the command and its first
   * argument.
   */
  static String run(List<String> cmd, boolean echo) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (echo || rc != 0) {
      String shown = Arrays.stream(out.split("\n")).filter(l -> !NOISE.matcher(l).find()).collect(Collectors.joining("\n"));
      if (!shown.isBlank()) System.out.println(shown);
    }
    if (rc != 0) die(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + rc);
    return out;
  }

  /** The AARs of a dependency:build-classpath list, then the jetified ones (--extra-aars DIR). */
  static List<Path> readAarList(String file) throws IOException {
    // Keeps only entries ending in .aar, in list order, then appends the .aar files of extraAars
    // sorted by path.
    String s = Files.readString(Paths.get(file));
    List<Path> aars = new ArrayList<>(Arrays.stream(s.split("[" + Pattern.quote(File.pathSeparator) + "\\r\\n]+"))
        .map(String::trim).filter(x -> x.endsWith(".aar")).map(Paths::get).toList());
    if (extraAars != null && Files.isDirectory(extraAars)) {
      try (Stream<Path> st = Files.list(extraAars)) { aars.addAll(st.filter(p -> p.toString().endsWith(".aar")).sorted().toList()); }
    }
    return aars;
  }

  static Path extraAars;

  /**
   * Hashes TOOL_VERSION, then for each file in the given order and each regular file of each tree
   * in sorted order its path, plus size and modification time in milliseconds when it exists;
   * contents are not read. Reordering the files changes the hash, and a path that is not a folder
   * counts as one file.
   */
  static String fingerprint(List<Path> files, List<Path> trees) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    md.update(("v" + TOOL_VERSION).getBytes());
    List<Path> all = new ArrayList<>(files);
    for (Path t : trees) {
      if (Files.isDirectory(t)) { try (Stream<Path> s = Files.walk(t)) { all.addAll(s.filter(Files::isRegularFile).sorted().toList()); } }
      else all.add(t);
    }
    for (Path p : all) {
      md.update(p.toString().getBytes(StandardCharsets.UTF_8));
      if (Files.exists(p)) {
        BasicFileAttributes at = Files.readAttributes(p, BasicFileAttributes.class);
        md.update((at.size() + ":" + at.lastModifiedTime().toMillis() + "\n").getBytes());
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }

  /**
   * Returns null when the manifest has no package attribute.
   */
  static String packageOf(Path manifest) throws IOException { return packageOfXml(Files.readString(manifest)); }

  static String packageOfXml(String xml) {
    // Takes the package attribute of the first <manifest tag; DOTALL lets the tag span several
    // lines.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  /**
   * Copies regular files to the same relative paths; with overwrite false an existing target is
   * kept, and a missing source folder does nothing.
   */
  static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
    if (!Files.isDirectory(from)) return;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        Path q = to.resolve(from.relativize(p).toString());
        if (!overwrite && Files.exists(q)) continue;
        Files.createDirectories(q.getParent());
        Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Deletes children before parents by reversing the sorted walk, since a path sorts after its
   * parent; a missing path does nothing. Files.walk does not follow symbolic links by default, so
   * in sources only the links are removed, not the files they point to.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
    }
  }

  /**
   * Returns the value of --k or dies; die exits the JVM, so the return is reached only with a
   * value.
   */
  static String req(Map<String, String> a, String k) {
    String v = a.get(k);
    if (v == null) die("missing --" + k);
    return v;
  }

  static void log(String s) { System.out.println("[android-build] " + s); }

  /**
   * Exits at once with status 1; req and the other callers rely on it never returning.
   */
  static void die(String s) {
    System.err.println("[android-build] ERROR: " + s);
    System.exit(1);
  }
}
