/*
 * Stand-in for the native SDK's reply dispatcher: the native task layer calls MessageNotify on it
 * when a task finishes. It only keeps the listener; with no device library no task runs, so the
 * listener is never called.
 */
package com.mobile.wiget.callback;

public class MessageCallBackController {

    public interface MessageCallBackControllerListener {
        void MessageNotify(long taskId, String result, int taskType, int taskNotify);
    }

    private MessageCallBackControllerListener listener;

    public MessageCallBackController() {
    }

    public MessageCallBackController(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }
}
