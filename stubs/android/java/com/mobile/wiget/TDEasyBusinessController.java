/*
 * Stand-in for the native platform SDK wrapper (talk, platform record search, cloud info of a
 * host). There is no device library: every call fails with -1 and no task reports back.
 */
package com.mobile.wiget;

import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.FileInfo;
import com.mobile.wiget.callback.MessageCallBackController;

public class TDEasyBusinessController {

    private static TDEasyBusinessController instance;

    public static synchronized TDEasyBusinessController getInstance() {
        if (instance == null) {
            instance = new TDEasyBusinessController();
        }
        return instance;
    }

    public String getHostCloudInfo(String hostId) {
        return null;
    }

    public long ptSdkFindFileEx(int logonFd, FileInfo fileInfo, LogonHostInfo logonHostInfo, MessageCallBackController callBack) {
        return -1;
    }

    public int sdkStartTalk(int logonFd, TalkInfo talkInfo, int type, Object userData) {
        return -1;
    }

    public int sdkStartTalkByType(int logonFd, int channel, TalkInfo talkInfo, int type, Object userData) {
        return -1;
    }
}
