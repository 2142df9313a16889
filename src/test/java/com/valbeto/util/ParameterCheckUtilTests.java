/*
 * Calls the two ParameterCheckUtil checks directly, without Spring, and asserts the exact
 * ParameterException message for each rejected input. rejected() runs a check and compares the
 * thrown message. content() and result() wrap the question-list check and the answer check, and
 * result() always answers against the fixed five-question CONTENT.
 */
package com.valbeto.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valbeto.exception.ParameterException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The question and answer rules of QuestionChecker, as ParameterCheckUtil applies them.
 */
class ParameterCheckUtilTests {

	/**
	 * Questions of types 0, 2, 3, 4 and 5. A valid answer has five entries: an index, a list of
	 * indices, a number, a number and text.
	 */
	static final String CONTENT = "[{\"type\":0,\"name\":\"a\",\"choice\":[\"x\",\"y\"]},"
			+ "{\"type\":2,\"name\":\"b\",\"choice\":[\"x\",\"y\",\"z\"]},"
			+ "{\"type\":3,\"name\":\"c\"},{\"type\":4,\"name\":\"d\"},{\"type\":5,\"name\":\"e\"}]";

	static void rejected(String message, Executable check) {
		assertEquals(message, assertThrows(ParameterException.class, check).getMessage());
	}

	static void content(String message, String content) {
		rejected(message, () -> ParameterCheckUtil.checkValbetoContent(content));
	}

	static void result(String message, String result) {
		rejected(message, () -> ParameterCheckUtil.checkValbetoResult(CONTENT, result));
	}

	@Test
	void questionsAreChecked() {
		ParameterCheckUtil.checkValbetoContent(CONTENT);
		content("题目格式错误", "{}");
		content("题目格式错误: 题目内容为空", "[]");
		// Types run from 0 to 5. Type 1 must have choices and type 5 must not. A question needs 1
		// to 10 choices, names may have at most 64 characters and choices at most 32, and a second
		// type-0 question is rejected.
		content("题目格式错误: 类型不存在", "[{\"type\":6,\"name\":\"a\"}]");
		content("题目格式错误: 题目属性不正确", "[{\"type\":1,\"name\":\"a\"}]");
		content("题目格式错误: 题目属性不正确", "[{\"type\":5,\"name\":\"a\",\"choice\":[\"x\"]}]");
		content("题目格式错误: 选项个数必须在1~10之间", "[{\"type\":2,\"name\":\"a\",\"choice\":[1,2,3,4,5,6,7,8,9,10,11]}]");
		content("题目格式错误: 题目或选项内容不能超过64个字符", "[{\"type\":3,\"name\":\"" + "n".repeat(65) + "\"}]");
		content("题目格式错误: 题目或选项内容不能超过32个字符", "[{\"type\":1,\"name\":\"a\",\"choice\":[\"" + "c".repeat(33) + "\"]}]");
		content("题目格式错误: 特殊题不能超过一道",
				"[{\"type\":0,\"name\":\"a\",\"choice\":[\"x\"]},{\"type\":0,\"name\":\"b\",\"choice\":[\"x\"]}]");
	}

	@Test
	void answersAreChecked() {
		// Type 3 accepts 0 to 100 and type 4 accepts 1 to 5, as the 101 and 0 rejections below
		// confirm. Text may be empty or up to 100 characters.
		ParameterCheckUtil.checkValbetoResult(CONTENT, "[1,[0,2],100,1,\"\"]");
		ParameterCheckUtil.checkValbetoResult(CONTENT, "[0,[1],0,5,\"" + "r".repeat(100) + "\"]");
		result("题目格式错误: 提交结果为空", "[]");
		result("题目格式错误: 提交结果数量不正确", "[1,[0],50,3]");
		// Indices are zero-based: 2 is past the first question's two choices, and 3 is past the
		// second question's three.
		result("题目格式错误: 选项超过边界", "[2,[0],50,3,\"\"]");
		result("题目格式错误: 选项超过边界", "[0,[3],50,3,\"\"]");
		result("题目格式错误: 未选中选项", "[0,[],50,3,\"\"]");
		result("题目格式错误: 选项重复", "[0,[0,2,2],50,3,\"\"]");
		result("题目格式错误: 打分超过范围", "[0,[0],101,3,\"\"]");
		result("题目格式错误: 打分超过范围", "[0,[0],50,0,\"\"]");
		result("题目格式错误: 提交结果不能超过100个字符", "[0,[0],50,3,\"" + "r".repeat(101) + "\"]");
		// A quoted "0" where a number is expected fails with the bare message and no detail
		// suffix.
		result("题目格式错误", "[\"0\",[0],50,3,\"\"]");
	}
}
