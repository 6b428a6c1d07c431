package com.jalmelio.golden.util.apputils;

import android.util.Base64;

import com.cmcm.newssdk.util.Md5Utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 参数加密与签名，供 RequestAppParam 使用。
 */
public class AESTilityUtils {

    /**
     * AES/CBC/PKCS5Padding of plain. The key is the MD5 of from + secret (16 bytes), the IV is the
     * UTF-8 bytes of iv cut or zero-padded to 16; the result is Base64 (no wrap). Returns "" on
     * any failure.
     */
    public static String encode(String plain, String from, String secret, String iv) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((from + secret).getBytes("UTF-8"));
            byte[] ivBytes = new byte[16];
            byte[] ivSrc = iv.getBytes("UTF-8");
            System.arraycopy(ivSrc, 0, ivBytes, 0, Math.min(ivSrc.length, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 小写十六进制 MD5
     */
    public static String toMd5(String str) {
        return Md5Utils.getMd5(str);
    }
}
