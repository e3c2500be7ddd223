/*
 * Keeps one cached UserInfoBean for the signed-in user, built from saved preferences the first
 * time it is needed. The singleton's constructor loads it, so the static field is filled once
 * getInstance() has run. setUserInfoBean swaps in a new bean in memory only; nothing is written
 * back to preferences here.
 */
package com.obralin.manager;

import com.obralin.application.MyApplication;
import com.obralin.bean.UserInfoBean;
import com.obralin.util.SpUtils;

public class UserInfoManager {
    private static volatile UserInfoManager instance;
    private static UserInfoBean userInfo;

    private UserInfoManager() {
        getUserInfoBean();
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    // 获取用户基本信息
    public UserInfoBean getUserInfoBean() {
        if (userInfo == null) {
            userInfo = new UserInfoBean();
            userInfo.setRealName(SpUtils.getString("userInfoRealName", ""));
            userInfo.setZone(SpUtils.getString("userInfoZone", ""));
            userInfo.setSex(SpUtils.getInt(MyApplication.getApp(), "userInfoSex", 0));
            userInfo.setLoginName(SpUtils.getString("userInfoLoginName", ""));
            userInfo.setCountry(SpUtils.getString("userInfoCountry", ""));
            userInfo.setInviteCode(SpUtils.getString("userInfoCode", ""));
            userInfo.setDepositCurrency(SpUtils.getString("userInfoCurrency", ""));
            // Amounts are stored as strings, so a saved value that is not a number makes
            // Double.valueOf throw here.
            userInfo.setDepositAmount(Double.valueOf(SpUtils.getString("userInfoAmount", "0")));
            userInfo.setWalletBalance(Double.valueOf(SpUtils.getString("userInfoWallet", "0")));
            userInfo.setWalletCurrency(SpUtils.getString("userInfoWalletCurrency", ""));
        }
        return userInfo;
    }

    public void setUserInfoBean(UserInfoBean bean) {
        // The wallet balance is copied from the cached bean onto the incoming one, replacing
        // whatever balance it carried, so the caller's bean is changed as well.
        bean.setWalletBalance(userInfo.getWalletBalance());
        userInfo = bean;
    }
}
