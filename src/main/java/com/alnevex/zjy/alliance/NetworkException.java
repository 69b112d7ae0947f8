/*
 * Checked exception for failed server connections, carrying only a message.
 */
package com.alnevex.zjy.alliance;

//网络连接失败
public class NetworkException extends Exception {
    public NetworkException(String msg) {
        super(msg);
    }
}
