/*
 * Holds a customer record in which only id is publicly reachable; every other field is private,
 * and the class has no accessors or methods.
 */
package com.alnevex.zjy.alliance.api.response.personal;

public class LoginResponse {

    public String id;
    private long createTime;
    private int cusLevel;
    private String cusName;
    private int cusSource;
    private int cusStatus;
    private int cusType;
    private boolean del;
    private String pwd;
    private int sex;
    private int totalOrders;
    private int totalPoints;
    private long updateTime;
    private String verifyMobile;
    private String wxId;


}
