/*
 * Encrypts a UTF-8 string with DES in ECB mode with PKCS5 padding, using a key built from the key
 * string's bytes in the platform default charset.
 */
package com.alnevex.zjy.alliance.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

    public static byte[] desEncrypt(String data, String key) {
        byte[] bt = null;
        // DESKeySpec uses the first 8 key bytes; a shorter key throws, which is caught below, so
        // the method returns null.
        try {
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换为SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new SecureRandom());
            // 现在，获取数据并加密
            // 正式执行加密操作
            bt = cipher.doFinal(data.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }
}
