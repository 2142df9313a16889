/*
 * Validates one survey question object and the answer submitted for it. getChecker maps the
 * numeric type code to a subclass that wraps the question JSON. checkContent verifies the
 * question's own shape, and checkResult verifies one answer against that same question, for
 * example that an index falls within its choice list. The shared protected helpers do the work and
 * report each failure as ParameterException.
 */
package com.valbeto.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbeto.exception.ParameterException;

import java.util.HashSet;
import java.util.Set;

public abstract class QuestionChecker {
    
    /**
     * The exact key set required for question types without options, built with an instance
     * initializer in an anonymous HashSet subclass.
     */
    protected final Set<String> noChoiceKeys = new HashSet<String>() {
        private static final long serialVersionUID = 1L;
        {
            add("type");
            add("name");
        }
    };
    
    protected final Set<String> hasChoiceKeys = new HashSet<String>() {
        private static final long serialVersionUID = 1L;
        {
            add("type");
            add("name");
            add("choice");
        }
    };
    
    /**
     * Set once by the constructor and read by every check.
     */
    protected JSONObject questionContent;
    
    public QuestionChecker(JSONObject questionContent) {
        this.questionContent = questionContent;
    }
    
    public abstract void checkContent();
    
    public abstract void checkResult(Object result);
    

    private void checkLength(String value, int length) {
        ParameterCheckUtil.checkLength(value, length, "题目或选项内容不能超过" + length + "个字符");
    }
    
    
    protected void checkCommonContent(boolean hasChoice) {
        // check property
        Set<String> questionKeys = questionContent.keySet();
        if(hasChoice) {
            // Set.equals compares contents, so a question with any missing or extra key fails; a
            // single-choice question must have exactly type, name and choice.
            if(!hasChoiceKeys.equals(questionKeys)) {
                throw new ParameterException("题目属性不正确");
            }
        }else {
            if(!noChoiceKeys.equals(questionKeys)) {
                throw new ParameterException("题目属性不正确");
            }
        }
        
        // check name
        String name = questionContent.getString("name");
        // A missing name is null and fails the length check too; the limit is 64 characters.
        checkLength(name, 64);
    }    
    
    protected void checkChoice() {
        // check choice content
        JSONArray choice = questionContent.getJSONArray("choice");
        // Each caller runs this after checkCommonContent(true), which has already required the
        // choice key; the list must hold 1 to 10 entries.
        if(choice.size() <= 0 || choice.size() > 10) {
            throw new ParameterException("选项个数必须在1~10之间");
        }
        for(int i = 0; i < choice.size(); i++) {
            // Each option text must be non-null and at most 32 characters long.
            checkLength(choice.getString(i), 32);
        }
    }
    
    protected void checkStrResult(String result) {
        ParameterCheckUtil.checkLength(result, 100, "提交结果不能超过100个字符");
    }
    
    protected void checkSingleChoiceResult(int chosen) {
        // check selected
        JSONArray choice = questionContent.getJSONArray("choice");
        
        // chosen is a zero-based index: with three options, only 0, 1 and 2 pass.
        if(chosen < 0 || chosen >= choice.size()) {
            throw new ParameterException("选项超过边界");
        }
    }
    
    
    protected void checkMultipleChoiceResult(JSONArray chosenArr) {
        if(chosenArr.size() == 0) {
            throw new ParameterException("未选中选项");
        }
        JSONArray choice = questionContent.getJSONArray("choice");
        
        Set<Integer> chosenSet = new HashSet<>();
        for(int i = 0; i < chosenArr.size(); i++) {
            int chosen = chosenArr.getIntValue(i);
            
            if(chosen < 0 || chosen >= choice.size()) {
                throw new ParameterException("选项超过边界");
            }
            chosenSet.add(chosen);
        }
        // Duplicates shrink the set: [1, 1] yields a set of size 1 against an array of size 2, so
        // it is rejected.
        if(chosenSet.size() != chosenArr.size()) {
            throw new ParameterException("选项重复");
        }
    }
    
    protected void checkIntResult(int result, int min, int max) {
        // Both bounds are inclusive.
        if(result < min || result > max) {
            throw new ParameterException("打分超过范围");
        }
    }
    
    
    public static QuestionChecker getChecker(JSONObject questionContent, int type) {
        // Type codes 0 to 5 map to the six subclasses; any other code throws.
        switch(type) {
        case 0:
            return new SpecialChoiceQuestion(questionContent);
        case 1:
            return new SingleChoiceQuestion(questionContent);
        case 2:
            return new MultipleChoiceQuestion(questionContent);
        case 3:
            return new PercentageQuestion(questionContent);
        case 4:
            return new FiveStarQuestion(questionContent);
        case 5:
            return new ShortAnswerQuestion(questionContent);
        default:
            throw new ParameterException("类型不存在");
        }
    }
    
    // 特殊单选题
    public static class SpecialChoiceQuestion extends QuestionChecker {

        public SpecialChoiceQuestion(JSONObject questionContent) {
            super(questionContent);
        }

        @Override
        public void checkContent() {
            // Runs the same content checks as a single-choice question; the one-per-survey limit
            // on type 0 lives in ParameterCheckUtil.
            super.checkCommonContent(true);
            super.checkChoice();
        }

        @Override
        public void checkResult(Object result) {
            // The Object is cast to Integer and unboxed, so a non-Integer answer throws
            // ClassCastException, which ParameterCheckUtil reports as a generic format error.
            super.checkSingleChoiceResult((int)result);
        }
    }
    
    // 单选题
    public static class SingleChoiceQuestion extends QuestionChecker {

        public SingleChoiceQuestion(JSONObject questionContent) {
            super(questionContent);
        }

        @Override
        public void checkContent() {
            super.checkCommonContent(true);
            super.checkChoice();
        }

        @Override
        public void checkResult(Object result) {
            super.checkSingleChoiceResult((int)result);
        }
    }
    
    // 多选题
    public static class MultipleChoiceQuestion extends QuestionChecker {

        public MultipleChoiceQuestion(JSONObject questionContent) {
            super(questionContent);
        }

        @Override
        public void checkContent() {
            super.checkCommonContent(true);
            super.checkChoice();
        }

        @Override
        public void checkResult(Object result) {
            // A multiple-choice answer must be a JSON array of option indexes.
            super.checkMultipleChoiceResult((JSONArray)result);
        }
    }
    
    // 百分制
    public static class PercentageQuestion extends QuestionChecker {

        public PercentageQuestion(JSONObject questionContent) {
            super(questionContent);
        }

        @Override
        public void checkContent() {
            super.checkCommonContent(false);
        }

        @Override
        public void checkResult(Object result) {
            // Scores run from 0 to 100 inclusive.
            super.checkIntResult((int)result, 0, 100);
        }
    }
    
    // 五分制
    public static class FiveStarQuestion extends QuestionChecker {

        public FiveStarQuestion(JSONObject questionContent) {
            super(questionContent);
        }

        @Override
        public void checkContent() {
            super.checkCommonContent(false);
        }

        @Override
        public void checkResult(Object result) {
            // Star ratings run from 1 to 5 inclusive.
            super.checkIntResult((int)result, 1, 5);
        }
    }
    
    // 简答题
    public static class ShortAnswerQuestion extends QuestionChecker {

        public ShortAnswerQuestion(JSONObject questionContent) {
            super(questionContent);
        }

        @Override
        public void checkContent() {
            super.checkCommonContent(false);
        }

        @Override
        public void checkResult(Object result) {
            // A null answer passes the cast but fails checkLength, as does text longer than 100
            // characters.
            super.checkStrResult((String)result);
        }
    }
}
