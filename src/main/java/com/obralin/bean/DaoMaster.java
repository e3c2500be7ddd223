/*
 * greenDAO entry point for a two-table schema, PromoBean and SearchPlaceBean, at version
 * SCHEMA_VERSION. The constructor registers both DAO classes, which fills the daoConfigMap that
 * newSession passes to each DaoSession. OpenHelper creates the tables when the database is first
 * created, and DevOpenHelper handles a version change by dropping and recreating them.
 * newDevSession chains these steps: open a writable database, wrap it in a master, and return a
 * session with Session identity scope.
 */
package com.obralin.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this with the version stored in the database; raising it makes
     * DevOpenHelper delete all rows in both tables the next time the database opens.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Must cover each DAO registered in the constructor; a DAO registered only there would
        // have no table.
        PromoBeanDao.createTable(db, ifNotExists);
        SearchPlaceBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        PromoBeanDao.dropTable(db, ifExists);
        SearchPlaceBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        AbstractDaoMaster daoMaster = new DaoMaster(db);
        return (DaoSession) daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PromoBeanDao.class);
        registerDaoClass(SearchPlaceBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key inside the session that loaded them.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With false the CREATE statements do not use IF NOT EXISTS, which holds because
            // onCreate runs only on a new database.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true lets the drop succeed even if a table is missing; onCreate then rebuilds both
            // tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
