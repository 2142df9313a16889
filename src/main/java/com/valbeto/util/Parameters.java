package com.valbeto.util;

/**
 * Compile-time constants: callers inline them, so changes need those callers recompiled.
 */
public class Parameters {
	public static final String salt = "CHANGE_ME_SALT";
	
	public static final long expireHour = 2;
}
