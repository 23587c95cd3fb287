/*
 * Popup listing every conference participant as one text row. Each time the popup is shown or
 * update is called, refresh reads the clients from Holder, fills mClients and the adapter in the
 * same order and sets the title with the count. A row click takes the same index in mClients and
 * hands that client's default video device, looked up in Holder at that moment, to
 * ClientItemOperator, which needs the VideoController given through setVideoController.
 */
package com.fenronix.khb.ui.host.clientList;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.type.SoundStateEnum;
import com.fenronix.khb.ui.base.VideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * 参会人列表：每个参会人一行，点击打开他默认视频设备的操作菜单
 */
public class UserLayout extends PopupWindow implements ClientItemOperator.OperateListener {
    private final Activity mActivity;
    private final TextView mTitleTv;
    private final ArrayAdapter<String> mAdapter;
    /**
     * Kept in step with the adapter rows: index i in this list is the client shown on row i.
     */
    private final List<Client> mClients = new ArrayList<>();
    private final ClientItemOperator mOperator;

    public UserLayout(Activity activity, int width) {
        // The popup gets the given width, wraps its content height, and is focusable, so it takes
        // key and touch input while open.
        super(LayoutInflater.from(activity).inflate(R.layout.layout_user_list, null), width,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mOperator = new ClientItemOperator(activity, this);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View root = getContentView();
        mTitleTv = (TextView) root.findViewById(R.id.tv_user_list_title);
        root.findViewById(R.id.tv_user_list_close).setOnClickListener(v -> dismiss());
        ListView listView = (ListView) root.findViewById(R.id.lv_user_list);
        mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Relies on refresh having filled mClients and the adapter together; the lookup uses
            // the client's default device id, so a client without one is passed as whatever
            // Holder.findVd returns.
            Client client = mClients.get(position);
            mOperator.showItemOption(Holder.getInstance().findVd(client.getId(), client.getDefaultVdId()));
        });
    }

    public void setVideoController(VideoController videoController) {
        mOperator.setVideoController(videoController);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Rebuilds the rows from Holder before the popup appears, so it never shows stale data
        // from a previous opening.
        refresh();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void update(boolean anim) {
        // Only rebuilds the rows and does not call the superclass, so size and position stay as
        // they were.
        refresh();
    }

    /**
     * Rebuilds both lists from scratch; for a client with no nickname and id 42 who is self and
     * chair, speaking, with an opened default camera, the row reads 42（我）  主持人  发言中  视频已打开.
     */
    private void refresh() {
        Holder holder = Holder.getInstance();
        mClients.clear();
        mClients.addAll(holder.getClients());
        mAdapter.clear();
        for (Client c : mClients) {
            StringBuilder sb = new StringBuilder(c.getNickName() == null ? String.valueOf(c.getId()) : c.getNickName());
            if (holder.isSelf(c.getId())) sb.append("（我）");
            if (holder.isChair(c.getId())) sb.append("  主持人");
            if (c.getSoundState() == SoundStateEnum.OPENED) sb.append("  发言中");
            VideoDevice vd = holder.findVd(c.getId(), c.getDefaultVdId());
            if (vd != null) {
                // Disabled is checked before opened, so a disabled camera always shows the
                // disabled label; with no device found no video label is added.
                sb.append(vd.isDisable() ? "  摄像头已禁用" : vd.isOpened() ? "  视频已打开" : "  视频未打开");
            }
            mAdapter.add(sb.toString());
        }
        // The title string is formatted with the number of clients just listed.
        mTitleTv.setText(mActivity.getString(R.string.khb_user_list_title, mClients.size()));
    }
}
