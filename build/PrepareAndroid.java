/*
 * Gets an Android app ready to build and test on a plain JVM toolchain. main first mirrors the
 * Java sources, then stops if a fingerprint of its inputs matches the last finished run and all
 * outputs exist. Otherwise it unpacks each AAR under aar/x and records library packages and R.txt
 * paths in static maps. It then rewrites every res tree so the API 29 aapt accepts it, runs aapt
 * once over all trees, and compiles library R classes from the app's final symbol table. The
 * static fields are shared state filled in order: loadFramework fills fwPublic and collectMacros
 * fills macros before any filterTree call, and filterValues fills placeholderAttrs, which main
 * reads only after filtering.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (generate-sources), with `java build/PrepareAndroid.java BASEDIR TARGET PKG`.
 *  1. explodes the AARs copied by maven-dependency-plugin into target/aar/{main,all}:
 *     classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test-only AARs)
 *  2. copies each AAR's res/ through a filter so Debian's aapt (v1, framework-res API 29) accepts it
 *  3. runs aapt: R.java for the app package and every AAR package -> target/generated-sources/aapt,
 *     resource apk -> target/android/resources.ap_
 *  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 *  0. (every run) copies src/main/java and stubs/ into target/generated-sources/app, the build's source root,
 *     less the files named in build/excluded-sources.txt: the ones that don't compile yet.
 */
public class PrepareAndroid {
    /**
     * aapt links against this apk, so a framework attr or resource it lacks must be filtered out
     * or replaced before packaging.
     */
    static final String FW = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * filterTree skips resource dirs whose -vN qualifier is above this: values-v31 is dropped,
     * values-v29 is kept.
     */
    static final int FW_API = 29;

    /**
     * Set once from the arguments in main and made absolute; every helper resolves its paths
     * against them.
     */
    static Path base, target;
    static String appPkg;
    /**
     * Filled by loadFramework from the cached framework dump; fwHas looks up "type/name" keys
     * here.
     */
    static final Set<String> fwPublic = new HashSet<>();   // "attr/lStar", "color/white", ...
    /**
     * Macro name to trimmed body, from the AAR res trees only; a later definition of the same name
     * replaces an earlier one.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * Library package to its R.txt files; a list because several AARs can declare one package, and
     * a TreeMap so R classes are generated in package order.
     */
    static final Map<String, List<Path>> libRTxt = new TreeMap<>();
    /**
     * Framework attrs unknown to fwPublic that filterValues met in attr declarations; each becomes
     * an app attr named android_<name>.
     */
    static final Set<String> placeholderAttrs = new TreeSet<>();
    /**
     * A package is marked test-only as soon as any AAR outside aar/main declares it.
     */
    static final Set<String> testOnlyPkgs = new TreeSet<>();

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        appPkg = a[2];
        long t0 = System.currentTimeMillis();
        // Runs before the up-to-date check, so source edits and exclusion list changes apply even
        // when resources are unchanged.
        copySources();
        Path aarMain = target.resolve("aar/main"), aarAll = target.resolve("aar/all");
        // Exploded AARs stay here across runs, each with its own .done stamp.
        Path x = target.resolve("aar/x");
        // up to date? (inputs: app res/manifest/assets, this file, the AAR set)
        String fp = fingerprint(List.of(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("src/main/assets"), base.resolve("build/PrepareAndroid.java"), aarAll));
        Path fpFile = target.resolve("android/.fingerprint");
        Path cfgFile = target.resolve("test-classes/com/android/tools/test_config.properties");
        // All of these must hold to skip; deleting any one output forces a full run.
        if (Files.exists(fpFile) && Files.readString(fpFile).equals(fp) && Files.exists(cfgFile)
                && Files.exists(target.resolve("android/resources.ap_")) && Files.isDirectory(target.resolve("generated-sources/aapt"))) {
            System.out.println("[prepare-android] up to date");
            return;
        }
        // AARs also present in aar/main put their classes in target/classes; every other AAR goes
        // to test-classes.
        Set<String> mainNames = list(aarMain).stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());

        // 1. explode
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> all = list(aarAll);
        for (Path aar : all) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            boolean main = mainNames.contains(aar.getFileName().toString());
            Path dir = x.resolve(name);
            Path stamp = dir.resolve(".done");
            // Re-extracts when the stamp is missing or older than the AAR; the stamp is written
            // last, so an interrupted extraction is redone on the next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                // The directory is cleared first, so files dropped from a newer AAR don't linger.
                deleteTree(dir);
                Files.createDirectories(dir);
                // Only the entries that later steps read are unpacked.
                unzip(aar, dir, e -> e.startsWith("res/") || e.equals("AndroidManifest.xml") || e.equals("R.txt") || e.equals("classes.jar")
                        || (e.startsWith("libs/") && e.endsWith(".jar")) || e.startsWith("assets/"));
                Path out = target.resolve(main ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs")));
                // All jars merge into one output dir, so a later jar overwrites an entry of the
                // same name; the jar manifest, module descriptors and versioned entries are left
                // out.
                for (Path j : jars) unzip(j, out, e -> !e.equals("META-INF/MANIFEST.MF") && !e.endsWith("module-info.class")
                        && !e.startsWith("META-INF/versions/"));
                Files.writeString(stamp, "");
            }
            Path mf = dir.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                // Only the first package attribute in the manifest is used.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
                // An AAR counts as a library only if its package differs from the app's and it
                // ships R.txt; the app's own R comes straight from aapt.
                if (m.find() && !m.group(1).equals(appPkg) && Files.exists(dir.resolve("R.txt"))) {
                    packages.add(m.group(1));
                    libRTxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(dir.resolve("R.txt"));
                    if (!main) testOnlyPkgs.add(m.group(1));
                }
            }
            // Empty res dirs are left out of the aapt input.
            if (Files.isDirectory(dir.resolve("res")) && !list(dir.resolve("res")).isEmpty()) resDirs.add(dir.resolve("res"));
        }

        // 2. filter resources
        loadFramework();
        // Macros from every AAR are gathered before any tree is filtered, so a reference can
        // resolve to a macro defined in another library.
        for (Path r : resDirs) collectMacros(r);
        // Filtered output is rebuilt from scratch on each run; none is reused.
        Path fres = target.resolve("aar/res");
        deleteTree(fres);
        List<Path> filtered = new ArrayList<>();
        // priority for aapt (-S: first wins): app first, then material, then the rest
        resDirs.sort(Comparator.comparing((Path p) -> p.toString().contains("com.google.android.material") ? 0 : 1)
                .thenComparing(Path::toString));
        for (Path r : resDirs) {
            // Each tree goes under the name of its exploded AAR dir, so output dirs stay distinct.
            Path out = fres.resolve(r.getParent().getFileName().toString());
            filterTree(r, out);
            filtered.add(out);
        }
        Path appRes = target.resolve("android/res");          // the app's res goes through the same filter
        deleteTree(appRes);
        // The app's tree is filtered too, but it is passed to aapt ahead of every library tree.
        if (Files.isDirectory(base.resolve("src/main/res"))) filterTree(base.resolve("src/main/res"), appRes);

        // 3. aapt
        Path gen = target.resolve("generated-sources/aapt");
        Path andr = target.resolve("android");
        // Cleared so R.java files of packages no longer present do not remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(andr);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FW, "-J", gen.toString(), "-F", andr.resolve("resources.ap_").toString(),
                "--output-text-symbols", andr.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path f : filtered) { cmd.add("-S"); cmd.add(f.toString()); }
        // placeholderAttrs is complete only at this point, because every tree has already been
        // through filterValues.
        if (!placeholderAttrs.isEmpty()) {
            // declare the stand-ins for framework attrs newer than API 29 used in declare-styleables
            Path ph = target.resolve("aar/res/zz-placeholders/values/attrs.xml");
            Files.createDirectories(ph.getParent());
            StringBuilder sb = new StringBuilder("<resources>\n");
            for (String n : placeholderAttrs)
                sb.append("  <attr name=\"android_").append(n).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(ph, sb.append("</resources>\n"));
            // The grandparent of attrs.xml is the zz-placeholders root that holds values/.
            cmd.add("-S"); cmd.add(ph.getParent().getParent().toString());
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The exception below names this file, so the exact command can be rerun by hand.
        Files.writeString(andr.resolve("aapt-cmd.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so aapt cannot stall on a full pipe; stderr is
        // merged into it.
        String outp = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(outp);
            throw new RuntimeException("aapt failed (rc=" + rc + "), command in " + andr.resolve("aapt-cmd.txt"));
        }

        // 3b. R classes of the libraries: their R.txt symbols with the final values, compiled straight into target/classes
        int nR = writeLibraryR(andr.resolve("R.txt"), target.resolve("aar/r-src"), target.resolve("classes"), false)
                + writeLibraryR(andr.resolve("R.txt"), target.resolve("aar/r-src-test"), target.resolve("test-classes"), true);

        // 4. Robolectric test config
        Files.copy(manifest, andr.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        // An empty assets dir exists for the config when the app has none.
        Path assetsOut = andr.resolve("assets");
        Files.createDirectories(assetsOut);
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Every path written is absolute, since base and target were made absolute in main.
        Files.writeString(cfg, "android_merged_manifest=" + andr.resolve("AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : assetsOut) + "\n"
                + "android_resource_apk=" + andr.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
        // Written last: any exception above keeps the old fingerprint, so the next run does not
        // report up to date.
        Files.writeString(fpFile, fp);
        System.out.println("[prepare-android] " + all.size() + " AARs, " + filtered.size() + " res dirs, "
                + nR + " library R classes, " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- sources less the exclusion list
    static void copySources() throws IOException {
        // Entries are paths relative to a source root with / separators; blank lines and # lines
        // are ignored, and one entry matches in either root.
        Set<String> excluded = new HashSet<>();
        for (String l : Files.readAllLines(base.resolve("build/excluded-sources.txt"))) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
        }
        Path out = target.resolve("generated-sources/app");
        Set<Path> wanted = new HashSet<>();
        // Both roots share one output tree; stubs is walked second, so when both have the same
        // relative path, the stubs file is the one left.
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                    if (excluded.contains(rel)) continue;
                    Path o = out.resolve(rel);
                    wanted.add(o);
                    // A file is copied again only if mtime or size differs; COPY_ATTRIBUTES keeps
                    // the source mtime, so this check holds on the next run.
                    if (Files.exists(o) && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(f))
                            && Files.size(o) == Files.size(f)) continue;
                    Files.createDirectories(o.getParent());
                    Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Deletes output files not produced by this walk, such as newly excluded or removed
        // sources; empty directories are left.
        if (Files.isDirectory(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
        }
    }

    // ---------------------------------------------------------------- framework symbols
    static void loadFramework() throws Exception {
        // The dump is cached under aar/, which main never clears, so it is made once until target
        // is cleaned.
        Path cache = target.resolve("aar/framework-public.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "d", "resources", FW).redirectErrorStream(true).start();
            // Each matching line yields a type/name key such as attr/name.
            Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+): flags=0x40000000");
            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String l; (l = br.readLine()) != null; ) {
                    Matcher m = sp.matcher(l);
                    if (m.find()) sb.append(m.group(1)).append('\n');
                }
            }
            // A failed dump or one with no matches aborts the run, so an empty list is never
            // cached.
            if (p.waitFor() != 0 || sb.length() == 0) throw new RuntimeException("aapt d resources " + FW + " failed");
            Files.createDirectories(cache.getParent());
            Files.writeString(cache, sb);
        }
        fwPublic.addAll(Files.readAllLines(cache));
    }

    /**
     * Keys are "type/name" as loadFramework writes them; refsOk passes types parsed from
     * references.
     */
    static boolean fwHas(String type, String name) {
        return fwPublic.contains(type + "/" + name);
    }

    // ---------------------------------------------------------------- macros (aapt2-only <macro>)
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Reads every file in values* dirs; the non-greedy DOTALL body lets a macro span lines and
     * stops at the first closing tag.
     */
    static void collectMacros(Path res) throws IOException {
        for (Path d : list(res)) {
            if (!d.getFileName().toString().startsWith("values")) continue;
            for (Path f : list(d)) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static String expandMacros(String s) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            // quoteReplacement keeps $ and \ in macro bodies literal.
            s = MACRO_REF.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
        }
        return s;
    }

    // ---------------------------------------------------------------- filter
    static final Pattern VERSION_Q = Pattern.compile("-v(\\d+)(?:$|-)");
    /**
     * Only dimens whose whole body is a number ending in % or %p are rewritten.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Group 2 is the framework attr name and group 4 the self-closing slash; groups 1 and 3, such
     * as format, are dropped on rewrite.
     */
    static final Pattern ATTR_ANDROID = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
    /**
     * Matches a style item naming a framework attr, either self-closing or with a body up to the
     * first closing item tag.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * The leading whitespace is part of the match, so removing an attribute leaves no extra space.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
    /**
     * Group 1 is the type, absent in ?android:name; group 2 is the name.
     */
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern ITEM_ANY = Pattern.compile("<item\\b[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);

    static void filterTree(Path res, Path out) throws IOException {
        for (Path d : list(res)) {
            String dn = d.getFileName().toString();
            Matcher vq = VERSION_Q.matcher(dn);
            // Integer.parseInt here only sees the digits captured by VERSION_Q.
            if (vq.find() && Integer.parseInt(vq.group(1)) > FW_API) continue;   // values-v31 etc: API > framework
            Path od = out.resolve(dn);
            Files.createDirectories(od);
            for (Path f : list(d)) {
                Path of = od.resolve(f.getFileName().toString());
                // Non-xml files are copied unchanged; the copy has no replace option, and the
                // callers delete the output tree first.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, of); continue; }
                String s = Files.readString(f);
                // Macro expansion applies to every xml file before the values or other-xml filter.
                s = expandMacros(s);
                if (dn.startsWith("values")) s = filterValues(s);
                else s = filterXml(s);
                Files.writeString(of, s);
            }
        }
    }

    /**
     * Steps run in order: macro definitions are removed only after expandMacros used them, and the
     * last pass also sees items made by the id and dimen rewrites.
     */
    static String filterValues(String s) {
        s = MACRO.matcher(s).replaceAll("");
        s = ID_SHORT.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // aapt v1 allows a fraction ("30%") in a dimen only in the <item type="dimen"> form
        s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        // <attr name="android:x" format=".."/> inside declare-styleable: drop format (cannot redefine), drop unknown attrs
        s = ATTR_ANDROID.matcher(s).replaceAll(m -> {
            // For a known attr, only the name and the closing form are kept; for an unknown one,
            // the styleable keeps a slot under a name aapt can resolve.
            if (!fwHas("attr", m.group(2))) {
                // keep the styleable slot (R.styleable.X_android_lStar) but point it at an app attr "android_lStar"
                placeholderAttrs.add(m.group(2));
                return Matcher.quoteReplacement("<attr name=\"android_" + m.group(2) + "\"" + m.group(4) + ">");
            }
            return Matcher.quoteReplacement("<attr name=\"android:" + m.group(2) + "\"" + m.group(4) + ">");
        });
        // style items for framework attrs newer than API 29
        s = ITEM_ANDROID.matcher(s).replaceAll(m -> fwHas("attr", m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        // items whose value references framework resources newer than API 29
        s = ITEM_ANY.matcher(s).replaceAll(m -> refsOk(m.group()) ? Matcher.quoteReplacement(m.group()) : "");
        return s;
    }

    /**
     * Any other xml, such as layouts and drawables.
     */
    static String filterXml(String s) {
        // aapt v1 cannot resolve forward references "@id/x" to ids created later by "@+id/x"
        s = s.replace("\"@id/", "\"@+id/");
        // An android: attribute stays only if the framework has the attr and every framework
        // reference in its value exists; a value naming an unknown color removes the whole
        // attribute.
        return XML_ANDROID_ATTR.matcher(s).replaceAll(m -> fwHas("attr", m.group(1)) && refsOk(m.group())
                ? Matcher.quoteReplacement(m.group()) : "");
    }

    /**
     * Returns true when the text holds no framework reference at all.
     */
    static boolean refsOk(String s) {
        Matcher m = ANDROID_REF.matcher(s);
        while (m.find()) {
            String type = m.group(1), name = m.group(2);
            if (type == null) type = "attr";            // ?android:foo
            // A ? reference is looked up as an attr even when it names another type, so
            // ?android:color/x is checked as attr/x.
            if (s.charAt(m.start()) == '?' && !type.equals("attr")) type = "attr";
            if (!fwHas(type, name)) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- library R classes
    static final Pattern RTXT = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

    /**
     * Library R.txt values are ignored: each symbol takes its Java type and value from the app's
     * table by type and name, so library constants match the ids in resources.ap_. Returns the
     * count of R classes compiled.
     */
    static int writeLibraryR(Path appRTxt, Path srcDir, Path classes, boolean testOnly) throws Exception {
        Map<String, String[]> app = new HashMap<>();   // "type name" -> {javaType, value}
        for (String l : Files.readAllLines(appRTxt)) {
            Matcher m = RTXT.matcher(l);
            // Lines not in the "javaType type name value" form are skipped.
            if (m.matches()) app.put(m.group(2) + " " + m.group(3), new String[]{m.group(1), m.group(4)});
        }
        deleteTree(srcDir);
        List<File> srcs = new ArrayList<>();
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : libRTxt.entrySet()) {
            // The main call takes packages outside testOnlyPkgs and the test call the rest, so
            // each package is written once.
            if (testOnlyPkgs.contains(e.getKey()) != testOnly) continue;
            Map<String, Map<String, String>> byType = new TreeMap<>();
            // Several R.txt of one package merge; a repeated type and name keeps the last
            // declaration.
            for (Path rt : e.getValue()) for (String l : Files.readAllLines(rt)) {
                Matcher m = RTXT.matcher(l);
                if (!m.matches()) continue;
                String[] v = app.get(m.group(2) + " " + m.group(3));
                // not in our table (defined only in values-v30+ that the filter drops, or stale transitive
                // symbols): 0 / empty, so a lookup fails loudly instead of hitting another resource
                if (v == null) { missing++; v = new String[]{m.group(1), m.group(1).equals("int") ? "0" : "{ }"}; }
                // With the app's entry found, the type comes from the app's table, e.g. int or
                // int[].
                String decl = "public static final " + v[0] + " " + m.group(3) + " = " + v[1] + ";";
                byType.computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(m.group(3), decl);
            }
            if (byType.isEmpty()) continue;
            // Each R.txt type becomes a nested class of R, in sorted type and name order.
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            Path f = srcDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
            srcs.add(f.toFile());
        }
        if (missing > 0) System.out.println("[prepare-android] " + missing + " library R.txt symbols not in the app table (set to 0 / { })");
        if (srcs.isEmpty()) return 0;
        javax.tools.JavaCompiler jc = javax.tools.ToolProvider.getSystemJavaCompiler();
        Files.createDirectories(classes);
        try (javax.tools.StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Output goes straight into the class dir beside the unpacked AAR classes.
            boolean ok = jc.getTask(null, fm, null, List.of("-d", classes.toString(), "-proc:none", "-nowarn", "--release", "17"),
                    null, fm.getJavaFileObjectsFromFiles(srcs)).call();
            if (!ok) throw new RuntimeException("javac of library R classes failed");
        }
        return srcs.size();
    }

    /**
     * Lists path, size and mtime of every file under each root, sorted so the walk order does not
     * matter; a missing root adds a marker line, so creating it changes the result.
     */
    static String fingerprint(List<Path> roots) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path r : roots) {
            if (!Files.exists(r)) { sb.append(r).append(" -\n"); continue; }
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        // The listing's hash in hex joined with its length.
        return Integer.toHexString(sb.toString().hashCode()) + "-" + sb.length();
    }

    // ---------------------------------------------------------------- io helpers
    interface NameFilter { boolean accept(String entry); }

    /**
     * Extracts accepted entries, overwriting existing files; directory entries are skipped since
     * parents are created for each file.
     */
    static void unzip(Path zip, Path out, NameFilter f) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.accept(e.getName())) continue;
                Path p = out.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside out are skipped.
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Empty for a missing dir, otherwise sorted, so AARs and res dirs are processed in the same
     * order on every run.
     */
    static List<Path> list(Path d) throws IOException {
        if (!Files.isDirectory(d)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(d)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order deletes children before their parent directory.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
