/*
 * Exposes admin-only list, create, read, update, delete and enable operations for Valbeto records
 * under /api/valbeto. Each handler delegates to ValbetoService and wraps the result with
 * DataWrapper.encapsulate. Every handler carries CheckLogin with the Admin type, so the aspect
 * validates the token header before the body runs. The HttpServletRequest parameter is unused in
 * the bodies, but it must stay first so the aspect's args binding matches. A request missing a
 * required parameter is rejected by Spring while binding, before the check or the body runs.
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
@RequestMapping("/api/valbeto")
public class ValbetoController {

	@Autowired
	ValbetoService valbetoService;

	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "", method = RequestMethod.GET)
	@ResponseBody
	public DataWrapper<Object> getValbetoList(HttpServletRequest request) {
		return DataWrapper.encapsulate(valbetoService.getList());
	}

	/**
	 * Create and update take the same four required form parameters, and the id is supplied by the
	 * client rather than generated here.
	 */
	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "", method = RequestMethod.POST)
	@ResponseBody
	public DataWrapper<Object> addValbeto(
			HttpServletRequest request,
			@RequestParam(required = true, name = "id") String id,
			@RequestParam(required = true, name = "name") String name,
			@RequestParam(required = true, name = "description") String description,
			@RequestParam(required = true, name = "content") String content) {
		return DataWrapper.encapsulate(valbetoService.add(id, name, description, content));
	}

	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "update", method = RequestMethod.POST)
	@ResponseBody
	public DataWrapper<Object> updateValbeto(
			HttpServletRequest request,
			@RequestParam(required = true, name = "id") String id,
			@RequestParam(required = true, name = "name") String name,
			@RequestParam(required = true, name = "description") String description,
			@RequestParam(required = true, name = "content") String content) {
		return DataWrapper.encapsulate(valbetoService.update(id, name, description, content));
	}


	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "{id}", method = RequestMethod.GET)
	@ResponseBody
	public DataWrapper<Object> getValbetoDetails(
			HttpServletRequest request,
			@PathVariable String id) {
		return DataWrapper.encapsulate(valbetoService.get(id));
	}


	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "{id}", method = RequestMethod.DELETE)
	@ResponseBody
	public DataWrapper<Object> deleteValbeto(
			HttpServletRequest request,
			@PathVariable String id) {
		return DataWrapper.encapsulate(valbetoService.delete(id));
	}

	/**
	 * status is passed on as a raw int, while ValbetoStatus defines 0 as Disabled and 1 as
	 * Enabled. A non-numeric value fails Spring's conversion before the handler runs.
	 */
	@CheckLogin(type = UserType.Admin)
	@RequestMapping(value = "{id}/enable", method = RequestMethod.POST)
	@ResponseBody
	public DataWrapper<Object> enableValbeto(
			HttpServletRequest request,
			@PathVariable String id,
			@RequestParam(required = true, name = "status") int status) {
		return DataWrapper.encapsulate(valbetoService.enable(id, status));
	}
}
