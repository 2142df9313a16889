/*
 * Spring Data repository for submitted Valbeto results keyed by Long.
 */
package com.valbeto.repository;

import com.valbeto.model.ValbetoResult;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ValbetoResultRepository extends JpaRepository<ValbetoResult, Long> {

	/**
	 * Between includes both endpoints, so results dated exactly on start or end are returned.
	 */
	List<ValbetoResult> findByValbetoIdAndSubmitDateBetween(String valbetoId, LocalDate start, LocalDate end);


	/**
	 * Returns an empty Optional when the user has no result for that Valbeto on that date.
	 */
	Optional<ValbetoResult> findByValbetoIdAndUserNameAndSubmitDate(String valbetoId, String userName, LocalDate submitDate);
	
}
