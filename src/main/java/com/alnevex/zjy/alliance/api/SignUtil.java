/*
 * Signs text by SHA-1 hashing it wrapped between two copies of the shared secret.
 */
package com.alnevex.zjy.alliance.api;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /**
     * 签名
     *
     * @param text
     * @param sharedSecret
     */
    public static String sign(Context context, String text, String sharedSecret) {
        String cid = "";
        try {
            // For secret S and text T the hashed input is S+T+S; if SHA-1 is unavailable, the
            // empty string set above is returned.
            cid = Sha1Util.sha1Upper(sharedSecret + text + sharedSecret);
        } catch (NoSuchAlgorithmException e) {
        }
        return cid;
    }

}
