/*
 * Reports whether a field's type is a parameterized type whose raw class implements `Iterable`,
 * for example true for `List<String>` and false for `Map<K,V>` or an unparameterized type.
 */
package com.dranonix.apt.compiler;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;

import javax.lang.model.element.VariableElement;

class Util {
    public static boolean isIterable(VariableElement varElement) {
        TypeName typeName = ClassName.get(varElement.asType());
        if (!(typeName instanceof ParameterizedTypeName)) {
            return false;
        }

        ParameterizedTypeName type = (ParameterizedTypeName) typeName;
        ClassName rawTypeName = type.rawType;
        Class clazz = null;
        try {
            // The raw type is loaded by name from the processor's own classpath, so a class not
            // found there yields false.
            clazz = Class.forName(rawTypeName.toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz != null && Iterable.class.isAssignableFrom(clazz);
    }
}
