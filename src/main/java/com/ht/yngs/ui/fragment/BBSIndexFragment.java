/*
 * Forum home screen: a vertical, pull-to-refresh list of topics whose header holds a horizontal
 * gallery of topic columns, a blurred background image and a title. loadData asks the presenter
 * for the columns and for one page of topics. showColumns and showTopics fill the columns and
 * topics lists that the two adapters were built on. showColumns and the gallery's scroll listener
 * set the blurred image and title from the column at currentPosition, so the header follows the
 * gallery.
 */
package com.ht.yngs.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ht.yngs.R;
import com.ht.yngs.adapter.BbsListAdapter;
import com.ht.yngs.adapter.GalleryAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.TopicColumnVo;
import com.ht.yngs.model.TopicVo;
import com.ht.yngs.widget.autolayout.GalleryRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.BBSIndexPresent;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class BBSIndexFragment extends BaseLazyFragment<BBSIndexPresent> {


  @BindView(R.id.rv_bbs)
  public RecyclerView rvBbs;
  @BindView(R.id.refresh_bbs_layout)
  public SmartRefreshLayout refreshBbsLayout;

  public ArrayList<TopicColumnVo> columns;

  public ArrayList<TopicVo> topics;
  public GalleryRecyclerView banner;
  public GalleryAdapter bannerAdapter;
  public BbsListAdapter adapter;
  public int currentPosition;
  public Long page;
  public Long pageSize;
  /**
   * Decides, in showTopics, whether an arriving page replaces the topic list or extends it.
   */
  public boolean refreshing;
  public ImageView bannerImage;
  public TextView titleView;

  public BBSIndexFragment() {

     columns = new ArrayList<>();
     topics = new ArrayList<>();
     currentPosition = 0;
     page = 1L;
     // Each request asks for five topics.
     pageSize = 5L;
     refreshing =true;

  }

  @Override
  public void initListeners() {

  }


  @Override
  public void initViews() {

    refreshBbsLayout.setPrimaryColorsId(R.color.colorPrimary);
    refreshBbsLayout.setEnableLoadMore(true);
    refreshBbsLayout.setOnRefreshLoadMoreListener((new OnRefreshLoadMoreListener(){


      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1L;
        refreshing =true;
        loadData();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A pull-up asks for the next page, for example page 2 after the first load, and marks the
        // result to be appended.
        page+=1;
        refreshing =false;
        loadData();
          }
        }) );

    rvBbs.setLayoutManager(new LinearLayoutManager(context));
    adapter = new BbsListAdapter(R.layout.item_bbs_list,topics);


    // Inflated without a parent and later given to the list adapter as its header; the banner
    // views are looked up inside it.
    View headView = View.inflate(context, R.layout.head_bbs_banner_layout, null );
    //初始化banner

    banner = headView.findViewById(R.id.grv_banner_head);
    bannerImage = headView.findViewById(R.id.iv_bbs_banner);
    titleView = headView.findViewById(R.id.tv_bbs_title);


    banner.setCanAlpha(true);
    banner.setCanScale(true);
    banner.setBaseScale(0.5f);
    banner.setBaseAlpha(0.7f);
    // The spacing comes from a dimension resource converted to whole pixels.
    banner.addItemDecoration( new SpaceItemDecoration((int)getResources().getDimension(R.dimen.find_header_space)) );//创建自定义间距的对象的引用

    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager( context, LinearLayoutManager.HORIZONTAL, false);
    banner.setLayoutManager( linearLayoutManager );
    bannerAdapter = new GalleryAdapter(R.layout.head_bbs_banner_layout, columns);
    banner.setAdapter(bannerAdapter);
    banner.addOnScrollListener( new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(final RecyclerView view, final int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // pos is read on every scroll-state change, but the header changes only once scrolling has
        // stopped on a new index.
        int pos = banner.getCurrentPosition();

        if ( scrollState == RecyclerView.SCROLL_STATE_IDLE && pos != currentPosition) {
          currentPosition = pos;
          new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
          // Blur radius 25, with the image downsampled by 3 before blurring.
          RequestOptions requestOptions  = RequestOptions.bitmapTransform(new BlurTransformation(25, 3));
          // Example: settling on column 2 after column 0 loads column 2's image into the blurred
          // background.
          RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(columns.get(currentPosition).getImage());
          requestBuilder.apply(requestOptions);
          requestBuilder.into(bannerImage);
          titleView.setText(columns.get(currentPosition).getDescription());

        }
      }
    });

    adapter.addHeaderView(headView);
    rvBbs.setAdapter(adapter);
    showShimmer(rvBbs,adapter,R.layout.sk_style_leftimage);
  }



  @Override
  public int getLayoutId() {
    return R.layout.frag_bbs_layout;
  }

  /**
   * Both refresh and load more come through here, so the columns are fetched again along with
   * every topic page.
   */
  @Override
  public void loadData() {
    //加载banner数据
    getP().loadColumns();
    //加载列表数据
    getP().loadTopics(page,pageSize);
  }

  @Override
  public BBSIndexPresent newP() {
    return  new BBSIndexPresent();
  }

  /**
   * With no columns only the adapter is refreshed; otherwise column 0 is shown.
   */
  public   void showColumns(List<TopicColumnVo> topicColumnVoList){

    columns.clear();
    columns.addAll(topicColumnVoList);
    // The gallery adapter holds this same list, so it is told to redraw after the swap.
    bannerAdapter.notifyDataSetChanged();
    // Starts the gallery at 0 and shows column 0. currentPosition is reset to match, so a later
    // stop at any other index counts as a change.
    currentPosition = 0;
    if (columns.isEmpty()) {
      return;
    }
    banner.setSelectPosition(0);
    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    RequestOptions requestOptions  = RequestOptions.bitmapTransform(new BlurTransformation(25, 3));
    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(columns.get(0).getImage());
    requestBuilder.apply(requestOptions);
    requestBuilder.into(bannerImage);
    titleView.setText(columns.get(0).getName());
  }

  public   void showTopics(List<TopicVo> list){

    if(refreshing){
      // Refresh closes the header after 1000 ms and drops the old topics; load more only closes
      // the footer before appending.
      refreshBbsLayout.finishRefresh(1000);
      topics.clear();
    } else {
      refreshBbsLayout.finishLoadMore();
    }

    topics.addAll(list);
    adapter.notifyDataSetChanged();
  }


    /**
     * Adds a right gap after every gallery item and a left gap before every item except the first,
     * so neighbours sit two spaces apart. With space 10, the first item gets 0 left and 10 right,
     * and the gap between items is 20.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int space;
        public SpaceItemDecoration(int space){
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if ( parent.getChildPosition(view) != 0 ){
                outRect.left = space;
            }
            outRect.right = space;
        }

    }


}
