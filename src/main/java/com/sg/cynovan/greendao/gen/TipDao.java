/*
 * Maps Tip entities (id, name, tip) to the greenDAO table tips, where id is an autoincrementing
 * integer primary key and name and tip are nullable text. When an entity's id is null, bindValues
 * leaves slot 1 unbound so SQLite assigns the id, and updateKeyAfterInsert then writes the new row
 * id back into the entity. Column positions follow the Properties ordinals, both for statement
 * slots (ordinal+1) and for cursor columns (offset+ordinal).
 */
package com.sg.cynovan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sg.cynovan.data.Tip;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tips".
*/
public class TipDao extends AbstractDao<Tip, Long> {

    public static final String TABLENAME = "tips";

    /**
     * Properties of entity Tip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long so that it can be null before the entity is first inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Tip = new Property(2, String.class, "tip", false, "tip");
    }


    public TipDao(DaoConfig config) {
        super(config);
    }
    
    public TipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite's AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"tips\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"tip\" TEXT);"); // 2: tip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tips\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tip entity) {
        // Clearing first means any null field stays NULL rather than keeping a value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the INTEGER PRIMARY KEY column receives a new row id
        // from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(3, tip);
        }
    }

    /**
     * Platform SQLiteStatement version of the same binding; slot numbers must match the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tip entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(3, tip);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the id column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tip readEntity(Cursor cursor, int offset) {
        // Every column is null-checked because none of the three is declared NOT NULL; the order
        // offset+0..2 must match the Properties ordinals.
        Tip entity = new Tip( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tip entity, int offset) {
        // Overwrites every field of the existing entity, setting it to null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTip(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Tip entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert's row id is the id; an insert returning 7 leaves
        // getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tip entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Tip entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
