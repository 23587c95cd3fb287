/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation at runtime.
 * Each method becomes an HTTP request whose path is resolved against the base URL that ApiManager
 * sets, and Gson maps the reply into the declared bean. Every method returns an rx Observable, so
 * nothing is sent until it is subscribed, and each new subscription sends the request again. The
 * GET calls put their arguments in the query string, while every POST is form-encoded and sends
 * its @Field values in the body. The token is an ordinary parameter, so callers pass it themselves
 * on each request.
 */
package com.ralnoren.khb.api;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.CidBean;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.DefaultConfConfigBean;
import com.ralnoren.khb.bean.common.ImageBean;
import com.ralnoren.khb.bean.common.ListBean;
import com.ralnoren.khb.bean.common.LoginDataBean;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.bean.contact.H323DeviceBean;
import com.ralnoren.khb.bean.contact.LocalContactBean;
import com.ralnoren.khb.bean.group.ConfGroupListBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.bean.live.LiveDetailsBean;
import com.ralnoren.khb.bean.live.LiveListBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's REST calls. Every reply is JSON with "success" and "status" (an error code when
 * success is false); the calls that need a login carry the token.
 */
public interface ApiService {

    // -------------------- common / discover --------------------

    @GET("api/common/serverList")
    Observable<ServerListBean> getServerList();

    /**
     * Retrofit URL-encodes data into the query string, so callers pass it raw.
     */
    @GET("api/common/confPictureList")
    Observable<PictureList> getConfPictureList(@Query("data") String data);

    /**
     * Unlike the POST calls, here and in getFindPictureList the token travels in the URL query
     * string.
     */
    @GET("api/find/viewList")
    Observable<PictureList> getFindViewList(@Query("token") String token);

    /**
     * Same PictureList reply and token-in-query form as getFindViewList.
     */
    @GET("api/find/pictureList")
    Observable<PictureList> getFindPictureList(@Query("token") String token);

    // -------------------- register / login --------------------

    //count 1：号码可用（未注册），0：已注册
    @FormUrlEncoded
    @POST("api/user/availableMobile")
    Observable<DataBean<Integer>> availableMobile(@Field("mobile") String mobile);

    /**
     * Takes only mobile; confirmMobile then takes that mobile with a code and, per its note,
     * returns the token that register and recoverPassword send.
     */
    @FormUrlEncoded
    @POST("api/user/sendValidate")
    Observable<BaseBean> sendValidate(@Field("mobile") String mobile);

    //data 是注册或找回密码要带上的令牌
    @FormUrlEncoded
    @POST("api/user/confirmMobile")
    Observable<DataBean<String>> confirmMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * token is the value returned by confirmMobile; type and openid are sent alongside mobile and
     * password, and the reply is a plain BaseBean.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseBean> register(@Field("type") int type, @Field("openid") String openid, @Field("mobile") String mobile,
                                  @Field("password") String password, @Field("token") String token);

    /**
     * Takes the same fields as register, so the same confirmMobile token serves both flows.
     */
    @FormUrlEncoded
    @POST("api/user/recoverPassword")
    Observable<BaseBean> recoverPassword(@Field("type") int type, @Field("openid") String openid, @Field("mobile") String mobile,
                                         @Field("password") String password, @Field("token") String token);

    /**
     * Unlike register, it carries no token, and its reply is LoginDataBean rather than BaseBean.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginDataBean> login(@Field("type") int type, @Field("openid") String openid, @Field("mobile") String mobile,
                                    @Field("password") String password);

    /**
     * Form fields go in the request body, so the passwords here, in login and in register do not
     * appear in the URL.
     */
    @FormUrlEncoded
    @POST("api/user/setPassword")
    Observable<BaseBean> setPassword(@Field("token") String token, @Field("old_password") String oldPassword,
                                     @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("api/user/logout")
    Observable<BaseBean> logout(@Field("token") String token);

    // -------------------- user info --------------------

    @FormUrlEncoded
    @POST("api/user/info")
    Observable<DataBean<UserInfoBean>> getUserInfo(@Field("token") String token);

    /**
     * Changes only the company name; setUserInfo below has no company field.
     */
    @FormUrlEncoded
    @POST("api/user/updateCompanyName")
    Observable<BaseBean> updateCompanyName(@Field("token") String token, @Field("company_name") String companyName);

    //空字符串的项不修改
    @FormUrlEncoded
    @POST("api/user/setUserInfo")
    Observable<BaseBean> setUserInfo(@Field("token") String token, @Field("nickname") String nickname, @Field("email") String email,
                                     @Field("sex") String sex, @Field("department") String department,
                                     @Field("position") String position, @Field("member") String member);

    //image：JPEG 图片的 Base64
    @FormUrlEncoded
    @POST("api/user/uploadImage")
    Observable<ImageBean> upLoadImage(@Field("token") String token, @Field("image") String image);

    // -------------------- courses --------------------

    @FormUrlEncoded
    @POST("api/conf/list")
    Observable<ListBean<ConfBean>> getConfList(@Field("token") String token, @Field("type") String type, @Field("start") int start,
                                               @Field("count") int count, @Field("kind") int kind);

    /**
     * cid identifies the course as a String, while the discussion-group calls use a long gid.
     */
    @FormUrlEncoded
    @POST("api/conf/delete")
    Observable<BaseBean> deleteConf(@Field("token") String token, @Field("cid") String cid);

    /**
     * Returns one ConfBean wrapped in DataBean, the same wrapper that getSelfConfInfo uses.
     */
    @FormUrlEncoded
    @POST("api/conf/info")
    Observable<DataBean<ConfBean>> getConfInfo(@Field("token") String token, @Field("cid") String cid);

    /**
     * Every setting except repeat is sent as a String, so switches and numbers must be formatted
     * by the caller. The reply is a CidBean rather than a BaseBean.
     */
    @FormUrlEncoded
    @POST("api/conf/create")
    Observable<CidBean> createConfInfo(@Field("token") String token, @Field("name") String name,
                                       @Field("start_time") String startTime, @Field("stop_time") String stopTime,
                                       @Field("normal_password") String normalPassword, @Field("main_password") String mainPassword,
                                       @Field("host_video") String hostVideo, @Field("member_video") String memberVideo,
                                       @Field("before_host") String beforeHost, @Field("user_only") String userOnly,
                                       @Field("public_conf") String publicConf, @Field("live_conf") String liveConf,
                                       @Field("banner_content") String bannerContent, @Field("banner_color") String bannerColor,
                                       @Field("banner_size") String bannerSize, @Field("banner_background") String bannerBackground,
                                       @Field("repeat") int repeat, @Field("detail") String detail);

    /**
     * Mirrors createConfInfo field for field, with cid inserted after token, and returns only a
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("api/conf/edit")
    Observable<BaseBean> editConfInfo(@Field("token") String token, @Field("cid") String cid, @Field("name") String name,
                                      @Field("start_time") String startTime, @Field("stop_time") String stopTime,
                                      @Field("normal_password") String normalPassword, @Field("main_password") String mainPassword,
                                      @Field("host_video") String hostVideo, @Field("member_video") String memberVideo,
                                      @Field("before_host") String beforeHost, @Field("user_only") String userOnly,
                                      @Field("public_conf") String publicConf, @Field("live_conf") String liveConf,
                                      @Field("banner_content") String bannerContent, @Field("banner_color") String bannerColor,
                                      @Field("banner_size") String bannerSize, @Field("banner_background") String bannerBackground,
                                      @Field("repeat") int repeat, @Field("detail") String detail);

    //自己的会议室
    @FormUrlEncoded
    @POST("api/conf/self")
    Observable<DataBean<ConfBean>> getSelfConfInfo(@Field("token") String token);

    /**
     * Read counterpart of editDefaultConfConfig, returning a DefaultConfConfigBean.
     */
    @FormUrlEncoded
    @POST("api/conf/defaultConfig")
    Observable<DefaultConfConfigBean> getDefaultConfConfig(@Field("token") String token);

    /**
     * All five options are strings sent as form fields alongside the token.
     */
    @FormUrlEncoded
    @POST("api/conf/editDefaultConfig")
    Observable<BaseBean> editDefaultConfConfig(@Field("token") String token, @Field("audio_auto_link") String audioAutoLink,
                                               @Field("auto_silence") String autoSilence, @Field("auto_camera_on") String autoCameraOn,
                                               @Field("show_conf_duration") String showConfDuration,
                                               @Field("beauty_camera") String beautyCamera);

    // -------------------- live rooms --------------------

    @FormUrlEncoded
    @POST("api/live/list")
    Observable<LiveListBean> getLiveList(@Field("token") String token);

    /**
     * Same cid-based form as deleteConf, but under api/live.
     */
    @FormUrlEncoded
    @POST("api/live/delete")
    Observable<BaseBean> deleteLive(@Field("token") String token, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("api/live/create")
    Observable<BaseBean> createLive(@Field("token") String token, @FieldMap Map<String, String> params);

    /**
     * Uses the same map form as createLive plus cid, and returns a LiveDetailsBean like
     * getLiveDetails does, not a BaseBean.
     */
    @FormUrlEncoded
    @POST("api/live/edit")
    Observable<LiveDetailsBean> editLive(@Field("token") String token, @Field("cid") String cid,
                                         @FieldMap Map<String, String> params);

    /**
     * cid selects the live room; the reply bean is the same one editLive returns.
     */
    @FormUrlEncoded
    @POST("api/live/details")
    Observable<LiveDetailsBean> getLiveDetails(@Field("token") String token, @Field("cid") String cid);

    // -------------------- contacts, company, devices --------------------

    @FormUrlEncoded
    @POST("api/contact/delete")
    Observable<BaseBean> deleteContact(@Field("token") String token, @Field("type") String type, @Field("mobile") String mobile,
                                       @Field("email") String email, @Field("name") String name);

    /**
     * start and count are sent as integers for paging, as in getConfList and getContactAllList.
     */
    @FormUrlEncoded
    @POST("api/contact/list")
    Observable<ListBean<UserBean>> getContactList(@Field("token") String token, @Field("start") int start, @Field("count") int count);

    /**
     * Takes the same five fields as deleteContact, so a contact is added and removed by the same
     * type, mobile, email and name values.
     */
    @FormUrlEncoded
    @POST("api/contact/add")
    Observable<BaseBean> addContact(@Field("token") String token, @Field("type") String type, @Field("mobile") String mobile,
                                    @Field("email") String email, @Field("name") String name);

    //contacts：手机通讯录（JSON 数组），返回时填好 is_user、is_friend
    @FormUrlEncoded
    @POST("api/contact/checkLocal")
    Observable<ListBean<LocalContactBean>> checkLocalContactList(@Field("token") String token, @Field("contacts") String contacts);

    //公司成员，按部门排好
    @FormUrlEncoded
    @POST("api/company/userList")
    Observable<ListBean<UserBean>> getContactAllList(@Field("token") String token, @Field("start") int start, @Field("count") int count);

    /**
     * Unpaged, unlike getContactAllList, which takes start and count.
     */
    @FormUrlEncoded
    @POST("api/company/departmentAllUser")
    Observable<ListBean<UserBean>> getDepartmentAllUser(@Field("token") String token);

    /**
     * Sends the new member's name, mobile and password with the caller's token.
     */
    @FormUrlEncoded
    @POST("api/company/addMember")
    Observable<BaseBean> addMember(@Field("token") String token, @Field("name") String name, @Field("mobile") String mobile,
                                   @Field("password") String password);

    /**
     * The Java parameter name is sent to the server as device_name.
     */
    @FormUrlEncoded
    @POST("api/device/add")
    Observable<BaseBean> addH323Device(@Field("token") String token, @Field("device_name") String name, @Field("ip") String ip);

    /**
     * Sends no start or count, unlike getContactList.
     */
    @FormUrlEncoded
    @POST("api/device/list")
    Observable<ListBean<H323DeviceBean>> getH323DeviceList(@Field("token") String token);

    // -------------------- discussion groups, search --------------------

    //自己所在的讨论组
    @FormUrlEncoded
    @POST("api/group/concernList")
    Observable<ListBean<GroupBean>> getGroupConcernList(@Field("token") String token);

    //mine 为 false 时是所有讨论组
    @FormUrlEncoded
    @POST("api/group/list")
    Observable<ConfGroupListBean> getConfGroupList(@Field("token") String token, @Field("start") int start, @Field("count") int count,
                                                   @Field("mine") boolean mine);

    /**
     * gid is a long in every discussion-group call, while users are passed as uid strings.
     */
    @FormUrlEncoded
    @POST("api/group/join")
    Observable<BaseBean> joinConfgroup(@Field("token") String token, @Field("gid") long gid);

    //uid 为空时退出的是自己，否则管理员把 uid 移出
    @FormUrlEncoded
    @POST("api/group/quit")
    Observable<BaseBean> quitConfgroup(@Field("token") String token, @Field("gid") long gid, @Field("uid") String uid);

    /**
     * Returns its own ConfGroupListUserBean rather than a ListBean.
     */
    @FormUrlEncoded
    @POST("api/group/userList")
    Observable<ConfGroupListUserBean> getConfGroupUserList(@Field("token") String token, @Field("gid") long gid);

    /**
     * Needs only token and gid.
     */
    @FormUrlEncoded
    @POST("api/group/delete")
    Observable<BaseBean> deleteConfgroup(@Field("token") String token, @Field("gid") long gid);

    /**
     * Only the name can be changed here.
     */
    @FormUrlEncoded
    @POST("api/group/edit")
    Observable<BaseBean> editConfgroup(@Field("token") String token, @Field("gid") long gid, @Field("name") String name);

    //uids 用逗号分隔
    @FormUrlEncoded
    @POST("api/group/create")
    Observable<DataBean<GroupBean>> createConfgroup(@Field("token") String token, @Field("name") String name, @Field("kind") int kind,
                                                    @Field("uids") String uids);

    /**
     * uids uses the same comma-separated form as createConfgroup, for example "12,15,31" for three
     * users.
     */
    @FormUrlEncoded
    @POST("api/group/addUser")
    Observable<BaseBean> addConfgroupUser(@Field("token") String token, @Field("gid") long gid, @Field("uids") String uids);

    /**
     * Same uids format as addConfgroupUser.
     */
    @FormUrlEncoded
    @POST("api/group/deleteUser")
    Observable<BaseBean> deleteConfgroupUser(@Field("token") String token, @Field("gid") long gid, @Field("uids") String uids);

    /**
     * Takes a single uid, not a uids list.
     */
    @FormUrlEncoded
    @POST("api/group/changeManager")
    Observable<BaseBean> changeConfgroupManager(@Field("token") String token, @Field("gid") long gid, @Field("uid") String uid);

    //自己的讨论组和能找到的人（公司成员、外部联系人）
    @FormUrlEncoded
    @POST("api/search/groupAndUserList")
    Observable<ListBean<SearchBean>> getGroupAndUserList(@Field("token") String token);
}
