package com.ralnoren.khb.bean.pay;

/**
 * 支付相关的返回类型，只在回调接口里用作类型（这里没有支付流程）。
 */
public class PlanOrderDetail {
}
