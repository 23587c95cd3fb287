/*
 * Parses three kinds of XML string with Android's pull parser, scanning every event and picking
 * out elements by tag name. user elements become ConfInviter objects, the first conf element
 * becomes a SrcConfDesc, and doc elements become CloudDoc objects. Each method catches any
 * exception, logs it through KhbLog and returns what it has, so bad input gives a partial or empty
 * list, or null for the conference. Attributes are read without a namespace, and a missing or
 * non-numeric numeric attribute becomes 0 through parseLong.
 */
package com.fenronix.khb.utils;

import android.util.Xml;

import com.fenronix.khb.bean.CloudDoc;
import com.fenronix.khb.model.ConfInviter;
import com.fenronix.khb.model.ConfSrcInviter;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议的 XML 解析
 */
public class XmlParser {

    /**
     * 邀请人列表：{@code <xml><user id="" nickname=""/>...</xml>}（ConfModelOrXmlTransfer 写出的格式）
     */
    public static List<ConfInviter> parseConfInvitersXml(String xml) {
        List<ConfInviter> list = new ArrayList<>();
        try {
            XmlPullParser parser = newParser(xml);
            // Only START_TAG names are checked, so matching elements nested at any depth count. If
            // parsing fails partway, the users already added stay in the returned list.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "user".equals(parser.getName())) {
                    list.add(new ConfInviter(parseLong(parser.getAttributeValue(null, "id")),
                            parser.getAttributeValue(null, "nickname")));
                }
            }
        } catch (Exception e) {
            KhbLog.e("parseConfInvitersXml:" + e);
        }
        return list;
    }

    /**
     * 发出邀请的会议：{@code <xml><conf id="" subject=""/></xml>}，无法解析时返回 null
     */
    public static ConfSrcInviter.SrcConfDesc parseSrcConfDescXml(String xml) {
        try {
            XmlPullParser parser = newParser(xml);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "conf".equals(parser.getName())) {
                    // Returns on the first conf element; any later ones are never read.
                    return new ConfSrcInviter.SrcConfDesc(parseLong(parser.getAttributeValue(null, "id")),
                            parser.getAttributeValue(null, "subject"));
                }
            }
        } catch (Exception e) {
            KhbLog.e("parseSrcConfDescXml:" + e);
        }
        return null;
    }

    /**
     * 云端文档列表：{@code <docs><doc fileId fileName whiteShowType fileSize pageCount downUrl/>...</docs>}
     */
    public static List<CloudDoc> parseCloudDocXml(String xml) {
        List<CloudDoc> list = new ArrayList<>();
        try {
            XmlPullParser parser = newParser(xml);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "doc".equals(parser.getName())) {
                    list.add(new CloudDoc(parser.getAttributeValue(null, "fileId"),
                            parser.getAttributeValue(null, "fileName"),
                            (int) parseLong(parser.getAttributeValue(null, "whiteShowType")),
                            parseLong(parser.getAttributeValue(null, "fileSize")),
                            (int) parseLong(parser.getAttributeValue(null, "pageCount")),
                            parser.getAttributeValue(null, "downUrl")));
                }
            }
        } catch (Exception e) {
            KhbLog.e("parseCloudDocXml:" + e);
        }
        return list;
    }

    private static XmlPullParser newParser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // A null string becomes an empty document instead of being passed to StringReader.
        parser.setInput(new StringReader(xml == null ? "" : xml));
        return parser;
    }

    private static long parseLong(String s) {
        try {
            // A missing attribute reads as null, which Long.parseLong rejects with
            // NumberFormatException. So both an absent value and a non-numeric one such as "12a"
            // become 0.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
