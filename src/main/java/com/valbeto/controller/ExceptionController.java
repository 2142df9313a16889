/*
 * Turns ParameterException, AuthException and DBException thrown by any controller into a
 * DataWrapper with status ERROR, the exception's message and null data. Because that body is
 * returned normally, clients and tests tell failure from success by the envelope's status. Other
 * exception types are not caught here.
 */
package com.valbeto.controller;

import com.valbeto.enums.ResponseStatusEnum;
import com.valbeto.exception.AuthException;
import com.valbeto.exception.DBException;
import com.valbeto.exception.ParameterException;
import com.valbeto.util.DataWrapper;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class ExceptionController {

	@ExceptionHandler({ ParameterException.class, AuthException.class, DBException.class })
	@ResponseBody
	public DataWrapper<Object> handle(RuntimeException e) {
		return new DataWrapper<Object>(ResponseStatusEnum.ERROR, e.getMessage(), null);
	}
}
