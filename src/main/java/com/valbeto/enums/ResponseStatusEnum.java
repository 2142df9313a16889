/*
 * Maps response outcomes to integer codes, with OK as 0 and ERROR as 1.
 */
package com.valbeto.enums;

public enum ResponseStatusEnum {
	OK(0),
	ERROR(1);


	private int status;

	private ResponseStatusEnum(Integer status){
		this.status = status;
	}

	/**
	 * Linear search over the constants. It returns null when no constant currently holds the given
	 * code, so callers must handle null.
	 */
	public static ResponseStatusEnum parse(int status) {
		for(ResponseStatusEnum theEnum : ResponseStatusEnum.values()) {
			if(theEnum.getStatus() == status)
				return theEnum;
		}
		return null;
	}

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
