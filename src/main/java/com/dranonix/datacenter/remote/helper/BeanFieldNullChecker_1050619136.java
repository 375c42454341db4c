/*
 * Offers static check overloads that return, rather than throw, a NullPointerException when the
 * given reference is null, and null otherwise. The Object overload also writes a warning under
 * this class's tag on every call, while the typed overloads stay silent.
 */
package com.dranonix.datacenter.remote.helper;

public class BeanFieldNullChecker_1050619136 {
    public static final NullPointerException check(Object obj) {
        android.util.Log.w("BeanFieldNullChecker_1050619136", "bean is not a custom class");
        if (obj == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }

    public static final NullPointerException check(com.mobile.bcwprivacy.network.bean.GetPrivacyUrlResponse data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.bcwprivacy.network.bean.GetPrivacyVersion data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }

}
