/*
 * Builds menu rows for a user screen; each MineItem has a title, a numeric id and a target that is
 * either an app route or an absolute web URL. getOption first returns whatever list the disk cache
 * holds under "minemenus". Otherwise it builds a default list, returns it at once and queues a
 * cache write on the RxJava io scheduler. getYinongOption always builds its list fresh and queues
 * a write under its own key.
 */
package com.ht.yngs.model;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.ht.yngs.base.MyApp;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import io.reactivex.schedulers.Schedulers;

//我的界面对应条目
public class MineItem {
    public String title;
    /**
     * The three-argument constructor never sets this, so it stays 0 unless setImg or cached JSON
     * supplies a value.
     */
    public int img;
    public String url;
    public int id;

    public MineItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

//    通用菜单
    public static List<MineItem> getOption(){
        //先从缓存获取
        if(DiskCache.getInstance(MyApp.getAppContext()).contains("minemenus")){
            // Once the key exists this cached copy wins, so edits to the defaults below stay
            // hidden until the entry is removed from the cache.
            return JSON.parseArray(DiskCache.getInstance(MyApp.getAppContext()).get("minemenus"),MineItem.class);
        }
        List<MineItem> mList = new ArrayList<>();
        mList.add(new MineItem("今日签到",12,"/common/h5?pkg=qiandao&h5url=qiandao"));
        mList.add(new MineItem("我的云币",10,"http://www.agri-shop.example/member/activities_point_log/activitiesPointLogView.jhtml"));
        mList.add(new MineItem("积分记录",11,"http://www.agri-shop.example/member/point_log/pointView.jhtml"));
        mList.add(new MineItem("优惠券",13,"/common/myCoupon"));
        mList.add(new MineItem("我的收藏",0,"/goods/commonList?type=1"));
        mList.add(new MineItem("收货地址",1,"/address/list"));
        mList.add(new MineItem("个人信息",2,"/common/updateMyInfo"));
        mList.add(new MineItem("在线客服",5,"/common/systemMessage"));
        mList.add(new MineItem("重新登录",3,"/common/login"));
        // The write runs later on another thread while the caller already holds mList, so changing
        // the returned list before it runs changes what gets cached. A failed write is caught and
        // dropped, which leaves the key absent, so the next call builds the defaults again.
        Schedulers.io().scheduleDirect(() -> {
            try {
                //写入缓存
                if(!DiskCache.getInstance(MyApp.getAppContext()).contains("minemenus")) {
                    DiskCache.getInstance(MyApp.getAppContext()).put("minemenus", JSON.toJSONString(mList));
                }
            } catch (Exception e) {
            }
        });
        return mList;
    }

//    服务商菜单
    public static List<MineItem> getYinongOption(){
        List<MineItem> mList = new ArrayList<>();
        mList.add(new MineItem("我的发布",6,"/yinong/myPublish"));
        mList.add(new MineItem("我的采购",7,"/yinong/publishBuyMyList"));
        mList.add(new MineItem("账户中心",9,"/yinong/myAccount"));
        mList.add(new MineItem("免费开店",8,"/common/openSupply"));
        Schedulers.io().scheduleDirect(() -> {
            try {
                //写入缓存
                if(!DiskCache.getInstance(MyApp.getAppContext()).contains("Yinongminemenus")) {
                    DiskCache.getInstance(MyApp.getAppContext()).put("Yinongminemenus", JSON.toJSONString(mList));
                }
            } catch (Exception e) {
            }
        });
        return mList;
    }

    /**
     * Argument order is title, id, url; each default row passes a distinct id, for example 13 for
     * the coupon row.
     */
    public MineItem(String title, int id, String url) {
        this.title = title;
        this.id = id;
        this.url = url;
    }
}
