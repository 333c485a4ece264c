package com.base.quick.tools;

import android.content.Context;

import com.base.quick.bean.QuestionContent;
import com.orm.SugarRecord;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 题库的 sqlite 读写
 */
public class SQLiteManager {

    public static void initOriginData_FunQuestion(Context context) {
        initOriginData(context, "fun_question.json", "1");
    }

    public static void initOriginData_GeniusQuestion(Context context) {
        initOriginData(context, "genius_question.json", "2");
    }

    public static void initOriginData_CleverQuestion(Context context) {
        initOriginData(context, "clever_question.json", "3");
    }

    /**
     * Saves every object of the asset's JSON array as a question of the category. A missing or
     * malformed file throws, so the seeding thread stops before the seeded flag is written.
     */
    private static void initOriginData(Context context, String fileName, String category) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray questions = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < questions.length(); i++) {
                new QuestionContent(category, questions.getJSONObject(i)).save();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot seed " + fileName, e);
        }
    }

    /** The category's questions in saved order: count at most, from offset. */
    public static List<QuestionContent> getQuestionList_category(String category, int offset, int count) {
        return SugarRecord.find(QuestionContent.class, "category = ?", new String[]{category},
                null, "id", offset + "," + count);
    }

    /** The favourited questions (strlike "1") in saved order: count at most, from offset. */
    public static List<QuestionContent> getQuestionList_fav(int offset, int count) {
        return SugarRecord.find(QuestionContent.class, "strlike = ?", new String[]{"1"},
                null, "id", offset + "," + count);
    }
}
