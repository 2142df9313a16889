/*
 * Maps a Valbeto's enabled state to an integer, with Disabled as 0 and Enabled as 1.
 */
package com.valbeto.enums;

public enum ValbetoStatus {
	Disabled(0), Enabled(1);


	private int status;

	ValbetoStatus(int status){
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns null when no constant currently holds the given value.
	 */
	public static ValbetoStatus parse(int status) {
		for(ValbetoStatus theEnum : ValbetoStatus.values()) {
			if(theEnum.getStatus() == status)
				return theEnum;
		}
		return null;
	}
}
