/*
 * Maps SearchPlaceBean onto the SEARCH_PLACE_BEAN table for greenDAO's AbstractDao, with five
 * columns in a fixed order. bindValues writes an entity into statement slots 1 to 5, and
 * readEntity reads cursor offsets 0 to 4 in the same order. After an insert, updateKeyAfterInsert
 * puts the new row id into _id. Properties, createTable, the two bindValues overloads and both
 * readEntity methods all rely on that one column order, so a change must be made in all of them.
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
 * DAO for table "SEARCH_PLACE_BEAN".
 * Written by hand in the form greenDAO's generator gives it.
*/
public class SearchPlaceBeanDao extends AbstractDao<SearchPlaceBean, Long> {

    public static final String TABLENAME = "SEARCH_PLACE_BEAN";

    /**
     * Properties of entity SearchPlaceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give the cursor offsets, and each bind slot is the ordinal plus one.
         * Only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    }


    public SearchPlaceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchPlaceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Latitude and longitude are NOT NULL because the entity stores them as primitive doubles.
        // PHONE and ADDRESS are plain TEXT and may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_PLACE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PHONE\" TEXT," + // 1: phone
                "\"ADDRESS\" TEXT," + // 2: address
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 4: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_PLACE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchPlaceBean entity) {
        // Clearing first stops a reused statement from keeping the previous entity's phone,
        // address or id. A null phone or address leaves its column NULL, and a null _id leaves
        // SQLite to assign the next AUTOINCREMENT value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        // Both doubles are always bound, which matches the NOT NULL columns.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchPlaceBean entity) {
        // The same bindings for the platform statement type; a change to one overload must be
        // copied to the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the given offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchPlaceBean readEntity(Cursor cursor, int offset) {
        // The text columns come back as null when NULL, while the doubles are read directly
        // because their columns cannot be NULL.
        SearchPlaceBean entity = new SearchPlaceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchPlaceBean entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchPlaceBean entity, long rowId) {
        // The returned row id is the new _id, because _id is the INTEGER PRIMARY KEY.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchPlaceBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchPlaceBean entity) {
        // Needs a non-null entity, unlike getKey, which answers null for one.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
