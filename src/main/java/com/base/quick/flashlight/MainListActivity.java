/*
 * Lists the questions whose strlike is "1", read from SQLite ten at a time. The next page is added
 * once the adapter's footer scrolls into view. Each onResume builds a fresh adapter and reloads
 * from offset zero, so favourites changed on the test screen show on return. bHasMore links the
 * scroll listener to loadNextPage: a full page sets it, and the listener clears it before posting
 * a load. Tapping a row opens ContentTestActivity with the row's 1-based position.
 */
package com.base.quick.flashlight;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.base.quick.Adapter.ListAdapter;
import com.base.quick.bean.QuestionContent;
import com.base.quick.tools.SQLiteManager;
import com.base.quick.tools.UITools;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的题目列表，底部提示出现时加载下一页
 */
public class MainListActivity extends AppCompatActivity {

    /**
     * A page of exactly this size means more may follow; a shorter page ends paging.
     */
    private final int LOAD_PAGE_SIZE = 10;

    private RecyclerView recyclerView = null;
    private LinearLayoutManager mLayoutManager = null;
    private ListAdapter adapter = null;
    // 上一页是满的，可能还有更多
    private boolean bHasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);
        UITools.setTitle("我的收藏", getSupportActionBar());

        recyclerView = (RecyclerView) findViewById(R.id.fav_listview);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The footer sits at getRealLastPosition: once it shows, the next page is loaded
                // after the layout pass.
                if (bHasMore && mLayoutManager.findLastVisibleItemPosition() == adapter.getRealLastPosition()) {
                    // Cleared before posting, so more scroll events before the load runs cannot
                    // post a second load.
                    bHasMore = false;
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Favourites may have changed on the test screen: start over from the first page.
        adapter = new ListAdapter(new ArrayList<QuestionContent>(), this, false);
        adapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick_content(int position) {
                Intent intent = new Intent();
                // ContentTestActivity reads the index 1-based.
                intent.putExtra("funFavSelectedIdx", String.valueOf(position + 1));
                intent.setComponent(new ComponentName(MainListActivity.this, ContentTestActivity.class));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        loadNextPage();
    }

    private void loadNextPage() {
        // The offset is getRealLastPosition, the number of rows already loaded. After one full
        // page it is 10, so the query asks for rows from 10 on.
        List<QuestionContent> page = SQLiteManager.getQuestionList_fav(adapter.getRealLastPosition(), LOAD_PAGE_SIZE);
        // With 14 favourites the first page of 10 sets this true and the second page of 4 sets it
        // false, so a third load never starts.
        bHasMore = page.size() == LOAD_PAGE_SIZE;
        adapter.updateList(page, bHasMore);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
