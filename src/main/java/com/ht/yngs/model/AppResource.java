/*
 * Home-page resource bundle: lists of HomeChanle entries for several page sections, a single top
 * banner, an update time string and a status. getDefaultAppResources builds a fixed bundle from
 * HomeChanle's static lists. loadAppResources shows one entry in an ImageView and wires its click
 * to navigation through AppManager routes. A click checks the entry's login requirement first,
 * then picks a web page, a direct route or the 404 route from the entry's path and type.
 */
package com.ht.yngs.model;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.utils.AppManager;

import java.io.File;
import java.util.List;

import com.alibaba.fastjson.JSON;
import unnamed.SpKeys;
import unnamed.StringUtils;

public class AppResource {

    public List<HomeChanle> bianmin;
    public String updateTime;
    public List<HomeChanle> firstPageActivity;
    public List<HomeChanle> firstPageCenterAd;
    public List<HomeChanle> firstPageChannel;
    public HomeChanle firstPageTopAd;
    public int status;
    public List<HomeChanle> yinong;



    /**
     * Returns a new bundle on each call, built from HomeChanle's static list factories and a
     * hard-coded top banner, with status 0.
     */
    public static AppResource getDefaultAppResources(){
        AppResource appResource=new AppResource();
        appResource.setBianmin(HomeChanle.BianminchannelList());
        // A fixed literal, unlike main, which stamps the current time from
        // SpKeys.getCurrentTime().
        appResource.setUpdateTime("2999-01-01 23:59:59");
        appResource.setFirstPageActivity(HomeChanle.firstPageActivity());
        appResource.setFirstPageCenterAd(HomeChanle.firstPageCenterAd());
        appResource.setFirstPageChannel(HomeChanle.ShopchannelList());
        // The anonymous subclass sets the banner fields in its instance initializer at
        // construction; type 2 makes a click route straight to the banner's path.
        appResource.setFirstPageTopAd(new HomeChanle() {
            {
                setImageSrc("http://www.farm-app.example/img/appicon/homeadbanner.png");
                setPath("/main/yinong");
                setTitle("顶部广告");
                setHasUpdate(false);
                setType(2);
            }
        });
        appResource.setStatus(0);
        appResource.setYinong(HomeChanle.channelList());
        return appResource;
    }

    /**
     * Does nothing if either argument is null. The image comes from the entry's local file when
     * getFile() is non-empty, and from its network imageSrc otherwise; both are scaled FIT_XY.
     */
    public static void loadAppResources(ImageView imageView, HomeChanle resource){
       if(resource!=null&&imageView!=null){
           if(StringUtils.isNotEmpty(resource.getFile())){
               // Falls back to the network image only when loadFile throws; a local file that
               // loads without an exception keeps the local image.
               try{ ILFactory.getLoader().loadFile(imageView,new File(resource.getFile()), ILoader.Options.defaultOptions().scaleType(ImageView.ScaleType.FIT_XY));}catch(Exception e){
                   ILFactory.getLoader().loadNet(imageView,resource.getImageSrc(), ILoader.Options.defaultOptions().scaleType(ImageView.ScaleType.FIT_XY));
               }
           }else {
               ILFactory.getLoader().loadNet(imageView,resource.getImageSrc(), ILoader.Options.defaultOptions().scaleType(ImageView.ScaleType.FIT_XY));
           }
           // Path, title and type are read when the click happens, not when the listener is set,
           // so later changes to the entry change where a click goes.
           imageView.setOnClickListener(v -> {
               String path=resource.getPath();
               String title=resource.getTitle();
               int type=resource.getType();
               // An entry that needs login redirects to the login route unless a user is present
               // with code 1, and then stops without opening the target.
               if(resource.isNeedLogin()&& (MyApp.getUserInfo()==null|| MyApp.getUserInfo().getCode()!=1)){
                   AppManager.getInstance().route("/common/login").navigation();
                   return;
               }
               // Type 1 opens the web route with the path passed as downURL, and type 2 routes to
               // the path itself. An empty path or any other type, such as type 3 with a path set,
               // falls through to the 404 route.
               if(!TextUtils.isEmpty(path)&&type==1) {
                   AppManager.getInstance().route("/common/web").withString("title",title).withString("downURL", path).navigation();
               }else if(!TextUtils.isEmpty(path)&&type==2){
                   AppManager.getInstance().route(path).navigation();
               } else {
                   AppManager.getInstance().route("/common/404").navigation();
               }
           });
       }
    }

    /**
     * Builds the same bundle as getDefaultAppResources, but with the current time as updateTime,
     * and prints it as JSON to standard output.
     */
    public static void main(String[] args){
        AppResource appResource=new AppResource();
        appResource.setBianmin(HomeChanle.BianminchannelList());
        appResource.setFirstPageActivity(HomeChanle.firstPageActivity());
        appResource.setFirstPageCenterAd(HomeChanle.firstPageCenterAd());
        appResource.setFirstPageChannel(HomeChanle.ShopchannelList());
        appResource.setFirstPageTopAd(new HomeChanle() {
            {
                setImageSrc("http://www.farm-app.example/img/appicon/homeadbanner.png");
                setPath("/main/yinong");
                setTitle("顶部广告");
                setHasUpdate(false);
                setType(2);
            }
        });
        appResource.setStatus(0);
        appResource.setYinong(HomeChanle.channelList());
        appResource.setUpdateTime(SpKeys.getCurrentTime());
        System.out.println(JSON.toJSONString(appResource));
    }


    public List<HomeChanle> getBianmin() {
        return bianmin;
    }

    public List<HomeChanle> getFirstPageActivity() {
        return firstPageActivity;
    }

    public List<HomeChanle> getFirstPageCenterAd() {
        return firstPageCenterAd;
    }

    public List<HomeChanle> getFirstPageChannel() {
        return firstPageChannel;
    }

    public HomeChanle getFirstPageTopAd() {
        return firstPageTopAd;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<HomeChanle> getYinong() {
        return yinong;
    }

    public void setBianmin(List<HomeChanle> list) {
        this.bianmin = list;
    }

    public void setFirstPageActivity(List<HomeChanle> list) {
        this.firstPageActivity = list;
    }

    public void setFirstPageCenterAd(List<HomeChanle> list) {
        this.firstPageCenterAd = list;
    }

    public void setFirstPageChannel(List<HomeChanle> list) {
        this.firstPageChannel = list;
    }

    public void setFirstPageTopAd(HomeChanle HomeChanle) {
        this.firstPageTopAd = HomeChanle;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setUpdateTime(String str) {
        this.updateTime = str;
    }

    public void setYinong(List<HomeChanle> list) {
        this.yinong = list;
    }
}
