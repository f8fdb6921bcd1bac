/*
 * Holds the signed-in user's profile, counters and token, and also serves as the network
 * framework's response model through code and msg. get reads the current user from AppManager, and
 * doSave merges new values into it, passes it to MyApp and writes it as JSON to the disk cache.
 * The IModel methods classify a response by code: 1 is success, -100 is an authorization error,
 * and any other code is a business error.
 */
package com.ht.yngs.model;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.IModel;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.utils.AppManager;

import unnamed.CollectionUtils;
import com.alibaba.fastjson.JSON;

public class UserInfo implements IModel {
    public Long userId;
    public String balance;
    public String address;
    /**
     * code and msg are the response status, not user data; the IModel methods below read only
     * these two.
     */
    public int code;
    public String msg;
    public String nickname;
    public String password;
    /**
     * Primitive boolean, so it reads false when never set; getSex and isSex both return it.
     */
    public boolean sex;
    public String type;
    /**
     * headerImg and headImage are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String headerImg;
    public String username;
    public String sn;
    public String email;
    public String rankName;
    public String idCard;
    public String professionType;
    public Integer rankLevel;
    public String name;
    public String token;
    public String mobile;
    public String headImage;
    public String birthday;
    public String wxunid;
    /**
     * The Long counters start at zero, so a user whose counts were never sent reads 0 instead of
     * null.
     */
    public Long rewardPoints = 0L;
    public String cloudMoney;
    public Long collectionCount = 0L;
    public Long msgCount = 0L;
    public Long waitPayCount = 0L;
    public Long paid = 0L;
    public Long waitShip = 0L;
    public Long waitReceive = 0L;
    /**
     * Integer rather than Long like the other counters, and it also starts at 0.
     */
    public Integer  chatMsgCount=0;
    public ReceiverVo receiverVo;
    /**
     * Capitalized field name, read and written through getMemberCardCode and setMemberCardCode.
     */
    public String MemberCardCode;
    /**
     * Reached through getShopInfo and setShopInfo, whose names drop the Vo suffix of the field.
     */
    public ShopInfo shopInfoVo;




    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(Long msgCount) {
        this.msgCount = msgCount;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public ReceiverVo getReceiverVo() {
        return this.receiverVo;
    }

    public void setReceiverVo(ReceiverVo param) {
        this.receiverVo = param;
    }

    public ShopInfo getShopInfo() {
        return this.shopInfoVo;
    }

    public void setShopInfo(ShopInfo param) {
        this.shopInfoVo = param;
    }

    public String getMemberCardCode() {
        return this.MemberCardCode;
    }

    public void setMemberCardCode(String MemberCardCode) {
        this.MemberCardCode = MemberCardCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }



    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public Integer getRankLevel() {
        return rankLevel;
    }

    public void setRankLevel(Integer rankLevel) {
        this.rankLevel = rankLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public boolean getSex() {
        return this.sex;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Long getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(Long rewardPoints) {
        this.rewardPoints = rewardPoints;
    }


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCloudMoney() {
        return cloudMoney;
    }

    public void setCloudMoney(String cloudMoney) {
        this.cloudMoney = cloudMoney;
    }

    public Long getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(Long collectionCount) {
        this.collectionCount = collectionCount;
    }




    public Long getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(Long waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getPaid() {
        return paid;
    }

    public void setPaid(Long paid) {
        this.paid = paid;
    }

    public Long getWaitShip() {
        return waitShip;
    }

    public void setWaitShip(Long waitShip) {
        this.waitShip = waitShip;
    }

    public Long getWaitReceive() {
        return waitReceive;
    }

    public void setWaitReceive(Long waitReceive) {
        this.waitReceive = waitReceive;
    }

    public String getWxunid() {
        return wxunid;
    }

    public void setWxunid(String wxunid) {
        this.wxunid = wxunid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static UserInfo get() {

        UserInfo userInfo = AppManager.getInstance().getUserInfo();
        return userInfo;
    }

    public Integer getChatMsgCount() {
        return chatMsgCount;
    }

    public void setChatMsgCount(Integer chatMsgCount) {
        this.chatMsgCount = chatMsgCount;
    }

    // Merges the given values into the stored user (keeping its password) and caches it for a week.
    public static UserInfo doSave(UserInfo userParam) {

        try {
            // The stored user is the merge target, so the values from userParam land on that
            // existing object rather than on a new one.
            UserInfo userInfo = get();

            // The password is read before the copy and written back after it, so any password
            // userParam carries is discarded. If no user is stored, this call throws and the catch
            // returns null.
            String password = userInfo.getPassword();
            if (userInfo != null) {

                CollectionUtils.copyProperties(userParam, userInfo, UserInfo.class, true);
            }
            userInfo.setPassword(password);
            // The merged user goes to MyApp before the disk write, so it is already updated in
            // memory even if the cache write then throws and null is returned.
            MyApp.setUserInfo(userInfo);
            // Stored as JSON under the key "UserInfo". 604800000 ms = 7 days × 24 h × 3600 s × 1000 ms.
            DiskCache.getInstance(MyApp.getAppContext()).put("UserInfo", JSON.toJSONString(userInfo), 604800000L);
            return userInfo;
        } catch (Exception ex) {

            // Any failure in lookup, merge or caching ends here, so callers must treat a null
            // result as not saved.
            return null;
        }
    }

    @Override
    public boolean isNull() {
        // Emptiness is decided from code alone by the framework's Kits.Empty.check; no profile
        // field is looked at.
        return Kits.Empty.check(this.code);
    }

    @Override
    public String getErrorMsg() {
        // Code 1 yields the fixed success text; any other code returns the server's msg, which may
        // be null.
        return this.code == 1 ? "操作成功" : msg;
    }

    @Override
    public boolean isBizError() {
        // For example, code 0 or 2 is a business error, while -100 is left to isAuthError and 1
        // counts as success.
        return this.code != 1 && this.code != -100;
    }

    @Override
    public boolean isAuthError() {
        return this.code == -100;
    }

}
