/*
 * Stores a per-account history of searched places in a local greenDAO database, and can read or
 * clear it. A single instance, built on the application context so that no activity is held, owns
 * the open helper. Each public method first resolves an account key: the current user's login
 * name, or the saved "phone_number" preference if that name is missing or empty. Rows are then
 * scoped by the Phone column. Each call creates a fresh DaoMaster and session over the writable
 * database.
 */
package com.obralin.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obralin.application.MyApplication;
import com.obralin.bean.DaoMaster;
import com.obralin.bean.DaoSession;
import com.obralin.bean.SearchPlaceBean;
import com.obralin.bean.SearchPlaceBeanDao;
import com.obralin.util.SpUtils;

import java.util.List;

public class SearchPlaceManager {
    private static final String DB_NAME = "qiq_db";
    private static SearchPlaceManager instance;
    /**
     * greenDAO's DevOpenHelper drops and recreates the tables when the schema version changes, so
     * stored history does not survive a schema upgrade.
     */
    private DaoMaster.DevOpenHelper helper;
    private Context context;

    private SearchPlaceManager(Context context) {
        this.context = context;
        helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    public static SearchPlaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchPlaceManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls ignore their argument.
                    instance = new SearchPlaceManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private SQLiteDatabase openReadableDb() {
        if (helper == null) {
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        return helper.getReadableDatabase();
    }

    private SQLiteDatabase openWritableDb() {
        if (helper == null) {
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        return helper.getWritableDatabase();
    }

    public void insertSearchPlace(SearchPlaceBean searchPlaceBean) {

        // Key resolution works as follows. With no user or no user data the key stays null, and
        // with no user base it becomes "". Both null and "" fall back to the preference, whose own
        // default is "", so rows can end up filed under an empty Phone.
        String loginName = null;
        if (MyApplication.getApp().getCurrentUser() != null && MyApplication.getApp().getCurrentUser().getData() != null) {
            if (MyApplication.getApp().getCurrentUser().getData().getUserBase() != null) {
                loginName = MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName();
            } else {
                loginName = "";
            }
        }
        if (TextUtils.isEmpty(loginName)) {
            loginName = SpUtils.getString(MyApplication.getApp(), "phone_number", "");
        }

        DaoMaster daoMaster = new DaoMaster(openWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        SearchPlaceBeanDao searchPlaceBeanDao = daoSession.getSearchPlaceBeanDao();

        List<SearchPlaceBean> list = searchPlaceBeanDao.queryBuilder().where(SearchPlaceBeanDao.Properties.Phone.eq(loginName)).list();

        // The key is set on the bean before the check. Whether a row counts as a duplicate depends
        // on SearchPlaceBean.equals, and a match means nothing is inserted.
        searchPlaceBean.setPhone(loginName);
        if (list.size() == 0 || !list.contains(searchPlaceBean)) {
            searchPlaceBeanDao.insert(searchPlaceBean);
        }
    }

    public List<SearchPlaceBean> querySearchPlaceList() {

        String loginName = null;
        if (MyApplication.getApp().getCurrentUser() != null && MyApplication.getApp().getCurrentUser().getData() != null) {
            if (MyApplication.getApp().getCurrentUser().getData().getUserBase() != null) {
                loginName = MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName();
            } else {
                loginName = "";
            }
        }
        if (TextUtils.isEmpty(loginName)) {
            loginName = SpUtils.getString(MyApplication.getApp(), "phone_number", "");
        }

        DaoMaster daoMaster = new DaoMaster(openWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        SearchPlaceBeanDao searchPlaceBeanDao = daoSession.getSearchPlaceBeanDao();
        // Results are ordered by _id descending. An account with no rows gets an empty list, not
        // null.
        return searchPlaceBeanDao.queryBuilder().where(SearchPlaceBeanDao.Properties.Phone.eq(loginName)).orderDesc(SearchPlaceBeanDao.Properties._id).list();
    }

    public void deleteSearchPlace() {
        String loginName = null;
        if (MyApplication.getApp().getCurrentUser() != null && MyApplication.getApp().getCurrentUser().getData() != null) {
            if (MyApplication.getApp().getCurrentUser().getData().getUserBase() != null) {
                loginName = MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName();
            } else {
                loginName = "";
            }
        }
        if (TextUtils.isEmpty(loginName)) {
            loginName = SpUtils.getString(MyApplication.getApp(), "phone_number", "");
        }

        DaoMaster daoMaster = new DaoMaster(openWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        SearchPlaceBeanDao searchPlaceBeanDao = daoSession.getSearchPlaceBeanDao();

        // Rows are deleted one by one. Only the resolved account's history is cleared, and rows
        // belonging to other accounts stay.
        List<SearchPlaceBean> list = searchPlaceBeanDao.queryBuilder().where(SearchPlaceBeanDao.Properties.Phone.eq(loginName)).list();
        for (SearchPlaceBean bean : list) {
            searchPlaceBeanDao.delete(bean);
        }
    }
}
