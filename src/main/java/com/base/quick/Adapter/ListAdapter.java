/*
 * Shows a RecyclerView list of question titles that always ends with one footer row reporting
 * whether more pages are loading. Callers add pages through updateList, which also sets the
 * hasMore flag that the footer reads when it is bound. Rows are built as NormalHolder or
 * FootHolder according to view type. A click on a content row goes to the registered
 * ItemClickListener with that row's position. When no more data remain, the footer shows its end
 * text and a delayed main-thread task sets fadeTips and hasMore to true; callers read fadeTips
 * through isFadeTips.
 */
package com.base.quick.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.quick.bean.QuestionContent;
import com.mttfwsy.xgyl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的问题列表
 */

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<QuestionContent> datas;
    private int normalType = 0; // 第一种ViewType，正常的item
    private int footType = 1; // 第二种ViewType，底部刷新
    /**
     * Chooses the footer text at bind time. It is set by the constructor and by updateList, and
     * set back to true 500 ms after the end-of-data text appears.
     */
    private boolean hasMore = true;
    /**
     * Turns true 500 ms after the footer shows the end-of-data text, and false whenever the footer
     * binds while more data are expected.
     */
    private boolean fadeTips = false;
    /**
     * Bound to the main looper, so the delayed footer task changes adapter state on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ListAdapter(List<QuestionContent> datas, Context context, boolean hasMore) {
        this.datas = datas;
        this.context = context;
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        // One extra slot is the footer, so an empty list still reports a count of 1 and shows only
        // the footer.
        return datas.size() + 1;
    }

    /**
     * Index of the footer row, which equals the number of data rows; for example, 10 questions
     * give 10.
     */
    public int getRealLastPosition() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, which is datas.size(), is the footer; every earlier position is
        // a question row.
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    public interface ItemClickListener {
        //点击了内容
        void onItemClick_content(int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener l) {
        mItemClickListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == normalType) {
            // Inflated without a parent view, so the inflater does not apply the layout attributes
            // on the XML root.
            return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.layout_cell_fun_item, null));
        } else {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Partial update path. Only the first payload is read, and it must be a Bundle or the cast
        // fails. Keys other than "numberchanaged" are skipped.
        if (!payloads.isEmpty()) {
            Bundle bundleInfo = (Bundle) payloads.get(0);
            for (String s : bundleInfo.keySet()) {
                switch (s) {
                    case "numberchanaged":
                        //数量发生变化
                        if (holder instanceof NormalHolder && position >= 0) {
                            datas.size();
                        }
                        break;

                    default:
                        break;
                }
            }

        } else {
            // With no payload, the call falls back to a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {
            //内容视图
            QuestionContent mInfo = datas.get(position);
            // The position is always below datas.size() here, because the footer takes the last
            // slot. A null entry is skipped, so the recycled row keeps its earlier text.
            if (mInfo != null) {
                String strShowTitle = mInfo.getStrShowTitle();
                TextView topContent = ((NormalHolder) holder).top_content;
                if (topContent != null) {
                    topContent.setText(strShowTitle);
                }
                //点击事件
                if (mItemClickListener != null) {
                    ((NormalHolder) holder).container_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the position captured when the row was bound. Rows bound
                            // before setOnItemClickListener get no handler until they are bound
                            // again.
                            mItemClickListener.onItemClick_content(position);
                        }
                    });
                }
            }
        } else {
            //底部视图
            ((FootHolder) holder).tips.setVisibility(View.VISIBLE);
            // With more data expected, the loading text is set only when rows already exist; on an
            // empty list the footer keeps whatever text it had before.
            if (hasMore) {
                fadeTips = false;
                if (datas.size() > 0) {
                    ((FootHolder) holder).tips.setText("正在加载更多...");
                }
            } else {
                if (datas.size() > 0) {
                    ((FootHolder) holder).tips.setText("没有更多数据了");
                    // After 500 ms this marks the fade as done and sets hasMore back to true, so
                    // the next footer bind shows the loading text unless updateList changes the
                    // flag first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * 普通状态下，item
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        private TextView top_content;
        private LinearLayout container_content;

        public NormalHolder(View itemView) {
            super(itemView);
            top_content = (TextView) itemView.findViewById(R.id.contenttitle);
            container_content = (LinearLayout) itemView.findViewById(R.id.container_content);
        }
    }

    /**
     * 底部刷新状态下
     */
    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.tips);
        }
    }

    /**
     * 底部加载没有更多的动画是否结束
     */
    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * Points the adapter at a new empty list instead of clearing the old one, so the caller's list
     * is left as it was. No change notification is sent.
     */
    public void resetDatas() {
        this.datas = new ArrayList<>();
    }

    /**
     * 列表刷新
     *
     * @param datas
     * @param bottomtips
     */
    public void updateList(List<QuestionContent> datas,
                           boolean bottomtips) {
        if (datas != null) {
            // Appends to the current list, which may be the very list passed to the constructor. A
            // null page only updates hasMore.
            this.datas.addAll(datas);
        }

        this.hasMore = bottomtips;
        // A full refresh rebinds every row, including the footer, so the new hasMore value shows
        // at once.
        notifyDataSetChanged();

    }
}
