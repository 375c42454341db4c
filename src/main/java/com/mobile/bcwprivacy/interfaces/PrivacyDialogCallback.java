/*
 * Callback for the disagree, agree and already-agreed outcomes of a privacy prompt.
 */
package com.mobile.bcwprivacy.interfaces;

public interface PrivacyDialogCallback {
    void onDisagree(); //不同意
    void onAgree(); //同意
    void hasAgree(); //已经同意了
}
