/*
 * Maps PromoBean onto a one-column SQLite table for greenDAO's AbstractDao; the column _id is its
 * INTEGER PRIMARY KEY. bindValues writes the id into slot 1, and readKey and readEntity read it
 * back at a cursor offset. After an insert, updateKeyAfterInsert copies SQLite's row id back into
 * the entity. createTable and dropTable are static and run raw SQL without a DAO instance.
 */
package com.obralin.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "PROMO_BEAN".
 * Written by hand in the form greenDAO's generator gives it.
*/
public class PromoBeanDao extends AbstractDao<PromoBean, Long> {

    public static final String TABLENAME = "PROMO_BEAN";

    /**
     * Properties of entity PromoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset +0 and bind slot 1. "id" is the Java property, "_id" is
         * the column, and true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public PromoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PromoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS "PROMO_BEAN" (...), so
        // a second call does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoBean entity) {
        // The statement is reused, so clearing it first stops a null id from keeping the previous
        // entity's value. Left unbound, the id is NULL, and SQLite gives an INTEGER PRIMARY KEY a
        // new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoBean entity) {
        // The same binding for the platform statement type; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, without building an entity; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoBean readEntity(Cursor cursor, int offset) {
        PromoBean entity = new PromoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoBean entity, int offset) {
        // Refills an existing entity in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value itself, so after this the
        // entity holds its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoBean entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
