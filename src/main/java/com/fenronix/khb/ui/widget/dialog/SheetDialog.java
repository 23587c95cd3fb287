/*
 * Action-sheet dialog made of a grey title, a ListView of items and a cancel row. The item texts
 * and their colours live in two parallel arrays owned by the dialog. The inner adapter reads both
 * arrays on every getView, so updateText and updateTextColor only write one slot and request a
 * refresh. An item click goes to the OnSheetItemClickL if one is set and otherwise dismisses; the
 * cancel row always dismisses.
 */
package com.fenronix.khb.ui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenronix.khb.ui.widget.dialog.listener.OnSheetItemClickL;

/**
 * 选项菜单：一列可点击的条目和取消按钮。条目的文字和颜色可在显示前逐项更新
 */
public class SheetDialog extends BaseDialog<SheetDialog> {
    private static final int ITEM_COLOR = 0xFF44A2FF;

    private final String[] mItems;
    private final int[] mColors;
    private TextView mTitleTv;
    private ItemAdapter mAdapter;
    private OnSheetItemClickL mOnItemClickL;

    /**
     * @param animateView 未使用的动画视图，可为 null
     */
    public SheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // Cloned so later changes to the caller's array do not reach the list. The colour array
        // gets the same length, so every index is valid in both arrays.
        mItems = items.clone();
        mColors = new int[items.length];
        // Every item starts in ITEM_COLOR until updateTextColor changes it.
        for (int i = 0; i < mColors.length; i++) {
            mColors[i] = ITEM_COLOR;
        }
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTitleTv = new TextView(mContext);
        mTitleTv.setText("请选择");
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextColor(0xFF8F8F8F);
        mTitleTv.setPadding(0, dp(10), 0, dp(10));
        root.addView(mTitleTv);

        ListView listView = new ListView(mContext);
        mAdapter = new ItemAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnItemClickL != null) {
                // With a listener set the dialog is not dismissed here; the listener decides what
                // happens.
                mOnItemClickL.onItemClick(parent, view, position, id);
            } else {
                dismiss();
            }
        });
        // Weight 1 with height 0 gives the list all the height between the title and the cancel
        // row.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(ITEM_COLOR);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setPadding(0, dp(12), 0, dp(12));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        return root;
    }

    @Override
    protected void setUiBeforShow() {
        mTitleTv.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        // Rebinds every row, so updates made before the list existed are drawn when the dialog
        // shows.
        mAdapter.notifyDataSetChanged();
    }

    public void setOnOperItemClickL(OnSheetItemClickL l) {
        mOnItemClickL = l;
    }

    /**
     * 更新第 index 项的文字
     */
    public void updateText(String text, int index) {
        // An index outside 0 to items.length - 1 throws ArrayIndexOutOfBoundsException. Before
        // onCreateView runs, mAdapter is null, so the text is only stored and appears once the
        // list binds.
        mItems[index] = text;
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新第 index 项的文字颜色（ARGB）
     */
    public void updateTextColor(int color, int index) {
        mColors[index] = color;
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their gravity, size and padding, so only the text and colour are
            // set again for each position.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv.setPadding(0, dp(12), 0, dp(12));
            }
            tv.setText(mItems[position]);
            tv.setTextColor(mColors[position]);
            return tv;
        }
    }
}
