/*
 * Holds the id, name, description, status and timestamps that the full and content-free
 * questionnaire entities share, as plain getters and setters with no logic.
 */
package com.valbeto.model;

import java.util.Date;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * The columns of t_valbeto that Valbeto and ValbetoView share.
 */
@MappedSuperclass
public abstract class ValbetoBase {

	/**
	 * No generator here: the id is a string the admin supplies when adding, and the tests show
	 * that adding an existing id fails.
	 */
	@Id
	private String id;

	private String name;

	private String description;

	/**
	 * In the tests, 1 makes a questionnaire readable and answerable by employees, 0 hides it
	 * again, and 2 is refused by the enable endpoint.
	 */
	private int status;

	private Date createDate;

	private Date updateDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
}
