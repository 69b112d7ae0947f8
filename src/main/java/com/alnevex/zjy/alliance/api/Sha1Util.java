/*
 * Hashes a string with SHA-1 and writes the 20-byte digest as 40 uppercase hex characters;
 * SignUtil uses it for signing.
 */
package com.alnevex.zjy.alliance.api;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算SHA1码
 *
 */
class Sha1Util
{
    public static String sha1Upper(String str) throws NoSuchAlgorithmException
    {
        String buf="";

        MessageDigest messageDigest=MessageDigest.getInstance("SHA-1");
        messageDigest.update(str.getBytes());
        byte[] digest=messageDigest.digest();

        buf=bytesToHex(digest, "");

        return buf.toUpperCase();

    }

    private static String bytesToHex(byte[] bytes, String split)
    {
        StringBuilder sb=new StringBuilder();

        for(byte b : bytes)
        {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather than
            // "ffffffff"; single-digit values such as 0x0a get a leading zero.
            String hex=Integer.toHexString(b & 0xFF);
            if(hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex).append(split);
        }

        return sb.toString();
    }


}
