/*
 * Shows article categories as tabs above a swipeable pager, with one ArticleListFragment per
 * category. loadData asks the presenter for categories. showCategories then rebuilds the
 * index-aligned categories and fragments lists, attaches a pager adapter that reads fragments
 * directly, adds one tab per category and selects the first. The selection listener keeps the
 * selected tab's text at size 35 and the others at 25.
 */
package com.ht.yngs.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.ht.yngs.R;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.ArticleCategoryVo;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticlesPresent;

public class ArticlesFragment extends BaseLazyFragment<ArticlesPresent> {

  @BindView(R.id.article_tab)
  public QMUITabSegment articleTab;
  @BindView(R.id.article_page)
  public QMUIViewPager articlePage;
  public List<Fragment> fragments;
  public List<ArticleCategoryVo> categories;
  public ArticlesFragment() {
    fragments = new ArrayList<>();
    categories = new ArrayList<>();
  }

  @Override
  public void initListeners() {

  }


  @Override
  public void initViews() {

  }

  @Override
  public void loadData() {
    getP().loadCategories();

  }

  @Override
  public int getLayoutId() {
    return R.layout.fm_articles_layout;
  }

  /***
   * 初始化文章标题名字和每个标题的title
   * @param articleCategoryVos
   */
  public   void showCategories(List<ArticleCategoryVo> articleCategoryVos){
    categories.clear();
    categories.addAll(articleCategoryVos);
    // Cleared and rebuilt so that the pager count matches the new category list.
    fragments.clear();
    for(ArticleCategoryVo articleCategory:articleCategoryVos){
      // Each category's id becomes its list fragment's argument, so page i loads category i.
      Fragment fragment = ArticleListFragment.newInstance(articleCategory.getId());
      fragments.add(fragment);
    }

    // getItem and getCount read the fragments field live, so the pager follows its current
    // contents.
    FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }
    };
    articlePage.setAdapter(fragmentPagerAdapter);
    articleTab.setupWithViewPager(articlePage, false, true);
    articleTab.setHasIndicator(true);
    articleTab.setIndicatorPosition(false);
    articleTab.setIndicatorWidthAdjustContent(true);
    for(ArticleCategoryVo articleCategory:articleCategoryVos){
      QMUITabSegment.Tab tab = new QMUITabSegment.Tab(articleCategory.getName());
      articleTab.addTab(tab);
    }
    articleTab.setDefaultNormalColor(getActivity().getResources().getColor(R.color.white));
    articleTab.setDefaultSelectedColor(getActivity().getResources().getColor(R.color.white));
    // Starts on tab 0 and page 0, with tab 0 enlarged to 35 while the rest use 25.
    articleTab.selectTab(0);
    articleTab.setTabTextSize(25);
    articlePage.setCurrentItem(0);
    articleTab.getTab(0).setTextSize(35);
    articleTab.notifyDataChanged();
    articleTab.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
      @Override
      public void onTabReselected(int index) {

      }

      @Override
      public void onTabUnselected(int index) {
        // Returns the tab being left to the normal size.
        articleTab.getTab(index).setTextSize(25);
      }

      @Override
      public void onTabSelected(int index) {
        // Enlarges the new tab, then notifyDataChanged redraws the strip with the size changes.
        articleTab.getTab(index).setTextSize(35);
        articleTab.notifyDataChanged();
      }

      @Override
      public void onDoubleTap(int index) {

      }

    });



    }

  @Override
  public ArticlesPresent newP() {
    return  new ArticlesPresent();
  }

}
