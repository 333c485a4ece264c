/*
 * Shows the answer options of one question, one row each, with no footer. At bind time each row
 * gets a letter prefix from getPostionRow and a background color that cycles through four colors,
 * both worked out from the row position. A click on a row goes to the registered ItemClickListener
 * with that position. updateList appends more options and then redraws the whole list.
 */
package com.base.quick.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.quick.bean.QuestionOption;
import com.mttfwsy.xgyl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题选项
 */

public class ListAdapter_option extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<QuestionOption> datas;
    private int normalType = 0; // 第一种ViewType，正常的item
    private boolean fadeTips = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ListAdapter_option(List<QuestionOption> datas, Context context, boolean hasMore) {
        this.datas = datas;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a failure.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    /**
     * With no footer row, the row count is one past the last index; for example, 4 options give 4.
     */
    public int getRealLastPosition() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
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

        // Only one view type exists, so every row uses the option layout.
        return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.layout_cell_option, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {
            //内容视图
            QuestionOption mInfo = datas.get(position);
            if (mInfo != null) {
                String strOptionName = mInfo.getStrOptionName();
                TextView texOption = ((NormalHolder) holder).tex_option;
                if (texOption != null) {
                    // Prefix and text are joined; for example, position 2 with option text "x"
                    // shows "C、x".
                    texOption.setText(getPostionRow(position) + strOptionName);
                }
                //点击事件
                if (mItemClickListener != null) {
                    ((NormalHolder) holder).container_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the position captured at bind time. Rows bound before a
                            // listener is set get no click handler.
                            mItemClickListener.onItemClick_content(position);
                        }
                    });
                }
                // The color is set on every bind because a recycled row would otherwise keep the
                // background of its previous position.
                changeBgColor(((NormalHolder) holder).container_content, position);
            }
        }
    }

    /**
     * 普通状态下，item
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        private TextView tex_option;
        private LinearLayout container_content;

        public NormalHolder(View itemView) {
            super(itemView);
            tex_option = (TextView) itemView.findViewById(R.id.text_option);
            container_content = (LinearLayout) itemView.findViewById(R.id.option_container);
        }
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    public void resetDatas() {
        // Replaces the list reference instead of clearing it and sends no change notification.
        this.datas = new ArrayList<>();
    }

    /**
     * 列表刷新
     *
     * @param datas
     * @param bottomtips
     */
    public void updateList(List<QuestionOption> datas,
                           boolean bottomtips) {
        if (datas != null) {
            // A null page leaves the list unchanged, but the whole list is still redrawn.
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    private void changeBgColor(LinearLayout bg, int position) {
        if (bg != null && context != null) {
            // position % 4 cycles the colors: rows 0, 4 and 8 get c1, rows 1 and 5 get c2, row 6
            // gets c3, and row 7 gets c4.
            int i = position % 4;
            if (i == 0) {
                bg.setBackgroundColor(context.getResources().getColor(R.color.know_cell_bg_c1));
            } else if (i == 1) {
                bg.setBackgroundColor(context.getResources().getColor(R.color.know_cell_bg_c2));
            } else if (i == 2) {
                bg.setBackgroundColor(context.getResources().getColor(R.color.know_cell_bg_c3));
            } else if (i == 3) {
                bg.setBackgroundColor(context.getResources().getColor(R.color.know_cell_bg_c4));
            }
        }
    }

    /**
     * Only rows 0 to 5 get a letter, A to F; row 6 and every later row get an empty prefix.
     */
    private String getPostionRow(int row) {
        if (row == 0) {
            return "A、";
        }
        if (row == 1) {
            return "B、";
        }
        if (row == 2) {
            return "C、";
        }
        if (row == 3) {
            return "D、";
        }
        if (row == 4) {
            return "E、";
        }
        if (row == 5) {
            return "F、";
        } else {
            return "";
        }
    }
}
