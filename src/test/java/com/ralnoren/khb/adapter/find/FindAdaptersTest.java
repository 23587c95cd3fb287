/*
 * Renders RecyclerView adapters inside a bare Robolectric activity and checks row contents and tap
 * callbacks. show() attaches each adapter to a fresh list, replaces the host's content with it and
 * forces measure and layout, so that row() can fetch bound view holders by position. Callbacks
 * append labels to the shared taps list in the order they fire, and single assertions on its
 * string form then check both which callbacks ran and their order. The list is cleared once, after
 * the choice adapter, so the final assertion covers only the later adapters.
 */
package com.ralnoren.khb.adapter.find;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.contact.DeviceListAdapter;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.contact.H323DeviceBean;
import com.ralnoren.khb.bean.find.FindDetailsClassBean;
import com.ralnoren.khb.bean.find.PlayListBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The adapters that no screen uses yet render their rows in a caller's RecyclerView and report
 * taps with the tapped row's position and data.
 */
@RunWith(RobolectricTestRunner.class)
public class FindAdaptersTest {
    /**
     * JUnit makes a new instance for each test, so this list and the host activity start fresh
     * every time.
     */
    private final List<String> taps = new ArrayList<>();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measuring and laying out at exactly 480 by 10000 pixels gives every row room to be bound;
     * without the layout pass findViewHolderForAdapterPosition returns null and row() would throw
     * a NullPointerException.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Each call replaces the host's content, so only the most recently shown list is attached.
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Precondition: the position must already be laid out by show(); otherwise the holder is
        // null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachAdapterRendersItsRowsAndReportsTaps() {
        FindChoiceListAdapter choice = new FindChoiceListAdapter(host, 1);
        choice.setOnclickListener(new FindChoiceListAdapter.OnClickListener() {
            public void onClick1() { taps.add("class"); }
            public void onClick2(int pos) { taps.add("coach " + pos); }
            public void onClickCoachMore() { taps.add("more"); }
        });
        RecyclerView list = show(choice);
        assertEquals(4, list.getChildCount());
        assertEquals("美式发音", text(row(list, 3).findViewById(R.id.itv_3), R.id.tv_title));
        // Tapped in this order, the expected string shows the mapping: row 1's ll_item_1 fires
        // onClickCoachMore, row 2's iv_class2 fires onClick1, and row 3's itv_3 fires onClick2
        // with 2.
        row(list, 1).findViewById(R.id.ll_item_1).performClick();
        row(list, 2).findViewById(R.id.iv_class2).performClick();
        row(list, 3).findViewById(R.id.itv_3).performClick();
        assertEquals("[more, class, coach 2]", taps.toString());
        assertEquals(3, show(new FindChoiceListAdapter(host, 0)).getChildCount());

        // Six fixed sections; the tag section lays out its seven tags.
        list = show(new EnDetailsListAdapter(host));
        assertEquals(6, list.getChildCount());
        assertEquals(7, ((TagFlowLayout) row(list, 3).findViewById(R.id.tfl_tag)).getChildCount());

        // Cleared so that the final assertion lists only the taps of the four adapters below.
        taps.clear();
        FindDetailsListAdapter details = new FindDetailsListAdapter(host, Arrays.asList(
                new FindDetailsClassBean(R.mipmap.icon_header, "口语", "每天"),
                new FindDetailsClassBean(R.mipmap.icon_header, "听力", "每周")));
        details.setonClickListenter(position -> taps.add("details " + position));
        list = show(details);
        assertEquals("听力", text(row(list, 1), R.id.tv_header));
        // The row is as wide as the 480-pixel list it sits in.
        assertEquals(480, row(list, 1).getWidth());
        row(list, 1).performClick();

        FindDetailsPlayListAdapter play = new FindDetailsPlayListAdapter(host, Arrays.asList(
                new PlayListBean("第一课", "王老师", "10:00", "发音", ""),
                new PlayListBean("第二课", "李老师", "11:00", "语法", "")));
        play.setOnClickListener(() -> taps.add("play"));
        list = show(play);
        assertEquals("李老师", text(row(list, 1), R.id.tv_name));
        row(list, 1).findViewById(R.id.ll_root).performClick();

        // Gson fills only the fields named in the JSON; face carries a drawable resource id as a
        // string so that loading the picture needs no network.
        Gson gson = new Gson();
        List<UserBean> users = Arrays.asList(
                gson.fromJson("{\"nickname\":\"Harper\",\"face\":\"" + R.mipmap.icon_header + "\"}", UserBean.class),
                gson.fromJson("{\"nickname\":\"Finn\",\"face\":\"" + R.mipmap.icon_header + "\"}", UserBean.class));
        FindEnListAdapter en = new FindEnListAdapter(users, host);
        // The listener's data argument is untyped, so it is cast back to the bean of the tapped
        // row.
        en.setOnClickListener((position, data) -> taps.add("en " + position + " " + ((UserBean) data).getNickname()));
        list = show(en);
        assertEquals("Finn", text(row(list, 1), R.id.tv_title));
        row(list, 1).findViewById(R.id.itv_content).performClick();

        List<H323DeviceBean> devices = Arrays.asList(
                gson.fromJson("{\"device_name\":\"会议室A\",\"isFirst\":true}", H323DeviceBean.class),
                gson.fromJson("{\"device_name\":\"会议室B\",\"isFirst\":false}", H323DeviceBean.class));
        DeviceListAdapter device = new DeviceListAdapter(host, devices);
        device.setOnItemClickListener((position, item) ->
                taps.add("device " + position + " " + ((H323DeviceBean) item).getDevice_name()));
        list = show(device);
        assertEquals("H.323/SIP设备", text(row(list, 0), R.id.tv_top_title));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_top).getVisibility());
        row(list, 1).performClick();

        // One callback per adapter, each reporting row 1 and, where the listener takes data, that
        // row's bean.
        assertEquals("[details 1, play, en 1 Finn, device 1 会议室B]", taps.toString());
    }
}
