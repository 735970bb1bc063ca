package com.alreto.ado.core.utils;

import android.util.Base64;

import com.alreto.ado.R;
import com.alreto.ado.views.App;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords for the server: AES (ECB, PKCS5 padding) under the UTF-8 bytes of the key
 * the server handed out, as Base64 without line breaks. Decrypts what the server encrypted under
 * a shared passphrase (decryptAESM): AES (ECB, PKCS5 padding) under the MD5 digest of the
 * passphrase, from Base64.
 */
public class UtilsSecurity {

    public static String encryptAES(String plainText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public static String decryptAESM(String passphrase, String cipherText) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("AES decryption failed", e);
        }
    }

    /** The key shared with the server for the operation number of the ticket download links (setting ticket_link_key). */
    public static String getDecryptionKey() {
        return App.INSTANCE.getString(R.string.ticket_link_key);
    }
}
