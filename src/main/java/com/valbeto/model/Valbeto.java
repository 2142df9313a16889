/*
 * Full t_valbeto row: the shared ValbetoBase columns plus the content column, which holds the
 * question list as JSON text.
 */
package com.valbeto.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_valbeto")
public class Valbeto extends ValbetoBase {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
