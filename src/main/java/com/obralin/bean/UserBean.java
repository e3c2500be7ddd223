package com.obralin.bean;

import com.obralin.base.BaseObjectBean;

/**
 * Login answer. The gateway sends it unwrapped, so it carries the envelope itself (code, msg,
 * data) plus the session token: {"code", "msg", "data": {"userBase": {"loginName"}, "userState"},
 * "token": {"token"}}. LoginActivity stores it as JSON under "userData" and SplashActivity reads it
 * back with Gson.
 */
public class UserBean extends BaseObjectBean<UserBean.DataBean> {

    private TokenBean token;

    public TokenBean getToken() {
        return token;
    }

    public static class DataBean {
        private UserBaseBean userBase;
        /**
         * "-1" sends the user to real-name verification; "1" is a verified user.
         */
        private String userState;

        public UserBaseBean getUserBase() {
            return userBase;
        }

        public String getUserState() {
            return userState;
        }
    }

    public static class UserBaseBean {
        private String loginName;

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }

    public static class TokenBean {
        /**
         * Sent as it is in the Authorization header of later requests.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
