import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * The Android half of the Maven build (run by exec-maven-plugin in generate-sources):
 * 1. stages src/main/java less pending-sources.txt into GEN/src, the source root that both compilers read;
 * 2. unpacks each .aar of the dependencies: its classes (classes.jar, libs/*.jar) into the class output,
 *    its res/ for aapt, made readable to Debian's aapt (Android 10);
 * 3. runs aapt over src/main/res and the libraries' res: R.java for the app, every R package the code
 *    imports and every library, and GEN/resources.ap_ for Robolectric;
 * 4. generates the ViewBinding class of each layout under the names the code imports;
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 * Arguments: project dir, GEN dir, class output dir, test class output dir.
 */
public class AndroidBuild {
    static Path base, gen, classes, testClasses, javaSrc;
    static final String APP_PACKAGE = "com.cyteto.jatriuser";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        gen = Paths.get(args[1]);
        classes = Paths.get(args[2]);
        testClasses = Paths.get(args[3]);
        javaSrc = base.resolve("src/main/java");
        Files.createDirectories(gen);
        List<String> sources = stageSources();
        List<Library> libraries = unpackLibraries();
        runAapt(libraries, rPackages(sources));
        generateViewBindings(sources);
        writeTestConfig();
    }

    // ---- 1. sources ----

    static List<String> stageSources() throws IOException {
        Set<String> pending = new HashSet<>();
        Path list = base.resolve("pending-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) pending.add(line);
            }
        }
        Path staged = gen.resolve("src");
        deleteTree(staged);
        List<String> active = new ArrayList<>();
        try (Stream<Path> files = Files.walk(javaSrc)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = javaSrc.relativize(file).toString().replace(File.separatorChar, '/');
                if (!(rel.endsWith(".kt") || rel.endsWith(".java")) || pending.contains(rel)) continue;
                Path link = staged.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, file.toAbsolutePath());
                active.add(rel);
            }
        }
        return active;
    }

    // ---- 2. libraries ----

    record Library(String name, String pkg, Path res) {}

    static List<Library> unpackLibraries() throws Exception {
        List<Library> libraries = new ArrayList<>();
        List<String> main = List.of(Files.readString(gen.resolve("dependencies.txt")).trim().split(File.pathSeparator));
        List<String> all = List.of(Files.readString(gen.resolve("test-dependencies.txt")).trim().split(File.pathSeparator));
        for (String entry : all) {
            if (!entry.endsWith(".aar")) continue;
            boolean test = !main.contains(entry);
            Path aar = Paths.get(entry);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = gen.resolve("aar").resolve(name);
            Path done = dir.resolve(".unpacked");
            if (!Files.exists(done)) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) AaptCompat.sanitize(res);
                Files.writeString(done, "");
            }
            Path into = test ? testClasses : classes;
            Path marker = into.resolve("META-INF/aar/" + name);
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                }
                for (Path jar : jars) {
                    unzip(jar, into, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
                }
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, "");
            }
            if (test) continue;
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path res = dir.resolve("res");
            libraries.add(new Library(name, pkg, Files.isDirectory(res) && !isEmpty(res) ? res : null));
        }
        return libraries;
    }

    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- 3. aapt ----

    /** The R packages that the sources import or name (com.cyteto.home.R, ...). */
    static Set<String> rPackages(List<String> sources) throws IOException {
        Set<String> packages = new TreeSet<>();
        Pattern p = Pattern.compile("\\b((?:[a-z][a-z0-9_]*\\.)+[a-z][a-z0-9_]*)\\.R\\b");
        try (Stream<Path> files = Files.walk(javaSrc)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = p.matcher(Files.readString(file, StandardCharsets.UTF_8));
                while (m.find()) {
                    if (!m.group(1).startsWith("android.")) packages.add(m.group(1));
                }
            }
        }
        return packages;
    }

    static void runAapt(List<Library> libraries, Set<String> rPackages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Files.createDirectories(gen.resolve("aapt-r"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-m", "-J", gen.resolve("aapt-r").toString(), "--output-text-symbols", gen.toString(), "-F", gen.resolve("resources.ap_").toString()));
        Path res = stageAppResources();
        if (res != null) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Library l : libraries) if (l.res() != null) { cmd.add("-S"); cmd.add(l.res().toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        // R classes: the app's and each package the code names hold every symbol; a library's holds those of its R.txt
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) symbols.put(p[1] + " " + p[2], line);
        }
        // navigation graphs went through aapt as xml resources (see stageAppResources): R.navigation names them
        for (String graph : navigationGraphs) {
            String xml = symbols.get("xml " + graph);
            if (xml != null) symbols.put("navigation " + graph, xml.replaceFirst(" xml ", " navigation "));
        }
        Map<String, List<String>> packages = new TreeMap<>();
        packages.put(APP_PACKAGE, new ArrayList<>(symbols.values()));
        for (String pkg : rPackages) packages.put(pkg, new ArrayList<>(symbols.values()));
        for (Library l : libraries) {
            Path rTxt = gen.resolve("aar").resolve(l.name()).resolve("R.txt");
            if (l.pkg() == null || packages.containsKey(l.pkg()) || !Files.exists(rTxt)) continue;
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String own = symbols.get(p[1] + " " + p[2]);
                lines.add(own != null ? own : p[0] + " " + p[1] + " " + p[2] + (p[0].equals("int[]") ? " { }" : " 0"));
            }
            packages.put(l.pkg(), lines);
        }
        Path rDir = gen.resolve("r");
        StringBuilder all = new StringBuilder();
        Map<Path, String> sources = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : packages.entrySet()) {
            String java = rClass(e.getKey(), e.getValue());
            sources.put(rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java"), java);
            all.append(java);
        }
        // compiled here, once for each set of resources: the compilers of the build find R on the class path
        String hash = Integer.toHexString(all.toString().hashCode());
        Path stamp = classes.resolve("META-INF/aar/R-" + hash);
        if (Files.exists(stamp)) return;
        deleteTree(rDir);
        for (Map.Entry<Path, String> s : sources.entrySet()) {
            Files.createDirectories(s.getKey().getParent());
            Files.writeString(s.getKey(), s.getValue());
        }
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        List<String> args = new ArrayList<>(List.of("-nowarn", "-d", classes.toString()));
        for (Path p : sources.keySet()) args.add(p.toString());
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) throw new IllegalStateException("R failed to compile");
        try (Stream<Path> s = Files.list(classes.resolve("META-INF/aar"))) {
            for (Path p : (Iterable<Path>) s.filter(p -> p.getFileName().toString().startsWith("R-"))::iterator) Files.delete(p);
        }
        Files.writeString(stamp, "");
    }

    static final List<String> navigationGraphs = new ArrayList<>();

    /**
     * src/main/res as aapt gets it. Debian's aapt (Android 10) has no navigation resource type: the graphs go in as
     * xml resources (references rewritten), and R.navigation gets their ids.
     */
    static Path stageAppResources() throws IOException {
        Path res = base.resolve("src/main/res");
        if (!Files.isDirectory(res)) return null;
        Path staged = gen.resolve("res");
        deleteTree(staged);
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = res.relativize(file);
                String dir = rel.getParent().toString();
                boolean graph = dir.startsWith("navigation");
                if (graph) {
                    navigationGraphs.add(file.getFileName().toString().replaceAll("\\.xml$", ""));
                    rel = Paths.get(dir.replaceFirst("^navigation", "xml")).resolve(rel.getFileName());
                }
                Path target = staged.resolve(rel);
                Files.createDirectories(target.getParent());
                if (file.toString().endsWith(".xml")) {
                    String text = (graph ? flattenGraph(file) : Files.readString(file)).replace("@navigation/", "@xml/");
                    if (dir.startsWith("layout") && text.contains("<layout")) text = plainLayout(file).replace("@navigation/", "@xml/");
                    // aapt 1 wants an id declared before it is referenced: every reference may declare it
                    if (!dir.startsWith("values")) text = text.replace("\"@id/", "\"@+id/");
                    Files.writeString(target, text);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        return staged;
    }

    /**
     * A navigation graph with its <include>d graphs' destinations in place of the includes, so that every
     * destination is a direct child of the graph (Navigation 2.7 finds a destination by id only among the current
     * graph's children and its parents'); a reference to an included graph's id leads to its start destination.
     */
    static String flattenGraph(Path file) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(file.toFile());
            Map<String, String> starts = new HashMap<>();
            inlineIncludes(doc, doc.getDocumentElement(), file.getParent(), starts);
            StringWriter w = new StringWriter();
            javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
            String text = w.toString();
            for (Map.Entry<String, String> e : starts.entrySet()) {
                text = text.replace("\"@id/" + e.getKey() + "\"", "\"@id/" + e.getValue() + "\"")
                           .replace("\"@+id/" + e.getKey() + "\"", "\"@id/" + e.getValue() + "\"");
            }
            return text;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(file + ": " + e, e);
        }
    }

    static void inlineIncludes(Document doc, Element graph, Path dir, Map<String, String> starts) throws Exception {
        for (Element child : AaptCompat.children(graph)) {
            if (child.getTagName().equals("include")) {
                String name = child.getAttributeNS("http://schemas.android.com/apk/res-auto", "graph");
                name = name.substring(name.indexOf('/') + 1);
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Element included = f.newDocumentBuilder().parse(dir.resolve(name + ".xml").toFile()).getDocumentElement();
                String id = included.getAttributeNS(ANDROID_NS, "id");
                String start = included.getAttributeNS("http://schemas.android.com/apk/res-auto", "startDestination");
                starts.put(id.substring(id.indexOf('/') + 1), start.substring(start.indexOf('/') + 1));
                inlineIncludes(included.getOwnerDocument(), included, dir, starts);
                for (Element node : AaptCompat.children(included)) graph.insertBefore(doc.importNode(node, true), child);
                graph.removeChild(child);
            } else if (child.getTagName().equals("navigation")) {
                inlineIncludes(doc, child, dir, starts);
            }
        }
    }

    /** A data-binding layout as aapt takes it: the view inside <layout>, with the namespaces of <layout>. */
    static String plainLayout(Path file) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(file.toFile());
            Element layout = doc.getDocumentElement();
            Element view = viewRoot(doc);
            NamedNodeMap attrs = layout.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                if (a.getName().startsWith("xmlns")) view.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
            }
            stripExpressions(view);
            doc.replaceChild(view, layout);
            StringWriter w = new StringWriter();
            javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
            return w.toString();
        } catch (Exception e) {
            throw new IOException(file + ": " + e, e);
        }
    }

    /** A view and its children without the attributes that hold binding expressions (@{..}, @={..}). */
    private static void stripExpressions(Element el) {
        NamedNodeMap attrs = el.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String value = a.getValue().trim();
            if (value.startsWith("@{") || value.startsWith("@={")) el.removeAttributeNode(a);
        }
        for (Element child : AaptCompat.children(el)) stripExpressions(child);
    }

    /** R.java from R.txt lines ("int id name 0x7f..", "int[] styleable Name { .. }"). */
    static String rClass(String pkg, List<String> lines) {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                 .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
                 .append(p[3]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("// Generated by tools/AndroidBuild.java from aapt's R.txt\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        return sb.append("}\n").toString();
    }

    // ---- 4. view bindings ----

    static void generateViewBindings(List<String> sources) throws Exception {
        Path out = gen.resolve("viewbinding");
        deleteTree(out);
        Path layouts = base.resolve("src/main/res/layout");
        if (!Files.isDirectory(layouts)) return;
        // where the code looks for each binding class: its imports, its fully qualified names, its own package
        Map<String, Set<String>> packagesByClass = new HashMap<>();
        Pattern qualified = Pattern.compile("\\b((?:[a-zA-Z_][a-zA-Z0-9_]*\\.)+)([A-Z][A-Za-z0-9_]*Binding)\\b");
        Pattern simple = Pattern.compile("\\b([A-Z][A-Za-z0-9_]*Binding)\\b");
        Pattern pkgDecl = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        try (Stream<Path> files = Files.walk(javaSrc)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String text = Files.readString(file, StandardCharsets.UTF_8);
                Matcher pm = pkgDecl.matcher(text);
                String own = pm.find() ? pm.group(1) : "";
                Set<String> named = new HashSet<>();
                Matcher m = qualified.matcher(text);
                while (m.find()) {
                    String pkg = m.group(1).substring(0, m.group(1).length() - 1);
                    if (Character.isLowerCase(pkg.charAt(0)) && !pkg.matches(".*\\.[A-Z].*")) {
                        packagesByClass.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(pkg);
                        named.add(m.group(2));
                    }
                }
                m = simple.matcher(text);
                while (m.find()) {
                    if (!named.contains(m.group(1)) && !own.isEmpty()) {
                        packagesByClass.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(own);
                    }
                }
            }
        }
        Map<String, Document> docs = new TreeMap<>();
        try (Stream<Path> files = Files.list(layouts)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                docs.put(file.getFileName().toString().replaceAll("\\.xml$", ""), f.newDocumentBuilder().parse(file.toFile()));
            }
        }
        // an included layout's binding also stands in each package of the bindings that include it
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Map.Entry<String, Document> e : docs.entrySet()) {
                Set<String> own = new TreeSet<>(packagesByClass.getOrDefault(bindingName(e.getKey()), Set.of()));
                own.add(APP_PACKAGE + ".databinding");
                Element data = dataElement(e.getValue());
                if (data != null && data.getAttribute("class").contains(".")) {
                    // a data-binding layout that names its binding class: that class's package
                    String named = data.getAttribute("class").startsWith(".") ? APP_PACKAGE + data.getAttribute("class") : data.getAttribute("class");
                    own.add(named.substring(0, named.lastIndexOf('.')));
                }
                NodeList includes = e.getValue().getElementsByTagName("include");
                for (int i = 0; i < includes.getLength(); i++) {
                    String target = ((Element) includes.item(i)).getAttribute("layout");
                    target = target.substring(target.indexOf('/') + 1);
                    if (docs.containsKey(target)) grew |= packagesByClass.computeIfAbsent(bindingName(target), k -> new TreeSet<>()).addAll(own);
                }
            }
        }
        StringBuilder mapper = new StringBuilder();
        for (Map.Entry<String, Document> e : docs.entrySet()) {
            String cls = bindingName(e.getKey());
            Set<String> packages = new TreeSet<>(packagesByClass.getOrDefault(cls, Set.of()));
            packages.add(APP_PACKAGE + ".databinding");
            Element data = dataElement(e.getValue());
            if (data != null && data.hasAttribute("class")) {
                // a data-binding layout names its binding class: <data class="pkg.Name"/>
                String named = data.getAttribute("class");
                if (named.startsWith(".")) named = APP_PACKAGE + named;
                cls = named.substring(named.lastIndexOf('.') + 1);
                packages = named.contains(".") ? Set.of(named.substring(0, named.lastIndexOf('.'))) : packages;
            }
            for (String pkg : packages) {
                boolean own = Files.exists(javaSrc.resolve(pkg.replace('.', '/') + "/" + cls + ".kt"))
                        || Files.exists(javaSrc.resolve(pkg.replace('.', '/') + "/" + cls + ".java"));
                // a binding class the tree holds itself stands for its layout (with its own bind(View))
                if (!own) writeBinding(out, pkg, cls, e.getKey(), e.getValue(), docs);
                else if (data == null) continue;
                if (data != null && mapper.indexOf("R.layout." + e.getKey() + ")") < 0) {
                    mapper.append("    if (layoutId == R.layout.").append(e.getKey()).append(") return ")
                          .append(pkg).append('.').append(cls).append(".bind(root);\n");
                }
            }
        }
        Path file = out.resolve("androidx/databinding/DataBinderMapperImpl.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "// Generated by tools/AndroidBuild.java: the data-binding layouts and their binding classes\n"
                + "package androidx.databinding;\n\nimport android.view.View;\nimport " + APP_PACKAGE + ".R;\n\n"
                + "public final class DataBinderMapperImpl {\n  public static ViewDataBinding bind(int layoutId, View root) {\n"
                + mapper + "    throw new IllegalArgumentException(\"not a data-binding layout: \" + layoutId);\n  }\n}\n");
    }

    /** A data-binding layout's <variable name type/>s: a field each, with its setter and getter. */
    static void variables(Element data, StringBuilder sb) {
        Map<String, String> imports = new HashMap<>();
        for (Element child : AaptCompat.children(data)) {
            if (!child.getTagName().equals("import")) continue;
            String type = child.getAttribute("type");
            String alias = child.hasAttribute("alias") ? child.getAttribute("alias") : type.substring(type.lastIndexOf('.') + 1);
            imports.put(alias, type);
        }
        for (Element child : AaptCompat.children(data)) {
            if (!child.getTagName().equals("variable")) continue;
            String name = child.getAttribute("name");
            String type = child.getAttribute("type").replace("&lt;", "<").replace("&gt;", ">");
            type = imports.getOrDefault(type, type);
            String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            sb.append("  private ").append(type).append(" ").append(name).append(";\n\n")
              .append("  public void set").append(cap).append("(").append(type).append(" ").append(name).append(") {\n")
              .append("    this.").append(name).append(" = ").append(name).append(";\n  }\n\n")
              .append("  public ").append(type).append(" get").append(cap).append("() {\n    return ").append(name).append(";\n  }\n\n");
        }
    }

    /** The <data> element of a data-binding layout (<layout><data/>view</layout>), or null for a plain layout. */
    static Element dataElement(Document doc) {
        Element root = doc.getDocumentElement();
        if (!root.getTagName().equals("layout")) return null;
        for (Element child : AaptCompat.children(root)) if (child.getTagName().equals("data")) return child;
        return root;
    }

    /** The view root of a layout: the document element, or the view inside a data-binding <layout>. */
    static Element viewRoot(Document doc) {
        Element root = doc.getDocumentElement();
        if (!root.getTagName().equals("layout")) return root;
        for (Element child : AaptCompat.children(root)) if (!child.getTagName().equals("data")) return child;
        throw new IllegalStateException("empty <layout>");
    }

    static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }

    static String fieldName(String id) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : id.toCharArray()) {
            if (c == '_') { up = sb.length() > 0; continue; }
            sb.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return sb.toString();
    }

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    static String viewType(Element el) {
        String override = el.getAttributeNS(TOOLS_NS, "viewBindingType");
        String tag = override.isEmpty() ? el.getTagName() : override;
        if (tag.equals("view")) tag = el.getAttribute("class");
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            default: return "android.widget." + tag;
        }
    }

    static String idName(Element el) {
        String id = el.getAttributeNS(ANDROID_NS, "id");
        if (id.isEmpty()) return null;
        return id.substring(id.indexOf('/') + 1);
    }

    static void collect(Element el, List<Element> found) {
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element child)) continue;
            if (idName(child) != null && !child.getTagName().equals("fragment") && !child.getTagName().equals("requestFocus")) {
                found.add(child);
            }
            if (!child.getTagName().equals("include")) collect(child, found);
        }
    }

    static void writeBinding(Path out, String pkg, String cls, String layout, Document doc, Map<String, Document> docs) throws IOException {
        boolean dataBinding = dataElement(doc) != null;
        Element root = viewRoot(doc);
        boolean merge = root.getTagName().equals("merge");
        String rootType = merge ? "android.view.View" : viewType(root);
        List<Element> views = new ArrayList<>();
        if (!merge && idName(root) != null) views.add(root);
        collect(root, views);
        StringBuilder sb = new StringBuilder();
        sb.append("// Generated by tools/AndroidBuild.java from res/layout/").append(layout).append(".xml\n");
        sb.append("package ").append(pkg).append(";\n\n");
        sb.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        sb.append("import ").append(APP_PACKAGE).append(".R;\n\n");
        sb.append("public final class ").append(cls)
          .append(dataBinding ? " extends androidx.databinding.ViewDataBinding {\n" : " implements androidx.viewbinding.ViewBinding {\n");
        sb.append("  private final ").append(rootType).append(" rootView;\n");
        Set<String> fields = new LinkedHashSet<>();
        Map<String, String> types = new LinkedHashMap<>();
        Map<String, String> ids = new LinkedHashMap<>();
        for (Element v : views) {
            String id = idName(v);
            String field = fieldName(id);
            if (!fields.add(field)) continue;
            String type;
            if (v.getTagName().equals("include")) {
                String target = v.getAttribute("layout");
                target = target.substring(target.indexOf('/') + 1);
                type = docs.containsKey(target) && dataElement(docs.get(target)) == null ? bindingName(target) : "android.view.View";
            } else {
                type = viewType(v);
            }
            types.put(field, type);
            ids.put(field, id);
            sb.append("  public final ").append(type).append(" ").append(field).append(";\n");
        }
        sb.append("\n  private ").append(cls).append("(").append(rootType).append(" rootView");
        for (Map.Entry<String, String> f : types.entrySet()) sb.append(", ").append(f.getValue()).append(" ").append(f.getKey());
        sb.append(") {\n").append(dataBinding ? "    super(rootView);\n" : "").append("    this.rootView = rootView;\n");
        for (String f : types.keySet()) sb.append("    this.").append(f).append(" = ").append(f).append(";\n");
        sb.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        if (dataBinding) variables(dataElement(doc), sb);
        if (merge) {
            sb.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent) {\n")
              .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
              .append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n")
              .append("    return bind(parent);\n  }\n\n");
        } else {
            sb.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n");
            sb.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
              .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
              .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
        }
        sb.append("  public static ").append(cls).append(" bind(View rootView) {\n");
        for (Map.Entry<String, String> f : types.entrySet()) {
            String field = f.getKey(), type = f.getValue(), id = ids.get(field);
            boolean isRoot = !merge && id.equals(idName(root)) && types.keySet().iterator().next().equals(field) && views.get(0) == root;
            if (type.endsWith("Binding")) {
                sb.append("    ").append(type).append(" ").append(field).append(" = ").append(type)
                  .append(".bind(required(rootView, R.id.").append(id).append("));\n");
            } else if (isRoot) {
                sb.append("    ").append(type).append(" ").append(field).append(" = (").append(type).append(") rootView;\n");
            } else {
                sb.append("    ").append(type).append(" ").append(field).append(" = (").append(type)
                  .append(") required(rootView, R.id.").append(id).append(");\n");
            }
        }
        sb.append("    return new ").append(cls).append("((").append(rootType).append(") rootView");
        for (String f : types.keySet()) sb.append(", ").append(f);
        sb.append(");\n  }\n\n");
        sb.append("  private static View required(View rootView, int id) {\n")
          .append("    View view = rootView.findViewById(id);\n")
          .append("    if (view == null) {\n")
          .append("      throw new NullPointerException(\"Missing required view with ID: \" + rootView.getResources().getResourceName(id));\n")
          .append("    }\n    return view;\n  }\n}\n");
        Path file = out.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    // ---- 5. Robolectric ----

    static void writeTestConfig() throws IOException {
        Path file = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", gen.resolve("resources.ap_").toString());
        p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        p.setProperty("android_custom_package", APP_PACKAGE);
        try (Writer w = Files.newBufferedWriter(file)) { p.store(w, "written by tools/AndroidBuild.java"); }
    }

    // ---- helpers ----

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path into, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path target = into.resolve(e.getName()).normalize();
                if (!target.startsWith(into)) continue;
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}

/** Makes a library's res/ readable to Debian's aapt, which knows Android 10's framework and aapt1's resource syntax. */
class AaptCompat {
    static Set<String> frameworkAttrs;

    static void sanitize(Path res) throws Exception {
        if (frameworkAttrs == null) frameworkAttrs = frameworkAttrs();
        // resources only for Android 11 and later name what Android 10's framework lacks; the others stand in for them
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) AndroidBuild.deleteTree(dir);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path file : files) {
            if (!file.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(file));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path file : files) {
            String text = Files.readString(file);
            String expanded = expand(text, macros);
            if (!file.getParent().getFileName().toString().startsWith("values")) expanded = expanded.replace("\"@id/", "\"@+id/");
            if (!expanded.equals(text)) Files.writeString(file, expanded);
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(file.toFile());
            boolean values = file.getParent().getFileName().toString().startsWith("values");
            boolean changed = values ? values(doc) : attributes(doc.getDocumentElement());
            if (changed) {
                javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
                t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(file.toFile()));
            }
        }
    }

    /** @macro/name references, replaced by what the macro stands for (macros may name macros). */
    static String expand(String text, Map<String, String> macros) {
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (int round = 0; round < 5 && text.contains("@macro/"); round++) {
            text = ref.matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        }
        return text;
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", AndroidBuild.FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) attrs.add(m.group(1));
        p.waitFor();
        return attrs;
    }

    static boolean unknown(String name) {
        return name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8));
    }

    /** values: no <macro>, <id> as <item type="id">, no attribute twice in a styleable, no framework attr newer than Android 10. */
    static boolean values(Document doc) {
        boolean changed = false;
        Element root = doc.getDocumentElement();
        for (Element el : children(root)) {
            switch (el.getTagName()) {
                case "macro" -> { root.removeChild(el); changed = true; }
                case "dimen" -> {
                    if (el.getTextContent().trim().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setAttribute("name", el.getAttribute("name"));
                        item.setTextContent(el.getTextContent().trim());
                        root.replaceChild(item, el);
                        changed = true;
                    }
                }
                case "id" -> {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", el.getAttribute("name"));
                    root.replaceChild(item, el);
                    changed = true;
                }
                case "declare-styleable" -> {
                    Set<String> seen = new HashSet<>();
                    for (Element attr : children(el)) {
                        if (!seen.add(attr.getAttribute("name")) || unknown(attr.getAttribute("name"))) {
                            el.removeChild(attr);
                            changed = true;
                        } else if (attr.getAttribute("name").startsWith("android:") && attr.hasAttribute("format")) {
                            attr.removeAttribute("format");
                            changed = true;
                        }
                    }
                }
                case "style" -> {
                    for (Element item : children(el)) {
                        if (unknown(item.getAttribute("name"))) { el.removeChild(item); changed = true; }
                    }
                }
                default -> { }
            }
        }
        return changed;
    }

    /** other XML: no android: attribute newer than Android 10. */
    static boolean attributes(Element el) {
        boolean changed = false;
        NamedNodeMap attrs = el.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (AndroidBuild.ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())) {
                el.removeAttributeNode(a);
                changed = true;
            }
        }
        for (Element child : children(el)) changed |= attributes(child);
        return changed;
    }

    static List<Element> children(Element el) {
        List<Element> list = new ArrayList<>();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element e) list.add(e);
        return list;
    }
}
