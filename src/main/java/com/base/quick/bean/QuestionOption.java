/*
 * Holds the text of one answer choice. It is built from each element of a question's JSON options
 * array and shown with a letter prefix in the option list.
 */
package com.base.quick.bean;

/**
 * 问题的选项
 *
 */
public class QuestionOption {
    private String strOptionName;

    public QuestionOption() {

    }

    public QuestionOption(String option) {
        strOptionName = option;
    }

    public String getStrOptionName() {
        return strOptionName;
    }

    public void setStrOptionName(String strOptionName) {
        this.strOptionName = strOptionName;
    }

    @Override
    public String toString() {
        return "QuestionOption{" +
                "strOptionName='" + strOptionName + '\'' +
                '}';
    }
}
