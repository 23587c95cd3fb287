/*
 * Plain data holder for an invitation to join a conference: the conference id, whether the invitee
 * may refuse, the inviter list, the subject and the participant key. The three-argument
 * constructor leaves subject and key null until they are set.
 */
package com.fenronix.khb.model;

import java.util.List;

/**
 * 邀请某人参加会议对象
 * 
 *
 */
public class InviteJoinConf {
	private long nConfID; // 会议ID
	private boolean canRefuseInvite;//是否可以拒绝邀请加入会议
	
	private List<ConfInviter> inviters;//邀请人集合
    private String confSubject;//会议主题
    private String participantKey;//入会key

	public InviteJoinConf() {
		super();
	}

	public InviteJoinConf(long nConfID, boolean canRefuseInvite,
			List<ConfInviter> inviters) {
		super();
		this.nConfID = nConfID;
		this.canRefuseInvite = canRefuseInvite;
		// The given list is stored by reference, so later changes the caller makes to it show
		// through getInviters.
		this.inviters = inviters;
	}

	public long getnConfID() {
		return nConfID;
	}

	public void setnConfID(long nConfID) {
		this.nConfID = nConfID;
	}

	public boolean isCanRefuseInvite() {
		return canRefuseInvite;
	}

	public void setCanRefuseInvite(boolean canRefuseInvite) {
		this.canRefuseInvite = canRefuseInvite;
	}

	public List<ConfInviter> getInviters() {
		return inviters;
	}

	public void setInviters(List<ConfInviter> inviters) {
		this.inviters = inviters;
	}

	public String getConfSubject() {
		return confSubject;
	}

	public void setConfSubject(String confSubject) {
		this.confSubject = confSubject;
	}

	public String getParticipantKey() {
		return participantKey;
	}

	public void setParticipantKey(String participantKey) {
		this.participantKey = participantKey;
	}

	
}
