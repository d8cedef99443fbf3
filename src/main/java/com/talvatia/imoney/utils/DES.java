/*
 * Encrypts and decrypts strings with a DES key derived from a fixed password, carrying the
 * ciphertext as Base64 text. wrapperParameter joins a map into key=value pairs separated by & and
 * encrypts the result, and dewrapperParameter reverses it by decrypting and splitting. Each
 * instance keeps one Cipher, and every encrypt or decrypt call re-initialises it, because the mode
 * alternates between calls.
 */
package com.talvatia.imoney.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.Base64;

public class DES {
	private SecretKey deskey;
	private Cipher cipher;
	private Base64 base;
	private final static String PASSWORD = "iMoneyKey2015";

	public DES() throws Exception {

		// DESKeySpec takes only the first 8 bytes of the key material; getBytes here uses the
		// platform default charset.
		DESKeySpec dks = new DESKeySpec(PASSWORD.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		deskey = keyFactory.generateSecret(dks);
		// The bare algorithm name leaves mode and padding to the provider's defaults.
		cipher = Cipher.getInstance("DES");
		base = new Base64();
	}

	public String encrypt(String encryptStr) throws Exception {
		cipher.init(Cipher.ENCRYPT_MODE, deskey);
		byte data[] = cipher.doFinal(encryptStr.getBytes("UTF-8"));

		byte[] base64Encode = base.encode(data);
		return new String(base64Encode);
	}

	public String decrypt(String decryptStr) throws Exception {
		cipher.init(Cipher.DECRYPT_MODE, deskey);

		byte[] base64Decode = base.decode(decryptStr.getBytes());
		base64Decode = cipher.doFinal(base64Decode);

		return new String(base64Decode);
	}

	public String wrapperParameter(Map<String, Object> parameters)
			throws Exception {
		StringBuilder sb = new StringBuilder();
		Map.Entry<String, Object> entry;
		Iterator<Map.Entry<String, Object>> iter = parameters.entrySet().iterator();
		while (iter.hasNext()) {
			entry = iter.next();
			sb.append(entry.getKey());
			sb.append("=");
			// Values go through String.valueOf, so a null value becomes the text "null"; pair
			// order follows the map's iteration order.
			sb.append(entry.getValue());
			sb.append("&");
		}
		String result = sb.toString();

		// 去除最后一个符号
		result = result.substring(0, result.length() - 1);
		ILog.d("ExchangeAction", "-----" + result);

		return encrypt(result);

	}

	public Map<String, String> dewrapperParameter(String secStr)
			throws Exception {
		String decrypt = decrypt(secStr);

		Map<String, String> parameters = new HashMap<String, String>();
		String[] values = decrypt.split("&");
		for (String s : values) {
			// The limit of 2 keeps later '=' signs in the value, so "a=b=c" gives key "a" and
			// value "b=c". A pair without '=' yields one element, and temp[1] throws. A repeated
			// key keeps its last value.
			String[] temp = s.split("=", 2);
			parameters.put(temp[0], temp[1]);

		}
		return parameters;
	}

}
