/*
 * Fragment showing which shared document or board is on screen and its page. On view creation it
 * takes the share and page from its arguments, or from Holder when the argument is empty or names
 * Holder's current share, draws them, and registers for page events. The prev and next buttons
 * send a page change to others only while the local user is sharing and scrolling is allowed;
 * incoming ACTIVE_PAGE_MSG events and activePage calls just redraw.
 */
package com.fenronix.khb.ui.host.share;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.bean.DocShare;
import com.fenronix.khb.controler.InstructManager;
import com.fenronix.khb.msg.ActiveWbMsg;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.ui.palette.onViewTapListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 共享面板：显示共享的白板/文档和当前页。自己共享时翻页会发给其他人；
 * 别人翻页（ACTIVE_PAGE_MSG）时跟随。参数 "shareId"、"pageId"；shareId 为空或就是 Holder 记下的共享时，用 Holder 记下的共享和页
 */
public class ShareFragment extends Fragment {
    private onViewTapListener mListener;
    private TextView mContentTv;
    /**
     * Starts empty so the Holder check below can tell no share was named in the arguments.
     */
    private String mShareId = "";
    /**
     * Zero-based page index; show adds 1 when displaying it.
     */
    private int mPage;
    /**
     * Set through setNoScroll; while true the prev and next buttons do nothing.
     */
    private boolean mNoScroll;

    public void setListener(onViewTapListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        mContentTv = (TextView) root.findViewById(R.id.tv_share_content);
        mContentTv.setOnClickListener(v -> {
            if (mListener != null) mListener.tap(v);
        });
        root.findViewById(R.id.tv_share_prev).setOnClickListener(v -> turnPage(mPage - 1));
        root.findViewById(R.id.tv_share_next).setOnClickListener(v -> turnPage(mPage + 1));
        Bundle args = getArguments();
        if (args != null) {
            mShareId = args.getString("shareId", "");
            mPage = args.getInt("pageId", 0);
        }
        // 面板创建前到达的翻页已记在 Holder 里
        Holder holder = Holder.getInstance();
        // Either no share was named, or the named one is Holder's current share; then Holder's
        // share and page win, since Holder may hold a newer page than the arguments.
        if (mShareId == null || mShareId.isEmpty() || mShareId.equals(holder.getCurrentShareId())) {
            mShareId = holder.getCurrentShareId();
            mPage = holder.getCurrentPage();
        }
        // Draws before registering, so the first frame uses the state chosen above.
        show();
        // Registration pairs with the unregister in onDestroyView, so events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Only updates local state and redraws; nothing is sent to other participants from here.
     */
    public void activePage(String shareId, int page) {
        mShareId = shareId;
        mPage = page;
        show();
    }

    /**
     * @param noScroll true 时不能翻页（跟随别人的共享）
     */
    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    private void turnPage(int page) {
        // Only negative pages are refused; no upper bound is checked, so next can go past the
        // document's last page.
        if (mNoScroll || page < 0) return;
        Holder holder = Holder.getInstance();
        // 只有共享的人翻页，跟随别人的共享时不翻
        if (holder.getSelf() == null || !holder.isSharing(holder.getSelf().getId())) return;
        // The change is sent to the others first and then applied locally, so the sharer's own
        // view shows the requested page without waiting for an echo.
        InstructManager.activePage(holder.getSelf().getId(), mShareId, page);
        activePage(mShareId, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageActive(ActiveWbMsg msg) {
        // Other message types on this event class are ignored.
        if (msg.getMsgType() == MessageType.ACTIVE_PAGE_MSG) {
            activePage(msg.getShareId(), msg.getPage());
        }
    }

    private void show() {
        // Guards calls made before onCreateView has found the text view.
        if (mContentTv == null) return;
        DocShare doc = Holder.getInstance().findDoc(mShareId);
        // When Holder knows no document for this id, or it has no name, the raw share id is shown
        // instead.
        String name = doc != null && doc.getName() != null ? doc.getName() : mShareId;
        // Page index 0 is shown as page 1, index 4 as page 5.
        mContentTv.setText(getString(R.string.khb_share_page, name, mPage + 1));
    }
}
