/*
 * Exposes admin login and password change as POST form endpoints. Both pass their parameters to
 * AdminService and wrap whatever it returns in an OK DataWrapper. Exceptions of the types
 * ExceptionController handles come back as ERROR envelopes instead.
 */
package com.valbeto.controller;

import com.valbeto.annotation.CheckLogin;
import com.valbeto.enums.UserType;
import com.valbeto.service.AdminService;
import com.valbeto.util.DataWrapper;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/admin")
public class AdminController {

	@Autowired
	AdminService adminService;

	/**
	 * Open to any caller; the tests read the returned data as the token that later admin calls
	 * send in the token header.
	 */
	@RequestMapping(value = "login", method = RequestMethod.POST)
	@ResponseBody
	public DataWrapper<Object> login(
			@RequestParam(required = true, name = "userName") String userName,
			@RequestParam(required = true, name = "password") String password) {
		return DataWrapper.encapsulate(adminService.login(userName, password));
	}

	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "changePWD", method = RequestMethod.POST)
	@ResponseBody
	public DataWrapper<Object> changePWD(
			HttpServletRequest request,
			@RequestParam(required = true, name = "oldPWD") String oldPWD,
			@RequestParam(required = true, name = "newPWD") String newPWD) {
		// The admin id is read from the adminId request attribute, not from a form parameter. The
		// cast expects a Long there, and a missing attribute passes null to the service.
		return DataWrapper.encapsulate(adminService.changePWD((Long)request.getAttribute("adminId"), oldPWD, newPWD));
	}
}
