/*
 * Encrypts data with an RSA public key supplied as Base64. The shorter overloads decode the key
 * and delegate to the four-argument method with PKCS#1 padding. That method builds the key, runs a
 * Cipher in encrypt mode and returns raw ciphertext. rsaEncryptToStringByPublicKey Base64-encodes
 * that ciphertext without line breaks.
 */
package com.dranonix.baselibrary.baseutil;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class BCLSecretTool {
    public static final String RSA = "RSA";
    public static final String RSAPADDINGNONE   = RSA + "/None/" + "NoPadding";
    public static final String RSAPADDINGPKCS1  = RSA + "/None/" + "PKCS1Padding";

    /**
     * 加密
     */
    public static String rsaEncryptToStringByPublicKey(String content, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        // The string is turned into bytes with the platform default charset.
        byte[] encry = rsaEncryptByPublicKey(content.getBytes(), keyBytes, RSAPADDINGPKCS1);
        return Base64.encodeToString(encry, Base64.NO_WRAP);
    }

    /**
     * 加密
     */
    public static byte[] rsaEncryptByPublicKey(String content, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        return rsaEncryptByPublicKey(content.getBytes(), keyBytes, RSAPADDINGPKCS1);
    }

    /**
     * 加密
     */
    public static byte[] rsaEncryptByPublicKey(byte[] content, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        return rsaEncryptByPublicKey(content, keyBytes, RSAPADDINGPKCS1);
    }

    /**
     * 根据公钥和指定的加密方式加密数据
     */
    public static byte[] rsaEncryptByPublicKey(byte[] content, byte[] publicKey, String transformation) throws Exception {
        // 得到公钥对象
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        // The decoded key bytes must be an X.509 SubjectPublicKeyInfo structure, or generatePublic
        // throws.
        KeyFactory kf = KeyFactory.getInstance(RSA);
        PublicKey keyPublic = kf.generatePublic(keySpec);

        // 加密数据
        Cipher cp = Cipher.getInstance(transformation);
        cp.init(Cipher.ENCRYPT_MODE, keyPublic);// 设置为加密模式
        // Encrypts in a single block. With PKCS#1 padding the input can be at most the key size in
        // bytes minus 11, e.g. 245 bytes for a 2048-bit key.
        return cp.doFinal(content);
    }
}
