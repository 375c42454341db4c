package android.support.v4.app;

/**
 * Compile-time stand-in: arouter-compiler 1.5.2 looks this type up by name and fails with an NPE
 * when it is missing (in a Gradle build jetifier rewrites that name to androidx). Nothing uses it.
 */
public class Fragment {
}
