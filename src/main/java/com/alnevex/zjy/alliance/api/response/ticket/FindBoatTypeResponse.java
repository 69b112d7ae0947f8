/*
 * Carries one boat type from a ticket response: its numeric id and display name.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

/** 船型 */
public class FindBoatTypeResponse {

    public int id;

    public String name;
}
