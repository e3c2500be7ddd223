/*
 * Pairs a download state string with an integer progress value; the only constructor requires
 * both, and setters can change them afterwards.
 */
package com.obralin.event;

/**
 * Description: 下载进度
 */

public class DownloadEvent {
    /**
     * downState is free text, and the class checks it against no set of allowed values.
     */
    String downState;
    /**
     * progress has no range check, so the scale is whatever the sender uses.
     */
    int progress;

    public DownloadEvent(String downState, int progress) {
        this.downState = downState;
        this.progress = progress;
    }

    public String getDownState() {
        return downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DownloadEvent{" +
                "downState='" + downState + '\'' +
                ", progress=" + progress +
                '}';
    }
}
