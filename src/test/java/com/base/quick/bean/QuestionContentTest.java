/*
 * Checks that the JSON constructor picks the question text by category and sets strlike to "0".
 * Also checks how the list title is built from the question text, with "查看详情" when nothing is
 * left.
 */
package com.base.quick.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a bank's JSON becomes a question and its list title. */
@RunWith(RobolectricTestRunner.class)
public class QuestionContentTest {

    @Test
    public void categoryDecidesWhichTextIsRead() throws Exception {
        JSONObject json = new JSONObject("{\"hashid\":\"h\",\"content\":\"plain\",\"shift_content\":\"shifted\","
                + "\"options\":[\"x\"],\"correct_option\":\"A\"}");
        assertEquals("plain", new QuestionContent("2", json).getStrQuestionContent());
        assertEquals("shifted", new QuestionContent("3", json).getStrQuestionContent());
        QuestionContent other = new QuestionContent("4", json);
        // Category "4" reads neither text field, so the content stays null.
        assertNull(other.getStrQuestionContent());
        assertEquals("0", other.getStrlike());
    }

    @Test
    public void listTitleIsTheFirstQuestionWithoutMarkup() {
        QuestionContent question = new QuestionContent();
        question.setStrQuestionContent("<p>What is A? More</p>");
        // Tags and spaces are dropped and the text is cut at the first question mark, which is
        // shown as the full-width "？".
        assertEquals("WhatisA？", question.getStrShowTitle());
        question.setStrQuestionContent("<p> </p>");
        assertEquals("查看详情", question.getStrShowTitle());
    }
}
