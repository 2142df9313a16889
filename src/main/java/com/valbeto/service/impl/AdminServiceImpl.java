/*
 * Logs admins in and changes their passwords by comparing stored MD5 hashes of the salt followed
 * by the plain password. A successful login reuses the admin's AdminToken row, or creates one if
 * none exists, and gives it a fresh UUIDGenerator code and the current time. A new login therefore
 * replaces the token string held in that row. Repository save failures are rethrown as
 * DBException, and bad credentials raise AuthException.
 */
package com.valbeto.service.impl;

import com.valbeto.exception.AuthException;
import com.valbeto.exception.DBException;
import com.valbeto.model.Admin;
import com.valbeto.model.AdminToken;
import com.valbeto.repository.AdminRepository;
import com.valbeto.repository.AdminTokenRepository;
import com.valbeto.service.AdminService;
import com.valbeto.util.MD5Util;
import com.valbeto.util.ParameterCheckUtil;
import com.valbeto.util.UUIDGenerator;

import java.util.Date;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminServiceImpl implements AdminService {
	// Prefix prepended to passwords before hashing, from the VALBETO_MD5_SALT environment variable
	private static final String MD5_SALT = System.getenv().getOrDefault("VALBETO_MD5_SALT", "PASSWORD_SALT_PLACEHOLDER");

	@Autowired
	AdminRepository adminRepository;
	
	@Autowired
	AdminTokenRepository adminTokenRepository;
	
	@Override
	public String login(String userName, String password) {
		ParameterCheckUtil.check(userName, password);
		// An unknown user name gets the same AuthException message as a wrong password, so the
		// caller sees the two cases alike.
		Admin admin = adminRepository.findByUserName(userName);
		if (admin == null) {
			throw new AuthException("用户名或密码错误");
		}
		// The candidate is hashed as salt plus password, so salt S with password p hashes the
		// string Sp, and the result must equal the stored hash exactly.
		if (admin.getPassword().equals(MD5Util.getMD5String(new StringBuilder(MD5_SALT).append(password).toString()))) {
			AdminToken adminToken = adminTokenRepository.findByAdminId(admin.getId());
			if (adminToken == null) {
				adminToken = new AdminToken();
				// A null id lets the repository assign one when the new row is first saved.
				adminToken.setId(null);
				adminToken.setAdminId(admin.getId());
			}
			adminToken.setLoginDate(new Date());
			adminToken.setTokenStr(UUIDGenerator.getCode());
			try {
				adminTokenRepository.save(adminToken);
			} catch(Exception e) {
				throw new DBException("数据库错误", e);
			}

			return adminToken.getTokenStr();
		} else {
			throw new AuthException("用户名或密码错误");
		}
	}

	@Override
	public Void changePWD(long adminId, String oldPWD, String newPWD) {
		ParameterCheckUtil.check(adminId, oldPWD, newPWD);
		Optional<Admin> adminOpt = adminRepository.findById(adminId);
		if (!adminOpt.isPresent()) {
			throw new AuthException("管理员不存在");
		}
		Admin admin = adminOpt.get();
		// The old password must pass the same salted-hash comparison that login uses before the
		// new password is stored in that same form.
		if (admin.getPassword().equals(MD5Util.getMD5String(new StringBuilder(MD5_SALT).append(oldPWD).toString()))) {
			admin.setPassword(MD5Util.getMD5String(new StringBuilder(MD5_SALT).append(newPWD).toString()));
			try{
				adminRepository.save(admin);
				return null;
			} catch(Exception e) {
				throw new DBException("数据库错误", e);
			}
		} else {
			throw new AuthException("旧密码错误");
		}
	}

}
