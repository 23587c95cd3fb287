/*
 * Integer codes that identify internal messages, such as those PermissionPresenter sends through
 * InnerMsgManager. They are loosely grouped by hex range: 0x2xxx for codes a client gains or is
 * told, 0x3xxx for conference and sharing changes, 0x4xxx for losses and exits, and 0x5xxx for
 * other events. Some codes are derived from others instead of written out. For example,
 * ON_LASER_REMOVE is 0x5012 + 1 = 0x5013, so changing a base code silently moves the codes derived
 * from it.
 */
package com.fenronix.khb.type;

/**
 * 整合所有的消息类型
 * 
 *
 */
public class MessageType {
	//更新会议的锁定状态
      public static final int CONF_LOCK_CHANGE=0x3001;
	//更新会议的视频模式
      public static final int CONF_VIDEO_MODE_CHANGE=0x3002;
      //图形同步变化
      public static final int CONF_GRAPH_SYNC_CHANGE=0x3003;
      //图形模式变化
      public static final int CONF_GRAPH_MODE_CHANGE=0x3004;
    //同步开视频
    public static final int SYNC_OPEN_VIDEO=0x3006;
    //同步关视频
    public static final int SYNC_CLOSE_VIDEO=0x3007;
    //同步调整视频顺序
    public static final int SYNC_MOVE_VIDEO=0x3008;

	// 发言权变化
	public static final int CONF_SPEAK_RIGHT_CHANGE = 0x3005;

	//添加一页资料进行共享
	public static final int ADD_ONE_PAGE_SHARE=0x3009;

	//开始共享数据（文件、桌面等通知show data的）
	public static final int DATA_SHARE_START=0x300A;
	//数据共享结束
	public static final int DATA_SHARE_END=0x300B;
	//自己失去共享权
	public static final int SELF_DATA_SHARE_LOSE=0x300C;
	//自己获得共享权
	public static final int SELF_DATA_SHARE_GET=0x300D;
	//切换到某一页
	public static final int ACTIVE_PAGE_MSG=0x300E;

	//是否确定插入下一页数据共享
	public static final int ADD_ONE_PAGE_NEXT_SHARE=0x3019;
    //会议弹幕
	public static final int TIPS_MSG=0x2007;
	// 获取主持人权限
	public static final int GET_CHAIR = 0x2001;
	// 丢失主持人权限
	public static final int LOSE_CHAIR = 0x4001;
	// 获取共享权
	public static final int GET_SHARE_RIGHT = 0x2002;
	// 失去共享控制权
	public static final int LOSE_SHARE_RIGHT = 0x4002;
	// 申请共享权
	public static final int APPLY_SHARE_RIGHT = 0x2003;
	//断开连接
	public static final int DISCONNECT = 0x4000;
	// ----会议主动产生的消息

	public static final int CONF_MUTE = 0x2004; // 全体静音 2004

	// =============成员中心=====
	// 成员进入会议
	public static final int MEMBER_ENTER_CONF = 0x2005;
	// 成员离开会议
	public static final int MEMBER_EXIT_CONF = 0x4003;

	// ============设备中心===
	// 告知APP对应的设备状态发生变化
	public static final int DEVICE_UPDATE = 0x2006;
	/**
	 * CLIENT_REMOVE_HOLDER is computed from this value as 0x4005 - 1 = 0x4004, so editing
	 * DEVICE_DISABLE also changes it.
	 */
	public static final int DEVICE_DISABLE = 0x4005;

	// ------Client 被主持人移除会议的消息 0x4004
	public static final int CLIENT_REMOVE_HOLDER = DEVICE_DISABLE - 1;
	// 被其他设备抢占(被顶号)处理
	public static final int ON_FORCE_ONLINE = 0x5003;
	// 远端指针添加
	public static final int ON_LABEL_COME = 0x5004;
	// 远端指针删除
	public static final int ON_LABEL_RMOVE = 0x5005;
	//共享时备份视频
	public static final int SHARE_ACTION_BACKUPS_VIDEO = 0x5012;
	//远端指针移除
	public static final int ON_LASER_REMOVE=SHARE_ACTION_BACKUPS_VIDEO +1;


	//文档共享关闭
	public static final int ON_DOCSHARE_CLOSE=0x5006;

	//======================云盘开启分享消息
	public static final int CLOUD_SYNC_MSG = 0x5007;
	/**
	 * 开启云盘分享媒体数据
	 */
	public static final int CLOUD_DOC_OPEN_SHARE_MSG =0x5008;

	//被踢出会议室
	public static final int ON_KICKED_CONF = 0x5009;

	//执行共享行为开始
	public static final int SHARE_ACTION_START = 0x5001;
	//执行共享行为结束
	public static final int SHARE_ACTION_END = 0x5002;
	//left exit conf
	public final static int  EXIT_CONF = 0x4005;
	/**
	 * The 0x50xx codes around here include 0x5010, SHARE_ACTION_BACKUPS_VIDEO at 0x5012, the
	 * derived 0x5013, and 0x5014 to 0x5015 below. A new code in this range must avoid all of them.
	 */
	public final static int DEVICE_VIDEO_CHANGE_RESOLUTION = 0x5010;//设备视频属性变化
	//外部通知退出会议
	public final static int EXTERNAL_EXIT_CONF=0x5014;
	//更改当前语言
	public final static int MULTI_LANGUAGES_OUPDATE=0x5015;


}
