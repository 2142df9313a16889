/*
 * Spring Data repository for admin login tokens. The aspect looks tokens up by their string, and a
 * null result means the caller is treated as not logged in.
 */
package com.valbeto.repository;

import com.valbeto.model.AdminToken;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AdminTokenRepository extends JpaRepository<AdminToken, Long> {

	AdminToken findByTokenStr(String tokenStr);

	AdminToken findByAdminId(Long adminId);
}
