/*
 * Holds an app update check result: version code and name, download location, package size and
 * checksum, change notes and status values. It implements the network framework's IModel, but
 * every check there is fixed: isNull and both error tests return false and getErrorMsg returns
 * null, so these methods never treat Code or Msg as an error.
 */
package com.ht.yngs.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class UpdateApk implements IModel {
    /**
     * Field names start with capitals and the accessors mirror them, so the property names stay
     * capitalized as written.
     */
    public String ApkMd5;

    public Long ApkSize;

    /**
     * Code, UpdateStatus and VersionCode are primitive ints, so an absent value reads as 0, unlike
     * ApkSize, which stays null.
     */
    public int Code;

    public String DownloadUrl;

    public String ModifyContent;

    public String Msg;

    public int UpdateStatus;

    public int VersionCode;

    public String VersionName;

    public String getApkMd5() {
        return ApkMd5;
    }

    public Long getApkSize() {
        return ApkSize;
    }

    public int getCode() {
        return Code;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public String getMsg() {
        return Msg;
    }

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setApkMd5(String ApkMd5) {
        this.ApkMd5 = ApkMd5;
    }

    public void setApkSize(Long ApkSize) {
        this.ApkSize = ApkSize;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public void setModifyContent(String ModifyContent) {
        this.ModifyContent = ModifyContent;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setUpdateStatus(int UpdateStatus) {

        this.UpdateStatus = UpdateStatus;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

}
