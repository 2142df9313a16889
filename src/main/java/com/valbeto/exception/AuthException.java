/*
 * Unchecked error raised when a request fails the login check, carrying only a message.
 */
package com.valbeto.exception;

public class AuthException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	
	public AuthException(String message){
		super(message);
	}

}
