/*
 * Fetches a server list and three picture lists from the app's API and relays each result to a
 * listener handed in at construction. Each public method starts its own request, runs it on
 * RxJava's io scheduler and delivers callbacks on the Android main thread, so listeners can update
 * views. A response reaches a listener's onNext only when its success flag is set; otherwise its
 * status goes to the listener's onError, as does the text of any thrown error. The methods share
 * no state beyond the four listener fields, and each call makes a fresh subscription, so they can
 * be called in any order or repeatedly.
 */
package com.ralnoren.khb.model;

import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.presenter.CommonInterfaceList;
import com.ralnoren.khb.presenter.CommonPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonModel {
  /**
   * Any of the four listeners may be null; the matching method then still performs its request but
   * discards the result and only prints errors.
   */
  private CommonPresenter.GetServerListInterface mGetServerListInterface;

  private CommonInterfaceList.GetConfPictureListInterface getConfPictureListInterface;
  private CommonInterfaceList.GetFindViewListInterface getFindViewListInterface;

  private CommonInterfaceList.GetFindPictureListInterface getFindPictureListInterface;

  /**
   * Each listener is bound to exactly one request method, in argument order: server list, conf
   * pictures, find view list, find pictures.
   */
  public CommonModel(CommonPresenter.GetServerListInterface mGetServerListInterface,
      CommonInterfaceList.GetConfPictureListInterface getConfPictureListInterface,
      CommonInterfaceList.GetFindViewListInterface getFindViewListInterface,
      CommonInterfaceList.GetFindPictureListInterface getFindPictureListInterface) {
    this.mGetServerListInterface = mGetServerListInterface;
    this.getConfPictureListInterface = getConfPictureListInterface;
    this.getFindViewListInterface = getFindViewListInterface;
    this.getFindPictureListInterface = getFindPictureListInterface;
  }

  public void getServerList() {
    // Uses ApiManager.getInstance() here, while the other three methods use
    // ApiManager.getApiService().
    ApiManager.getInstance()
        .getServerList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ServerListBean>() {
          // Nothing happens on completion; every outcome is reported through onNext or onError.
          @Override public void onCompleted() {

          }

          // Network or parsing failures end here; the listener gets e.toString(), which is the
          // exception class name followed by its message, and the stack trace is printed whether
          // or not a listener exists.
          @Override public void onError(Throwable e) {
            if (mGetServerListInterface != null) {
              mGetServerListInterface.onError(e.toString());
            }
            e.printStackTrace();
          }

          // A reply can arrive yet report failure: when isSuccess() is false, its status is routed
          // to onError, so this onNext passes on only successful beans.
          @Override public void onNext(ServerListBean serverListBean) {
            if (mGetServerListInterface != null) {
              if (serverListBean.isSuccess()) {
                mGetServerListInterface.onNext(serverListBean);
              } else {
                mGetServerListInterface.onError(serverListBean.getStatus());
              }
            }
          }
        });
  }

  /**
   * The data argument goes unchanged to the service call; the result handling matches
   * getServerList.
   */
  public void getConfPictureList(String data) {
    ApiManager.getApiService()
        .getConfPictureList(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<PictureList>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            if (getConfPictureListInterface != null) {
              getConfPictureListInterface.onError(e.toString());
            }
            e.printStackTrace();
          }

          @Override public void onNext(PictureList pictureList) {
            if (getConfPictureListInterface != null) {
              if (pictureList.isSuccess()) {
                getConfPictureListInterface.onNext(pictureList);
              } else {
                getConfPictureListInterface.onError(pictureList.getStatus());
              }
            }
          }
        });
  }

  /**
   * The token is forwarded as is; this method and getFindPictureList both receive PictureList but
   * report to separate listeners.
   */
  public void getFindViewList(String token) {
    ApiManager.getApiService()
        .getFindViewList(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<PictureList>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            if (getFindViewListInterface != null) {
              getFindViewListInterface.onError(e.toString());
            }
            e.printStackTrace();
          }

          @Override public void onNext(PictureList pictureList) {
            if (getFindViewListInterface != null) {
              if (pictureList.isSuccess()) {
                getFindViewListInterface.onNext(pictureList);
              } else {
                getFindViewListInterface.onError(pictureList.getStatus());
              }
            }
          }
        });
  }

  /**
   * Same flow as getFindViewList, but with a different service call and its own listener field.
   */
  public void getFindPictureList(String token) {
    ApiManager.getApiService()
        .getFindPictureList(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<PictureList>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            if (getFindPictureListInterface != null) {
              getFindPictureListInterface.onError(e.toString());
            }
            e.printStackTrace();
          }

          @Override public void onNext(PictureList pictureList) {
            if (getFindPictureListInterface != null) {
              if (pictureList.isSuccess()) {
                getFindPictureListInterface.onNext(pictureList);
              } else {
                getFindPictureListInterface.onError(pictureList.getStatus());
              }
            }
          }
        });
  }
}
