/*
 * Returns a random 32-character lowercase hex string: a UUID's text with its four dashes removed.
 */
package com.valbeto.util;

import java.util.UUID;

public class UUIDGenerator {

	public static String getCode() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
