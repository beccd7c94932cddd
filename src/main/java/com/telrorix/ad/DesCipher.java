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
	Key key;

	public DesCipher() {
	}

	public DesCipher(String a) {
		try {
			key = new SecretKeySpec(a.getBytes(), "DES");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String encryptWithKey(String ivOne, String ivTwo) {
		String result = "";
		try {

			String strKey = ivTwo;

			IvParameterSpec zeroIv1 = new IvParameterSpec(strKey.getBytes());

			DESKeySpec keySpec = new DESKeySpec(strKey.getBytes());
			
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

			SecretKey key = keyFactory.generateSecret(keySpec);

			Cipher newCipher1 = Cipher.getInstance("DES/CBC/PKCS5Padding");

			newCipher1.init(Cipher.ENCRYPT_MODE, key, zeroIv1);

			byte[] ciphertext = newCipher1.doFinal(ivOne.getBytes("UTF8"));

			result = Base64.encodeToString(ciphertext, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static byte[] iv;

	static {
		DesCipher.iv = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };
	}

	private byte[] encryptBytes(byte[] ivTwo) {
		byte[] result = null;
		IvParameterSpec zeroIv1 = new IvParameterSpec(iv);
		try {
			Cipher newCipher1 = Cipher.getInstance("DES/CBC/PKCS5Padding");
			newCipher1.init(Cipher.ENCRYPT_MODE, this.key, zeroIv1);
			result = newCipher1.doFinal(ivTwo);
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		return result;
	}

	private byte[] decryptBytes(byte[] ivOne) {
		byte[] result = null;
		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		try {
			Cipher newCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			newCipher.init(Cipher.DECRYPT_MODE, this.key, zeroIv);
			result = newCipher.doFinal(ivOne);
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		return result;
	}

	protected final String encrypt(String ivOne) {
		String result = "";

		try {
			result = Base64.encodeToString(encryptBytes(ivOne.getBytes("UTF8")),
					Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected final String decrypt(String ivOne) {
		String result = "";
		try {
			byte[] encoded = Base64.decode(ivOne, Base64.DEFAULT);

			byte[] plaintext = decryptBytes(encoded);

			String decryptedMsg = new String(plaintext, "UTF8");
			result = decryptedMsg;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

}
