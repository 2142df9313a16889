/*
 * Spring Data repository for ValbetoView with String keys, offering only the inherited CRUD
 * queries.
 */
package com.valbeto.repository;

import com.valbeto.model.ValbetoView;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ValbetoViewRepository extends JpaRepository<ValbetoView, String> {

}
