/*
 * Checked exception for business-rule failures, carrying only a message.
 */
package com.alnevex.zjy.alliance;

//业务异常
public class BusinessException extends Exception {
    public BusinessException(String msg) {
        super(msg);
    }
}
