package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class TalkInfo implements java.io.Serializable {
    public int bit_per_sample;
    public int channels;
    public int factory_index;
    public int m_blCapture;
    public int m_blPlay;
    public int samples_per_sec;

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getFactory_index() {
        return factory_index;
    }

    public void setFactory_index(int factory_index) {
        this.factory_index = factory_index;
    }

    public int getM_blCapture() {
        return m_blCapture;
    }

    public void setM_blCapture(int m_blCapture) {
        this.m_blCapture = m_blCapture;
    }

    public int getM_blPlay() {
        return m_blPlay;
    }

    public void setM_blPlay(int m_blPlay) {
        this.m_blPlay = m_blPlay;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }
}
