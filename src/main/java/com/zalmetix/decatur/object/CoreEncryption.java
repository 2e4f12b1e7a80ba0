package com.zalmetix.decatur.object;

import android.content.Intent;
import android.util.Base64;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Methods for dealing with encryption.
 */
public class CoreEncryption extends CoreInterfaceObject {

    /**
     * Fixed salt and IV used by the two-argument encrypt and decrypt overloads. Their lengths
     * match generateSalt (8) and generateIV (16), so both paths give the cipher inputs of the same
     * size.
     */
    private static final byte[] EMPTY_SALT = new byte[8];
    private static final byte[] EMPTY_IV = new byte[16];

    private int mIterationCount;
    private int mKeyLength;
    private int mEventInjectionVersionCode;

    private String mSecretKeyAlgorithm;
    private String mCipherAlgorithm;
    private String mUtilsInjectionKey;
    private String mUtilsLegacyKey;
    private String mSettingsKey;
    private String mSecretKeyAlgorithmSpec;


    /**
     * Reads the cipher settings for the current user from the core. An exception is only logged,
     * so any field not yet read keeps its Java default (0 or null), not the -1 or "" fallback.
     */
    public CoreEncryption(CoreInterfaceable coreInterface) throws CoreMissingException {

        super(coreInterface);

        try {
            final int tokenUserID = getUserID();

            // Get the integer values
            mIterationCount = getCoreMod().getTaggedInt(tokenUserID, DecaturConstants.tagIterationCount, -1);
            mKeyLength = getCoreMod().getTaggedInt(tokenUserID, DecaturConstants.tagKeyLength, -1);
            // isLegacyUtils compares against this value. With the -1 fallback, every non-negative
            // code counts as non-legacy.
            mEventInjectionVersionCode = getCoreMod().getTaggedInt(tokenUserID, DecaturConstants.tagEventInjectionVersionCode, -1);

            // Get the Strings
            mSecretKeyAlgorithm = getCoreMod().getTaggedString(tokenUserID, DecaturConstants.tagSecretKeyAlgorithm, "");
            mCipherAlgorithm = getCoreMod().getTaggedString(tokenUserID, DecaturConstants.tagCipherAlgorithm, "");
            mUtilsInjectionKey = getCoreMod().getTaggedString(tokenUserID, DecaturConstants.tagUtilsInjectionKey, "");
            mUtilsLegacyKey = getCoreMod().getTaggedString(tokenUserID, DecaturConstants.tagUtilsLegacyKey, "");
            mSettingsKey = getCoreMod().getTaggedString(tokenUserID, DecaturConstants.tagSettingsKey, "");
            mSecretKeyAlgorithmSpec = getCoreMod().getTaggedString(tokenUserID, DecaturConstants.tagSecretKeyAlgorithmSpec, "");
        } catch (Exception e) {
            Log.e("CoreEncryption", "Exception occurred while creating CoreEncryption: " + Log.getStackTrace(e));
        }
    }

    @Override
    public void destroy() {

    }


    /*
     * GETTERS
     */

    public int getCNT() {
        return mIterationCount;
    }

    public int getLNGTH() {
        return mKeyLength;
    }

    public int getVC() {
        return mEventInjectionVersionCode;
    }

    public String getSKA() {
        return mSecretKeyAlgorithm;
    }

    public String getCP() {
        return mCipherAlgorithm;
    }

    public String getIK() {
        return mUtilsInjectionKey;
    }

    public String getLK() {
        return mUtilsLegacyKey;
    }

    public String getSK() {
        return mSettingsKey;
    }

    public String getSKS() {
        return mSecretKeyAlgorithmSpec;
    }


    /**
     * Builds an intent with a fresh random salt and IV, plus the NS value encrypted with them. The
     * receiver needs all three extras and the same legacy choice to decrypt.
     */
    public Intent createIntent(int encryptionUtils) throws CoreMissingException {
        Intent intent = new Intent();
        //setup encryption strings
        byte[] bSalt = generateSalt();
        byte[] bIV = generateIV();
        boolean legacy = isLegacyUtils(encryptionUtils);

        String nsValue = encryptValue(String.valueOf(getCoreMod().getNSValue()), legacy, bSalt, bIV);

        intent.putExtra("SALT", bSalt);
        intent.putExtra("IV", bIV);
        intent.putExtra("VALUE", nsValue);

        return intent;
    }

    /**
     * Only codes strictly below the configured version code are legacy. For example, with version
     * code 5, code 4 is legacy and code 5 is not.
     */
    public boolean isLegacyUtils(int valueNSCODE) {
        return valueNSCODE < mEventInjectionVersionCode;
    }

    /**
     * The key depends on useLegacy. decryptValue must get the same flag, salt and IV for the round
     * trip to succeed.
     */
    public String encryptValue(String data, boolean useLegacy, byte[] salt, byte[] initVector) {
        String key;
        if (useLegacy) {
            key = mUtilsLegacyKey;
        } else {
            key = mUtilsInjectionKey;
        }
        return encrypt(data, key, salt, initVector);
    }

    public String decryptValue(String data, boolean useLegacy, byte[] salt, byte[] initVector) {
        String key;
        if (useLegacy) {
            key = mUtilsLegacyKey;
        } else {
            key = mUtilsInjectionKey;
        }
        return decrypt(data, key, salt, initVector);
    }

    /**
     * Decrypts the provided Base64 encoded, encrypted data.
     *
     * @param data the Base64, encoded, encrypted data to be decrypted
     * @param key  the string key to be used for the decryption of the data
     * @param salt a byte array containing the salt
     * @param iv   a byte array containing the IV
     * @return the decrypted, decoded, data.
     */
    public String decrypt(String data, String key, byte[] salt, byte[] iv) {
        // The key is derived again on each call. The same key string and salt always give the same
        // key.
        SecretKey sk = deriveKey(key, salt);
        return decrypt(Base64.decode(data, Base64.NO_WRAP), sk, iv);
    }

    /**
     * Decrypts the provided Base64 encoded, encrypted data using an empty salt and IV.
     *
     * @param data the Base64, encoded, encrypted data to be decrypted
     * @param key  the string key to be used for the decryption of the data
     * @return the decrypted, decoded, data
     */
    public String decrypt(String data, String key) {
        return decrypt(data, key, EMPTY_SALT, EMPTY_IV);
    }

    /**
     * Encrypts data using the provided key and parameters and returns the result as a Base64 encoded String.
     *
     * @param plainText the data that needs to be encrypted
     * @param key       the Key to be used for encrypting the data
     * @param salt      the byte array containing the salt
     * @param iv        the byte array containing the IV
     * @return a Base64 encoded String of the encrypted data
     */
    public String encrypt(String plainText, String key, byte[] salt, byte[] iv) {
        SecretKey keySpec = deriveKey(key, salt);
        return encrypt(plainText, keySpec, iv);
    }

    /**
     * Encrypts data using the provided key and returns the result as a Base64 encoded String.
     *
     * @param plainText the data that needs to be encrypted
     * @param key       the Key to be used for encrypting the data
     * @return a Base64 encoded String of the encrypted data
     */
    public String encrypt(String plainText, String key) {
        return encrypt(plainText, key, EMPTY_SALT, EMPTY_IV);
    }

    /**
     * Each call makes 8 new random bytes from its own SecureRandom.
     */
    public byte[] generateSalt() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * IvParameterSpec does not check the length. If the cipher needs a different IV size, init
     * throws, and that surfaces as a RuntimeException.
     */
    public byte[] generateIV() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Uses NO_WRAP, so the output has no line breaks, matching the decode flag in decrypt(String,
     * String, byte[], byte[]).
     */
    public String encrypt(String plainText, SecretKey keySpec, byte[] initVec) {
        try {
            Cipher cipher = Cipher.getInstance(mCipherAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(initVec));
            byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
            return (Base64.encodeToString(encrypted, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // Checked exceptions are rethrown unchecked. Callers get a RuntimeException for a bad
            // algorithm name, key, IV or padding.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String decrypt(byte[] cipherText, SecretKey keySpec, byte[] initVec) {
        try {
            Cipher cipher = Cipher.getInstance(mCipherAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(initVec));
            byte[] decrypted = cipher.doFinal(cipherText);
            // Decodes the bytes as UTF-8, mirroring the getBytes call in encrypt.
            return new String(decrypted, "UTF-8");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Derives a key from the given string key and salt.
     *
     * @param key  - the key from which to derive the secret key
     * @param salt - the salt to be used in the generation of the secret key
     * @return the derived key in the form of a SecretKey object
     * @throws RuntimeException if the key cannot be derived
     */
    private SecretKey deriveKey(final String key, final byte[] salt) {
        SecretKey secretKey;

        try {
            // PBEKeySpec throws IllegalArgumentException, which is not caught here, if the salt is
            // empty or if the iteration count or key length is not positive, such as the -1
            // fallback.
            PBEKeySpec keySpec = new PBEKeySpec(key.toCharArray(), salt, mIterationCount, mKeyLength);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(mSecretKeyAlgorithm);
            byte[] derivedKey = factory.generateSecret(keySpec).getEncoded();
            // Rewraps the derived bytes under mSecretKeyAlgorithmSpec. The cipher then gets a key
            // labelled with that algorithm instead of the factory's.
            secretKey = new SecretKeySpec(derivedKey, mSecretKeyAlgorithmSpec);
            return secretKey;
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
