/*
 * Holds one question as a SugarRecord table row: its ID, content, options stored as a JSON array
 * string, analysis, correct answer, like state and category. The JSON constructor fills these
 * fields from a server object, picking the content key by category, and sets the like state to
 * "0". getStrShowTitle turns the stored content into a short list title. getListOptions parses the
 * options string into QuestionOption objects every time it is called, and that list is not stored
 * in the table.
 */
package com.base.quick.bean;

import com.base.quick.tools.UITools;
import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题内容的bean
 *
 */
public class QuestionContent extends SugarRecord {
    //主题ID
    @Column(name = "strQuestionID", unique = true)
    private String strQuestionID;
    //问题内容
    private String strQuestionContent;
    //问题选项，json类型数组
    private String strQuestionOption;
    //问题解析
    private String strQuestionAnalyzing;
    //正确答案
    private String strQuestionCorrect;
    //主题点赞状态
    private String strlike;
    //哪一类型
    private String category;
    /**
     * Left out of the table and rebuilt on every getListOptions call, so a list set through
     * setListOptions is replaced on the next read.
     */
    @Ignore
    private List<QuestionOption> listOptions;

    /**
     * SugarRecord needs a no-argument constructor to build instances when it loads rows.
     */
    public QuestionContent() {

    }

    public QuestionContent(String category,
                           JSONObject mJsonObject) {
        // With a null object or a null category the record stays empty, and even strlike stays
        // null.
        if (mJsonObject == null || category == null) {
            return;
        }
        //设置类型
        setCategory(category);
        // Categories "1" and "2" read the question from "content", while "3" reads it from
        // "shift_content". Any other category sets only category and strlike. Keys that are
        // missing become empty strings through optString.
        if (category.equals("1") ||
                category.equals("2")) {
            strQuestionID = mJsonObject.optString("hashid");
            strQuestionContent = mJsonObject.optString("content");
            strQuestionOption = mJsonObject.optString("options");
            strQuestionAnalyzing = mJsonObject.optString("shift_analyzing");
            strQuestionCorrect = mJsonObject.optString("correct_option");
        } else if (category.equals("3")) {
            strQuestionID = mJsonObject.optString("hashid");
            strQuestionContent = mJsonObject.optString("shift_content");
            strQuestionOption = mJsonObject.optString("options");
            strQuestionAnalyzing = mJsonObject.optString("shift_analyzing");
            strQuestionCorrect = mJsonObject.optString("correct_option");
        }
        strlike = "0";
    }

    public String getStrQuestionID() {
        return strQuestionID;
    }

    public void setStrQuestionID(String strQuestionID) {
        this.strQuestionID = strQuestionID;
    }

    public String getStrQuestionContent() {
        return strQuestionContent;
    }

    //生成循环时的-标题
    public String getStrShowTitle() {
        String mContent = strQuestionContent;
        if (mContent == null) {
            return "查看详情";
        }
        //去掉特殊字符
        mContent = mContent.replace("<br>", "");
        mContent = mContent.replace("<p>", "");
        mContent = mContent.replace("</p>", "");
        mContent = mContent.replace("\n", "");
        // Spaces are removed as well, so the title loses all word spacing.
        mContent = mContent.replace(" ", "");

        // mContent cannot be null at this point, so only the empty check matters: content made
        // only of the stripped tags or whitespace gives the default text.
        if (mContent != null && !mContent.equals("")) {
            //先将所有问号转成中文问号
            mContent = mContent.replace("?", "？");
            // '<' is also treated as a question mark, so the title stops at any tag left after
            // stripping.
            mContent = mContent.replace("<", "？");
            //再用中文问号分割，找到第一个中文问号就结束，返回第一个问题
            String[] data = mContent.split("？");
            // For example, "<p>What is 1+1?Pick one</p>" becomes "Whatis1+1？Pickone" and gives
            // "Whatis1+1？". The array is empty only when the content is nothing but question
            // marks, since split drops trailing empty strings.
            if (data.length > 0) {
                String sTitle = data[0];
                sTitle = sTitle + "？";
                return sTitle;
            } else {
                //没找到中文问号，就找英文问号
                data = mContent.split("\\?");
                if (data.length > 0) {
                    String sTitle = data[0];
                    sTitle = sTitle + "？";
                    return sTitle;
                }
            }
        }
        return "查看详情";
    }

    public void setStrQuestionContent(String strQuestionContent) {
        this.strQuestionContent = strQuestionContent;
    }

    public String getStrQuestionOption() {
        return strQuestionOption;
    }

    public void setStrQuestionOption(String strQuestionOption) {
        this.strQuestionOption = strQuestionOption;
    }

    public String getStrQuestionAnalyzing() {
        return strQuestionAnalyzing;
    }

    public void setStrQuestionAnalyzing(String strQuestionAnalyzing) {
        this.strQuestionAnalyzing = strQuestionAnalyzing;
    }

    public String getStrQuestionCorrect() {
        return strQuestionCorrect;
    }

    public void setStrQuestionCorrect(String strQuestionCorrect) {
        this.strQuestionCorrect = strQuestionCorrect;
    }

    public List<QuestionOption> getListOptions() {
        // A new list is built on every call, replacing any earlier one.
        listOptions = new ArrayList<>();

        if (strQuestionOption == null || strQuestionOption.equals("")) {
            return listOptions;
        }
        String options = UITools.unicodeToUtf8(strQuestionOption);

        if (options != null && !options.equals("")) {
            try {
                // A parse error is only printed to the log: options added before the failure stay
                // in the returned list, and text that is not an array gives an empty list.
                JSONArray jsonArray = new JSONArray(options);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String option = jsonArray.getString(i);
                    QuestionOption mQuestionOption = new QuestionOption(option);
                    listOptions.add(mQuestionOption);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listOptions;
    }

    public void setListOptions(List<QuestionOption> listOptions) {
        this.listOptions = listOptions;
    }

    public String getStrlike() {
        return strlike;
    }

    public void setStrlike(String strlike) {
        this.strlike = strlike;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // category is not included in this output.
        return "QuestionContent{" +
                "strQuestionID='" + strQuestionID + '\'' +
                ", strQuestionContent='" + strQuestionContent + '\'' +
                ", strQuestionOption='" + strQuestionOption + '\'' +
                ", strQuestionAnalyzing='" + strQuestionAnalyzing + '\'' +
                ", strQuestionCorrect='" + strQuestionCorrect + '\'' +
                ", strlike='" + strlike + '\'' +
                ", listOptions=" + listOptions +
                '}';
    }
}
