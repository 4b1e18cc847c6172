// Android build steps that Maven has no plug-in for here (run by gmavenplus in generate-sources):
//  1. every AAR dependency is unpacked; its classes.jar takes the AAR's place on the class paths;
//  2. Debian's aapt links src/main/res with the AARs' res against framework-res.apk, writing R.java for the
//     app's package and each extra package, and the packaged resources that Robolectric reads;
//  3. the sources under src/main/java are copied to target/src-main, less those in buildtools/outside-build.txt;
//  4. Robolectric's test_config.properties points at the manifest, resources and assets.
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

// SmartRefreshLayout 2.0.x is built on the support library: its classes are moved to AndroidX names (as Jetifier does)
def support = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
]
def jetify = { File jar ->
    def remapper = new Remapper() {
        @Override
        String map(String name) {
            def hit = support.find { name.startsWith(it.key) }
            hit ? hit.value + name.substring(hit.key.length()) : name
        }
    }
    def out = new File(jar.parentFile, 'classes-androidx.jar')
    def zip = new ZipFile(jar)
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { z ->
        zip.entries().findAll { !it.directory }.each { e ->
            byte[] bytes = zip.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def writer = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0)
                bytes = writer.toByteArray()
            }
            z.putNextEntry(new ZipEntry(e.name))
            z.write(bytes)
            z.closeEntry()
        }
    }
    zip.close()
    out
}

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

def resDirs = []
def packages = ['com.evlalor.emojigif']
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
        // aapt v1 reads neither aapt2's <id> tag nor a format on an android: attribute that a library re-declares
        if (new File(dir, 'res').directory) new File(dir, 'res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            }
        }
    }
    def jar = new File(dir, 'classes.jar')
    if (a.groupId == 'io.github.scwang90') jar = new File(dir, 'classes-androidx.jar').exists() ? new File(dir, 'classes-androidx.jar') : jetify(jar)
    a.file = jar
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) resDirs << res
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (!packages.contains(pkg)) packages << pkg
}

// the build time that DummyActivity and MyApp read as R.integer.e
def genRes = new File(target, 'generated-res/values')
genRes.mkdirs()
new File(genRes, 'build_time.xml').text = """<?xml version="1.0" encoding="utf-8"?>
<resources>
    <integer name="e">${(long) (System.currentTimeMillis() / 1000L)}</integer>
</resources>
"""

def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def apk = new File(target, 'android/resources.ap_')
apk.parentFile.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', manifest.path, '-S', (session.userProperties['res.dir'] ?: new File(base, 'src/main/res').path), '-S', genRes.parentFile.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path,
        '--extra-packages', packages.join(':'), '-F', apk.path]
if (assets.directory) cmd += ['-A', assets.path]
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def log = proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n" + log)
}

// sources that are built: src/main/java less the first-commit files that stay out of the build
def src = new File(base, 'src/main/java')
def copy = new File(target, 'src-main')
copy.deleteDir()
def skip = [] as Set
def outside = new File(base, 'buildtools/outside-build.txt')
if (outside.exists()) skip += outside.readLines().collect { it.replaceAll(/\s+#.*/, '').trim() }.findAll { it && !it.startsWith('#') }
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (skip.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }) return
    def out = new File(copy, rel)
    out.parentFile.mkdirs()
    out.bytes = f.bytes
}

project.addCompileSourceRoot(new File(base, 'stubs/src').path)
project.addCompileSourceRoot(rDir.path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=emojigif.lovestickers.wasticker.gifsticker
"""
