/*
 * Builds, with JavaPoet inside an annotation processor, one public static final request method for
 * each annotated interface method it is given. generateMethod reads BaseUrl and Scene from the
 * method, or else from its enclosing element, and sorts the parameters by role. makeRequestMethod
 * then sets the generated signature, and makeRequestMethodStatement fills the body: a start log,
 * null checks, an anonymous ServerCallBack named callBack, a header map, and an HttpUtil call
 * chain that ends in enqueue(callBack). mBaseUrlFieldPath, mScene and mMethodName hold state for
 * the current method only, and later steps read them, so an instance must handle one
 * generateMethod call at a time.
 */
package com.dranonix.apt.compiler;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.TypeReference;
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

/**
 * Generated code refers to its locals by fixed names such as input, output, url, listener,
 * internalHeaders, callBack and params. Each emitting method must use the same literal for a name,
 * or the generated class will not compile.
 */
public class GetMethodGenerator {
    /**
     * Name of the Map local emitted by makeConvertToMapStatement, which the .params and
     * addFormDataPart calls later read back.
     */
    private static final String VAR_NAME_PARAMS = "params";
    private String mClassName;
    private String mMethodName;
    /**
     * Simple name of a class in com.dranonix.datacenter.remote.helper whose static check(...) the
     * generated code calls to validate input and output beans.
     */
    private String mBeanCheckClassName;
    /**
     * Set again for each method in generateMethod. It is null when neither the method nor its
     * enclosing element has BaseUrl, and it is written into the generated code as a raw
     * expression, not as a quoted string.
     */
    private String mBaseUrlFieldPath;
    /**
     * Set for each method: Scene.value() if present, else 1. Scene 2 emits no request call, and
     * every other value is handled like 1.
     */
    private int mScene;
    private Set<ExecutableElement> mRequestMethodEleSet;
    private Set<VariableElement> mInputVarEleSet;
    private Set<VariableElement> mOutputVarEleSet;
    /**
     * Candidate type elements for Input and Output parameters, matched by type equality in
     * generateMethod.
     */
    private Set<TypeElement> mInputTypeEleSet;
    private Set<TypeElement> mOutputTypeEleSet;
    private Set<TypeElement> mHeaderTypeEleSet;
    private Set<VariableElement> mFileVarEleSet;
    private Set<VariableElement> mBaseUrlVarEleSet;
    private RoundEnvironment mRoundEnv;
    private Filer mFiler;
    private Messager mMessager;
    private ClassName mLogUtilClass;
    public GetMethodGenerator(Filer filer, Messager messager, String className, String beanCheckClassName,
                                   Set<ExecutableElement> requestMethodEleSet,
                                   Set<VariableElement> inputVarEleSet, Set<VariableElement> outputVarEleSet,
                                   Set<TypeElement> inputTypeEleSet, Set<TypeElement> outputTypeEleSet,
                                   Set<TypeElement> headerTypeEleSet, RoundEnvironment roundEnv){
        mFiler = filer;
        mMessager = messager;
        mClassName = className;
        mBeanCheckClassName = beanCheckClassName;
        mRequestMethodEleSet = requestMethodEleSet;
        mInputVarEleSet = inputVarEleSet;
        mOutputVarEleSet = outputVarEleSet;
        mInputTypeEleSet = inputTypeEleSet;
        mOutputTypeEleSet = outputTypeEleSet;
        mHeaderTypeEleSet = headerTypeEleSet;
        mRoundEnv = roundEnv;

        mFileVarEleSet = (Set<VariableElement>) roundEnv.getElementsAnnotatedWith(FilePart.class);
        mBaseUrlVarEleSet = (Set<VariableElement>) roundEnv.getElementsAnnotatedWith(BaseUrl.class);
        // Target of the generated LogUtil.d and LogUtil.e calls. Each call is tagged "nh" and
        // carries the class name, the method name and the phase.
        mLogUtilClass = ClassName.get("com.dranonix.baselibrary.baseutil","LogUtil");
    }

    /**
     * Collects everything one source method contributes and hands it to makeRequestMethod. Any
     * role with no matching parameter stays null, and the later steps use that null to skip
     * parameters and statements.
     */
    public MethodSpec generateMethod(ExecutableElement element){
        TypeElement inputType = null;
        TypeElement outputType = null;
        TypeElement headerType = null;
        VariableElement inputVar = null;
        VariableElement outputVar = null;
        VariableElement headerVar = null;
        VariableElement fileVar = null;
        VariableElement baseUrlVar = null;
        // A method-level BaseUrl wins over the one on the enclosing type. For example, with
        // BaseUrl(fieldPath="Api.HOST") on the interface and none on the method, mBaseUrlFieldPath
        // becomes Api.HOST.
        BaseUrl baseUrl = element.getAnnotation(BaseUrl.class);
        if (baseUrl == null){
            baseUrl = element.getEnclosingElement().getAnnotation(BaseUrl.class);
        }
        if (baseUrl != null){
            mBaseUrlFieldPath = baseUrl.fieldPath();
        } else {
            mBaseUrlFieldPath = null;
        }
        Scene scene = element.getAnnotation(Scene.class);
        if (scene == null){
            scene = element.getEnclosingElement().getAnnotation(Scene.class);
        }
        if (scene != null){
            mScene = scene.value();
        } else {
            mScene = 1;
        }

        // Each parameter takes one role, tested in the order Input, Output, DynamicHeader,
        // FilePart, BaseUrl. The continue stops a parameter with two annotations from taking a
        // second role. If two parameters share a role, the later one replaces the earlier.
        for (VariableElement variableElement : element.getParameters()){
            Input input = variableElement.getAnnotation(Input.class);
            if (input != null){
                // The whole set is scanned, so when several elements match, the last one is kept.
                // When none matches, inputType stays null while inputVar is still set.
                for (Element ele : mInputTypeEleSet){
                    if (ele.asType().equals(variableElement.asType())){
                        inputType = (TypeElement) ele;
                    }
                }
                inputVar = variableElement;
                continue;
            }
            Output output = variableElement.getAnnotation(Output.class);
            if (output != null){
                for (Element ele : mOutputTypeEleSet){
                    if (ele.asType().equals(variableElement.asType())){
                        outputType = (TypeElement) ele;
                    }
                }
                outputVar = variableElement;
                continue;
            }
            DynamicHeader header = variableElement.getAnnotation(DynamicHeader.class);
            if (header != null){
                // The header type is looked up among all root elements of the current round, not
                // among the header type set passed to the constructor.
                for (Element ele : mRoundEnv.getRootElements()){
                    if (ele.asType().equals(variableElement.asType())){
                        headerType = (TypeElement) ele;
                    }
                }
                headerVar = variableElement;
                continue;
            }
            FilePart filepart = variableElement.getAnnotation(FilePart.class);
            if (filepart != null){
                fileVar = variableElement;
                continue;
            }
            BaseUrl baseUrlInParams = variableElement.getAnnotation(BaseUrl.class);
            if (baseUrlInParams != null){
                baseUrlVar = variableElement;
            }
        }

        return makeRequestMethod(element,inputType,outputType,headerType,
                inputVar,outputVar,headerVar,fileVar,baseUrlVar);
    }

    /**
     * Parameters appear in a fixed order: context, then url if Request.url is blank, then input,
     * listener, the header map and the file. For example, Request(url="") with Input Foo and
     * Output Bar gives name(Context context, String url, Foo input, RequestSateListener<Bar>
     * listener).
     */
    private MethodSpec makeRequestMethod(ExecutableElement method, TypeElement inputType, TypeElement outputType,
                                         TypeElement headerType, VariableElement inputVar,
                                         VariableElement outputVar, VariableElement headerVar,
                                         VariableElement fileVar, VariableElement baseUrlVar) {
        ClassName requestStateLisnerCls = ClassName.get("com.dranonix.datacenter.remote.interfaces","RequestSateListener");
        TypeName statesParamType = requestStateLisnerCls;
        // The listener is generic over the output type when there is an Output parameter. Without
        // one it stays raw.
        if (outputVar != null){
            statesParamType = ParameterizedTypeName.get(requestStateLisnerCls,ClassName.get(outputVar.asType()));
        }

        mMethodName = method.getSimpleName().toString();
        MethodSpec.Builder builder = MethodSpec.methodBuilder(mMethodName)
                .addModifiers(Modifier.PUBLIC,Modifier.STATIC,Modifier.FINAL)
                .addParameter(ClassName.get("android.content","Context"),"context");
        // Request must be present on every method passed in, because getAnnotation would return
        // null and url() would then throw.
        Request request = method.getAnnotation(Request.class);
        if (request.url() == null || "".equals(request.url())){
            builder.addParameter(ClassName.get("java.lang","String"),"url");
        }
        if (inputVar != null){
            builder.addParameter(ClassName.get(inputVar.asType()),"input");
        }
        // The listener is declared final so that the anonymous callback classes and the
        // early-return branches in the body can capture it.
        builder.addParameter(statesParamType,"listener",Modifier.FINAL);
        if (headerVar != null){
            // The header parameter keeps the source parameter name but is always typed
            // Map<String,String>, whatever its declared type.
            builder.addParameter(ParameterizedTypeName.get(Map.class, String.class, String.class),headerVar.getSimpleName().toString());
        }
        if (fileVar != null){
            builder.addParameter(File.class,fileVar.getSimpleName().toString());
        }
        makeRequestMethodStatement(builder,method,inputType,outputType,headerType,inputVar,outputVar,headerVar,fileVar,baseUrlVar);
        return builder.build();
    }

    /**
     * The order matters. The bean and file checks return before any request is built, and callBack
     * must be declared before the HttpUtil chain that passes it to enqueue.
     */
    private void makeRequestMethodStatement(MethodSpec.Builder builder, ExecutableElement method, TypeElement inputType, TypeElement outputType,
                                            TypeElement headerType, VariableElement inputVar, VariableElement outputVar,
                                            VariableElement headerVar, VariableElement fileVar, VariableElement baseUrlVar) {
        builder.addStatement("$T.d($S, $S)",mLogUtilClass, "nh",mClassName+" "+ mMethodName+" start");
        makeCheckIllegalBeanStatement(builder,inputVar);
        // A missing file is reported through listener.onFailure with a NullPointerException, and
        // the generated method returns without sending anything.
        if (fileVar != null){
            builder.beginControlFlow("if($L == null)",
                    fileVar.getSimpleName().toString())
                    .addStatement("$L.$L(new $T($S))",
                            "listener",
                            "onFailure",
                            NullPointerException.class,
                            "file is null")
                    .addStatement("return")
                    .endControlFlow();
        }
        makeCallback(builder,outputVar,method);

        Request request = method.getAnnotation(Request.class);
        StaticHeaders staticHeaders = method.getAnnotation(StaticHeaders.class);
        // internalHeaders is always declared, even when no headers exist, because every emitted
        // call chain passes it to .headers(...).
        builder.addStatement("$T $L = new $T<>()",
                ParameterizedTypeName.get(HashMap.class,String.class,String.class),
                "internalHeaders",HashMap.class);
        // Static headers go in first and the dynamic map is added with putAll afterward. A dynamic
        // header with the same key, for example Accept, therefore overrides the static value.
        if (staticHeaders != null){
            for (StaticHeader staticHeader : staticHeaders.header()){
                builder.addStatement("$L.put($S, $S)","internalHeaders",staticHeader.key(),staticHeader.value());
            }
        }
        if (headerVar != null){
            builder.addStatement("$L.putAll($L)","internalHeaders",headerVar.getSimpleName());
        }
        builder.addCode("\n");

        switch (mScene){
            case 1:
                new NoGateWayScene().makeStatement(builder, method, inputType, outputType, headerType,
                        inputVar, outputVar, headerVar, fileVar, baseUrlVar);
                break;
            case 2:
                // scene 2 emits no request call
                break;
            default:
                new NoGateWayScene().makeStatement(builder, method, inputType, outputType, headerType,
                        inputVar, outputVar, headerVar, fileVar, baseUrlVar);
                break;
        }
    }

    private class GateWayScene {
        public void makeStatement(MethodSpec.Builder builder, ExecutableElement method, TypeElement inputType, TypeElement outputType,
                                  TypeElement headerType, VariableElement inputVar, VariableElement outputVar,
                                  VariableElement headerVar, VariableElement fileVar, VariableElement baseUrlVar) {
            ClassName jsonBuildUtilCls = ClassName.get("com.dranonix.datacenter.remote.request", "JsonBuildUtil");
            builder.addStatement("$L.putAll($T.getHeader($L))", "internalHeaders", jsonBuildUtilCls, "context");
            builder.addCode("\n");
            Request request = method.getAnnotation(Request.class);
            ClassName httputClass = ClassName.get("com.dranonix.network", "HttpUtil");
            if (mBaseUrlFieldPath == null){
                builder.addCode("$T.post($S)\n",httputClass, request.url());
            }else {
                builder.addCode("$T.post($L + $S)\n",httputClass, mBaseUrlFieldPath, request.url());
            }
            builder.addCode(".tag($L)\n", "context");
            builder.addCode(".headers($L)\n", "internalHeaders");
            if (inputVar != null){
                builder.addCode(".setBodyString($S, $T.getGateWayParam($L))\n", "application/json;charset=UTF-8",
                        jsonBuildUtilCls, "input");
            }
            builder.addCode(".enqueue($L);",
                    "callBack");
        }
    }

    /**
     * Emits the request for scene 1 and for unknown scenes. It uses a multipart upload when a
     * FilePart parameter exists, and a plain GET otherwise.
     */
    private class NoGateWayScene {
        private void makeStatement(MethodSpec.Builder builder, ExecutableElement method, TypeElement inputType, TypeElement outputType,
                                   TypeElement headerType, VariableElement inputVar, VariableElement outputVar,
                                   VariableElement headerVar, VariableElement fileVar, VariableElement baseUrlVar) {
            // params is declared only when there is an input. The uploads and plain GETs read it
            // under the same inputVar check, so the name is always defined where it is used.
            if (inputVar != null){
                makeConvertToMapStatement(builder,inputVar);
                builder.addCode("\n");
            }

            if (fileVar == null) {
                makeHttpPostSimpleStatement(builder, method, inputType, outputType,
                        headerType, inputVar, outputVar, headerVar, baseUrlVar);
            } else {

                makeHttpPostUploadFileStatement(builder, method, inputType, outputType,
                        headerType, inputVar, outputVar, headerVar, fileVar, baseUrlVar);
            }
        }

        /**
         * Turns the input bean into a flat Map<String,String> by serializing it with fastjson and
         * parsing it back. The anonymous TypeReference subclass keeps the generic map type at
         * runtime. For example, a bean with name "a" becomes a map holding name=a.
         */
        private void makeConvertToMapStatement(MethodSpec.Builder builder, VariableElement inputVar) {
            ClassName jsonCls = ClassName.get("com.alibaba.fastjson", "JSON");
            ParameterizedTypeName mapTypeName = ParameterizedTypeName.get(Map.class,
                    String.class,String.class);
            builder.addStatement("$T $L = $T.parseObject($T.toJSONString($L), new $T<$T>(){})",
                    mapTypeName,VAR_NAME_PARAMS,jsonCls,jsonCls,"input",
                    TypeReference.class,mapTypeName);
        }

        /**
         * Builds the file upload chain. The URL is chosen from four cases: no field path with a
         * fixed url, no field path with the url parameter, field path plus url parameter, or field
         * path plus fixed url.
         */
        private void makeHttpPostUploadFileStatement(MethodSpec.Builder builder, ExecutableElement method, TypeElement inputType, TypeElement outputType,
                                                     TypeElement headerType, VariableElement inputVar, VariableElement outputVar,
                                                     VariableElement headerVar, VariableElement fileVar, VariableElement baseUrlVar) {
            Request request = method.getAnnotation(Request.class);
            ClassName httputClass = ClassName.get("com.dranonix.network", "HttpUtil");
            // Only the values under ConstantValues.DESKEY and SIGNKEY are copied from params into
            // form fields. Other input fields are not sent in an upload.
            ClassName constantVluesCls = ClassName.get("cn.sjj.study.annotation_processor.http","ConstantValues");
            FilePart annoFilePart = fileVar.getAnnotation(FilePart.class);
            if (mBaseUrlFieldPath == null){
                if (request.url() == null || "".equals(request.url())){
                    builder.addCode("$T.get($L)\n",httputClass, "url");
                }else {
                    builder.addCode("$T.get($S)\n",httputClass, request.url());
                }
            }else {
                // The field path is emitted as code, not as a string, so it must be an expression
                // valid in the generated class. For example, field path Config.BASE and url "/a"
                // give HttpUtil.get(Config.BASE + "/a"). A blank url appends the url parameter.
                if (request.url() == null || "".equals(request.url())){
                    builder.addCode("$T.get($L + $L)\n",httputClass, mBaseUrlFieldPath, "url");
                }else {
                    builder.addCode("$T.get($L + $S)\n",httputClass, mBaseUrlFieldPath, request.url());
                }
            }

            builder.addCode(".tag($L)\n", "context");
            builder.addCode(".headers($L)\n", "internalHeaders");
            if (inputVar != null){
                builder.addCode(".addFormDataPart($T.DESKEY, $L.get($T.DESKEY))\n",constantVluesCls,VAR_NAME_PARAMS,constantVluesCls);
                builder.addCode(".addFormDataPart($T.SIGNKEY, $L.get($T.SIGNKEY))\n",constantVluesCls,VAR_NAME_PARAMS,constantVluesCls);
            }
            // The form field name comes from FilePart.value(). The part uses the file's own name
            // and the multipart/form-data content type, and the file is passed by its absolute
            // path.
            builder.addCode(".addFormDataPart($S, $L.getName(), $S, $L.getAbsolutePath())\n",
                    annoFilePart.value(), fileVar.getSimpleName(),"multipart/form-data",fileVar.getSimpleName());
            builder.addCode(".enqueue($L);",
                    "callBack");
        }

        /**
         * Same URL selection as the upload. Here the whole params map is attached through .params
         * when an input exists.
         */
        private void makeHttpPostSimpleStatement(MethodSpec.Builder builder, ExecutableElement method, TypeElement inputType, TypeElement outputType,
                                                 TypeElement headerType, VariableElement inputVar, VariableElement outputVar,
                                                 VariableElement headerVar, VariableElement baseUrlVar) {
            Request request = method.getAnnotation(Request.class);
            ClassName httputClass = ClassName.get("com.dranonix.network", "HttpUtil");
            if (mBaseUrlFieldPath == null){
                if (request.url() == null || "".equals(request.url())){
                    builder.addCode("$T.get($L)\n",httputClass, "url");
                }else {
                    builder.addCode("$T.get($S)\n",httputClass, request.url());
                }
            }else {
                if (request.url() == null || "".equals(request.url())){
                    builder.addCode("$T.get($L + $L)\n",httputClass, mBaseUrlFieldPath, "url");
                }else {
                    builder.addCode("$T.get($L + $S)\n",httputClass, mBaseUrlFieldPath, request.url());
                }
            }
            builder.addCode(".tag($L)\n", "context");
            builder.addCode(".headers($L)\n", "internalHeaders");
            if (inputVar != null){
                builder.addCode(".params($L)\n", VAR_NAME_PARAMS);
            }
            builder.addCode(".enqueue($L);",
                    "callBack");
        }
    }

    /**
     * Emits a local named callBack: an anonymous ServerCallBack built from the listener and a
     * parser, whose overrides log, call super, and then forward to the listener.
     */
    private void makeCallback(MethodSpec.Builder builder, VariableElement outputVar, ExecutableElement method) {
        ClassName serverCallBackCls = ClassName.get("com.dranonix.datacenter.remote.callback","ServerCallBack");

        TypeSpec parserSpec = null;
        // The anonymous class is parameterized by the output type when one exists. The local
        // itself is declared with the raw ServerCallBack type.
        TypeName typeName = serverCallBackCls;
        TypeName outputNameSpec = null;
        if (outputVar != null ){
            outputNameSpec = ClassName.get(outputVar.asType());
            typeName = ParameterizedTypeName.get(serverCallBackCls,outputNameSpec);
        }

        Response responseAnno = method.getAnnotation(Response.class);
        // Response must be present, and parse selects the parser. Modes 1 and unknown values pass
        // a new DataStringParser. Modes 2 and 3 leave parserSpec null, which $L writes as the
        // literal null. Mode 4 passes a DataModelParser built from the output class, so it needs
        // an Output parameter.
        switch (responseAnno.parse()){
            case 1:
                ClassName dataParams = ClassName.get("com.dranonix.datacenter.remote.parser","DataStringParser");
                parserSpec = TypeSpec.anonymousClassBuilder("")
                        .addSuperinterface(dataParams).build();
                break;
            case 2:
            case 3:
                // no parser is passed for these modes
                break;
            case 4:
                ClassName dataJParams = ClassName.get("com.dranonix.datacenter.remote.parser","DataModelParser");
                parserSpec = TypeSpec.anonymousClassBuilder(
                        "$T.class", outputVar.asType())
                        .addSuperinterface(dataJParams).build();
                break;
            default:
                ClassName dDataParams = ClassName.get("com.dranonix.datacenter.remote.parser","DataStringParser");
                parserSpec = TypeSpec.anonymousClassBuilder("")
                        .addSuperinterface(dDataParams).build();
                break;
        }
        // onSuccess takes the output type, or Object when there is none. It calls super first,
        // then runs the output bean check, which can call listener.onFailure and return before the
        // listener hears of success.
        MethodSpec.Builder onSuccessBuilder = MethodSpec.methodBuilder("onSuccess")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC)
                .addParameter(int.class,"code")
                .addParameter(outputNameSpec==null?ClassName.get(Object.class):outputNameSpec,"output")
                .addStatement("$T.d($S, $S)",mLogUtilClass, "nh",mClassName+" "+ mMethodName+" onSuccess")
                .addStatement("super.onSuccess($L, $L)","code","output");
        makeCheckIllegalBeanStatement(onSuccessBuilder,outputVar);
        onSuccessBuilder.addStatement("$L.onSuccess($L, $L)", "listener", "code","output")
                .build();

        // The two constructor arguments are listener and the parser expression, in that order.
        builder.addStatement("$T $L = $L",serverCallBackCls, "callBack",TypeSpec.anonymousClassBuilder("$L, $L", "listener",parserSpec)
                .addSuperinterface(typeName)
                .addMethod(onSuccessBuilder.build())
                .addMethod(MethodSpec.methodBuilder("onFailure")
                        .addAnnotation(Override.class)
                        .addModifiers(Modifier.PUBLIC)
                        .addParameter(Throwable.class, "e")
                        .addStatement("$T.e($S, $S)",mLogUtilClass, "nh",mClassName+" "+ mMethodName+" onFailure")
                        .addStatement("super.$L($L)", "onFailure", "e")
                        .addStatement("$L.$L($L)", "listener", "onFailure", "e").build()
                ).build());
        builder.addCode("\n");
    }

    /**
     * Emits a check that calls Helper.check on the bean, reports any returned exception through
     * listener.onFailure, and returns. Nothing is emitted when the variable is null or carries
     * Nullable.
     */
    private void makeCheckIllegalBeanStatement(MethodSpec.Builder builder, VariableElement varEle) {
        if (varEle != null) {
            Nullable nullable = varEle.getAnnotation(Nullable.class);
            if (nullable == null){
                ClassName beanCheckHelper = ClassName.get("com.dranonix.datacenter.remote.helper",
                        mBeanCheckClassName);
                // The name must match the generated local: the method parameter is named input,
                // and the onSuccess parameter is named output.
                String beanName = varEle.getAnnotation(Input.class) != null ? "input" : "output";
                Util.isIterable(varEle);
                builder.addStatement("$T e = $T.$L($L)", NullPointerException.class,
                        beanCheckHelper, "check", beanName)
                        .beginControlFlow("if(e != null)")
                        .addStatement("$L.$L(e)", "listener", "onFailure")
                        .addStatement("return")
                        .endControlFlow();
                Util.isIterable(varEle);
                builder.addCode("\n");
            }
        }
    }
}
