/*
 * Calls CommonPresenter against the local API server and checks what arrives on the view
 * callbacks. The nested View records the last value each callback receives. Each test starts a
 * request, then runs the main looper until a success or an error field is set. It then checks that
 * exactly the expected one arrived.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.view.common.GetFindPictureListView;
import com.ralnoren.khb.view.common.GetServerListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommonPresenterTest {

    /** A view as the screens are: it keeps what reaches it. */
    static class View implements GetServerListView, GetFindPictureListView {
        /**
         * Each stays null until its callback runs; the tests wait until one of them is set.
         */
        ServerListBean serverList;
        PictureList pictures;
        String error;

        @Override
        public void onGetServerListSuccess(ServerListBean serverListBean) {
            serverList = serverListBean;
        }

        @Override
        public void onGetFindPictureListView(PictureList pictureList) {
            pictures = pictureList;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    }

    private final View view = new View();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the presenter's requests have a server to reach.
        ApiTestSupport.startServer();
    }

    @Test
    public void serverListReachesTheView() {
        new CommonPresenter(view).getServerList();
        // Waiting for either field (up to 5000 ms) makes a failed call surface as an error message
        // rather than a timeout.
        ApiTestSupport.idleUntil(() -> view.serverList != null || view.error != null, 5000);

        assertNull(view.error);
        ServerBean server = view.serverList.getList().get(0);
        // The server list names the loopback address and the conference port that ApiServer
        // declares.
        assertEquals("127.0.0.1", server.getServerUrl());
        assertEquals(ApiServer.CONF_PORT, server.getPort());
    }

    @Test
    public void replyThatIsNotASuccessReachesOnErrorWithItsStatus() {
        // The server does not know this token, so it answers with a status other than success; the
        // presenter passes that status text to onError.
        new CommonPresenter(view).getFindPictureList("no-such-token");
        ApiTestSupport.idleUntil(() -> view.error != null || view.pictures != null, 5000);

        assertEquals("ERROR_HAS_NOT_LOGIN", view.error);
        assertNull(view.pictures);
    }
}
