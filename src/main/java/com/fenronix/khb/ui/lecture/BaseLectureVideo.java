/*
 * Video wall that keeps up to five render views in a fixed slot array and sizes each from the
 * container or screen size. Opening places a view in a requested or first free slot, closing frees
 * the slot, refreshViewLayout closes gaps and returns the views that moved, and moveView swaps two
 * slots. In free mode the first videos are opened automatically when the wall starts.
 */
package com.fenronix.khb.ui.lecture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenronix.khb.R;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.ui.base.AbsVideoFragment;
import com.fenronix.khb.ui.base.VideoController;
import com.fenronix.khb.ui.host.BaseKhbActivity;
import com.fenronix.khb.ui.wrap.RenderViewWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 视频墙的布局：最多 5 个位置，0 是左边的大画面，1-4 在右边一列从上到下。
 * 视图创建后注册 EventBus，销毁视图时注销。
 */
public abstract class BaseLectureVideo extends AbsVideoFragment implements VideoController {
    private static final int SLOT_COUNT = 5;

    /**
     * Indexed by slot position; null means the slot is empty. Each RenderViewWrapper's own pos is
     * kept equal to its index here by place.
     */
    private final RenderViewWrapper[] mSlots = new RenderViewWrapper[SLOT_COUNT];

    @Override
    protected View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lecture_video, container, false);
    }

    /**
     * 自由模式下进会时，和新设备一样自动打开最先的两路视频
     */
    @Override
    protected void childInit() {
        // In synchronized mode nothing opens automatically; the layout comes from sync messages.
        if (!isSyncVideo()) {
            for (Client client : mHolder.getClients()) {
                for (VideoDevice vd : client.getVdList()) {
                    // Holder's open count is read again before each device, so once it reports two
                    // opened videos every remaining device is skipped.
                    if (mHolder.getHasOpenVdSize() < 2) {
                        tryOpenVd(client.getId(), vd.getId(), LectureVideo.VIDEO_AUTO_POS);
                    }
                }
            }
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected void addViewToLayout(RenderViewWrapper rw) {
        mRootContainer.addView(rw.getView());
    }

    /**
     * 把视图放到 suf 位置；位置无效或已被占用时放到第一个空位
     *
     * @return 放入的位置
     */
    protected int locationView(RenderViewWrapper rw, int suf) {
        int pos = suf;
        // An out-of-range or taken slot triggers the fallback scan; with slot 0 taken and 1 free,
        // a request for slot 0 ends in slot 1.
        if (pos < 0 || pos >= SLOT_COUNT || mSlots[pos] != null) {
            pos = 0;
            // The scan never goes past slot 4, so when slots 0 to 3 are filled the view goes to
            // slot 4.
            while (pos < SLOT_COUNT - 1 && mSlots[pos] != null) {
                pos++;
            }
        }
        mSlots[pos] = rw;
        place(rw, pos);
        return pos;
    }

    private void place(RenderViewWrapper rw, int pos) {
        rw.setPos(pos);
        // Before the container has been laid out its size is 0, so the screen size is used
        // instead.
        int w = mRootContainer.getWidth() > 0 ? mRootContainer.getWidth() : mScreenSize.x;
        int h = mRootContainer.getHeight() > 0 ? mRootContainer.getHeight() : mScreenSize.y;
        FrameLayout.LayoutParams lp;
        if (pos == 0) {
            // With a 1200x800 container, slot 0 is 900x800 on the left.
            lp = new FrameLayout.LayoutParams(w * 3 / 4, h);
        } else {
            lp = new FrameLayout.LayoutParams(w / 4, h / 4);
            lp.leftMargin = w * 3 / 4;
            // Same 1200x800 example: slot 3 is 300x200 at left 900, top 400; slots 1 to 4 stack
            // down the right quarter.
            lp.topMargin = (pos - 1) * h / 4;
        }
        rw.getView().setLayoutParams(lp);
    }

    /**
     * 点击视频显示菜单栏
     */
    protected void setViewEvent(int suf) {
        // Out-of-range or empty slots are ignored.
        if (suf < 0 || suf >= SLOT_COUNT || mSlots[suf] == null) return;
        // The click handler assumes the host activity is a BaseKhbActivity.
        mSlots[suf].getView().setOnClickListener(v -> ((BaseKhbActivity) getActivity()).showMenu());
    }

    /**
     * @return 视图原来的位置，没有时为 LectureVideo.NOT_FOUND_VALUE
     */
    protected int removeView(String vdId, boolean refresh) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Only the first slot with this video id is cleared.
            if (mSlots[i] != null && mSlots[i].getVdId().equals(vdId)) {
                mRootContainer.removeView(mSlots[i].getView());
                mSlots[i] = null;
                if (refresh) {
                    // A relayout is requested only when the caller asks, so callers removing
                    // several views can do it once.
                    mRootContainer.requestLayout();
                }
                return i;
            }
        }
        return LectureVideo.NOT_FOUND_VALUE;
    }

    /**
     * 空出 index 位置后，把后面的视图依次往前移
     *
     * @return 移动过的视图
     */
    protected List<RenderViewWrapper> refreshViewLayout(int index) {
        List<RenderViewWrapper> moved = new ArrayList<>();
        if (index < 0 || index >= SLOT_COUNT) return moved;
        // One pass moves each view one step into an empty slot before it; with slot 1 empty and 2
        // and 3 filled, 2 goes to 1, then 3 goes to 2, and both are returned.
        for (int i = index; i < SLOT_COUNT - 1; i++) {
            if (mSlots[i] == null && mSlots[i + 1] != null) {
                mSlots[i] = mSlots[i + 1];
                mSlots[i + 1] = null;
                place(mSlots[i], i);
                // The returned views carry their new positions, which is what
                // VdOperator.syncMoveVdList sends.
                moved.add(mSlots[i]);
            }
        }
        return moved;
    }

    /**
     * 把视图移到 pos 位置，原来在那里的视图换到它的位置
     */
    protected void moveView(RenderViewWrapper rw, int pos) {
        // A null view, an invalid target or the view's current slot leaves everything unchanged.
        if (rw == null || pos < 0 || pos >= SLOT_COUNT || rw.getPos() == pos) return;
        int old = rw.getPos();
        RenderViewWrapper other = mSlots[pos];
        mSlots[pos] = rw;
        // The old slot takes whatever was at the target, possibly null, so the array stays
        // consistent with each view's pos.
        mSlots[old] = other;
        place(rw, pos);
        if (other != null) {
            place(other, old);
        }
    }

    protected RenderViewWrapper getRenderView(String vdId) {
        for (RenderViewWrapper rw : mSlots) {
            if (rw != null && rw.getVdId().equals(vdId)) return rw;
        }
        return null;
    }

    /**
     * 视频墙上的视图，按位置排列
     */
    protected Collection<RenderViewWrapper> getViews() {
        // Built by walking slots 0 to 4, so the result is in slot order and has no nulls.
        List<RenderViewWrapper> list = new ArrayList<>();
        for (RenderViewWrapper rw : mSlots) {
            if (rw != null) list.add(rw);
        }
        return list;
    }
}
