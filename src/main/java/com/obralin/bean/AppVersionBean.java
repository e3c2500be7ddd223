/*
 * Plain data holder for an app version check result: whether a newer version exists, a size string
 * and a nested record describing that version. Values are only set and read through getters and
 * setters, and toString formats both levels on one line for logging. AppVesionBean is a static
 * nested class, so it can be created without an outer instance.
 */
package com.obralin.bean;

/**
 * APP版本信息
 */

public class AppVersionBean {
    private AppVesionBean appVesion;
    private boolean isNew;
    /**
     * Kept as text, not a number, so any size arithmetic needs the caller to parse it first.
     */
    private String fizeSize;

    public AppVesionBean getAppVesion() {
        return appVesion;
    }

    public void setAppVesion(AppVesionBean appVesion) {
        this.appVesion = appVesion;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getFizeSize() {
        return fizeSize;
    }

    public void setFizeSize(String fizeSize) {
        this.fizeSize = fizeSize;
    }

    @Override
    public String toString() {
        // The nested appVesion prints through its own toString; a null nested bean prints as null.
        return "AppVersionBean{" +
                "appVesion=" + appVesion +
                ", isNew=" + isNew +
                ", fileSize=" + fizeSize +
                '}';
    }

    /**
     * Version record: numeric id, code and name as strings, download address srcUrl, creation time
     * as a long, two integer type fields and the update text.
     */
    public static class AppVesionBean {
        private int id;
        /**
         * A String, so ordering versions by this field compares text, not numbers.
         */
        private String versionCode;
        private String srcUrl;
        private long gmtCreate;
        private int operationType;
        private int appType;
        private String versionName;
        private String updateLog;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        public void setSrcUrl(String srcUrl) {
            this.srcUrl = srcUrl;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        @Override
        public String toString() {
            return "AppVesionBean{" +
                    "id=" + id +
                    ", versionCode='" + versionCode + '\'' +
                    ", srcUrl='" + srcUrl + '\'' +
                    ", gmtCreate=" + gmtCreate +
                    ", operationType=" + operationType +
                    ", appType=" + appType +
                    ", versionName='" + versionName + '\'' +
                    ", updateLog='" + updateLog + '\'' +
                    '}';
        }
    }
}
