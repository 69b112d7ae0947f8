/*
 * Holds a customer record returned after registration, with public fields that are also wrapped by
 * plain getter and setter pairs. The accessors only read or assign the field, with no checks or
 * conversions, so direct field access and the accessors always see the same value.
 */
package com.alnevex.zjy.alliance.api.response.personal;

public class RegiserResponse {

    /**
     * Fields are public, so callers may bypass the accessors below; nothing enforces a range on
     * any of them.
     */
    public long createTime;
    public int cusLevel;
    public int cusSource;
    public int cusStatus;
    public int cusType;
    public boolean del;
    public String id;
    public int sex;
    public int totalOrders;
    public int totalPoints;
    public long updateTime;
    public String verifyMobile;

    /**
     * Each getter returns the field as stored; a value never set reads as 0, false or null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCusLevel() {
        return cusLevel;
    }

    public void setCusLevel(int cusLevel) {
        this.cusLevel = cusLevel;
    }

    public int getCusSource() {
        return cusSource;
    }

    public void setCusSource(int cusSource) {
        this.cusSource = cusSource;
    }

    public int getCusStatus() {
        return cusStatus;
    }

    public void setCusStatus(int cusStatus) {
        this.cusStatus = cusStatus;
    }

    public int getCusType() {
        return cusType;
    }

    public void setCusType(int cusType) {
        this.cusType = cusType;
    }

    /**
     * The boolean getter uses the is prefix rather than get, which matters for any tool that finds
     * properties by accessor name.
     */
    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    /**
     * Unlike PassengerResponse, id here is a String, so it may be null when unset.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVerifyMobile() {
        return verifyMobile;
    }

    /**
     * The setter stores the value as given, including null or an empty string.
     */
    public void setVerifyMobile(String verifyMobile) {
        this.verifyMobile = verifyMobile;
    }
}
