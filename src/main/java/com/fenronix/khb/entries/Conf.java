/*
 * Serializable state of one conference: its id, creator, chair, share-right holder, current
 * ConfDesc and an auto-resolution flag. It also keeps a saved copy of the sync-graph and
 * video-mode settings taken before sharing, made by setTempConfDesc or backupsConfDesc. restoreTmp
 * copies those two values back into the current ConfDesc and clears the saved copy. Until
 * restoreTmp runs, the saved copy is never replaced, so the first backup wins.
 */
package com.fenronix.khb.entries;

import java.io.Serializable;

public class Conf implements Serializable {
	private static final long serialVersionUID = 1L;

	private long shareRightClientId;//开启共享后获得了共享控制权

	private String createUserNickName;//创建者昵称
	private String chairNickName;

	private long createUserId; // 会议创建人(ID)

	/**
	 * Starts at -1 instead of 0 and keeps that value until setChairId is called.
	 */
	private long chairId=-1;
	
	
	private ConfDesc mConfDesc;

	private long id;


	/**
	 * Null means nothing is saved, and both backup methods only write it while it is null.
	 */
	private ConfDesc mSharePreConfDescTemp=null;//用户保存开启共享前的会议属性

    private boolean mIsAutoResolution=true;



    /**
	 * 是否是支持自动分辨率切换
	 * @return
	 */
	public boolean isAutoResolution() {
		return mIsAutoResolution;
	}

    /**
     * 设置是否是自动分辨率
     * @param isAutoResolution
     */
	public void setAutoResolution(boolean isAutoResolution) {
		this.mIsAutoResolution = isAutoResolution;
	}

	public Conf(){}

	/**
	 *
	 * @param confId 会议id
	 */
	public Conf(long confId) {
		this.id = confId;
	}


	public ConfDesc getConfDesc() {
		return mConfDesc;
	}

	public void setConfDesc(ConfDesc mConfDesc) {
		this.mConfDesc = mConfDesc;
	}

	public String getChairNickName() {
		return chairNickName;
	}

	public void setChairNickName(String chairNickName) {
		this.chairNickName = chairNickName;
	}

	public long getChairId(){
		return chairId;
	}

	public void setChairId(long chairId){
		this.chairId=chairId;
	}

	public long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(long createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserNickName() {
		return createUserNickName;
	}

	public void setCreateUserNickName(String createUserNickName) {
		this.createUserNickName = createUserNickName;
	}


	public long getId() {
		return id;
	}

	public void setId(long id) {
		// Setting an id also turns auto resolution back on, so a flag switched off for the
		// previous id does not carry over.
		this.setAutoResolution(true);//默认开启分辨率切换
		this.id = id;
	}

	public long getShareRightClientId() {
		return shareRightClientId;
	}

	public void setShareRightClientId(long shareRightClientId) {
		this.shareRightClientId = shareRightClientId;
	}

	public ConfDesc getmSharePreConfDescTemp() {
		return mSharePreConfDescTemp;
	}

	/**
	 * Only syncGraph and videoMode are copied into a fresh ConfDesc, so confDesc must be non-null
	 * unless a copy is already saved.
	 */
	public void setTempConfDesc(ConfDesc confDesc) {
		//不能重复设置
		if(mSharePreConfDescTemp!=null){
			return;
		}
		ConfDesc cfdTem=new ConfDesc();
		cfdTem.setSyncGraph(confDesc.isSyncGraph());
		cfdTem.setVideoMode(confDesc.getVideoMode());
		mSharePreConfDescTemp=cfdTem;
	}


	public void backupsConfDesc(boolean canSelectDataType){
		// 备份同步和视频模式 以便共享结束以后恢复
		if(mConfDesc!=null && !canSelectDataType){
			if(mSharePreConfDescTemp==null){
				mSharePreConfDescTemp=mConfDesc.clone();
			}
		}
	}

	/**
	 * 恢复开启共享前的
	 */
	public void restoreTmp(){
		if(mSharePreConfDescTemp!=null){
			// mConfDesc must be non-null whenever a saved copy exists, or this throws
			// NullPointerException.
			mConfDesc.setSyncGraph(mSharePreConfDescTemp.isSyncGraph());
			mConfDesc.setVideoMode(mSharePreConfDescTemp.getVideoMode());
			mSharePreConfDescTemp=null;
		}
	}

}
