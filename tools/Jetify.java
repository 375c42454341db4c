import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import com.android.tools.build.jetifier.processor.TransformationResult;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Rewrites support-library references (android.support.*, in classes, layouts and manifests) to
 * androidx in every AAR of the given folders, in place, as Gradle's android.enableJetifier=true
 * does. androidx/material AARs and AARs that already reference androidx are skipped (jetifying
 * androidx.core broke it). Run by maven-antrun-plugin: java sourcefile=..., with
 * jetifier-processor on the plugin's class path.
 * usage: java Jetify.java <folder with *.aar> [...]
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor4(config,
            false /* reversedMode */, false /* rewritingSupportLib */,
            true /* useFallbackIfTypeIsMissing */, false /* allowAmbiguousPackages */,
            true /* stripSignatures */, null /* dataBindingVersion */,
            TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        for (String dirName : args) {
            File[] aars = new File(dirName).listFiles((d, n) -> n.endsWith(".aar"));
            if (aars == null) {
                continue;
            }
            for (File aar : aars) {
                String n = aar.getName(); // groupId.artifactId-version.aar (copy-dependencies prependGroupId)
                if (n.startsWith("androidx.") || n.startsWith("com.google.android.material.")) {
                    continue; // already androidx; jetifying them breaks them (as AGP, skip)
                }
                File tmp = new File(aar.getPath() + ".jetified.tmp");
                Files.deleteIfExists(tmp.toPath());
                TransformationResult r = processor.transform2(
                    Collections.singleton(new FileMapping(aar, tmp)),
                    false /* copyUnmodifiedLibsAlso */,
                    true /* skipLibsWithAndroidXReferences: only pure support-library builds */);
                if (r.getNumberOfLibsModified() > 0 && tmp.isFile()) {
                    Files.move(tmp.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("jetified " + aar.getName());
                }
                Files.deleteIfExists(tmp.toPath());
            }
        }
    }
}
