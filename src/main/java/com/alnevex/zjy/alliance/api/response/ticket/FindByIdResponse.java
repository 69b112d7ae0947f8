/*
 * Holds the purpose and scale text of one charter order, both as plain strings.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

/** 包船订单的用途、规模文字 */
public class FindByIdResponse {

    public String purpose;

    public String scale;
}
