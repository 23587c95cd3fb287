/*
 * Base fragment for video screens. onCreateView inflates the subclass layout, then runs the shared
 * setup, then the subclass setup, so subclasses can already use the Holder, Conf, VdOperator and
 * screen size. openVideoDevice and closeVideoDevice work as a pair: each open device gets a
 * VideoHelper kept in a list and found again by device id. Streams are opened and closed through
 * VdOperator, and the open state is recorded in Holder. The mode checks read the current ConfDesc
 * from Holder on every call.
 */
package com.fenronix.khb.ui.base;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenronix.core.RemotePlayerManger;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.agent.VideoAgent;
import com.fenronix.khb.entries.Conf;
import com.fenronix.khb.type.DataTypeEnum;
import com.fenronix.khb.type.VideoModeEnum;
import com.fenronix.khb.ui.host.BaseKhbActivity;
import com.fenronix.khb.ui.operator.VdOperator;
import com.fenronix.khb.ui.wrap.RenderViewWrapper;
import com.fenronix.khb.utils.DensityUtil;
import com.fenronix.khb.utils.VideoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频界面的基类
 */
public abstract class AbsVideoFragment extends Fragment implements View.OnClickListener {

    protected VdOperator mVdOperator;//视频操作员


    private List<VideoHelper> mVdHelperList;//存放打开的视频设备


    protected VideoAgent mVideoAgent;

    protected Holder mHolder;

    protected Conf mConf;

    protected Point mScreenSize;


    protected FrameLayout mRootContainer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view from getLayoutView must be a FrameLayout, or this cast throws
        // ClassCastException.
        mRootContainer = (FrameLayout) getLayoutView(inflater, container, savedInstanceState);
        // init runs before childInit because subclass setup relies on the fields init fills, and
        // init registers the root click listener.
        init();
        childInit();
        return mRootContainer;
    }

    /**
     * 初始化基类相关的对象
     */

    private void init() {
        mVideoAgent = VideoAgent.getInstance();
        mHolder = Holder.getInstance();

        //初始化视频相关入口
        mVdOperator = new VdOperator(mVideoAgent, mHolder);

        // Captured once. The mode checks below call mHolder.getConf() each time instead, so they
        // see a replaced Conf that mConf would not.
        mConf = mHolder.getConf();

        mScreenSize = DensityUtil.getScreenSize(getActivity());

        mVdHelperList = new ArrayList<>();

        //点击显示控制面板
        mRootContainer.setOnClickListener(this);
    }


    /**
     * 开启一个视频：会打开视频，如果是本地需要开启预览
     *
     * @param userId
     * @param szDevId
     * @return
     */
    protected RenderViewWrapper openVideoDevice(long userId, String szDevId) {
        SurfaceView surfaceView;
        boolean isSelf = mHolder.isSelf(userId);

        VideoHelper vdHelper = new VideoHelper(getActivity(), szDevId, isSelf);
        // The helper is listed before the stream opens so that closeVideoDevice can find it by
        // device id.
        addVdHelper(vdHelper);

        mVdOperator.openStream(userId, szDevId, vdHelper.getVideoPlayer(), isSelf);

        //本地上层需要开启本地预览
        surfaceView = vdHelper.getView();
        if (isSelf) {
            // Only the local user's device gets a preview callback, and remote devices just render
            // the stream.
            mVdOperator.addLocalViewCallback(surfaceView);
        }

        //在holder维护一份数据，去真正记录哪些视频被打开
        mHolder.addOpenVd(userId, szDevId);

        return new RenderViewWrapper(userId, surfaceView, szDevId);
    }

    /**
     * 关闭一个视频设备
     * 1.关闭视频
     * 2.关闭预览，如果为本地
     *
     * @param userID
     * @param devId
     */
    protected void closeVideoDevice(long userID, String devId) {
        // Holder is updated even when no helper is found below, so its records can say closed
        // while no stream was actually closed.
        mHolder.removeOpenVd(userID, devId);

        boolean isSelf = mHolder.isSelf(userID);

        VideoHelper vdHelper = getVdHelper(devId);

        //关闭流
        if (null != vdHelper) {
            mVdOperator.closeStream(userID, devId, vdHelper.getVideoPlayer(), isSelf);
            removeVdHelper(vdHelper);
        }

        mHolder.setVdOpened(userID, devId, false);

    }

    /**
     * 添加视频设备的辅助对象
     *
     * @param vdHepler
     */
    protected void addVdHelper(VideoHelper vdHepler) {
        mVdHelperList.add(vdHepler);
    }

    /**
     * 移除打开的视频设备辅助对象
     *
     * @param vdHelper
     */
    protected void removeVdHelper(VideoHelper vdHelper) {
        mVdHelperList.remove(vdHelper);
    }

    protected VideoHelper getVdHelper(String devId) {
        for (VideoHelper helper : mVdHelperList) {
            // The first helper with a matching device id is returned, so if two open helpers share
            // an id, a close acts on the earliest one.
            if (helper.getSzDevid().equals(devId)) {
                return helper;
            }
        }
        return null;
    }


    protected boolean isSyncVideo() {
        // These checks assume the Holder's Conf and its ConfDesc are non-null, or they throw
        // NullPointerException.
        return mHolder.getConf().getConfDesc().getVideoMode() == VideoModeEnum.SYNC;
    }


    /**
     * 判断是否是广播视频模式
     *
     * @return
     */
    public boolean isBroadCastVideo() {
        return mHolder.getConf().getConfDesc().getVideoMode() == VideoModeEnum.BROADCAST;
    }

    /**
     * 判断是否是自由模式
     *
     * @return
     */
    public boolean isFreeVideoMode() {
        return mHolder.getConf().getConfDesc().getVideoMode() == VideoModeEnum.FREE;
    }

    public boolean isDeskTopShare() {
        return mHolder.getConf().getConfDesc().getDataUiType() == DataTypeEnum.DESKTOP;
    }

    /**
     * 判断是否需要同步笔迹
     *
     * @return
     */
    protected boolean isSyncGraph() {
        return mHolder.getConf().getConfDesc().isSyncGraph();
    }

    @Override
    public void onDestroyView() {
        //回收远程控制的surfaceView
        RemotePlayerManger.getInstance().removeAllRemoteSurfaceView();
        // Remote control surfaces are released before the base class tears down the view.
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The menu opens only if the clicked root has the id video_container, and the hosting
        // activity must be a BaseKhbActivity or the cast throws.
        if (v.getId() == R.id.video_container) {
            //如果处于控制面板隐藏状态，点击则显示
            ((BaseKhbActivity) getActivity()).showMenu();
        }

    }

    /**
     * 视图相关的初始化
     */
    protected abstract void childInit();


    protected abstract View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

}
