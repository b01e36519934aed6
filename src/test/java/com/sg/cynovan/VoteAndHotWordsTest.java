/*
 * Runs the main screen against the API through the app's HTTP client. Searching an unknown name
 * and tapping its row opens the dialog tagged feed, whose category rows show vote shares fetched
 * for that name. Picking a row and confirming sends a vote, shows a toast and closes the dialog,
 * so each further vote needs the dialog opened again. Replies arrive on other threads, so checks
 * go through waitFor.
 */
package com.sg.cynovan;

import static com.sg.cynovan.MainActivityTest.rowView;
import static com.sg.cynovan.TestUtil.dialogView;
import static com.sg.cynovan.TestUtil.findText;
import static com.sg.cynovan.TestUtil.idle;
import static com.sg.cynovan.TestUtil.startMain;
import static com.sg.cynovan.TestUtil.text;
import static com.sg.cynovan.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs that go through the API stand-in: votes, vote shares and hot words.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteAndHotWordsTest {
    private static final String OK = "提交成功,感谢您的分享！";

    @Test
    public void voteIsSentAndSharesShowTheVotesHeld() {
        // nanoTime % 100000 gives a suffix from 0 to 99999, which makes it likely the name has no
        // votes yet, so all shares start at 0%.
        String name = "投票物品" + System.nanoTime() % 100000;
        MainActivity activity = startMain();
        View dialog = openFeedBack(activity, name);
        assertEquals(name, text(dialog, R.id.type_title));
        for (int i = 0; i < 4; i++) {
            assertEquals("0%的网友这么认为", text(row(dialog, i), R.id.type_name));
        }
        // Row 1 is expected to be 厨余垃圾, so the rows keep a fixed category order.
        assertEquals("厨余垃圾", text(row(dialog, 1), R.id.name));

        vote(activity, dialog, 0);
        dialog = openFeedBack(activity, name);
        // Reopening fetches the shares again; with a single vote held, row 0 must reach 100%.
        waitForShare(dialog, 0, "100%的网友这么认为");

        // a new vote takes this device's previous one back
        vote(activity, dialog, 2);
        dialog = openFeedBack(activity, name);
        waitForShare(dialog, 2, "100%的网友这么认为");
        // If both votes were counted, each row would show 50%; row 0 back at 0% shows the first
        // vote was withdrawn.
        assertEquals("0%的网友这么认为", text(row(dialog, 0), R.id.type_name));

        dialog.findViewById(R.id.tv_no).performClick();
        idle();
        assertNull(dialogView(activity, "feed"));
    }

    @Test
    public void confirmWithNoCategoryIsRefused() {
        MainActivity activity = startMain();
        View dialog = openFeedBack(activity, "未选分类" + System.nanoTime() % 100000);
        dialog.findViewById(R.id.tv_yes).performClick();
        // No row was picked before confirming. The refusal toast may only come after a request, so
        // it is awaited, and the dialog must stay open.
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(dialogView(activity, "feed"));
    }

    @Test
    public void hotWordsFromServerBecomeTagsThatOpenTheirItem() {
        String name = "热门物品" + System.nanoTime() % 100000;
        MainActivity activity = startMain();
        for (int i = 0; i < 3; i++) {
            // vote closes the dialog each time, so every round opens a new one; all three votes go
            // to row 2.
            vote(activity, openFeedBack(activity, name), 2);
        }

        // A second MainActivity is started so that its start-up request for hot words runs after
        // the votes; its tags fill in asynchronously, hence waitFor.
        MainActivity restarted = startMain();
        TagContainerLayout tags = restarted.findViewById(R.id.tagcontainerLayout);
        waitFor(() -> findText(tags, name) != null);
        findText(tags, name).performClick();
        idle();
        View item = dialogView(restarted, "item");
        assertEquals(name, text(item, R.id.tv_name));
        // Row 2 of the feedback dialog is expected to be 有害垃圾.
        assertEquals("有害垃圾", text(item, R.id.tv_type));
    }

    @Test
    public void failedRequestsAreToldToTheUser() throws Exception {
        // The default ProxySelector is JVM-wide, so it is restored in finally; otherwise later
        // tests would keep sending requests to a closed socket.
        ProxySelector saved = ProxySelector.getDefault();
        // a proxy that drops each connection when the test says so: the request fails
        try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Port 0 takes any free loopback port. The 15 s accept timeout makes accept throw
            // instead of hanging when no request arrives.
            proxy.setSoTimeout(15000);
            Proxy dropping = new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress());
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(dropping);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            int shown = ShadowToast.shownToastCount();
            MainActivity activity = startMain();
            // Accepting the start-up connection and closing it at once makes that request fail,
            // which must produce a toast.
            proxy.accept().close();
            waitFor(() -> ShadowToast.shownToastCount() > shown);

            // the feedback dialog's vote shares request
            int hotListToasts = ShadowToast.shownToastCount();
            View dialog = openFeedBack(activity, "断网物品");
            proxy.accept().close();
            waitFor(() -> ShadowToast.shownToastCount() > hotListToasts);
            dialog.findViewById(R.id.tv_no).performClick();
            idle();

            // a failure that comes after the dialog was closed
            int sharesToasts = ShadowToast.shownToastCount();
            dialog = openFeedBack(activity, "断网物品");
            // This connection is held open until the dialog is gone, so the failure reaches the
            // app only afterwards.
            Socket held = proxy.accept();
            dialog.findViewById(R.id.tv_no).performClick();
            idle();
            held.close();
            // Waits up to 250 × 20 ms, that is 5 s, for the failure to post work to the main
            // looper, then runs it; no new toast may appear.
            for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20);
            }
            idle();
            assertEquals(sharesToasts, ShadowToast.shownToastCount());
        } finally {
            ProxySelector.setDefault(saved);
        }
    }

    /** Types an unknown name and taps its "暂未收录" row. */
    private static View openFeedBack(MainActivity activity, String name) {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("");
        search.setText(name);
        idle();
        rowView(activity.findViewById(R.id.search_recyclerView), 0).performClick();
        idle();
        return dialogView(activity, "feed");
    }

    private static void vote(MainActivity activity, View dialog, int position) {
        int shown = ShadowToast.shownToastCount();
        row(dialog, position).performClick();
        idle();
        dialog.findViewById(R.id.tv_yes).performClick();
        // The vote's toast comes only after the server answers, so it is awaited and then checked
        // together with the dialog having closed.
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(OK, ShadowToast.getTextOfLatestToast());
        assertNull(dialogView(activity, "feed"));
    }

    private static View row(View dialog, int position) {
        return rowView((RecyclerView) dialog.findViewById(R.id.type_recyclerView), position);
    }

    private static void waitForShare(View dialog, int position, String share) {
        waitFor(() -> share.equals(text(row(dialog, position), R.id.type_name)));
    }
}
