/*
 * Declares the Valbeto operations: listing views, reading by id or only when enabled, adding,
 * updating, deleting, setting status, and recording a user's result. The methods that change data
 * return Void, so callers get null on success.
 */
package com.valbeto.service;

import com.valbeto.model.Valbeto;
import com.valbeto.model.ValbetoView;

import java.util.List;

public interface ValbetoService {
	public List<ValbetoView> getList();
	public Valbeto get(String id);
	public Valbeto getEnabled(String id);
	public Void add(String id, String name, String description, String content);
	public Void update(String id, String name, String description, String content);
	public Void delete(String id);
	public Void enable(String id, int status);
	public Void submit(String id, String result, String userName);
}
