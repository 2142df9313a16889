/*
 * Declares admin login, which returns a token string, and the admin password change.
 */
package com.valbeto.service;

public interface AdminService {
	public String login(String userName, String password);
	public Void changePWD(long adminId, String oldPWD, String newPWD);
}
