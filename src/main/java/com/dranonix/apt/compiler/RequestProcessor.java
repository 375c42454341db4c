/*
 * Generates Java source from annotated request interfaces. Each round that contains `@Request`
 * methods is processed in a fixed order. `initEnvironment` first collects the annotated elements
 * into the shared fields. `generateCheckClass` then writes one null-checker class of overloaded
 * static `check` methods and records its name. Finally, `generateRequestClass` writes an
 * implementation class per interface, building each method body with a GET or POST generator that
 * is handed those same fields and the checker name.
 */
package com.dranonix.apt.compiler;

import androidx.annotation.NonNull;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;
import com.dranonix.annotation.DynamicHeader;
import com.dranonix.annotation.Input;
import com.dranonix.annotation.Output;
import com.dranonix.annotation.Request;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.tools.Diagnostic;

public class RequestProcessor extends AbstractProcessor {

    private Messager mMessager;
    private Filer mFiler;
    /**
     * Set only by `generateCheckClass`. It serves as the log tag inside the generated
     * `check(Object)` and is passed to every method generator, so it must be assigned before
     * `generateRequestClass` runs.
     */
    private String mBeanCheckClassName;
    /**
     * These sets are replaced on every round by `initEnvironment`, so they only describe the
     * current round's elements.
     */
    private Set<ExecutableElement> mRequestMethodEleSet;
    private Set<VariableElement> mInputVarEleSet;
    private Set<VariableElement> mOutputVarEleSet;
    private Set<TypeElement> mInputTypeEleSet;
    private Set<TypeElement> mOutputTypeEleSet;
    private Set<TypeElement> mHeaderTypeEleSet;
    private Set<TypeElement> mUrlTypeEleSet;
    private RoundEnvironment mRoundEnv;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        System.out.println("===RequestProcessor====");

        mMessager = processingEnvironment.getMessager();
        mFiler = processingEnvironment.getFiler();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // `@Request` is the only supported annotation, so an empty set means this round has no
        // request methods. Returning false claims nothing and writes no files.
        if (annotations.isEmpty()) {
            return false;
        }

        mRoundEnv = roundEnv;
        // Order matters: the sets must be filled before either generator runs, and the checker
        // class name must exist before the request methods that reference it are built.
        initEnvironment();
        generateCheckClass();
        generateRequestClass();

        return true;
    }

    private void initEnvironment() {
        // The casts assume `@Request` sits on methods, `@Input`/`@Output` on fields and
        // `@DynamicHeader` on types.
        mRequestMethodEleSet = (Set<ExecutableElement>) mRoundEnv.getElementsAnnotatedWith(Request.class);
        mInputVarEleSet = (Set<VariableElement>) mRoundEnv.getElementsAnnotatedWith(Input.class);
        mOutputVarEleSet = (Set<VariableElement>) mRoundEnv.getElementsAnnotatedWith(Output.class);
        mHeaderTypeEleSet = (Set<TypeElement>) mRoundEnv.getElementsAnnotatedWith(DynamicHeader.class);

        mInputTypeEleSet = new HashSet<>();
        for (VariableElement varElement : mInputVarEleSet) {
            // A root type is collected when its type equals the declared type of an `@Input`
            // field. The result is the bean classes compiled in this round that serve as request
            // inputs.
            for (Element typeElement : mRoundEnv.getRootElements()) {
                if (typeElement.asType().equals(varElement.asType())) {
                    mInputTypeEleSet.add((TypeElement) typeElement);
                }
            }
        }

        mOutputTypeEleSet = new HashSet<>();
        for (VariableElement varElement : mOutputVarEleSet) {
            for (Element typeElement : mRoundEnv.getRootElements()) {
                if (typeElement.asType().equals(varElement.asType())) {
                    mOutputTypeEleSet.add((TypeElement) typeElement);
                }
            }
        }
    }

    private void generateCheckClass() {
        // The class name is built from the concatenated enclosing type names of every request
        // method, one entry per method, so iteration order and duplicates affect the hash.
        String requestClassNames = "";
        for (Element element : mRequestMethodEleSet) {
            TypeElement enclosingElement = (TypeElement) element.getEnclosingElement();
            requestClassNames += enclosingElement.toString();
        }
        int temp = requestClassNames.hashCode();
        // A negative hash is negated to avoid a minus sign in the identifier, for example -42
        // gives `BeanFieldNullChecker_42`.
        mBeanCheckClassName = "BeanFieldNullChecker_" + (temp < 0 ? -temp : temp);
        TypeSpec.Builder classBuilder = TypeSpec.classBuilder(mBeanCheckClassName)
                .addModifiers(Modifier.PUBLIC);

        MethodSpec defaultCheckMethod = generateDefaultCheckMethod();
        classBuilder.addMethod(defaultCheckMethod);
        MethodSpec listCheckMethod = generateListCheckMethod();
        classBuilder.addMethod(listCheckMethod);

        for (VariableElement varElement : mInputVarEleSet) {
            generateIterableCheckMethod(varElement);
        }
        for (VariableElement varElement : mOutputVarEleSet) {
            generateIterableCheckMethod(varElement);
        }

        // The union gives a type used both as input and output only one overload; two identical
        // signatures would make the generated class uncompilable.
        Set<TypeElement> typeEleSet = new HashSet<>();

        System.out.println("yf===150==" + mInputTypeEleSet);
        typeEleSet.addAll(mInputTypeEleSet);
        typeEleSet.addAll(mOutputTypeEleSet);
        for (TypeElement element : typeEleSet) {
            MethodSpec checkMethod = generateCheckMethod(element);
            classBuilder.addMethod(checkMethod);
        }

        try {
            // The checker always goes into this fixed package, regardless of where the request
            // interfaces live.
            JavaFile.builder("com.dranonix.datacenter.remote.helper", classBuilder.build())
                    .addFileComment("This codes are generated automatically. Do not modify!")
                    .build().writeTo(mFiler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for fields whose type is not Iterable; otherwise it returns a parameterless
     * static `check` with an empty body.
     */
    private MethodSpec generateIterableCheckMethod(VariableElement element) {
        if (!Util.isIterable(element)) {
            return null;
        }

        return MethodSpec.methodBuilder("check")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                .build();
    }

    private MethodSpec generateListCheckMethod() {
        // The generated `check(Iterable)` calls `check` on each element and returns the first
        // non-null exception, or null when all elements pass or the iterable is empty.
        return MethodSpec.methodBuilder("check")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                .addParameter(Iterable.class, "iterable")
                .returns(NullPointerException.class)
                .beginControlFlow("for (Object o : iterable)")
                .addStatement("$T e = $L(o)", NullPointerException.class, "check")
                .beginControlFlow("if(e != null)")
                .addStatement("return e")
                .endControlFlow()
                .endControlFlow()
                .addStatement("return null")
                .build();
    }

    private MethodSpec generateDefaultCheckMethod() {
        // `android.util.Log` is referenced by name, so the generated class only compiles against
        // the Android platform.
        ClassName className = ClassName.get("android.util", "Log");

        // The generated `check(Object)` is the fallback overload. It logs a warning on every call
        // and only reports a null bean, without inspecting fields.
        return MethodSpec.methodBuilder("check")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                .addParameter(Object.class, "bean")
                .returns(NullPointerException.class)
                .addStatement("$T.w($S, $S)", className, mBeanCheckClassName, "bean is not a custom class")
                .beginControlFlow("if($L == null)", "bean")
                .addStatement("return new $T($S)", NullPointerException.class, "bean is null")
                .endControlFlow()
                .addStatement("return null")
                .build();
    }

    private MethodSpec generateCheckMethod(TypeElement typeElement) {
        // One overload is produced per bean type, taking that exact type, so the generated
        // caller's static type selects it over `check(Object)`.
        MethodSpec.Builder builder = MethodSpec.methodBuilder("check")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                .addParameter(ClassName.get(typeElement), "bean")
                .returns(NullPointerException.class);

        // A null bean is reported before any getter is called, which keeps the field checks below
        // from throwing.
        builder.beginControlFlow("if($L == null)", "bean")
                .addStatement("return new $T($S)", NullPointerException.class, "bean" + " is null")
                .endControlFlow();

        for (Element element : typeElement.getEnclosedElements()) {
            // Only fields annotated with androidx `@NonNull` and of reference type are checked.
            // The first null getter in declaration order determines the returned exception.
            if (element.getKind().isField()) {
                NonNull nonNull = element.getAnnotation(NonNull.class);
                if (nonNull != null && !element.asType().getKind().isPrimitive()) {
                    String fieldName = element.getSimpleName().toString();
                    char firstChar = fieldName.charAt(0);
                    // Subtracting 32 turns an ASCII lowercase letter into uppercase, so field
                    // `userId` yields the call `bean.getUserId()`. The bean must expose a getter
                    // with exactly that name.
                    if (firstChar >= 'a') {
                        firstChar -= 32;
                    }
                    String getterName = firstChar + fieldName.substring(1, fieldName.length());
                    builder.beginControlFlow("if($L.get$L() == null)", "bean", getterName)
                            .addStatement("return new $T($S)", NullPointerException.class, fieldName + " is null")
                            .endControlFlow();
                }
            }
        }

        builder.addStatement("return null");
        return builder.build();
    }

    private void generateRequestClass() {
        // Collecting into a set means an interface with several `@Request` methods gets only one
        // implementation class.
        Set<TypeElement> requestInterfaceEleSet = new HashSet<>();
        for (Element element : mRequestMethodEleSet) {
            TypeElement enclosingElement = (TypeElement) element.getEnclosingElement();
            requestInterfaceEleSet.add(enclosingElement);
        }

        for (TypeElement requestInterfaceEle : requestInterfaceEleSet) {
            ClassName interfaceClassName = ClassName.get(requestInterfaceEle);
            String className = interfaceClassName.simpleName() + "Impl";
            // A leading `I` is dropped from the generated name, so interface `IUserApi` gives
            // class `UserApiImpl` in the interface's own package.
            if (className.charAt(0) == 'I') {
                className = className.substring(1, className.length());
            }
            TypeSpec.Builder classBuilder = TypeSpec.classBuilder(className);
            classBuilder.addModifiers(Modifier.FINAL);
            classBuilder.addModifiers(Modifier.PUBLIC);

            // Only members carrying `@Request` become methods. When a generator returns null, no
            // method is added.
            for (Element element : requestInterfaceEle.getEnclosedElements()) {
                Request config = element.getAnnotation(Request.class);
                if (config != null) {
                    MethodSpec method = generateMethod(className, config, (ExecutableElement) element);
                    if (method != null) {
                        classBuilder.addMethod(method);
                    }
                }
            }

            try {
                JavaFile.builder(interfaceClassName.packageName(), classBuilder.build())
                        .addFileComment("This codes are generated automatically. Do not modify!")
                        .build().writeTo(mFiler);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private MethodSpec generateSetBaseUrlMethod() {
        // The generated body assigns to `sBaseUrl`, so the class receiving this method must
        // declare a static field of that name.
        return MethodSpec.methodBuilder("setBaseUrl")
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                .addParameter(String.class, "baseUrl")
                .addStatement("$L = baseUrl", "sBaseUrl")
                .build();
    }

    private MethodSpec generateMethod(String className, Request request, ExecutableElement element) {
        MethodSpec method = null;
        int requestMethod = request.method();
        // 1 = GET, 2 = POST; other values generate no method
        switch (requestMethod) {
            case 1:
                // A fresh generator is built for each request method and receives every collected
                // set plus the checker class name, so generated bodies can call the checker's
                // overloads.
                GetMethodGenerator getMethodGenerator = new GetMethodGenerator(mFiler, mMessager, className, mBeanCheckClassName,
                        mRequestMethodEleSet, mInputVarEleSet, mOutputVarEleSet,
                        mInputTypeEleSet, mOutputTypeEleSet, mHeaderTypeEleSet, mRoundEnv);
                method = getMethodGenerator.generateMethod(element);
                break;
            case 2:
                PostMethodGenerator postMethodGenerator = new PostMethodGenerator(mFiler, mMessager, className, mBeanCheckClassName,
                        mRequestMethodEleSet, mInputVarEleSet, mOutputVarEleSet,
                        mInputTypeEleSet, mOutputTypeEleSet, mHeaderTypeEleSet, mRoundEnv);
                method = postMethodGenerator.generateMethod(element);
                break;
        }

        return method;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> supportedAnnotations = new HashSet<>();
        // `@Input`, `@Output` and `@DynamicHeader` are read in each round but not registered, so
        // they never trigger a round by themselves.
        supportedAnnotations.add(Request.class.getCanonicalName());
        return supportedAnnotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // 获取支持的最新的版本
        return SourceVersion.latestSupported();
    }

    private void debug(String msg) {
        // Writes a compiler NOTE through the processing environment instead of standard output.
        mMessager.printMessage(Diagnostic.Kind.NOTE, msg);
    }
}
