/*
 * Shows a discovery tab: a two-column grid of picture entries under an auto-turning image banner,
 * with both filled by server requests. onCreateView inflates and binds the layout, creates one
 * presenter per request and builds the banner, grid and adapter. onResume then starts the banner
 * and sends both requests with the stored token. The results come back through the two view
 * callbacks, which refill the lists that the adapter and banner already hold and tell them to
 * redraw. Tapping a grid entry opens its page in a web screen.
 */
package com.ralnoren.khb.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.base.LocalImageHolderView;
import com.ralnoren.khb.adapter.find.GridListAdapter;
import com.ralnoren.khb.adapter.find.SpacesItemDecoration;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.presenter.CommonPresenter;
import com.ralnoren.khb.ui.CommonWebActivity;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.common.GetFindPictureListView;
import com.ralnoren.khb.view.common.GetFindViewListView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements GetFindPictureListView, GetFindViewListView {

    Unbinder unbinder;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    private ConvenientBanner convenientBanner;
    private GridLayoutManager gridLayoutManager;

    /**
     * Holds the single instance that getInstance hands out; it is created on the first call and
     * reused after that.
     */
    private static FindFragment findFragment;
    private GridListAdapter mGridListAdapter;
    private CommonPresenter getFindPictureListPresenter;
    private CommonPresenter getFindViewListPresenter;
    /**
     * Backs the grid adapter. The same list object is passed to the adapter once, so updates must
     * change its contents rather than replace it.
     */
    private List<PictureList.PictureBean> pictureViewLists = new ArrayList<>();
    /**
     * Backs the banner pages. Like the grid list, it is refilled in place so the banner keeps
     * seeing the same list.
     */
    private List<PictureList.PictureBean> pictureUrlLists = new ArrayList<>();


    public static FindFragment getInstance() {
        if (findFragment == null) {
            findFragment = new FindFragment();
        }
        return findFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Binding must come before initHeaderView, which uses headerView and recycleList right
        // away.
        unbinder = ButterKnife.bind(this, view);
        // Both presenters take this fragment as their view, so each result arrives at one of the
        // callbacks below.
        getFindPictureListPresenter = new CommonPresenter(this);
        getFindViewListPresenter = new CommonPresenter(this);
        initHeaderView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the banner page every 5000 ms while resumed. It relies on onCreateView having
        // built convenientBanner first.
        convenientBanner.startTurning(5000);
        // Both lists are fetched again on every resume, so returning to the tab refreshes the
        // banner and grid.
        getFindPictureListPresenter.getFindPictureList(SpUtils.getToken(mContext));
        getFindViewListPresenter.getFindViewList(SpUtils.getToken(mContext));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the page turning that onResume started.
        convenientBanner.stopTurning();
    }

    private void initHeaderView() {
        headerView.setHeader("发现");
        // The banner is built in code, not in the layout, because it is added to the grid adapter
        // as a header row.
        convenientBanner = new ConvenientBanner(mContext);
        ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_150));
        convenientBanner.setLayoutParams(vl);
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, pictureUrlLists).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // Two spans per row. The lookup below gives position 0, the banner header, both spans, and
        // every other entry one span, so entries sit two per row.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the banner header at position 0 takes the whole row
                if (position == 0)
                    return gridLayoutManager.getSpanCount();
                else
                    return 1;
            }
        });
        recycleList.setLayoutManager(gridLayoutManager);
        // The decoration gets a spacing of 16 and asks per position which of four sides get that
        // offset.
        recycleList.addItemDecoration(new SpacesItemDecoration(16) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] sides = new boolean[4];
                // The banner header at position 0 returns four false flags, so it gets no spacing.
                if (position == 0)
                    return sides;
                sides[0] = false;
                sides[1] = false;
                sides[2] = false;
                sides[3] = false;
                // Both parities set the same flags. For example, position 3 gives 3 % 2 = 1 and
                // position 4 gives 0, and both get flags 0, 2 and 3 set with flag 1 left false.
                switch (position % 2) {
                    case 0:
                        sides[0] = true;
                        sides[2] = true;
                        sides[3] = true;
                        break;
                    case 1:
                        sides[0] = true;
                        sides[2] = true;
                        sides[3] = true;
                        break;
                    default:
                        break;
                }
                return sides;
            }
        });
        mGridListAdapter = new GridListAdapter(mContext, pictureViewLists);
        // Adding the banner as a header is what makes adapter position 0 the banner, and the span
        // lookup and decoration depend on that.
        mGridListAdapter.addHeader(convenientBanner);
        mGridListAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object tag) {
                // Only taps whose tag is a PictureBean open a page, and the entry's name and url
                // are passed as the "header" and "url" extras. Any other tag is ignored.
                if (tag instanceof PictureList.PictureBean) {
                    PictureList.PictureBean pictureBean = (PictureList.PictureBean) tag;
                    Intent intent = new Intent(mContext, CommonWebActivity.class);
                    intent.putExtra("header", pictureBean.getName());
                    intent.putExtra("url", pictureBean.getUrl());
                    startActivity(intent);
                }
            }
        });
        recycleList.setAdapter(mGridListAdapter);
    }


    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onGetFindViewListSuccess(PictureList pictureList) {
        // Clearing and refilling the list the adapter already holds keeps them in sync. If
        // pictureList.getArr() is empty, the grid shows only the banner.
        pictureViewLists.clear();
        pictureViewLists.addAll(pictureList.getArr());
        mGridListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFindPictureListView(PictureList pictureList) {
        // The banner pages are refilled the same way, and notifyDataSetChanged makes the banner
        // take up the new pages.
        pictureUrlLists.clear();
        pictureUrlLists.addAll(pictureList.getArr());
        convenientBanner.notifyDataSetChanged();
    }

}
