/*
 * Base conference screen: it creates the lecture video wall, adds it into R.id.video_layout and
 * keeps it as the VideoController, leaving initData and initCore empty for subclasses.
 */
package com.fenronix.khb.ui.host;

import com.fenronix.khb.R;
import com.fenronix.khb.ui.base.BaseActivity;
import com.fenronix.khb.ui.base.VideoController;
import com.fenronix.khb.ui.lecture.LectureVideo;

/**
 * 会议界面：放入视频墙 LectureVideo，它就是 mVideoController
 */
public abstract class AbsKhbActivity extends BaseActivity {
    protected VideoController mVideoController;

    @Override
    protected void initView() {
        LectureVideo lectureVideo = new LectureVideo();
        mVideoController = lectureVideo;
        // commit() runs the transaction later on the main thread, so the wall's views do not exist
        // yet when initView returns; only the controller reference is usable right away.
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, lectureVideo).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initCore() {
    }
}
