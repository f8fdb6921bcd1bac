/*
 * Read-only screen that shows one village service station. initData takes the InformationSocietyVo
 * from the "detail" intent extra, and initViews copies its fields into labelled TextViews and
 * loads its image into the banner. There is no presenter and no listeners.
 */
package com.ht.yngs.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.InformationSocietyVo;

import unnamed.StringUtils;

public class VillageDetailActivity extends BaseActivity {

    @BindView(R.id.village_banner)
    public ImageView villageBanner;
    /**
     * Set from the "detail" extra; initViews calls methods on it directly, so the activity must be
     * started with that extra present.
     */
    public InformationSocietyVo village;
    @BindView(R.id.Tv_name)
    public TextView TvName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_jianjie)
    public TextView tvJianjie;
    @BindView(R.id.tv_leader)
    public TextView tvLeader;
    @BindView(R.id.tv_info_leader)
    public TextView tvInfoLeader;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_man_info)
    public TextView tvManInfo;
    @BindView(R.id.tv_gengdi)
    public TextView tvGengdi;
    @BindView(R.id.tv_nongzuo)
    public TextView tvNongzuo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_village_detail;
    }

    /**
     * Returning null means this screen runs without a presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is read before super.initData, so anything the base class triggers from there
        // already sees a non-null village.
        village= (InformationSocietyVo) getIntent().getSerializableExtra("detail");
        super.initData(savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        topBar.setTitle(StringUtils.nullToEmpty(village.getName()));
        // The banner is loaded from the network using the image value stored on the record.
        ILFactory.getLoader().loadNet(villageBanner,village.getImage(),null);
        TvName.setText("益农站："+StringUtils.nullToEmpty(village.getName()));
        // The province, city and county names are joined with no separator, and a null part
        // becomes empty, so a missing city yields just the province followed by the county.
        tvAddress.setText("地址："+StringUtils.nullToEmpty(village.getProvinceString())+StringUtils.nullToEmpty(village.getCityString())+ StringUtils.nullToEmpty(village.getCountyString()));
        tvJianjie.setText(StringUtils.nullToEmpty(village.getVillageString()));
        tvLeader.setText("站长："+StringUtils.nullToEmpty(village.getLeader()));
        tvInfoLeader.setText("信息员 ："+StringUtils.nullToEmpty(village.getInfoAdmin()));
        tvMobile.setText("电话："+StringUtils.nullToEmpty(village.getMobile()));
        tvManInfo.setText("人口状况："+StringUtils.nullToEmpty(village.getPopulation()));
        tvGengdi.setText("耕地面积："+StringUtils.nullToEmpty(village.getAcreage()));
        tvNongzuo.setText("主要农作物："+StringUtils.nullToEmpty(village.getCrops()));
    }

    @Override
    public void initListeners() {

    }
}
