package com.valbeto.util;

/**
 * expireHour is a compile-time constant: callers inline it, so changes need those callers recompiled.
 * The salt comes from the VALBETO_SALT environment variable.
 */
public class Parameters {
	public static final String salt = System.getenv().getOrDefault("VALBETO_SALT", "CHANGE_ME_SALT");
	
	public static final long expireHour = 2;
}
