/*
 * Robolectric tests of the share panel. A share is started from the share button's sheet, from the
 * more panel or from the server simulation. The panel in the activity's doc_container slot is read
 * back as a title line and a page line. Starting a share hides the open videos and stopping it
 * restores them. Another member's share is followed at its page and cannot be turned locally. The
 * panel is found through the platform fragment manager, while the document list dialog is a
 * support-library fragment, so the helpers search both.
 */
package com.fenronix.khb.ui.host.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.ConfSession;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.fenronix.khb.ConfSession.clickItem;
import static com.fenronix.khb.ConfSession.idle;
import static com.fenronix.khb.ConfSession.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing the whiteboard, a current document, a cloud document and an image, stopping, and following
 * another's share in the ShareFragment panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final ConfSession s = new ConfSession();
    private final Holder holder = Holder.getInstance();

    @Before
    public void enter() throws Exception {
        s.enter();
    }

    @After
    public void close() {
        s.close();
    }

    /** The panel's text, or null when no panel is shown. */
    private String panel() {
        android.app.Fragment f = s.activity.getFragmentManager().findFragmentById(R.id.doc_container);
        // Returns null when no fragment sits in doc_container and also when that fragment has no
        // view yet.
        return f == null || f.getView() == null ? null : ConfSession.text(f.getView().findViewById(R.id.tv_share_content));
    }

    private void shareMenu(int item) {
        s.click(R.id.id_share_btn);
        ListView sheet = ConfSession.sheet();
        // Each call checks that the sheet offers the whiteboard, the current document and a cloud
        // document in this order; item indexes into that order.
        assertEquals(Arrays.asList("黑板", "当前文档", "云端文档"), items(sheet));
        clickItem(sheet, item);
    }

    /** Picks the row with this name in the document list dialog. */
    private void pickDoc(String name) {
        // Rows are matched by their visible text, so the name must equal the row text exactly.
        for (Fragment f : s.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_doc_list);
                clickItem(list, items(list).indexOf(name));
                return;
            }
        }
        throw new AssertionError("no document list");
    }

    @Test
    public void theWhiteboardIsSharedInPlaceOfTheVideosTurnsItsPagesAndStoppingBringsThemBack() {
        // One video is open before sharing. While the whiteboard is shared the count drops to 0,
        // and it returns to 1 after stopping.
        assertEquals(1, holder.getHasOpenVdSize());
        shareMenu(0);
        assertEquals("黑板\n第 1 页", panel());
        assertTrue(holder.isSharing(s.selfId));
        s.click(R.id.tv_share_next);
        // The next-page tap moves the panel to page 2 and reports the zero-based page 1 to the
        // server.
        assertEquals("黑板\n第 2 页", panel());
        assertEquals(1, s.server.serverSharePage());
        assertEquals(0, holder.getHasOpenVdSize());
        // During the own share the button type is CLOSE_RED. A freshly made SharePresenter reports
        // it, so the type comes from shared state and not from one presenter's fields.
        assertEquals(SharePresenter.ShareBtnType.CLOSE_RED, new SharePresenter().getShareBtnType());

        // Tapping the share button again during the own share stops it and clears the panel.
        s.click(R.id.id_share_btn);
        assertNull(panel());
        assertFalse(holder.isSharing());
        assertEquals(1, holder.getHasOpenVdSize());
    }

    @Test
    public void aCloudDocumentOpensWhenTheServerHasOpenedItAndThenIsACurrentDocument() {
        // The cloud document is added on the server first, so the cloud list can show it by name.
        s.server.serverAddCloudDoc("f1", "讲义.pdf", 3);
        shareMenu(2);
        pickDoc("讲义.pdf");
        assertEquals("讲义.pdf\n第 1 页", panel());
        assertTrue(holder.isSharing(s.selfId));
        s.click(R.id.id_share_btn);
        assertNull(panel());

        // After being shared once, the same file is also listed under the current-document item.
        shareMenu(1);
        pickDoc("讲义.pdf");
        assertEquals("讲义.pdf\n第 1 页", panel());
    }

    @Test
    public void anImagePickedFromTheMorePanelIsShared() {
        s.click(R.id.id_more);
        ConfSession.clickInDialog("共享图片");
        ShadowActivity.IntentForResult pick = shadowOf(s.activity).getNextStartedActivityForResult();
        // The image share from the more panel starts an ACTION_PICK activity for a result, and the
        // result must come back with request code 768.
        assertEquals(768, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri image = Uri.parse("content://gallery.test/images/7");
        // For the picked uri, the resolver returns a cursor whose DATA column holds a file path.
        // The shared image takes its title from that path's file name, "photo.jpg".
        shadowOf(s.activity.getContentResolver()).setCursor(image, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return "/sdcard/DCIM/photo.jpg";
            }

            @Override
            public void close() {
            }
        });
        // Delivering RESULT_OK with the image uri starts the share; idle() lets it finish before
        // the panel is read.
        shadowOf(s.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        assertEquals("photo.jpg\n第 1 页", panel());
    }

    @Test
    public void anothersShareIsFollowedAtItsPageWithoutTurningItAndItsEndClosesIt() {
        s.member(1002L, "李四");
        s.server.serverShareStart(1002L, ConfRequest.DATA_DOC, "doc_9", 2);
        idle();
        // The server's zero-based page 2 is shown as "第 3 页", since the panel counts pages from
        // one.
        assertEquals("doc_9\n第 3 页", panel());
        // A share held by another member gives the SHARING_GREEN button type.
        assertEquals(SharePresenter.ShareBtnType.SHARING_GREEN, new SharePresenter().getShareBtnType());
        // A follower's next-page tap changes neither the panel nor the server's page.
        s.click(R.id.tv_share_next);
        assertEquals("doc_9\n第 3 页", panel());
        assertEquals(2, s.server.serverSharePage());

        // A stop from the server closes the panel and clears Holder's sharing state.
        s.server.serverShareStop();
        idle();
        assertNull(panel());
        assertFalse(holder.isSharing());
    }
}
