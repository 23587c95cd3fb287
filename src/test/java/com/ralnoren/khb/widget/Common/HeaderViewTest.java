/*
 * Robolectric tests for HeaderView built in code. The first test checks the left side: the back
 * text shows the icon in place of the text, and any other text shows that text. The second test
 * checks that layout attributes set the title text, the title colour and the left icon switch.
 * With the icon switch enabled, the icon stays visible even for non-back text.
 */
package com.ralnoren.khb.widget.Common;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeaderViewTest {

    @Test
    public void leftTextBackShowsTheIconAndOtherTextShowsTheText() {
        HeaderView header = new HeaderView(RuntimeEnvironment.getApplication());
        header.setLeftText("返回");
        assertEquals(View.GONE, header.leftAction.getVisibility());
        assertEquals(View.VISIBLE, header.ivLeftAction.getVisibility());

        header.setLeftText("取消");
        assertEquals(View.VISIBLE, header.leftAction.getVisibility());
        assertEquals(View.GONE, header.ivLeftAction.getVisibility());
        assertEquals("取消", header.leftAction.getText().toString());
    }

    @Test
    public void layoutAttributesReachTheirFields() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.header_title, "发现")
                .addAttribute(R.attr.header_text_color, "#FF0000")
                .addAttribute(R.attr.header_left_image_enable, "true")
                .build();
        HeaderView header = new HeaderView(RuntimeEnvironment.getApplication(), attrs);
        TextView title = header.headerContent;
        assertEquals("发现", title.getText().toString());
        // The "#FF0000" attribute is parsed as opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000, title.getCurrentTextColor());
        header.setLeftText("取消");
        // Here the icon stays visible for "取消", unlike the first test, because
        // header_left_image_enable is true.
        assertEquals(View.VISIBLE, header.ivLeftAction.getVisibility());
    }
}
