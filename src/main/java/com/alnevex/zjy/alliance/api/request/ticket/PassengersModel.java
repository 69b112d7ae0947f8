package com.alnevex.zjy.alliance.api.request.ticket;

/**
 * 乘客
 */
public class PassengersModel {

    /** 乘客ID */
    public String id;

    /**
     * 例:1:child 0:Adult
     */
    public int child;
}
