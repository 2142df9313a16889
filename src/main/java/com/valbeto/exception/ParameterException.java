/*
 * Unchecked error carrying a message about a bad request parameter.
 */
package com.valbeto.exception;

public class ParameterException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	
	public ParameterException(String message){
		super(message);
	}

}
