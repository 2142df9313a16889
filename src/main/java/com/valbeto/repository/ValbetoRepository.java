/*
 * Spring Data repository for Valbeto records keyed by a String id, with one native status update
 * added.
 */
package com.valbeto.repository;

import com.valbeto.model.Valbeto;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface ValbetoRepository extends JpaRepository<Valbeto, String> {

	/**
	 * Writes t_valbeto directly, so Valbeto entities already loaded keep their old status.
	 * Modifying is required for a non-select query, and Transactional opens a transaction when the
	 * caller has none.
	 */
	@Query(value="update t_valbeto set status = :status where id = :id", nativeQuery = true)
	@Modifying
	@Transactional
	void updateStatus(@Param("status") int status, @Param("id") String id);
}
