package com.obralin.bean;

import java.util.List;

/**
 * Student verification form: the colleges to pick from and the user's earlier application, if
 * any.
 */
public class StudentAuthBean {

    private List<ColleageListBean> colleageList;
    private UserAuthBean userAuth;

    public List<ColleageListBean> getColleageList() {
        return colleageList;
    }

    public UserAuthBean getUserAuth() {
        return userAuth;
    }

    public static class ColleageListBean {
        private int id;
        private String colleageName;

        public int getId() {
            return id;
        }

        public String getColleageName() {
            return colleageName;
        }
    }

    /**
     * status 2 is under review, 3 rejected (rejectReason says why). certUrl is the student card
     * and ID card paths joined by a comma.
     */
    public static class UserAuthBean {
        private int status;
        private String userName;
        private String colleageName;
        private String certNo;
        /**
         * 1 male, 2 female.
         */
        private int sex;
        private String certUrl;
        private String rejectReason;

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getColleageName() {
            return colleageName;
        }

        public String getCertNo() {
            return certNo;
        }

        public int getSex() {
            return sex;
        }

        public String getCertUrl() {
            return certUrl;
        }

        public String getRejectReason() {
            return rejectReason;
        }
    }
}
