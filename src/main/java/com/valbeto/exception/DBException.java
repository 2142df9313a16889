/*
 * Unchecked error for database failures that keeps the underlying exception as its cause.
 */
package com.valbeto.exception;

public class DBException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	
	public DBException(String message, Exception e){
		super(message, e);
	}

}
