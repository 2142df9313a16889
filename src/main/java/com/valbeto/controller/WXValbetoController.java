/*
 * Serves the employee side under /api/wx/valbeto: fetching a Valbeto through
 * ValbetoService.getEnabled and submitting a result for it. Both handlers take the non-Admin
 * branch of the login aspect. That branch requires a code header and stores unionId on the request
 * before the body runs.
 */
package com.valbeto.controller;

import com.valbeto.annotation.CheckLogin;
import com.valbeto.enums.UserType;
import com.valbeto.service.ValbetoService;
import com.valbeto.util.DataWrapper;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/wx/valbeto")
public class WXValbetoController {

	@Autowired
	ValbetoService valbetoService;

	@CheckLogin(type = UserType.Employee)
	@RequestMapping(value = "{id}", method = RequestMethod.GET)
	@ResponseBody
	public DataWrapper<Object> getValbetoDetails(
			HttpServletRequest request,
			@PathVariable String id) {
		return DataWrapper.encapsulate(valbetoService.getEnabled(id));
	}




	@CheckLogin(type = UserType.Employee)
	@RequestMapping(value = "{id}/submit", method = RequestMethod.POST)
	@ResponseBody
	public DataWrapper<Object> submitValbeto(
			HttpServletRequest request,
			@PathVariable String id,
			@RequestParam(required = true, name = "result") String result) {
		// unionId comes from the attribute the aspect set, not from a parameter, so this handler
		// depends on the aspect having run. Without it, getAttribute yields null and null is
		// passed on.
		return DataWrapper.encapsulate(valbetoService.submit(id, result, (String)request.getAttribute("unionId")));
	}
}
