/*
 * Spring Data repository for Admin rows keyed by Long. findByUserName is derived from the userName
 * property and returns null when nothing matches.
 */
package com.valbeto.repository;

import com.valbeto.model.Admin;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AdminRepository extends JpaRepository<Admin, Long> {

	Admin findByUserName(String username);
}
