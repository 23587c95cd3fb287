/*
 * onGetGroupConcernListSuccess takes a List of GroupBean, the type CreateConfgroupView also
 * delivers; onError takes failure text.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetGroupConcernListView extends BaseCommonView {

    void onGetGroupConcernListSuccess(List<GroupBean> list);

    void onError(String msg);
}
