/*
 * Holds one DAO for each entity for a single session. The constructor clones each DAO config from
 * the map DaoMaster built, applies the requested identity scope to the copy, builds the DAO on it
 * and registers it by entity class, so generic session calls can find it.
 */
package com.obralin.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig promoBeanDaoConfig;
    private final DaoConfig searchPlaceBeanDaoConfig;

    private final PromoBeanDao promoBeanDao;
    private final SearchPlaceBeanDao searchPlaceBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions on the same
        // master; if the map lacks the DAO class, get returns null and clone throws.
        promoBeanDaoConfig = daoConfigMap.get(PromoBeanDao.class).clone();
        promoBeanDaoConfig.initIdentityScope(type);

        searchPlaceBeanDaoConfig = daoConfigMap.get(SearchPlaceBeanDao.class).clone();
        searchPlaceBeanDaoConfig.initIdentityScope(type);

        promoBeanDao = new PromoBeanDao(promoBeanDaoConfig, this);
        searchPlaceBeanDao = new SearchPlaceBeanDao(searchPlaceBeanDaoConfig, this);

        registerDao(PromoBean.class, promoBeanDao);
        registerDao(SearchPlaceBean.class, searchPlaceBeanDao);
    }

    /**
     * Empties both identity caches, so later loads read rows from the database instead of
     * returning cached objects.
     */
    public void clear() {
        promoBeanDaoConfig.clearIdentityScope();
        searchPlaceBeanDaoConfig.clearIdentityScope();
    }

    public PromoBeanDao getPromoBeanDao() {
        return promoBeanDao;
    }

    public SearchPlaceBeanDao getSearchPlaceBeanDao() {
        return searchPlaceBeanDao;
    }

}
