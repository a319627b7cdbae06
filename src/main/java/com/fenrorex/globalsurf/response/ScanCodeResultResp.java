/*
 * Plain bean holding the fields of a scan-code result, with a getter and setter for each private
 * field and no logic of its own. Only channelid and deviceid are typed as String and deviceStatus
 * as int, and every other field is a raw Object, so callers must check and cast whatever value
 * ends up there. Setters store exactly what they receive, with no validation.
 */
package com.fenrorex.globalsurf.response;

public class ScanCodeResultResp {

    /**
     * Typed as Object, so its runtime type depends on whatever code fills it, and callers should
     * test it before casting.
     */
    private Object onlineid;
    private String channelid;
    private String deviceid;
    /**
     * Primitive int, so it defaults to 0 when never set, and 0 cannot be told apart from a missing
     * value.
     */
    private int deviceStatus;
    private Object cooperationMode;
    private Object channelLeaseid;
    private Object description;
    private Object statusInfo;

    /**
     * The four create and update fields are untyped Object as well, so no date or user format is
     * enforced here.
     */
    private Object createtime;
    private Object updatetime;
    private Object createby;
    private Object updateby;

    public Object getOnlineid() {
        return onlineid;
    }

    public void setOnlineid(Object onlineid) {
        this.onlineid = onlineid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * Returns 0 if setDeviceStatus was never called.
     */
    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public Object getCooperationMode() {
        return cooperationMode;
    }

    public void setCooperationMode(Object cooperationMode) {
        this.cooperationMode = cooperationMode;
    }

    public Object getChannelLeaseid() {
        return channelLeaseid;
    }

    public void setChannelLeaseid(Object channelLeaseid) {
        this.channelLeaseid = channelLeaseid;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(Object statusInfo) {
        this.statusInfo = statusInfo;
    }

    public Object getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public Object getCreateby() {
        return createby;
    }

    public void setCreateby(Object createby) {
        this.createby = createby;
    }

    public Object getUpdateby() {
        return updateby;
    }

    public void setUpdateby(Object updateby) {
        this.updateby = updateby;
    }


}
