package com.ralnoren.khb.bean.find;

/**
 * 发现页精选列表的一项（目前只用作类型）。
 */
public class FindDetailsChoiceBean {
}
