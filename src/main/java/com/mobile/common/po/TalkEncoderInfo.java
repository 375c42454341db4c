/*
 * Pairs an audio coder code with a sample value, both set through the two-argument constructor or
 * the setters. The no-argument constructor leaves both at 0.
 */
package com.mobile.common.po;

public class TalkEncoderInfo {
    private int AudioCoder;
    private int AudioSample;

    public TalkEncoderInfo() {

    }

    /**
     * Stores both values unchecked, in the order coder then sample.
     */
    public TalkEncoderInfo(int audioCoder, int audioSample) {
        AudioCoder = audioCoder;
        AudioSample = audioSample;
    }

    public int getAudioCoder() {
        return AudioCoder;
    }

    public void setAudioCoder(int audioCoder) {
        AudioCoder = audioCoder;
    }

    public int getAudioSample() {
        return AudioSample;
    }

    public void setAudioSample(int audioSample) {
        this.AudioSample = audioSample;
    }

    /**
     * The second value is labelled audioSample with a lowercase a, although the field is
     * AudioSample.
     */
    @Override
    public String toString() {
        return "TalkEncoderInfo{" +
                "AudioCoder=" + AudioCoder +
                ", audioSample=" + AudioSample +
                '}';
    }
}
