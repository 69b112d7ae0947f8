/*
 * Holds a customer record as plain public fields, with no methods, so callers read and write the
 * values directly.
 */
package com.alnevex.zjy.alliance.api.response.personal;

public class UserDatasResponse {

    public long createTime;
    public int cusLevel;
    public String cusName;
    public int cusSource;
    public int cusStatus;
    public int cusType;
    public boolean del;
    public String id;
    public String pwd;
    public String photo;
    public int sex;
    public int totalOrders;
    public int totalPoints;
    public long updateTime;
    public String verifyMobile;


}
