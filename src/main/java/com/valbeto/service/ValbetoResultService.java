/*
 * Declares how to list the ValbetoResult records of one Valbeto that fall between two dates.
 */
package com.valbeto.service;

import com.valbeto.model.ValbetoResult;

import java.time.LocalDate;
import java.util.List;

public interface ValbetoResultService {
	public List<ValbetoResult> getList(String valbetoId, LocalDate start, LocalDate end);
}
