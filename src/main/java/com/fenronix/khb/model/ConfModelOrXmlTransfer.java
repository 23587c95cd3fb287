package com.fenronix.khb.model;

import com.fenronix.khb.utils.XmlParser;

import java.util.List;

/**
 * 会议相关model对象和xml互相转换的辅助类
 * 
 * 
 */
public class ConfModelOrXmlTransfer {
	/**
	 * 将邀请参加会议对象转化为XML字符串
	 * 
	 * @param inviteJoinConf
	 * @return
	 */
	public static String confInviters2XML(InviteJoinConf inviteJoinConf) {

		// Null input gives an empty string, not an empty <xml></xml> element.
		if (inviteJoinConf == null) {
			return "";
		}
		StringBuffer inviteInfos = new StringBuffer("");

		inviteInfos.append("<xml>");
		// getInviters() must be non-null. An empty list gives "<xml></xml>".
		for (ConfInviter inviter : inviteJoinConf.getInviters()) {
			// The id is written raw and the nickname is escaped for the double-quoted attribute. A
			// null nickname is appended as the text "null".
			inviteInfos.append("<user id=\"").append(inviter.getUserId())
					.append("\"").append(" nickname=\"")
					.append(escapeXml(inviter.getNickName())).append("\"").append("/>");
		}
		inviteInfos.append("</xml>");
		return inviteInfos.toString();
	}

	/**
	 * 转义XML属性值中的特殊字符
	 */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		// & is replaced first so the entities made by later replacements are not escaped again,
		// e.g. "a<b" becomes "a&lt;b", not "a&amp;lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 将会议描述的xml内容转化为srcConfDesc对象
	 * 
	 * @param xmlStr
	 * @return
	 */
	public static ConfSrcInviter.SrcConfDesc xmlStr2SrcConfDesc(String xmlStr) {
		return XmlParser.parseSrcConfDescXml(xmlStr);
	}

	/**
	 * 将邀请人列表XML转化为对象集合
	 */
	public static List<ConfInviter> xmlStr2ConfInviters(String xmlStr) {
		return XmlParser.parseConfInvitersXml(xmlStr);
	}

}
