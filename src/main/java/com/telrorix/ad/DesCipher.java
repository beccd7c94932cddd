/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. The static encryptWithKey builds both the key and the IV from one key string on
 * each call. An instance instead keeps a key made from the constructor's string and uses the fixed
 * class-wide IV in both encrypt and decrypt, so only text encrypted by an instance with the same
 * key string decrypts back. Every failure is caught and printed, and the string methods then
 * return "".
 */
package com.telrorix.ad;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
	/**
	 * Stays null after the no-argument constructor, so encrypt and decrypt on such an instance end
	 * in a caught exception and return "".
	 */
	Key key;

	public DesCipher() {
	}

	public DesCipher(String keyString) {
		try {
			// Uses the string's raw bytes as the DES key with no key-spec check; a wrong length
			// only surfaces later, when the cipher is initialised.
			key = new SecretKeySpec(keyString.getBytes(), "DES");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String encryptWithKey(String plainText, String strKey) {
		String result = "";
		try {

			// The same key bytes also serve as the IV, and DES in CBC needs an 8-byte IV, so the
			// key string must encode to exactly 8 bytes or init throws and "" is returned.
			IvParameterSpec ivSpec = new IvParameterSpec(strKey.getBytes());

			DESKeySpec keySpec = new DESKeySpec(strKey.getBytes());
			
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

			SecretKey key = keyFactory.generateSecret(keySpec);

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

			byte[] ciphertext = cipher.doFinal(plainText.getBytes("UTF8"));

			result = Base64.encodeToString(ciphertext, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Shared IV for every instance's encrypt and decrypt, which is what lets one decrypt the
	 * other's output under the same key.
	 */
	private static byte[] iv;

	static {
		DesCipher.iv = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };
	}

	private byte[] encryptBytes(byte[] plainBytes) {
		byte[] result = null;
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, this.key, ivSpec);
			result = cipher.doFinal(plainBytes);
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		return result;
	}

	private byte[] decryptBytes(byte[] cipherBytes) {
		byte[] result = null;
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, this.key, ivSpec);
			result = cipher.doFinal(cipherBytes);
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		return result;
	}

	protected final String encrypt(String plainText) {
		String result = "";

		try {
			// If encryptBytes failed and returned null, the Base64 call throws; that is caught
			// here and "" comes back.
			result = Base64.encodeToString(encryptBytes(plainText.getBytes("UTF8")),
					Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected final String decrypt(String cipherText) {
		String result = "";
		try {
			byte[] encoded = Base64.decode(cipherText, Base64.DEFAULT);

			byte[] plaintext = decryptBytes(encoded);

			// A null from decryptBytes (wrong key, bad padding) makes this constructor throw, so
			// decrypt yields "" on any failure.
			result = new String(plaintext, "UTF8");
		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

}
