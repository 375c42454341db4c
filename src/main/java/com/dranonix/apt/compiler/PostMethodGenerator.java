/*
 * Generates, for one annotated interface method at a time, a JavaPoet public static final method
 * whose body logs, checks its arguments, builds a response callback and headers, and then emits a
 * fluent HttpUtil.post(...) chain ending in enqueue(callBack). generateMethod reads the method's
 * @BaseUrl and @Scene settings and sorts its parameters by annotation; makeRequestMethod builds
 * the signature from them; makeRequestMethodStatement writes the body through makeCallback,
 * makeCheckIllegalBeanStatement and the NoGateWayScene emitters. The per-method fields
 * mBaseUrlFieldPath, mScene and mMethodName are overwritten on each call and read later by the
 * helpers, so one generator builds one method at a time, with generateMethod as the entry point.
 */
package com.dranonix.apt.compiler;

import androidx.annotation.Nullable;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;
import com.dranonix.annotation.BaseUrl;
import com.dranonix.annotation.DynamicHeader;
import com.dranonix.annotation.FilePart;
import com.dranonix.annotation.Input;
import com.dranonix.annotation.Output;
import com.dranonix.annotation.Request;
import com.dranonix.annotation.Response;
import com.dranonix.annotation.Scene;
import com.dranonix.annotation.StaticHeader;
import com.dranonix.annotation.StaticHeaders;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeMirror;

/**
 * @Description 生成Post请求方法
 */
public class PostMethodGenerator {
    private String mBaseUrlFieldPath;
    private int mScene;

    /**
     * LogUtil class that every generated start, onSuccess and onFailure log call goes through,
     * always with the tag "nh".
     */
    private ClassName mLogUtilClass;
    private Messager mMessager;
    private Filer mFiler;
    /**
     * Used here only as the prefix of the generated log messages, e.g. "UserApi login start" when
     * it is "UserApi" and the method is login.
     */
    private String mClassName;
    /**
     * Simple name of a class in the helper package whose static check(bean) the generated code
     * calls; a non-null NullPointerException result fails the request.
     */
    private String mBeanCheckClassName;

    /**
     * Set in makeRequestMethod before the body is written, and read by the log statements in
     * makeRequestMethodStatement and makeCallback.
     */
    private String mMethodName;
    private Set<ExecutableElement> mRequestMethodEleSet;
    private Set<VariableElement> mInputVarEleSet;
    private Set<VariableElement> mOutputVarEleSet;
    private Set<VariableElement> mFileVarEleSet;
    private Set<VariableElement> mBaseUrlVarEleSet;

    private Set<TypeElement> mInputTypeEleSet;
    private Set<TypeElement> mOutputTypeEleSet;
    private Set<TypeElement> mHeaderTypeEleSet;

    private RoundEnvironment mRoundEnv;

    /**
     * Name of the Map local that makeConvertToMapStatement declares and that the post emitters
     * pass to params or addFormDataParts; both sides must use this same name or the generated code
     * will not compile.
     */
    private final static String VAR_NAME_PARAMS = "params";

    public PostMethodGenerator(Filer filer,
                               Messager messager,
                               String className,
                               String beanCheckClassName,
                               Set<ExecutableElement> requestMethodEleSet,
                               Set<VariableElement> inputVarEleSet,
                               Set<VariableElement> outputVarEleSet,
                               Set<TypeElement> inputTypeEleSet,
                               Set<TypeElement> outputTypeEleSet,
                               Set<TypeElement> headerTypeEleSet,
                               RoundEnvironment roundEnv) {
        this.mFiler = filer;
        this.mMessager = messager;
        this.mClassName = className;
        this.mBeanCheckClassName = beanCheckClassName;

        this.mRequestMethodEleSet = requestMethodEleSet;
        this.mInputVarEleSet = inputVarEleSet;
        this.mOutputVarEleSet = outputVarEleSet;

        this.mInputTypeEleSet = inputTypeEleSet;
        this.mOutputTypeEleSet = outputTypeEleSet;
        this.mHeaderTypeEleSet = headerTypeEleSet;

        this.mRoundEnv = roundEnv;

        // Elements carrying @FilePart and @BaseUrl are collected once per round, when the
        // generator is constructed.
        this.mFileVarEleSet = (Set<VariableElement>) roundEnv.getElementsAnnotatedWith(FilePart.class);
        this.mBaseUrlVarEleSet = (Set<VariableElement>) roundEnv.getElementsAnnotatedWith(BaseUrl.class);

        mLogUtilClass = ClassName.get("com.dranonix.baselibrary.baseutil","LogUtil");
    }

    /**
     * Returns the finished MethodSpec for one request method: it settles the base URL and scene,
     * picks out the parameters that play each role, and hands them all to makeRequestMethod.
     */
    public MethodSpec generateMethod(ExecutableElement requestMethodEle) {
        TypeElement curInputTypeEle = null;
        TypeElement curOutputTypeEle = null;
        TypeElement curHeaderTypeEle = null;

        VariableElement curInputVarEle = null;
        VariableElement curOutputVarEle = null;
        VariableElement curHeaderVarEle = null;
        VariableElement curFileVarEle = null;
        VariableElement curBaseUrlEle = null;

        BaseUrl baseUrl = requestMethodEle.getAnnotation(BaseUrl.class);
        if(baseUrl == null) {
            baseUrl = requestMethodEle.getEnclosingElement().getAnnotation(BaseUrl.class);
        }
        // Reset before each method, so a base URL found for an earlier method is not reused for a
        // method that has no @BaseUrl of its own or on its type.
        mBaseUrlFieldPath = null;
        if(baseUrl != null) {
            mBaseUrlFieldPath = baseUrl.fieldPath();
        }

        // Same precedence as for @BaseUrl: the method's annotation first, then the enclosing
        // type's, otherwise scene 1.
        Scene scene = requestMethodEle.getAnnotation(Scene.class);
        if(scene == null) {
            scene = requestMethodEle.getEnclosingElement().getAnnotation(Scene.class);
        }
        if(scene != null)
            mScene = scene.value();
        else
            mScene = 1;

        // Each parameter takes the first role it matches, in the order Input, Output,
        // DynamicHeader, FilePart, BaseUrl; continue keeps it from matching a second role. If two
        // parameters share a role, the later one wins, and parameters with none of these
        // annotations are ignored.
        for (VariableElement varEle : requestMethodEle.getParameters()) {
            Input annInput = varEle.getAnnotation(Input.class);
            if (annInput != null) {
                // The last type in the set that equals the parameter's type is kept; with no match
                // the type element stays null while the parameter itself is still recorded.
                for (TypeElement typeEle : mInputTypeEleSet) {
                    TypeMirror type = typeEle.asType();
                    // 判断方法的参数类型是否与这个类型名相同
                    if (type.equals(varEle.asType())) {
                        curInputTypeEle = typeEle;
                    }
                }
                curInputVarEle = varEle;
                continue;
            }
            Output annOutput = varEle.getAnnotation(Output.class);
            if (annOutput != null) {
                for (TypeElement typeEle : mOutputTypeEleSet) {
                    TypeMirror type = typeEle.asType();
                    // 判断方法的参数类型是否与这个类型名相同
                    if (type.equals(varEle.asType())) {
                        curOutputTypeEle = typeEle;
                    }
                }
                curOutputVarEle = varEle;
                continue;
            }

            DynamicHeader annHeader = varEle.getAnnotation(DynamicHeader.class);
            if (annHeader != null) {
                // Header types are looked up among all root elements of the round rather than in
                // mHeaderTypeEleSet.
                for (Element rootEle : mRoundEnv.getRootElements()) {
                    TypeMirror type = rootEle.asType();
                    // 判断方法的参数类型是否与这个类型名相同
                    if (type.equals(varEle.asType())) {
                        curHeaderTypeEle = (TypeElement) rootEle;
                    }
                }
                curHeaderVarEle = varEle;
                continue;
            }

            FilePart annFile = varEle.getAnnotation(FilePart.class);
            if (annFile != null) {
                curFileVarEle = varEle;
                continue;
            }

            BaseUrl ann = varEle.getAnnotation(BaseUrl.class);
            if (ann != null) {
                curBaseUrlEle = varEle;
                continue;
            }
        }

        return makeRequestMethod(requestMethodEle,
                curInputTypeEle, curOutputTypeEle, curHeaderTypeEle,
                curInputVarEle, curOutputVarEle, curHeaderVarEle, curFileVarEle, curBaseUrlEle);
    }

    private MethodSpec makeRequestMethod(ExecutableElement requestMethodEle,
                                         TypeElement inputTypeEle, TypeElement outputTypeEle, TypeElement headerTypeEle,
                                         VariableElement inputVarEle, VariableElement outputVarEle, VariableElement headerVarEle,
                                         VariableElement fileVarEle, VariableElement baseUrlVarEle) {
        ClassName listenerClass = ClassName.get("com.dranonix.datacenter.remote.interfaces", "RequestSateListener");
        TypeName listenerType = listenerClass;
        // Without an output parameter the listener stays a raw RequestSateListener.
        if (outputVarEle != null)
            listenerType = ParameterizedTypeName.get(listenerClass, ClassName.get(outputVarEle.asType()));
        mMethodName = requestMethodEle.getSimpleName().toString();
        MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder(mMethodName)
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                .addParameter(ClassName.get("android.content", "Context"), "context");

        Request request = requestMethodEle.getAnnotation(Request.class);
        // The url parameter exists exactly when @Request.url is null or empty; the post emitters
        // test the same condition before referring to url, so both checks must stay in step.
        if(request.url() == null || "".equals(request.url())) {
            methodBuilder.addParameter(ClassName.get("java.lang", "String"), "url");
        }

        if (inputVarEle != null)
            methodBuilder.addParameter(ClassName.get(inputVarEle.asType()), inputVarEle.getSimpleName().toString());
        // Declared final because the generated anonymous callback captures it.
        methodBuilder.addParameter(listenerType, "listener", Modifier.FINAL);
        if (headerVarEle != null) {
            // The header parameter is always emitted as Map<String, String>, keeping only the name
            // of the declared parameter.
            methodBuilder.addParameter(ParameterizedTypeName.get(
                    Map.class, String.class, String.class),
                    headerVarEle.getSimpleName().toString());
        }

        if (fileVarEle != null) {
            methodBuilder.addParameter(File.class, fileVarEle.getSimpleName().toString());
        }

        makeRequestMethodStatement(methodBuilder,
                requestMethodEle,
                inputTypeEle,
                outputTypeEle,
                headerTypeEle,
                inputVarEle,
                outputVarEle,
                headerVarEle,
                fileVarEle,
                baseUrlVarEle);

        return methodBuilder.build();
    }

    /**
     * Writes the method body in an order the generated code depends on: log, input check, file
     * check, callback declaration, header map, and finally the request chain that reads callBack
     * and internalHeaders.
     */
    private void makeRequestMethodStatement(MethodSpec.Builder methodBuilder,
                                            ExecutableElement requestMethodEle,
                                            TypeElement inputTypeEle,
                                            TypeElement outputTypeEle,
                                            TypeElement headerTypeEle,
                                            VariableElement inputVarEle,
                                            VariableElement outputVarEle,
                                            VariableElement headerVarEle,
                                            VariableElement fileVarEle,
                                            VariableElement baseUrlVarEle) {
        methodBuilder.addStatement("$T.d($S, $S)", mLogUtilClass, "nh", mClassName + " " + mMethodName + " start");

        // The input check comes before anything else that uses the input, so a failing check
        // reports to the listener and returns before a callback or request is created.
        makeCheckIllegalBeanStatement(methodBuilder, inputVarEle);

        // A null File ends the call early through listener.onFailure with a NullPointerException,
        // so no upload is started.
        if (fileVarEle != null) {
            methodBuilder.beginControlFlow("if($L == null)", fileVarEle.getSimpleName())
                    .addStatement("$L.$L(new $T($S))",
                            "listener",
                            "onFailure",
                            NullPointerException.class,
                            "file is null")
                    .addStatement("return")
                    .endControlFlow();
        }

        // Declares the local callBack that the request chain's enqueue(callBack) refers to, so it
        // must be emitted before the scene code.
        makeCallback(methodBuilder, outputVarEle, requestMethodEle);

        StaticHeaders annHeaders = requestMethodEle.getAnnotation(StaticHeaders.class);
        // internalHeaders is always declared, even when empty, because every request chain passes
        // it to headers(...).
        methodBuilder.addStatement("$T $L = new $T<>()",
                ParameterizedTypeName.get(HashMap.class, String.class, String.class),
                "internalHeaders", HashMap.class);
        if (annHeaders != null) {
            for (StaticHeader header : annHeaders.header()) {
                methodBuilder.addStatement("$L.put($S, $S)",
                        "internalHeaders",
                        header.key(),
                        header.value());
            }
        }
        // putAll runs after the static puts, so a dynamic header with the same key replaces the
        // static value; e.g. static "Accept"="a" followed by a caller map holding "Accept"="b"
        // sends "b".
        if (headerVarEle != null) {
            methodBuilder.addStatement("$L.putAll($L)",
                    "internalHeaders",
                    headerVarEle.getSimpleName());
        }

        methodBuilder.addCode("\n");

        switch (mScene) {
            case 1:
                new NoGateWayScene().makeStatement(methodBuilder,
                        requestMethodEle,
                        inputTypeEle,
                        outputTypeEle,
                        headerTypeEle,
                        inputVarEle,
                        outputVarEle,
                        headerVarEle,
                        fileVarEle,
                        baseUrlVarEle);
                break;
            case 2:
                // no request statement is generated for this scene
                break;
            default:
                new NoGateWayScene().makeStatement(methodBuilder,
                        requestMethodEle,
                        inputTypeEle,
                        outputTypeEle,
                        headerTypeEle,
                        inputVarEle,
                        outputVarEle,
                        headerVarEle,
                        fileVarEle,
                        baseUrlVarEle);
                break;
        }
    }

    /**
     * Emits the plain POST request: an optional conversion of the input into params, then either a
     * simple or a multipart HttpUtil.post chain.
     */
    private class NoGateWayScene {
        private void makeStatement(MethodSpec.Builder methodBuilder,
                           ExecutableElement requestMethodEle,
                           TypeElement inputTypeEle,
                           TypeElement outputTypeEle,
                           TypeElement headerTypeEle,
                           VariableElement inputVarEle,
                           VariableElement outputVarEle,
                           VariableElement headerVarEle,
                           VariableElement fileVarEle,
                           VariableElement baseUrlVarEle) {

            ClassName stringClass = ClassName.get(String.class);
            // mediaType picks the body format in makeHttpPostSimpleStatement: 1 and unknown values
            // send form params, 2 sends a JSON string, 3 and 4 send no body.
            int mediaType = requestMethodEle.getAnnotation(Request.class).mediaType();
            // A non-String input is always converted into the Map named params. A String input is
            // ready-made JSON: it is used as it is, and is parsed into params only when it is sent
            // as form fields, that is with a file part or with mediaType 1 or an unknown value.
            if (inputVarEle != null && (!stringClass.toString().equals(inputVarEle.asType().toString())
                    || fileVarEle != null || mediaType < 2 || mediaType > 4)) {
                makeConvertToMapStatement(methodBuilder, inputVarEle);
                methodBuilder.addCode("\n");
            }

            // A @FilePart parameter switches the whole request to multipart upload.
            if (fileVarEle == null) {
                makeHttpPostSimpleStatement(methodBuilder,
                        requestMethodEle,
                        inputTypeEle,
                        outputTypeEle,
                        headerTypeEle,
                        inputVarEle,
                        outputVarEle,
                        headerVarEle,
                        baseUrlVarEle);
            } else {
                makeHttpPostUploadFileStatement(methodBuilder,
                        requestMethodEle,
                        inputTypeEle,
                        outputTypeEle,
                        headerTypeEle,
                        inputVarEle,
                        outputVarEle,
                        headerVarEle,
                        fileVarEle,
                        baseUrlVarEle);
            }
        }

        /**
         * Declares the Map<String, Object> named by VAR_NAME_PARAMS, built with fastjson; the
         * String test compares type names as text, so only a parameter of exactly java.lang.String
         * takes the direct parse.
         */
        private void makeConvertToMapStatement(MethodSpec.Builder methodBuilder,
                                               VariableElement inputVarEle) {
            ClassName jsonClass = ClassName.get("com.alibaba.fastjson", "JSON");
            // The input is serialized with fastjson and parsed back, which turns its bean
            // properties into a Map<String, Object>. A String input is parsed as it is.
            if (ClassName.get(String.class).toString().equals(inputVarEle.asType().toString())) {
                methodBuilder.addStatement("$T $L = $T.parseObject($L)",
                        ParameterizedTypeName.get(Map.class, String.class, Object.class),
                        VAR_NAME_PARAMS,
                        jsonClass,
                        inputVarEle.getSimpleName());
                return;
            }
            methodBuilder.addStatement("$T $L = $T.parseObject($T.toJSONString($L))",
                    ParameterizedTypeName.get(Map.class, String.class, Object.class),
                    VAR_NAME_PARAMS,
                    jsonClass,
                    jsonClass,
                    inputVarEle.getSimpleName());
        }

        private void makeHttpPostUploadFileStatement(MethodSpec.Builder methodBuilder,
                                                     ExecutableElement requestMethodEle,
                                                     TypeElement inputTypeEle,
                                                     TypeElement outputTypeEle,
                                                     TypeElement headerTypeEle,
                                                     VariableElement inputVarEle,
                                                     VariableElement outputVarEle,
                                                     VariableElement headerVarEle,
                                                     VariableElement fileVarEle,
                                                     VariableElement baseUrlVarEle) {
            Request request = requestMethodEle.getAnnotation(Request.class);
            ClassName httpUtilClass = ClassName.get("com.dranonix.network", "HttpUtil");

            FilePart filePart = fileVarEle.getAnnotation(FilePart.class);

            // The URL takes one of four forms: literal url, url parameter, fieldPath plus literal,
            // or fieldPath plus url parameter. The chain is one expression spread over several
            // addCode calls, closed only by the semicolon that enqueue emits.
            if(mBaseUrlFieldPath == null) {
                if(request.url() == null || "".equals(request.url())) {
                    methodBuilder.addCode("$T.post($L)\n",
                            httpUtilClass,
                            "url");
                }
                else {
                    methodBuilder.addCode("$T.post($S)\n",
                            httpUtilClass,
                            request.url());
                }
            }
            else {
                // The fieldPath is emitted with $L, verbatim as Java source, so it must be an
                // expression that compiles inside the generated class. For example, fieldPath
                // "Api.HOST" with url "/user/login" gives HttpUtil.post(Api.HOST + "/user/login").
                // An empty url appends the caller-supplied url parameter.
                if(request.url() == null || "".equals(request.url())) {
                    methodBuilder.addCode("$T.post($L + $L)\n",
                            httpUtilClass,
                            mBaseUrlFieldPath,
                            "url");
                }
                else {
                    methodBuilder.addCode("$T.post($L + $S)\n",
                            httpUtilClass,
                            mBaseUrlFieldPath,
                            request.url());
                }
            }
            // The caller's Context becomes the request tag.
            methodBuilder.addCode(".tag($L)\n", "context");
            methodBuilder.addCode(".headers($L)\n", "internalHeaders");
            // params is always declared here when there is an input, since makeStatement converts
            // the input whenever a file part is present.
            if (inputVarEle != null)
                methodBuilder.addCode(".addFormDataParts($L)\n", VAR_NAME_PARAMS);
            methodBuilder.addCode(".addFormDataPart($S, $L.getName(), $S, " +
                            "$L.getAbsolutePath())\n",
                    filePart.value(),
                    fileVarEle.getSimpleName(),
                    "multipart/form-data",
                    fileVarEle.getSimpleName());

            // Ends the expression started by HttpUtil.post and hands the request to the callBack
            // declared by makeCallback.
            methodBuilder.addCode(".enqueue($L);", "callBack");
        }

        private void makeHttpPostSimpleStatement(MethodSpec.Builder methodBuilder,
                                                 ExecutableElement requestMethodEle,
                                                 TypeElement inputTypeEle,
                                                 TypeElement outputTypeEle,
                                                 TypeElement headerTypeEle,
                                                 VariableElement inputVarEle,
                                                 VariableElement outputVarEle,
                                                 VariableElement headerVarEle,
                                                 VariableElement baseUrlVarEle) {
            Request request = requestMethodEle.getAnnotation(Request.class);
            ClassName httpUtilClass = ClassName.get("com.dranonix.network", "HttpUtil");

            if(mBaseUrlFieldPath == null) {
                if(request.url() == null || "".equals(request.url())) {
                    methodBuilder.addCode("$T.post($L)\n",
                            httpUtilClass,
                            "url");
                }
                else {
                    methodBuilder.addCode("$T.post($S)\n",
                            httpUtilClass,
                            request.url());
                }
            }
            else {
                if(request.url() == null || "".equals(request.url())) {
                    methodBuilder.addCode("$T.post($L + $L)\n",
                            httpUtilClass,
                            mBaseUrlFieldPath,
                            "url");
                }
                else {
                    methodBuilder.addCode("$T.post($L + $S)\n",
                            httpUtilClass,
                            mBaseUrlFieldPath,
                            request.url());
                }
            }
            methodBuilder.addCode(".tag($L)\n", "context");
            methodBuilder.addCode(".headers($L)\n", "internalHeaders");

            // With no input parameter no body call is emitted at all. In cases 1 and default the
            // params Map exists because makeStatement converts the input when mediaType is below 2
            // or above 4.
            if (inputVarEle != null) {
                int mediaType = request.mediaType();
                switch (mediaType) {
                    case 1:
                        methodBuilder.addCode(".params($L)\n", VAR_NAME_PARAMS);
                        break;

                    // A String input is sent unchanged as the JSON body; any other input goes
                    // through JsonBuildUtil.getParam applied to the params Map made from it.
                    case 2:
                        ClassName stringClass = ClassName.get(String.class);
                        System.out.println("===111=== "+stringClass.toString());
                        System.out.println("==222==== "+inputVarEle.asType().toString());
                        if(stringClass.toString().equals(inputVarEle.asType().toString()))
                            methodBuilder.addCode(".setBodyString($S, $L)\n", "application/json;charset=UTF-8", inputVarEle.getSimpleName());
                        else
                            methodBuilder.addCode(".setBodyString($S, $T.getParam($L))\n",
                                    "application/json;charset=UTF-8",
                                    ClassName.get("com.dranonix.datacenter.remote.request", "JsonBuildUtil"),
                                    VAR_NAME_PARAMS);
                        break;

                    // For mediaType 3 and 4 the chain carries only URL, tag and headers.
                    case 3:
                    case 4:
                        break;

                    default:
                        methodBuilder.addCode(".params($L)\n", VAR_NAME_PARAMS);
                        break;
                }
            }

            methodBuilder.addCode(".enqueue($L);", "callBack");
        }
    }

    /**
     * Emits an HttpUtil.get chain whose headers are extended with JsonBuildUtil.getHeader(context)
     * and whose JSON body, when there is an input, comes from JsonBuildUtil.getGateWayParam.
     */
    private class GateWayScene {
        public void makeStatement(MethodSpec.Builder methodBuilder,
                           ExecutableElement requestMethodEle,
                           TypeElement inputTypeEle,
                           TypeElement outputTypeEle,
                           TypeElement headerTypeEle,
                           VariableElement inputVarEle,
                           VariableElement outputVarEle,
                           VariableElement headerVarEle,
                           VariableElement fileVarEle,
                           VariableElement baseUrlVarEle) {
            ClassName jsonBuildUtilClass = ClassName.get("com.dranonix.datacenter.remote.request", "JsonBuildUtil");
            // Added after the static and dynamic headers, so keys returned by getHeader replace
            // them.
            methodBuilder.addStatement("$L.putAll($T.getHeader($L))",
                    "internalHeaders",
                    jsonBuildUtilClass,
                    "context");

            methodBuilder.addCode("\n");

            Request request = requestMethodEle.getAnnotation(Request.class);
            ClassName httpUtilClass = ClassName.get("com.dranonix.network", "HttpUtil");
            // Only the annotation url is used here, alone or after the fieldPath expression; an
            // empty url has no url-parameter fallback.
            if(mBaseUrlFieldPath == null) {
                methodBuilder.addCode("$T.get($S)\n",
                        httpUtilClass,
                        request.url());
            }
            else {
                methodBuilder.addCode("$T.get($L + $S)\n",
                        httpUtilClass,
                        mBaseUrlFieldPath,
                        request.url());
            }
            methodBuilder.addCode(".tag($L)\n", "context");
            methodBuilder.addCode(".headers($L)\n", "internalHeaders");

            if (inputVarEle != null) {
                methodBuilder.addCode(".setBodyString($S, $T.getGateWayParam($L))\n",
                        "application/json;charset=UTF-8",
                        jsonBuildUtilClass,
                        "input");
            }
            methodBuilder.addCode(".enqueue($L);", "callBack");
        }
    }

    /**
     * Declares the local callBack as an anonymous ServerCallBack built with (listener, parser);
     * its onSuccess and onFailure log, call super, and then pass the result on to the listener.
     */
    private void makeCallback(MethodSpec.Builder methodBuilder,
                              VariableElement outputVarEle,
                              ExecutableElement requestMethodEle) {
        Response response = requestMethodEle.getAnnotation(Response.class);
        TypeName outputTypeName = null;

        TypeSpec parserImpl = null;
        TypeName serverCallBackTypeName = null;
        ClassName serverCallBackClass = ClassName.get("com.dranonix.datacenter.remote.callback", "ServerCallBack");
        if(outputVarEle != null) {
            outputTypeName = ClassName.get(outputVarEle.asType());
            serverCallBackTypeName = ParameterizedTypeName.get(serverCallBackClass, outputTypeName);
        }
        else {
            serverCallBackTypeName = serverCallBackClass;
        }

        // @Response.parse chooses the parser argument: 2 and 3 leave it null, so the constructor
        // receives the literal null; 4 passes a DataModelParser for the output class; any other
        // value passes a DataStringParser.
        switch (response.parse()) {
            case 2:
            case 3:
                break;
            case 4:
                ClassName dataModelParser = ClassName.get("com.dranonix.datacenter.remote.parser", "DataModelParser");
                // For an output type LoginResp this emits new DataModelParser(LoginResp.class) {
                // }.
                parserImpl = TypeSpec.anonymousClassBuilder(
                        "$T.class", outputVarEle.asType())
                        .addSuperinterface(dataModelParser)
                        .build();
                break;
            default:
                ClassName dataStringParser = ClassName.get("com.dranonix.datacenter.remote.parser", "DataStringParser");
                parserImpl = TypeSpec.anonymousClassBuilder("")
                        .addSuperinterface(dataStringParser)
                        .build();
                break;
        }

        // The output parameter is typed as the @Output type, or Object when there is none.
        MethodSpec.Builder onSuccessBuilder = MethodSpec
                .methodBuilder("onSuccess")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC)
                .addParameter(int.class, "code")
                .addParameter((outputVarEle == null ? ClassName.get(Object.class) : outputTypeName), "output")
                .addStatement("$T.d($S, $S)", mLogUtilClass, "nh", mClassName + " " + mMethodName + " onSuccess")
                .addStatement("super.onSuccess($L, $L)", "code", "output");

        // Checks the parsed output inside onSuccess; if check returns an exception the listener
        // gets onFailure and onSuccess returns before listener.onSuccess.
        makeCheckIllegalBeanStatement(onSuccessBuilder, outputVarEle);

        onSuccessBuilder.addStatement("$L.onSuccess($L, $L)", "listener", "code", "output")
                .build();

        // The local is declared with the raw ServerCallBack type while the anonymous class extends
        // the parameterized one, so the same declaration serves methods with and without output.
        methodBuilder.addStatement("$T $L = $L", serverCallBackClass, "callBack",
                TypeSpec.anonymousClassBuilder("$L, $L", "listener", parserImpl)
                        .addSuperinterface(serverCallBackTypeName)
                        .addMethod(onSuccessBuilder.build())
                        .addMethod(MethodSpec.methodBuilder("onFailure")
                                .addAnnotation(Override.class)
                                .addModifiers(Modifier.PUBLIC)
                                .addParameter(Throwable.class, "e")
                                .addStatement("$T.e($S, $S)", mLogUtilClass, "nh", mClassName + " " + mMethodName + " onFailure")
                                .addStatement("super.$L($L)", "onFailure", "e")
                                .addStatement("$L.$L($L)",
                                        "listener", "onFailure", "e")
                                .build())
                        .build());
        methodBuilder.addCode("\n");
    }

    private void makeCheckIllegalBeanStatement(MethodSpec.Builder methodBuilder,
                                               VariableElement inputVarEle) {
        if (inputVarEle != null && inputVarEle.getAnnotation(Nullable.class) == null) {
            ClassName beanCheckClass = ClassName.get("com.dranonix.datacenter.remote.helper", mBeanCheckClassName);
            // An @Output parameter is checked under the name output, the onSuccess parameter this
            // check is emitted into; any other parameter keeps its own name.
            String inputVarName = inputVarEle.getAnnotation(Output.class) != null ? "output" : inputVarEle.getSimpleName().toString();
            Util.isIterable(inputVarEle);
            methodBuilder.addStatement("$T e = $T.$L($L)",
                    NullPointerException.class, beanCheckClass,
                    "check", inputVarName);
            methodBuilder.beginControlFlow("if(e != null)")
                    .addStatement("$L.$L(e)",
                            "listener", "onFailure")
                    .addStatement("return")
                    .endControlFlow();

            Util.isIterable(inputVarEle);
            methodBuilder.addCode("\n");
        }
    }
}
