/*
 * Checks how PermissionPresenter.handlePermission updates Holder and the clients for the speak and
 * chair permissions, and which EventBus messages it posts. setUp puts Holder into conference 555
 * with self 1001, adds client 1002 and registers a Recorder. The Recorder logs each NormalMsg type
 * and each TipsMsg text in arrival order. tearDown unregisters it and releases the conference, so
 * the shared Holder starts empty for the next test. The assertions compare the joined log, so both
 * which events are posted and their order matter.
 */
package com.fenronix.khb.controler;

import com.fenronix.khb.Holder;
import com.fenronix.khb.bean.DocShare;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.Conf;
import com.fenronix.khb.entries.ConfDesc;
import com.fenronix.khb.msg.NormalMsg;
import com.fenronix.khb.msg.TipsMsg;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.type.PermissionStatusEnum;
import com.fenronix.khb.type.PermissionTypeEnum;
import com.fenronix.khb.type.SoundStateEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PermissionPresenterTest {
    private static final long SELF = 1001L;
    private static final long OTHER = 1002L;

    public static class Recorder {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onNormal(NormalMsg msg) {
            events.add("msg " + msg.getMsgType());
        }

        @Subscribe
        public void onTips(TipsMsg msg) {
            events.add("tip " + msg.getMsg());
        }
    }

    private final Recorder recorder = new Recorder();
    private Holder holder;
    private Client other;

    @Before
    public void setUp() {
        holder = Holder.getInstance();
        holder.setContext(RuntimeEnvironment.getApplication());
        Conf conf = new Conf(555L);
        conf.setConfDesc(new ConfDesc());
        holder.enterConf(conf, new Client(SELF, "张三"), new DocShare("wb_555", "黑板"));
        other = new Client(OTHER, "李四");
        // Only OTHER is added as a separate client; SELF joins through enterConf.
        holder.addClient(other);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        // Releasing the conference keeps state such as the speaker count and the chair from
        // leaking into the next test.
        holder.exitConfRelease();
    }

    @Test
    public void speakGrantOpensTheClientAndCountsItAndAnyOtherStatusTakesItBack() {
        PermissionPresenter.handlePermission(OTHER, PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.GRANTED);
        assertEquals(1, holder.getCurrentSpeakNum());
        assertEquals(SoundStateEnum.OPENED, other.getSoundState());
        assertFalse(other.isMute());

        // NORMAL reverses the grant: the count goes back to 0, the client is muted, and a second
        // speak-change message is posted.
        PermissionPresenter.handlePermission(OTHER, PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.NORMAL);
        assertEquals(0, holder.getCurrentSpeakNum());
        assertEquals(SoundStateEnum.NORMAL, other.getSoundState());
        assertTrue(other.isMute());
        assertEquals("[msg " + MessageType.CONF_SPEAK_RIGHT_CHANGE + ", msg " + MessageType.CONF_SPEAK_RIGHT_CHANGE + "]",
                recorder.events.toString());
    }

    @Test
    public void theSpeakerCountCountsOnlyThoseSpeaking() {
        // APPLYING for another client and NORMAL for self leave the count at 0. Granting the same
        // client twice counts it once.
        PermissionPresenter.handlePermission(OTHER, PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.APPLYING);
        PermissionPresenter.handlePermission(SELF, PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.NORMAL);
        assertEquals(0, holder.getCurrentSpeakNum());
        PermissionPresenter.handlePermission(OTHER, PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.GRANTED);
        PermissionPresenter.handlePermission(OTHER, PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.GRANTED);
        assertEquals(1, holder.getCurrentSpeakNum());
    }

    @Test
    public void chairGoesToWhomItIsGrantedAndOnlySelfHearsOfGainingOrLosingIt() {
        // Self gaining the chair posts GET_CHAIR and then two tips, the personal one before the
        // general announcement.
        PermissionPresenter.handlePermission(SELF, PermissionTypeEnum.PERMISSION_TYPE_CHAIR, PermissionStatusEnum.GRANTED);
        assertTrue(holder.selfIsChair());
        assertEquals("[msg " + MessageType.GET_CHAIR + ", tip 你已成为主持人, tip 张三成为主持人]", recorder.events.toString());

        recorder.events.clear();
        // Another client gaining the chair posts only the general tip. Self then losing it posts
        // LOSE_CHAIR and a personal tip, while the chair stays with OTHER.
        PermissionPresenter.handlePermission(OTHER, PermissionTypeEnum.PERMISSION_TYPE_CHAIR, PermissionStatusEnum.GRANTED);
        PermissionPresenter.handlePermission(SELF, PermissionTypeEnum.PERMISSION_TYPE_CHAIR, PermissionStatusEnum.NORMAL);
        assertTrue(holder.isChair(OTHER));
        assertFalse(holder.selfIsChair());
        assertEquals("[tip 李四成为主持人, msg " + MessageType.LOSE_CHAIR + ", tip 你已不是主持人]", recorder.events.toString());
    }
}
