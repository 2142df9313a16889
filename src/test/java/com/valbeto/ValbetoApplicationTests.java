/*
 * Drives the admin, questionnaire and result endpoints through MockMvc against the full Spring
 * context and checks each JSON envelope's status and message. A @BeforeEach resets the admin and
 * token tables, seeds one admin and logs in. Every admin call therefore carries a fresh token in
 * the token header, while employee calls send a code header instead. Questionnaire and result rows
 * are never cleared, so each test works on its own questionnaire id to stay independent of test
 * order. JdbcTemplate seeds or ages rows directly where the HTTP API cannot, such as a result from
 * yesterday or an old login time.
 */
package com.valbeto;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;
import com.valbeto.util.MD5Util;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Each job through the controllers, the login aspect, the services and the repositories, on H2.
 */
@SpringBootTest
@AutoConfigureMockMvc
class ValbetoApplicationTests {

	/**
	 * Two questions: type 0 with two choices and type 2 with two choices. A valid answer has two
	 * entries, such as [1,[0,1]]: one index for the first question and a list of indices for the
	 * second.
	 */
	static final String CONTENT = "[{\"type\":0,\"name\":\"体温正常吗\",\"choice\":[\"是\",\"否\"]},{\"type\":2,\"name\":\"症状\",\"choice\":[\"咳嗽\",\"发热\"]}]";

	@Autowired
	MockMvc mvc;

	@Autowired
	JdbcTemplate jdbc;

	/**
	 * Set by login() before each test and sent by admin().
	 */
	String token;

	@BeforeEach
	void login() throws Exception {
		// Both tables are cleared, so each test has exactly one admin and exactly one token row
		// from its own login. The unconditional UPDATE of every token row in
		// adminCallsNeedAFreshToken relies on that.
		jdbc.update("DELETE FROM t_admin_token");
		jdbc.update("DELETE FROM t_admin");
		// The stored password is the MD5 hex of the fixed prefix followed by "pw". The login right
		// after expects OK with "pw", so the test depends on the service hashing the same
		// prefix-plus-password form.
		jdbc.update("INSERT INTO t_admin (user_name, password) VALUES (?, ?)", "admin", MD5Util.getMD5String("PASSWORD_SALT_PLACEHOLDER" + "pw"));
		// The login response's data is the token string.
		token = data(call(post("/api/admin/login").param("userName", "admin").param("password", "pw"), "OK"));
	}

	ResultActions call(MockHttpServletRequestBuilder request, String status) throws Exception {
		// Every response, success or failure, is a DataWrapper body, so the outcome is read from
		// $.status ("OK" or "ERROR") rather than from the HTTP status.
		return mvc.perform(request).andExpect(jsonPath("$.status").value(status));
	}

	ResultActions admin(MockHttpServletRequestBuilder request, String status) throws Exception {
		return call(request.header("token", token), status);
	}

	ResultActions employee(MockHttpServletRequestBuilder request, String code, String status) throws Exception {
		// The code header identifies the employee; the same code counts as the same submitter, so
		// e1 and e2 below are separate people for the once-a-day rule.
		return call(request.header("code", code), status);
	}

	static String data(ResultActions result) throws Exception {
		// Reads data as a string, which for login is the token; an absent data field yields null.
		return JSONObject.parseObject(result.andReturn().getResponse().getContentAsString()).getString("data");
	}

	static MockHttpServletRequestBuilder valbeto(MockHttpServletRequestBuilder request, String id, String name, String content) {
		return request.param("id", id).param("name", name).param("description", "说明").param("content", content);
	}

	/**
	 * Creates the questionnaire and sets status 1, the only state in which employee reads and
	 * submissions succeed in these tests.
	 */
	void addEnabled(String id) throws Exception {
		admin(valbeto(post("/api/valbeto"), id, "问卷", CONTENT), "OK");
		admin(post("/api/valbeto/" + id + "/enable").param("status", "1"), "OK");
	}

	@Test
	void adminLogsIn() throws Exception {
		// A wrong password fails, while the token from login() still works afterwards.
		call(post("/api/admin/login").param("userName", "admin").param("password", "bad"), "ERROR")
				.andExpect(jsonPath("$.message").value("用户名或密码错误"));
		admin(get("/api/valbeto"), "OK");
	}

	@Test
	void adminChangesPassword() throws Exception {
		// The old password must match: "bad" is rejected before "pw" is accepted, and afterwards
		// only the new password logs in.
		admin(post("/api/admin/changePWD").param("oldPWD", "bad").param("newPWD", "new"), "ERROR")
				.andExpect(jsonPath("$.message").value("旧密码错误"));
		admin(post("/api/admin/changePWD").param("oldPWD", "pw").param("newPWD", "new"), "OK");
		call(post("/api/admin/login").param("userName", "admin").param("password", "new"), "OK");
		call(post("/api/admin/login").param("userName", "admin").param("password", "pw"), "ERROR");
	}

	@Test
	void adminAddsAndListsQuestionnaires() throws Exception {
		admin(valbeto(post("/api/valbeto"), "list", "问卷", CONTENT), "OK");
		// The second add with the same id fails.
		admin(valbeto(post("/api/valbeto"), "list", "问卷", CONTENT), "ERROR")
				.andExpect(jsonPath("$.message").value("问卷已存在"));
		// Content with question type 9 is rejected before anything is stored, so the list below
		// holds "list" but not "badType".
		admin(valbeto(post("/api/valbeto"), "badType", "问卷", "[{\"type\":9,\"name\":\"x\"}]"), "ERROR")
				.andExpect(jsonPath("$.message").value("题目格式错误: 类型不存在"));
		// List rows carry no content field, matching the content-free ValbetoView shape.
		admin(get("/api/valbeto"), "OK")
				.andExpect(jsonPath("$.data[*].id").value(hasItem("list")))
				.andExpect(jsonPath("$.data[*].id").value(not(hasItem("badType"))))
				.andExpect(jsonPath("$.data[0].content").doesNotExist());
	}

	@Test
	void adminUpdatesAndReadsQuestionnaire() throws Exception {
		admin(valbeto(post("/api/valbeto"), "upd", "旧", CONTENT), "OK");
		// Update replaces both name and content by id; a type-4 question needs no choices.
		admin(valbeto(post("/api/valbeto/update"), "upd", "新", "[{\"type\":4,\"name\":\"心情\"}]"), "OK");
		admin(get("/api/valbeto/upd"), "OK")
				.andExpect(jsonPath("$.data.name").value("新"))
				.andExpect(jsonPath("$.data.content").value("[{\"type\":4,\"name\":\"心情\"}]"));
		// Updating an id that was never added fails instead of creating it.
		admin(valbeto(post("/api/valbeto/update"), "missing", "新", CONTENT), "ERROR")
				.andExpect(jsonPath("$.message").value("问卷不存在"));
	}

	@Test
	void adminDeletesQuestionnaire() throws Exception {
		admin(valbeto(post("/api/valbeto"), "del", "问卷", CONTENT), "OK");
		admin(delete("/api/valbeto/del"), "OK");
		// After deletion a read fails, and deleting again fails with a different message from the
		// read's.
		admin(get("/api/valbeto/del"), "ERROR").andExpect(jsonPath("$.message").value("找不到问卷"));
		admin(delete("/api/valbeto/del"), "ERROR").andExpect(jsonPath("$.message").value("问卷不存在"));
	}

	@Test
	void adminEnablesAndEmployeeReads() throws Exception {
		admin(valbeto(post("/api/valbeto"), "en", "问卷", CONTENT), "OK");
		// A newly added questionnaire is not readable by employees until it is enabled.
		employee(get("/api/wx/valbeto/en"), "e1", "ERROR").andExpect(jsonPath("$.message").value("问卷不存在"));
		// Only statuses 0 and 1 are accepted by the enable endpoint; 2 is rejected.
		admin(post("/api/valbeto/en/enable").param("status", "2"), "ERROR")
				.andExpect(jsonPath("$.message").value("问卷状态不正确"));
		admin(post("/api/valbeto/en/enable").param("status", "1"), "OK");
		employee(get("/api/wx/valbeto/en"), "e1", "OK").andExpect(jsonPath("$.data.content").value(CONTENT));
		// Setting status 0 hides the questionnaire from employees again.
		admin(post("/api/valbeto/en/enable").param("status", "0"), "OK");
		employee(get("/api/wx/valbeto/en"), "e1", "ERROR");
		// Without a code header the employee call fails with the missing-parameter message.
		call(get("/api/wx/valbeto/en"), "ERROR").andExpect(jsonPath("$.message").value("缺少参数"));
	}

	@Test
	void employeeSubmitsOnceADay() throws Exception {
		addEnabled("sub");
		// A submission dated yesterday under e1's stored user name shows that only same-day rows
		// block a new submission.
		jdbc.update("INSERT INTO t_valbeto_result (valbeto_id, content, result, user_name, submit_date) VALUES (?, ?, ?, ?, ?)",
				"sub", CONTENT, "[0,[0]]", "e1-toUnionId", LocalDate.now().minusDays(1));
		// [1] has one entry for two questions, so the count check fails. Nothing is stored, which
		// is why the next submission succeeds.
		employee(post("/api/wx/valbeto/sub/submit").param("result", "[1]"), "e1", "ERROR")
				.andExpect(jsonPath("$.message").value("题目格式错误: 提交结果数量不正确"));
		employee(post("/api/wx/valbeto/sub/submit").param("result", "[1,[0,1]]"), "e1", "OK");
		// A second same-day submission by e1 fails, while e2 on the same day is accepted.
		employee(post("/api/wx/valbeto/sub/submit").param("result", "[1,[0,1]]"), "e1", "ERROR")
				.andExpect(jsonPath("$.message").value("今日问卷已经提交"));
		employee(post("/api/wx/valbeto/sub/submit").param("result", "[0,[1]]"), "e2", "OK");
	}

	@Test
	void adminListsResultsInDateRange() throws Exception {
		addEnabled("res");
		employee(post("/api/wx/valbeto/res/submit").param("result", "[1,[0,1]]"), "e1", "OK");
		LocalDate today = LocalDate.now();
		// The stored user name for code e1 comes back as e1-toUnionId with the raw result string.
		// The span from today minus 90 days to today is accepted, so 90 days is the widest range
		// allowed.
		admin(get("/api/valbetoResult").param("valbetoId", "res").param("start", today.minusDays(90).toString()).param("end", today.toString()), "OK")
				.andExpect(jsonPath("$.data[0].userName").value("e1-toUnionId"))
				.andExpect(jsonPath("$.data[0].result").value("[1,[0,1]]"));
		// A range lying wholly in the future is valid but returns an empty list.
		admin(get("/api/valbetoResult").param("valbetoId", "res").param("start", today.plusDays(1).toString()).param("end", today.plusDays(2).toString()), "OK")
				.andExpect(jsonPath("$.data").isEmpty());
		// Moving the start back one more day, to 91 days, is rejected.
		admin(get("/api/valbetoResult").param("valbetoId", "res").param("start", today.minusDays(91).toString()).param("end", today.toString()), "ERROR")
				.andExpect(jsonPath("$.message").value("日期范围不能超过90天"));
		// Dates must be in the yyyy-MM-dd form that LocalDate.toString gives; a slash-separated
		// date is rejected.
		admin(get("/api/valbetoResult").param("valbetoId", "res").param("start", "2026/01/01").param("end", today.toString()), "ERROR")
				.andExpect(jsonPath("$.message").value("日期格式不正确"));
	}

	@Test
	void adminCallsNeedAFreshToken() throws Exception {
		// A missing token and an unknown token get the same not-logged-in error.
		call(get("/api/valbeto"), "ERROR").andExpect(jsonPath("$.message").value("用户未登录"));
		call(get("/api/valbeto").header("token", "unknown"), "ERROR").andExpect(jsonPath("$.message").value("用户未登录"));
		// Every token row is backdated: a token aged 119 minutes still works, and one aged 120
		// minutes is expired.
		jdbc.update("UPDATE t_admin_token SET login_date = ?", new java.util.Date(System.currentTimeMillis() - 119 * 60 * 1000));
		admin(get("/api/valbeto"), "OK");
		jdbc.update("UPDATE t_admin_token SET login_date = ?", new java.util.Date(System.currentTimeMillis() - 120 * 60 * 1000));
		admin(get("/api/valbeto"), "ERROR").andExpect(jsonPath("$.message").value("登录过期"));
	}
}
