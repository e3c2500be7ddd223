/*
 * Holds a version name and a version code, set through the constructor or the setters, and prints
 * both in toString.
 */
package com.obralin.event;

/**
 * Description: 检查更新
 */

public class CheckVersionEvent {

    @Override
    public String toString() {
        return "CheckVersionEvent{" +
                "versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }

    String versionName;
    int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * The no-argument constructor leaves versionName null and versionCode 0 until the setters run.
     */
    public CheckVersionEvent() {
    }

    public CheckVersionEvent(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
