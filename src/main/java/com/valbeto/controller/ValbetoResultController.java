/*
 * Lists the submitted results of one Valbeto between two dates for logged-in admins. The start and
 * end strings are converted with DateUtil.parse before ValbetoResultService is called. The Admin
 * login check runs before the body, and all three query parameters are required.
 */
package com.valbeto.controller;

import com.valbeto.annotation.CheckLogin;
import com.valbeto.enums.UserType;
import com.valbeto.service.ValbetoResultService;
import com.valbeto.util.DataWrapper;
import com.valbeto.util.DateUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/valbetoResult")
public class ValbetoResultController {

	@Autowired
	ValbetoResultService valbetoResultService;

	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "", method = RequestMethod.GET)
	@ResponseBody
	public DataWrapper<Object> getValbetoResultList(
			HttpServletRequest request,
			@RequestParam(required = true, name = "valbetoId") String valbetoId,
			@RequestParam(required = true, name = "start") String start,
			@RequestParam(required = true, name = "end") String end) {
		return DataWrapper.encapsulate(valbetoResultService.getList(valbetoId, DateUtil.parse(start), DateUtil.parse(end)));
	}
}
