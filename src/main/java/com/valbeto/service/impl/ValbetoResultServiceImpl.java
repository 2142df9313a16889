/*
 * Returns the results recorded for one Valbeto whose submit date lies between two dates. It first
 * checks the id, caps the date range at 90 days and confirms that the Valbeto exists in the view
 * repository.
 */
package com.valbeto.service.impl;

import com.valbeto.exception.ParameterException;
import com.valbeto.model.ValbetoResult;
import com.valbeto.model.ValbetoView;
import com.valbeto.repository.ValbetoResultRepository;
import com.valbeto.repository.ValbetoViewRepository;
import com.valbeto.service.ValbetoResultService;
import com.valbeto.util.DateUtil;
import com.valbeto.util.ParameterCheckUtil;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ValbetoResultServiceImpl implements ValbetoResultService {
	@Autowired
	ValbetoResultRepository valbetoResultRepository;
	
	@Autowired
	ValbetoViewRepository valbetoViewRepository;
	
	@Override
	public List<ValbetoResult> getList(String valbetoId, LocalDate start, LocalDate end) {
		ParameterCheckUtil.check(valbetoId);
		// A span of exactly 90 days passes, and 91 is rejected before any query runs.
		long daysBetween = DateUtil.daysBetween(start, end);
		if (daysBetween > 90) {
			throw new ParameterException("日期范围不能超过90天");
		}
		// Existence is checked through ValbetoViewRepository, so an unknown id fails with
		// ParameterException instead of returning an empty list.
		Optional<ValbetoView> valbetoViewOpt = valbetoViewRepository.findById(valbetoId);
		if (!valbetoViewOpt.isPresent()) {
			throw new ParameterException("问卷不存在");
		}
		return valbetoResultRepository.findByValbetoIdAndSubmitDateBetween(valbetoId, start, end);
	}

}
