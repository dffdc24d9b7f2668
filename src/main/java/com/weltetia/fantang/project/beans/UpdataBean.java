/*
 * Holds the answer to the app version check: text fields for the download id, version, download
 * URI, timestamps and description, plus a Boolean update flag. MainActivity gets the CHECK_VERSION
 * response decoded into this type, compares its version with the installed one and hands the whole
 * bean to ApkUpdater.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;

public class UpdataBean implements Serializable {
    private String appDownloadId;
    /**
     * A dotted numeric version such as "1.2.3". MainActivity splits it on dots and parses each
     * part as an int, so a non-numeric part stops the update prompt.
     */
    private String version;
    private String appDownloadURI;
    private String createTime;
    private String lastUpdated;
    private String updatedDescription;

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getUpdatedDescription() {
        return updatedDescription;
    }

    public void setUpdatedDescription(String updatedDescription) {
        this.updatedDescription = updatedDescription;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppDownloadId() {
        return appDownloadId;
    }

    public void setAppDownloadId(String appDownloadId) {
        this.appDownloadId = appDownloadId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppDownloadURI() {
        return appDownloadURI;
    }

    public void setAppDownloadURI(String appDownloadURI) {
        this.appDownloadURI = appDownloadURI;
    }

    /**
     * MainActivity unboxes this in an if, so a null would throw there. The false initializer
     * avoids that, because the setter never writes the field.
     */
    public Boolean getForcedUpdate() {
        return forcedUpdate;
    }

    // The given value is ignored.
    public void setForcedUpdate(Boolean forcedUpdate) {
    }

    private Boolean forcedUpdate=false;

}
