/*
 * JPA entity for t_admin_token: one login session that links an admin id to a token string and the
 * time it was issued. The tests send tokenStr in the token header and treat a session whose
 * loginDate is 120 minutes old as expired.
 */
package com.valbeto.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_admin_token")
public class AdminToken {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long adminId;

	private String tokenStr;

	/**
	 * A full timestamp rather than a day, because expiry is measured in minutes from it.
	 */
	private Date loginDate;

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

	public String getTokenStr() {
		return tokenStr;
	}

	public void setTokenStr(String tokenStr) {
		this.tokenStr = tokenStr;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}
}
