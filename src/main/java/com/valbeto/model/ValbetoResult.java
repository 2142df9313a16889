/*
 * JPA entity for t_valbeto_result: one employee's answers to one questionnaire on one day. It has
 * its own content column beside the result, so each row carries questions and answers together.
 */
package com.valbeto.model;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_valbeto_result")
public class ValbetoResult {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * A plain string that matches ValbetoBase.id; no mapped relation ties it to t_valbeto.
	 */
	private String valbetoId;

	private String content;

	/**
	 * JSON array with one entry per question, for example [1,[0,1]]: index 1 for a single-choice
	 * question and indices 0 and 1 for a multi-choice one.
	 */
	private String result;

	private String userName;

	/**
	 * A LocalDate with no time part, so every submission on one day shares a value. The tests
	 * insert yesterday's date this way to show that it does not block a submission today.
	 */
	private LocalDate submitDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getValbetoId() {
		return valbetoId;
	}

	public void setValbetoId(String valbetoId) {
		this.valbetoId = valbetoId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public LocalDate getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(LocalDate submitDate) {
		this.submitDate = submitDate;
	}
}
