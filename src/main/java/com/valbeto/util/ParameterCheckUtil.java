/*
 * Static validators for request parameters that throw ParameterException with a user-facing
 * message on the first failure. Simple checks cover required values, paging bounds, status codes
 * and string lengths. The survey checks parse JSON arrays of question objects and hand each
 * element to a QuestionChecker chosen by its type field. Any failure is then rethrown as a format
 * error, with a prefix where the cause carries a message.
 */
package com.valbeto.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbeto.enums.ValbetoStatus;
import com.valbeto.exception.ParameterException;

public class ParameterCheckUtil {
    
    public static void check(Object ...objs) {
        for(Object obj : objs) {
            // obj.equals("") is true only for an empty String; values of other types pass this
            // test and are checked through their toString form.
            if(obj == null || obj.equals("")) {
                throw new ParameterException("缺少参数");
            }
            if(obj.toString().startsWith(" ") || obj.toString().endsWith(" ")) {
                throw new ParameterException("输入不能以空格开头或结尾");
            }
        }
    }
    
    public static void checkPage(Integer pageSize, Integer pageIndex) {
        if(pageSize == null || pageIndex == null) {
            throw new ParameterException("缺少参数");
        }
        // Both bounds are inclusive: pageSize runs from 1 to 10, and pageIndex starts at 1.
        if(pageSize <= 0 || pageSize > 10) {
            throw new ParameterException("每页大小必须在1~10");
        }
        if(pageIndex <= 0) {
            throw new ParameterException("当前页必须大于0");
        }
    }
    
    public static void checkValbetoStatus(int status) {
        ValbetoStatus valbetoStatus = ValbetoStatus.parse(status);
        
        if(valbetoStatus == null) {
            throw new ParameterException("问卷状态不正确");
        }
    }
    
    public static void checkLength(String value, int length, String message) {
        // A null value also fails, so this check doubles as a required-value test.
        if(value == null || value.length() > length) {
            throw new ParameterException(message);
        }
    }
    
    public static void checkValbetoContent(String content) {
        try {
            JSONArray questions = JSONArray.parseArray(content);
            
            if(questions.size() == 0) {
                throw new ParameterException("题目内容为空");
            }
            
            // Counts the type 0 questions; the limit of one is checked only after every question
            // has passed its own checker.
            int specNum = 0;
            for(int i = 0; i < questions.size(); i++) {
                JSONObject question = questions.getJSONObject(i);
                int type = question.getIntValue("type");
                if(type == 0) {
                    specNum++;
                }                
                QuestionChecker checker = QuestionChecker.getChecker(question, type);
                
                checker.checkContent();
            }
            if(specNum > 1) {
                throw new ParameterException("特殊题不能超过一道");
            }
            
        }catch(Exception e) {
            // Because the test matches the exact class, only a plain ParameterException keeps its
            // message, with a prefix added; parse errors, failed casts or null results collapse to
            // the generic message.
            if(e.getClass() == ParameterException.class) {
                throw new ParameterException("题目格式错误: " + e.getMessage());
            }else {
                throw new ParameterException("题目格式错误");
            }
        }
    }
    
    public static void checkValbetoResult(String content, String result) {
        try {
            JSONArray questions = JSONArray.parseArray(content);
            JSONArray results = JSONArray.parseArray(result);
            
            if(results.size() == 0) {
                throw new ParameterException("提交结果为空");
            }
            // Results pair with questions by position, so element i of the result array is
            // validated against question i.
            if(results.size() != questions.size()) {
                throw new ParameterException("提交结果数量不正确");
            }
            for(int i = 0; i < results.size(); i++) {
                JSONObject question = questions.getJSONObject(i);
                int type = question.getIntValue("type");            
                QuestionChecker checker = QuestionChecker.getChecker(question, type);
                
                checker.checkResult(results.get(i));
            }
            
        }catch(Exception e) {
            if(e.getClass() == ParameterException.class) {
                throw new ParameterException("题目格式错误: " + e.getMessage());
            }else {
                throw new ParameterException("题目格式错误");
            }
        }
    }
}
