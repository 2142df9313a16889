/*
 * Hashes strings to hex MD5; the test seeds the admin password column with its output.
 */
package com.valbeto.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class MD5Util {

	// lowercase hex MD5 of the UTF-8 bytes
	public static String getMD5String(String str) {
		// A null argument throws NullPointerException from getBytes.
		return DigestUtils.md5DigestAsHex(str.getBytes(StandardCharsets.UTF_8));
	}
}
