/*
 * Pairs a TalkPlayer with a success flag; the flag is a primitive boolean, so a new result reads
 * false, and the player stays null until set.
 */
package com.mobile.hydrology_site.bean;

/** What starting one talk player gave. */
public class TalkPlayerResult {
    private TalkPlayer talkPlayer;
    private boolean success;

    public TalkPlayer getTalkPlayer() {
        return talkPlayer;
    }

    public void setTalkPlayer(TalkPlayer talkPlayer) {
        this.talkPlayer = talkPlayer;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
