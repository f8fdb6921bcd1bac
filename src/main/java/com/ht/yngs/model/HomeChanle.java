/*
 * Supplies the fixed entry lists for the home screen and related channel pages. Each entry is a
 * HomeChanle with an image URL, a navigation target in path, a title, a type and two flags. Every
 * static factory builds a new ArrayList on each call and fills it with double-brace instances,
 * which are anonymous subclasses whose initializer blocks call the setters. No state is shared
 * between calls, so a caller may change a returned list freely. In every list here, type 1 entries
 * hold an absolute http URL in path; type 2 entries hold an app route starting with "/" or, once,
 * an empty string.
 */
package com.ht.yngs.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and also wrapped by getters and setters, so reading or writing either way has
 * the same effect.
 */
public class HomeChanle {

    /**
     * Absolute URL of the entry's icon; every entry built here sets one.
     */
    public String imageSrc;
    public String path;
    /**
     * Defaults to false, so only entries that call setNeedLogin(true) are marked as needing a
     * login and every other entry keeps false.
     */
    public boolean needLogin = false;
    /**
     * Defaults to false, and every entry that sets it passes false again, so it is false in all
     * lists built here.
     */
    public boolean hasUpdate = false;
    public String title;
    /**
     * Stays 0 unless set; every entry built here sets either 1 or 2.
     */
    public int type;
    public String file;
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The anonymous double-brace subclasses go through this constructor, so fields hold their
     * declared defaults before each initializer block runs its setters.
     */
    public HomeChanle() {
    }



    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    //首页频道列表
    public static List<HomeChanle> channelList(){
        // Ten channel tiles in insertion order. Entries four, five, nine and ten call
        // setNeedLogin(true) and the rest keep false. The category entries share one route with
        // categoryId and parentId set to the same number, for example 1516 and 1516 for the first
        // tile.
        List<HomeChanle> homeChanles = new ArrayList<>();
        // The doubled braces declare an anonymous subclass whose instance initializer runs these
        // setters right after the no-arg constructor; inside a static method it holds no reference
        // to an outer instance.
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn1.png");
                setPath("/goods/list?categoryId=1516&parentId=1516&type=yinong");
                setTitle("农产品");
                setHasUpdate(false);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn6.png");
                setPath("/goods/list?categoryId=1228&parentId=1228&type=yinong");
                setTitle("农用物资");
                setHasUpdate(false);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn5.png");
                setPath("/goods/list?categoryId=1517&parentId=1517&type=yinong");
                setTitle("农业服务");
                setHasUpdate(false);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn2.png");
                // Same image, route, title, type and login flag as the fifth entry of
                // ShopchannelList.
                setPath("/yinong/bianMin");
                setTitle("便民服务");
                setHasUpdate(false);
                setNeedLogin(true);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://cdn.agri-shop.example/app-%E5%85%AC%E7%9B%8A%E6%9C%8D%E5%8A%A11216.png");
                // Uses the shared /common/h5 route and selects content through the pkg and h5url
                // query values; BianminchannelList uses the same route with pkg=bianmin.
                setPath("/common/h5?pkg=info&h5url=gongyifuwu");
                setTitle("公益服务");
                setHasUpdate(false);
                setType(2);
                setNeedLogin(true);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/bmshyp.png");
                setPath("/goods/list?categoryId=1521&parentId=1521&type=yinong");
                setHasUpdate(false);
                setTitle("生活百货");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn3.png");
                setPath("/yinong/gongxu");
                setHasUpdate(false);
                setTitle("供需大厅");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn7.png");
                setPath("/yinong/village");
                setTitle("益农信息社");
                setHasUpdate(false);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn4.png");
                setPath("/common/openSupply");
                setTitle("免费开店");
                setHasUpdate(false);
                setType(2);
                setNeedLogin(true);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://cdn.agri-shop.example/app-%E4%BF%A1%E6%81%AF%E6%9F%A5%E8%AF%A21216.png");
                setPath("/common/h5?pkg=info&h5url=info");
                setTitle("信息查询");
                setHasUpdate(false);
                setType(2);
                setNeedLogin(true);
            }
        });
        return  homeChanles;
    }

    /**
     * 首页活动列表
     */
    public static List<HomeChanle> firstPageActivity(){
        // Four activity entries; the first three are type 1 with absolute page URLs, and only the
        // second of those needs a login.
        List<HomeChanle> homeChanles = new ArrayList<>();
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://cdn.agri-shop.example/miaosha.png");
                setPath("http://www.agri-shop.example/goods/discountMarket.jhtml");
                setHasUpdate(false);
                setTitle("特惠活动");
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://cdn.agri-shop.example/youhui.png");
                setPath("http://www.agri-shop.example/seckillGood/seckillIndex.jhtml");
                setTitle("限时秒杀");
                setNeedLogin(true);
                setHasUpdate(false);
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/jifenduihuan.jpg");
                setPath("http://www.agri-shop.example/goods/point_market.jhtml");
                setTitle("积分兑换");
                setHasUpdate(false);
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/huanyuanduxiang.jpg");
                // Path is an empty string here while type is 2 and needLogin is true, unlike every
                // other type 2 entry, whose path is a route starting with "/".
                setPath("");
                setHasUpdate(false);
                setTitle("右下");
                setNeedLogin(true);
                setType(2);
            }
        });
        return  homeChanles;
    }

    /**
     * Two entries that share path, type and login flag and differ only in image and title, so
     * either tile leads to the same route.
     */
    public static List<HomeChanle> firstPageCenterAd(){
        List<HomeChanle> homeChanles = new ArrayList<>();
        homeChanles.add(new HomeChanle() {
            {

                setImageSrc("http://www.agri-shop.example/img/appicon/jiamengdian.png");
                setPath("/common/openSupply");
                setTitle("左");
                setHasUpdate(false);
                setNeedLogin(true);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/fuwushang.png");
                setPath("/common/openSupply");
                setTitle("右");
                setHasUpdate(false);
                setNeedLogin(true);
                setType(2);
            }
        });
        return  homeChanles;

    }
    /**
     * 便民服务频道
     * */
    public static List<HomeChanle> BianminchannelList(){
        // Eight entries that all use /common/h5 with pkg=bianmin and differ only in h5url, image
        // and title. None sets hasUpdate or needLogin, so both keep their false defaults.
        List<HomeChanle> homeChanles = new ArrayList<>();
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-jiazheng.png");
                setPath("/common/h5?pkg=bianmin&h5url=kuaidi");
                setTitle("快递家政");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-hunsha.png");
                setPath("/common/h5?pkg=bianmin&h5url=hunshasheying");
                setTitle("婚纱旅游");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-jiaofei.png");
                setPath("/common/h5?pkg=bianmin&h5url=jiaofei");
                setTitle("生活缴费");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-jiaoyu.png");
                setPath("/common/h5?pkg=bianmin&h5url=jiaoyulaowu");
                setTitle("教育劳务");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-fangchan.png");
                setPath("/common/h5?pkg=bianmin&h5url=fangchanqiche");
                setTitle("房产汽车");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-baoxian.png");
                setPath("/common/h5?pkg=bianmin&h5url=yinhangbaoxian");
                setTitle("银行保险");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-falv.png");
                setPath("/common/h5?pkg=bianmin&h5url=falvzixun");
                setTitle("法律咨询");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/b-yiliao.png");
                setPath("/common/h5?pkg=bianmin&h5url=yiliao");
                setTitle("医疗挂号");
                setType(2);
            }
        });
        return  homeChanles;
    }

    /**
     * 三农电商服务商频道*/

    public static List<HomeChanle> ShopchannelList(){
        // Ten entries mixing four type 1 web pages with six type 2 app routes; only the 便民服务 entry
        // needs a login.
        List<HomeChanle> homeChanles = new ArrayList<>();
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn7.png");
                // Reuses the image and title of the eighth channelList entry but routes to
                // /main/yinong instead of /yinong/village.
                setPath("/main/yinong");
                setTitle("益农信息社");
                setHasUpdate(false);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/dashuju.png");
                setPath("http://www.agri-shop.example/bigdata/user.jhtml");
                setTitle("信息数据");
                setHasUpdate(false);
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/shuwu.png");
                setPath("http://www.agri-shop.example/topic/index.jhtml");
                setTitle("三农书屋");
                setHasUpdate(false);
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/shopland.png");
                setPath("/common/h5?pkg=shoplist&h5url=shoplist");
                setTitle("店铺街");
                setHasUpdate(false);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn2.png");
                setPath("/yinong/bianMin");
                setTitle("便民服务");
                setHasUpdate(false);
                setNeedLogin(true);
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/youxuan.png");
                // Both pkg and h5url are "/" here, unlike the named values the other /common/h5
                // entries pass.
                setPath("/common/h5?pkg=/&h5url=/");
                setHasUpdate(false);
                setTitle("云农超市");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/laowu.png");
                // The two topic/list pages differ only by the numeric id in the path: 13 here and
                // 15 for the entry titled 培训教育 below.
                setPath("http://www.agri-shop.example/topic/list/13.jhtml");
                setTitle("劳务供需");
                setHasUpdate(false);
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinong.png");
                // Same /yinong/village route as the eighth channelList entry, under a different
                // image and title.
                setPath("/yinong/village");
                setHasUpdate(false);
                setTitle("益农社站");
                setType(2);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/peixun.png");
                setPath("http://www.agri-shop.example/topic/list/15.jhtml");
                setTitle("培训教育");
                setHasUpdate(false);
                setType(1);
            }
        });
        homeChanles.add(new HomeChanle() {
            {
                setImageSrc("http://www.agri-shop.example/img/appicon/yinn3.png");
                setPath("/yinong/gongxu");
                setTitle("供需大厅");
                setHasUpdate(false);
                setType(2);
            }
        });
        return  homeChanles;
    }

}
