/*
 * Runs a quiz one question at a time over questions loaded in pages of ten from the SQLite layer.
 * The questions come either from one category or from the user's favourites, depending on the
 * intent extras read in recvMsg. nCurPageIdx points into testItems; next() and prev() move it, and
 * next() loads another page when the index steps past the end. Each move then refreshes the title,
 * the option list, the analysis panel and the favourite icon from the item at that index. Tapping
 * an option compares its position with the correct letter and opens a result dialog whose rows
 * either reveal the analysis or advance. onCreate must read the intent before building the list,
 * and must create the adapter before the first next(), which calls into it.
 */
package com.base.quick.flashlight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.quick.Adapter.ListAdapter_option;
import com.base.quick.bean.QuestionContent;
import com.base.quick.bean.QuestionOption;
import com.base.quick.tools.SQLiteManager;
import com.base.quick.tools.UITools;

import java.util.ArrayList;
import java.util.List;

public class ContentTestActivity extends AppCompatActivity {


    ListAdapter_option adapter = null;
    private LinearLayout result_container = null;
    private LinearLayout test_container = null;
    private RecyclerView recyclerView = null;
    private ProgressBar progressBar = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GridLayoutManager mLayoutManager = null;
    /**
     * Kept so changeFavIcon can update the icon after the menu is inflated; it is null until
     * onCreateOptionsMenu runs.
     */
    private Menu pRightMenu = null;

    // 最后sqlite拿到的数据
    private List<QuestionContent> testItems = new ArrayList<>();


    /**
     * Category used for later page loads; it stays "1" when the intent carries no category extra.
     */
    private String m_strCategory = "1";
    /**
     * 0 loads by category and 1 loads favourites; next() uses it to choose the query for further
     * pages.
     */
    private int m_nLoadType = 0;

    private final int PAGE_COUNT = 1;

    // 数据加载最小的页面条数
    private final int LOAD_PAGE_SIZE = 10;

    // 当前题目下标
    private int nCurPageIdx = -1;



    /**
     * Controls whether the analysis panel is visible; it is set by the dialog's first row and
     * cleared whenever the question changes.
     */
    private boolean  bShowCorrect = false;

    // 总分
    private int nCurTotalScore = 0;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_test);

        // Runs first because initRecyclerView and next() read the current item from testItems.
        recvMsg();

        setTitle();

        findView();


        // With bShowCorrect still false, this only hides the analysis panel.
        refreshCurContianer();

        initRecyclerView();
        // Moves the index from -1 to 0 and fills the screen with the first question. With no
        // extras, testItems is empty, so 0 + 1 > 0 triggers a load of category "1" from offset 0.
        next();

        addBtnClick();

        // The menu may not exist yet at this point, so onCreateOptionsMenu repeats this call.
        changeFavIcon();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return  true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        pRightMenu = menu;

        // Repeats the update because the call in onCreate may have run before the menu existed.
        changeFavIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // 直接返回
                ContentTestActivity.this.finish();
                break;

            case R.id.fav_content: {

                // 客户点击收藏按钮
                QuestionContent content = getPageData(nCurPageIdx);
                if (content != null) {
                    // Only "1" and "0" toggle; any other value is saved unchanged.
                    if (content.getStrlike().equals("1")) {
                        content.setStrlike("0");
                    }else if (content.getStrlike().equals("0")) {
                        content.setStrlike("1");
                    }
                    content.save();

                }
                changeFavIcon();

            }
            break;
        }


        return super.onOptionsItemSelected(item);
    }
    void setTitle() {

        UITools.setTitle("测试题",getSupportActionBar());

    }

    /** ***********************************************  接受通知消息 *******************************************/
    private void recvMsg() {
        Intent intent = getIntent();
        // If neither extra is present, testItems stays empty and next() loads category "1" from
        // the start.
        if (intent != null) {
            String category = intent.getStringExtra("funcategory");
            String favselectedIdx = intent.getStringExtra("funFavSelectedIdx");

            if (category != null) {
                m_strCategory = category;
                m_nLoadType = 0;
                // First page: offset 0, ten items.
                testItems = SQLiteManager.getQuestionList_category(category,0,LOAD_PAGE_SIZE);

            }else if (favselectedIdx!=null && !favselectedIdx.equals("")) {
                // The extra is 1-based, e.g. "3" shows index 2; Integer.parseInt throws if it is
                // not a decimal integer.
                // 往前偏移一位，next() 会再前进一位
                nCurPageIdx = Integer.parseInt(favselectedIdx) - 2;
                m_nLoadType = 1;
                // Loaded from the first favourite, so indexes match the list and later pages
                // continue at testItems.size().
                testItems = SQLiteManager.getQuestionList_fav(0,nCurPageIdx + 1 + LOAD_PAGE_SIZE);
            }

        }


    }
    /** ***********************************************  接受通知消息 *******************************************/


    private void findView() {
      recyclerView = (RecyclerView)this.findViewById(R.id.test_listview);
      result_container = (LinearLayout)findViewById(R.id.result_container);
      test_container = (LinearLayout)findViewById(R.id.test_container);
      progressBar = (ProgressBar)findViewById(R.id.progressBar);

    }

    private void refreshCurContianer() {
        // 显示结果
        if (result_container != null) {
            result_container.setVisibility(bShowCorrect ? View.VISIBLE: View.GONE);

            if (bShowCorrect) {

                // The analysis is written to both a TextView and a WebView, so whichever of the
                // two the layout contains gets filled.
                TextView pResultContent = (TextView) findViewById(R.id.fun_result_content);
                QuestionContent content = getPageData(nCurPageIdx);
                if (pResultContent !=null && content !=null) {
                    pResultContent.setText(content.getStrQuestionAnalyzing());
                }

                WebView webView = (WebView)findViewById(R.id.fun_result_content_web);
                if (webView != null && content != null ) {

                    webView.loadData(getHtmlData(content.getStrQuestionAnalyzing()), "text/html; charset=UTF-8", null);

                }

            }

        }


    }

    private void initRecyclerView() {
        // The index is still -1 here, so getOptionDatas returns null; the options arrive later
        // through updateRecyclerView in next().
        adapter = new ListAdapter_option(getOptionDatas(),ContentTestActivity.this,false);

        mLayoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画
        adapter.setOnItemClickListener(new ListAdapter_option.ItemClickListener() {
            @Override
            public void onItemClick_content(int postion) {
                System.out.println(" clicl postion ..." + postion + " pageIdx = " + nCurPageIdx);



                if (getPageData(nCurPageIdx) == null) {
                    return ;
                }

                QuestionContent content = getPageData(nCurPageIdx);
                if (content == null) {
                    return;
                }
                String strCorrectID = content.getStrQuestionCorrect();
                // Compares the option's list position with the 0-based index of the correct
                // letter. For example, correct "C" gives 2, so only the third row counts as right.
                int nCorrectIdx = getCorrectIndex(strCorrectID);
                if (nCorrectIdx == postion) {
                    showResultDialog(true);
                }else {
                    showResultDialog(false);
                }



            }
        });

    }
    private List<QuestionOption> getOptionDatas() {

        QuestionContent content = getPageData(nCurPageIdx);
        if (content != null) {
            return content.getListOptions();
        }
        // Returns null when the index is outside the loaded items.
        return null;

    }
    private void updateRecyclerView() {

        List<QuestionOption> optionItems  = getOptionDatas();
        // A null or empty option list leaves the adapter untouched.
        if (optionItems != null && optionItems.size() > 0) {
            adapter.updateList(optionItems, true);
        }

    }

    /** 数据拿取 */
    private QuestionContent getPageData(int idx) {

        // Both the starting value -1 and any index past the loaded end return null.
        if (testItems!= null && idx >= 0 && idx < testItems.size()) {
            return testItems.get(idx);
        }
        return null;
    }

    private void updateCurMainTitle() {

        TextView pTitle = (TextView)findViewById(R.id.test_txt_title);

        if (pTitle != null) {
            QuestionContent content = getPageData(nCurPageIdx);
            if (content != null) {

                // Shows a 1-based number; for example, index 4 is titled "5、" followed by the
                // question text.
                pTitle.setText((nCurPageIdx+1) + "、" + content.getStrQuestionContent());
            }
        }


        WebView pWebView = (WebView)findViewById(R.id.test_web_title);

        if (pWebView != null) {
            QuestionContent content = getPageData(nCurPageIdx);
            if (content != null) {

                pWebView.loadData(getHtmlData(content.getStrQuestionContent()), "text/html; charset=UTF-8", null);
            }
        }
        
    }
    /*  左右切换 */
    private void next() {
        // The index may reach testItems.size(), one past the last loaded item, which triggers the
        // load below. Example: 10 loaded, index 9 becomes 10, and 10 + 1 > 10 loads from offset
        // 10; if nothing more loads, it goes back to the last item.
        if (nCurPageIdx + 1 <= testItems.size()) {
            nCurPageIdx++;
            System.out.println(" haha,  last " + nCurPageIdx);
        }
        bShowCorrect = false;
        // After the step above, the index is at most testItems.size(), so this fires only when the
        // index sits one past the end and that size is the next offset to load.
        if (nCurPageIdx + 1 > testItems.size()) {

            List<QuestionContent> nextItems = null;
            if (m_nLoadType == 0) {

                // Category pages start at nCurPageIdx, which here equals the number of items
                // already loaded.
                nextItems = SQLiteManager.getQuestionList_category(m_strCategory,nCurPageIdx,LOAD_PAGE_SIZE);
            }else {

                nextItems = SQLiteManager.getQuestionList_fav(nCurPageIdx,LOAD_PAGE_SIZE);

            }

            // 更新COnTEnt
            if (nextItems.size() > 0) {
                testItems.addAll(nextItems);

            }else {
                // 告知已经是最后一题，并退回到最后一题
                UITools.showToast("已经是最后一题啦");
                // If testItems is empty this gives -1, and getPageData then returns null, so the
                // views keep what they showed.
                nCurPageIdx = testItems.size() - 1;
            }

        }


        // Runs on every move, before updateRecyclerView pushes the new options.
        adapter.resetDatas();
        updateCurMainTitle();
        updateRecyclerView();
        refreshCurContianer();
        changeFavIcon();
    }
    private void prev() {

        // Earlier items are already in testItems, so going back never loads; at index 0 only a
        // toast is shown.
        if (nCurPageIdx  -1 < 0) {

            UITools.showToast("已经是第一题啦");

            return ;
        }

        nCurPageIdx--;
        bShowCorrect = false;
        adapter.resetDatas();

        updateCurMainTitle();
        updateRecyclerView();
        refreshCurContianer();

        changeFavIcon();
    }
    /*  左右切换 */


    private void addBtnClick() {
        FrameLayout prev = (FrameLayout)findViewById(R.id.btn_prev);
        FrameLayout next = (FrameLayout)findViewById(R.id.btn_next);

        if (prev != null) {
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    prev();
                }
            });
        }

        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    next();
                }
            });
        }

    }




    private Context getCurActivity() {

        return  this;
    }






    private int getCorrectIndex(String strCorrectID) {

        // Letters "A" to "F" map to 0 to 5; any other string falls through to 0, the same as "A".
        int nReuslt = 0;
        if (strCorrectID.equals("A")) {
            nReuslt = 0;
        }else if (strCorrectID.equals("B")) {
            nReuslt = 1;
        }else if (strCorrectID.equals("C")) {
            nReuslt = 2;
        }else if (strCorrectID.equals("D")) {
            nReuslt = 3;
        }else  if (strCorrectID.equals("E")) {
            nReuslt = 4;
        }else if (strCorrectID.equals("F")) {
            nReuslt = 5;
        }
        return nReuslt;
    }

    /**
     * bCorrect tells whether the chosen option was correct. Row 1 reveals the analysis and row 2
     * moves to the next question; both close the dialog.
     */
    private void showResultDialog(final boolean bCorrect) {

        final  Dialog dialog  = new Dialog(this, R.style.BottomDialogStyle);

        View  view  = View.inflate(this, R.layout.layout_alert_result,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        view.setMinimumHeight(50);

        //设置Dialog居中显示，高度为屏幕一半
        Window mWindow = dialog.getWindow();
        // The attributes taken here are applied with setAttributes before show(), making the
        // dialog full width and half the screen high; for example, a 1920 px screen gives 960.
        WindowManager.LayoutParams lp  = mWindow.getAttributes();

        WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int)(height * 0.5);
        lp.gravity = Gravity.CENTER;

        FrameLayout result_row1 = (FrameLayout)view.findViewById(R.id.result_row1);
        FrameLayout result_row2 = (FrameLayout)view.findViewById(R.id.result_row2);

        TextView result_txt = (TextView)view.findViewById(R.id.result_txt);
        ImageView result_img = (ImageView)view.findViewById(R.id.result_img);

        if (result_txt!=null) {
            result_txt.setText(bCorrect ? "恭喜你,答对了" : "很可惜,打错了");
        }
        if (result_img!=null) {
            result_img.setImageResource(bCorrect ? R.drawable.fun_result_success : R.drawable.fun_result_error);
        }



        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                switch (v.getId()) {
                    case R.id.result_row1: {

                        // Shows the analysis for the current question without changing the index.
                        bShowCorrect = true;
                        refreshCurContianer();
                    }
                    break;
                    case R.id.result_row2: {
                        // next() also clears bShowCorrect, so the analysis panel hides for the new
                        // question.
                        next();
                    }
                    break;
                }
                // Runs after either row, so tapping a row always closes the dialog.
                dialog.dismiss();
            }
        };

        mWindow.setAttributes(lp);
        dialog.show();

        // Click handlers are attached only when both rows exist in the layout.
        if (result_row1!= null && result_row2 != null ) {

            result_row1.setOnClickListener(click);
            result_row2.setOnClickListener(click);
        }



    }

    private void changeFavIcon() {

        QuestionContent content = getPageData(nCurPageIdx);
        // Needs both a current item and an inflated menu; if either is missing, the icon stays as
        // it is.
        if (content !=null && pRightMenu !=null) {
            MenuItem item = pRightMenu.findItem(R.id.fav_content);
            if (item != null) {
                // "1" selects the fun_nav_btn_fav_1 icon; every other value selects
                // fun_nav_btn_fav_0.
                if (content.getStrlike().equals("1")) {
                    item.setIcon(R.drawable.fun_nav_btn_fav_1);
                }else {
                    item.setIcon(R.drawable.fun_nav_btn_fav_0);
                }
            }
        }
    }


    private  String getHtmlData(String bodyHTML) {
        // The viewport meta and the img rule shrink images to the WebView width instead of letting
        // them overflow it.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        String html = head+bodyHTML+end;
        return html;
    }

}
