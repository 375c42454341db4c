/*
 * Pairs an audio coder value with a sample value for talk encoding; the no-argument constructor
 * leaves both at 0.
 */
package com.mobile.basesdk.bean;

public class TalkEncoderInfo {

    public int AudioCoder;
    public int AudioSample;

    public TalkEncoderInfo() { }

    public TalkEncoderInfo(int audioCoder, int audioSample) {
        AudioCoder = audioCoder;
        AudioSample = audioSample;
    }

    public int getAudioCoder() {
        return AudioCoder;
    }

    public int getAudioSample() { return AudioSample; }

    public void setAudioCoder(int audioCoder) {
        AudioCoder = audioCoder;
    }

    public void setAudioSample(int sample) { AudioSample = sample; }


    @Override
    public String toString() {
        return "TalkEncoderInfo{" +
                "AudioCoder=" + AudioCoder +
                ", audioSample=" + AudioSample +
                '}';
    }
}
