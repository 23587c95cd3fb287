/*
 * Robolectric tests of the conference host screen, driven through a ConfSession helper. Each test
 * enters a conference in @Before, then acts through the activity's views, its dialogs or the
 * server simulation in s.server. It runs queued main-thread work with idle() and checks visible
 * text, toasts and the Holder singleton's state. In these tests each server event is followed by
 * idle() before its checks, because its effect is queued on the main thread. Tests that leave call
 * ConfSession.close() themselves, so it runs a second time in @After.
 */
package com.fenronix.khb.ui.host;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.fenronix.core.LocaSurfaceView;
import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.ConfSession;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.ui.host.more.MoreLayout;
import com.fenronix.xview.utils.SPUtil;
import com.ralnoren.khb.utils.KhbAgentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenronix.khb.ConfSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Leaving and the menu, the microphone, speaker and camera buttons, the more panel and the language
 * dialog, in a conference entered through KhbAgentManager.
 */
@RunWith(RobolectricTestRunner.class)
public class KhbActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own session.
     */
    private final ConfSession s = new ConfSession();

    @Before
    public void enter() throws Exception {
        s.enter();
    }

    @After
    public void close() {
        s.close();
    }

    private void assertClosedAndReleased() {
        assertTrue(s.activity.isFinishing());
        s.close();
        assertNull(Holder.getInstance().getConf());
    }

    @Test
    public void backAsksFirstThenLeavesShowingTheExitProgress() {
        // The first back press is cancelled, which shows that back only asks for confirmation and
        // does not leave on its own.
        s.activity.onBackPressed();
        ConfSession.clickInDialog("取消");
        assertFalse(s.activity.isFinishing());

        s.activity.onBackPressed();
        // The confirmation dialog has no id to look it up by, so its views are searched by their
        // text from the latest dialog's decor view.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ConfSession.findByText(confirm, "确认退出会议?"));
        ConfSession.findByText(confirm, "确定").performClick();
        // Confirming replaces the question with a progress dialog. It is captured before idle(),
        // because idle() lets the exit finish and dismiss it.
        Dialog exiting = ShadowDialog.getLatestDialog();
        assertEquals("正在退出...", ConfSession.text(exiting.getWindow().getDecorView()));
        idle();
        assertFalse(exiting.isShowing());
        assertClosedAndReleased();
    }

    @Test
    public void aTapHidesTheMenuTheVideoWallShowsItAndTipsAreToasted() {
        View menu = s.activity.findViewById(R.id.menu_view);
        // A tap on the menu itself hides it, and a tap on the video container brings it back.
        menu.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        s.click(R.id.video_container);
        assertEquals(View.VISIBLE, menu.getVisibility());

        s.member(1002L, "李四");
        // Giving another member the chair right is announced in a toast made of that member's
        // nickname followed by a fixed suffix.
        s.server.serverPermission(1002L, ConfRequest.PERMISSION_CHAIR, ConfRequest.STATUS_GRANTED);
        idle();
        assertEquals("李四成为主持人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kickedByTheChairTheScreenClosesAndSaysSo() {
        s.server.serverKick();
        idle();
        assertClosedAndReleased();
        assertEquals("你已被主持人移出会议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutOfTheServerClosesTheConferenceFromOutside() {
        // Logging out through KhbAgentManager, from outside the activity, shows the same exit
        // progress dialog as leaving by back. The dialog is already showing before idle() runs.
        KhbAgentManager.getInstance().logout();
        assertEquals("正在退出...", ConfSession.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        idle();
        assertClosedAndReleased();
    }

    @Test
    public void aDisconnectToastsAndLeaves() {
        s.server.serverDisconnect();
        idle();
        assertEquals("无法连接会议服务器", ShadowToast.getTextOfLatestToast());
        // A lost connection also leaves the agent marked as not logged in to the server.
        assertFalse(KhbAgentManager.getInstance().isLoginServer());
        assertClosedAndReleased();
    }

    @Test
    public void theSpeakButtonTogglesTheMicrophoneAndFollowsTheSpeakRight() {
        // The label names the next action: while muted it offers to apply to speak, while unmuted
        // it offers to stop. Each click flips the self member's mute state in Holder.
        assertEquals("申请发言", s.text(R.id.id_speak_btn));
        s.click(R.id.id_speak_btn);
        assertEquals("禁止发言", s.text(R.id.id_speak_btn));
        assertFalse(Holder.getInstance().getSelf().isMute());
        s.click(R.id.id_speak_btn);
        assertEquals("申请发言", s.text(R.id.id_speak_btn));
        assertTrue(Holder.getInstance().getSelf().isMute());

        // the speak right granted on the server unmutes and relabels
        s.server.serverPermission(s.selfId, ConfRequest.PERMISSION_SPEAK, ConfRequest.STATUS_GRANTED);
        idle();
        assertEquals("禁止发言", s.text(R.id.id_speak_btn));

        // The speaker switch label flips between "关" and "开" whether the switch itself or its text
        // is tapped, as the two clicks below show.
        assertEquals("关", s.text(R.id.id_louder_switch_text));
        s.click(R.id.id_louder_switch);
        assertEquals("开", s.text(R.id.id_louder_switch_text));
        s.click(R.id.id_louder_switch_text);
        assertEquals("关", s.text(R.id.id_louder_switch_text));
    }

    @Test
    public void withOneCameraSwitchingIsRefusedAndTheOwnCameraIsDisabledAndEnabled() {
        // The front-camera flag is saved so the test can show that the refused switch left it
        // unchanged.
        boolean front = LocaSurfaceView.getInstance().getVideoConfig().enabeleFrontCam;
        s.click(R.id.id_switch_camera);
        assertEquals("无法切换摄像头", ShadowToast.getTextOfLatestToast());
        assertEquals(front, LocaSurfaceView.getInstance().getVideoConfig().enabeleFrontCam);

        String camera = Holder.getInstance().getSelf().getDefaultVdId();
        assertTrue(Holder.getInstance().isVdOpen(camera));
        // Disabling the own camera relabels the button to the enable action, marks the device as
        // disabled for this member in Holder and closes its video. A second click undoes both.
        s.click(R.id.id_enable_camera);
        assertEquals("启用视频", s.text(R.id.id_enable_camera));
        assertTrue(Holder.getInstance().vdDisable(s.selfId, camera));
        assertFalse(Holder.getInstance().isVdOpen(camera));
        s.click(R.id.id_enable_camera);
        assertEquals("禁用视频", s.text(R.id.id_enable_camera));
        assertFalse(Holder.getInstance().vdDisable(s.selfId, camera));
    }

    @Test
    public void theMorePanelOpensAndCloses() {
        s.click(R.id.id_more);
        Dialog more = ShadowDialog.getLatestDialog();
        // The more panel is MoreLayout, a Dialog subclass, so it is found through ShadowDialog
        // rather than through the fragment manager.
        assertTrue(more instanceof MoreLayout && more.isShowing());
        more.findViewById(R.id.tv_more_cancel).performClick();
        assertFalse(more.isShowing());
    }

    /**
     * Opens the language dialog and returns the first added DialogFragment, or null when none is
     * attached.
     */
    private DialogFragment languageDialog() {
        s.click(R.id.ib_multi_language_dialog);
        for (Fragment f : s.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void theLanguageDialogStoresTheChoicesAndTheConferenceHearsTheLanguage() {
        DialogFragment dialog = languageDialog();
        View root = dialog.getView();
        ((RadioButton) root.findViewById(R.id.rb_select_the_languages_e)).setChecked(true);
        ((RadioButton) root.findViewById(R.id.rb_the_meeting_sounds_machine)).setChecked(true);
        // The choices are stored as soon as the radio buttons are checked, with no confirm step;
        // both read back as 1 here.
        assertEquals(1, SPUtil.getMultiLanguages(s.app));
        assertEquals(1, SPUtil.getMultiLanguageSound(s.app));
        idle();
        // the stand-in tells the conference this member's language; the open dialog shows it
        assertEquals("userID = " + s.selfId + " l = en", ShadowToast.getTextOfLatestToast());

        // Reopening after cancel still shows the stored choice checked, so cancel closes the
        // dialog without undoing what was stored.
        root.findViewById(R.id.tv_multi_language_cancel).performClick();
        idle();
        assertTrue(((RadioButton) languageDialog().getView().findViewById(R.id.rb_select_the_languages_e)).isChecked());
    }
}
