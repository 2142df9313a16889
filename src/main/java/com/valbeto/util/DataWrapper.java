/*
 * Envelope for every JSON response: status, message and payload, exposed through getters for
 * serialization. encapsulate builds the success form with status OK and a fixed message. The
 * constructor is used directly for errors, as ExceptionController does with null data.
 */
package com.valbeto.util;

import com.valbeto.enums.ResponseStatusEnum;

public class DataWrapper<T> {

	private ResponseStatusEnum status;

	private String message;

	private T data;

	public DataWrapper(ResponseStatusEnum status, String message, T data) {
		this.status = status;
		this.message = message;
		this.data = data;
	}

	public static <T> DataWrapper<T> encapsulate(T data) {
		return new DataWrapper<T>(ResponseStatusEnum.OK, "成功", data);
	}

	public ResponseStatusEnum getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
