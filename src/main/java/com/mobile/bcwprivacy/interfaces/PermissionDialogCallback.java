/*
 * Callback with a success and a failure notification, neither taking arguments.
 */
package com.mobile.bcwprivacy.interfaces;

public interface PermissionDialogCallback {
    void onSuccess();
    void onFailed();
}
