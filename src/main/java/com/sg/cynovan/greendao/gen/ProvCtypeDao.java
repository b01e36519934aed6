/*
 * Maps ProvCtype entities to the greenDAO table prov_ctype, which has a text primary key
 * prov_number and a non-null integer ctype. The ordinals in Properties fix each column's position:
 * bindValues binds ordinal n at statement slot n+1, and readKey/readEntity read it at cursor
 * column offset+n. The key comes from the entity rather than from SQLite, so updateKeyAfterInsert
 * ignores the row id and returns the existing prov_number.
 */
package com.sg.cynovan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sg.cynovan.data.ProvCtype;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "prov_ctype".
*/
public class ProvCtypeDao extends AbstractDao<ProvCtype, String> {

    public static final String TABLENAME = "prov_ctype";

    /**
     * Properties of entity ProvCtype.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 must match the first column in createTable and cursor offset+0.
         */
        public final static Property Prov_number = new Property(0, String.class, "prov_number", true, "prov_number");
        public final static Property Ctype = new Property(1, int.class, "ctype", false, "ctype");
    }


    public ProvCtypeDao(DaoConfig config) {
        super(config);
    }
    
    public ProvCtypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "prov_ctype" ..., so
        // running it against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"prov_ctype\" (" + //
                "\"prov_number\" TEXT PRIMARY KEY NOT NULL ," + // 0: prov_number
                "\"ctype\" INTEGER NOT NULL );"); // 1: ctype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"prov_ctype\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvCtype entity) {
        // Clearing first keeps a reused statement from carrying a previous entity's prov_number; a
        // null key then leaves slot 1 as NULL, which the NOT NULL primary key rejects.
        stmt.clearBindings();
 
        String prov_number = entity.getProv_number();
        if (prov_number != null) {
            stmt.bindString(1, prov_number);
        }
        // ctype is a primitive int, so it is bound every time with no null check.
        stmt.bindLong(2, entity.getCtype());
    }

    /**
     * Same binding as the DatabaseStatement overload; both must keep the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvCtype entity) {
        stmt.clearBindings();
 
        String prov_number = entity.getProv_number();
        if (prov_number != null) {
            stmt.bindString(1, prov_number);
        }
        stmt.bindLong(2, entity.getCtype());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 3 the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProvCtype readEntity(Cursor cursor, int offset) {
        // ctype is read with getInt and no null check because the column is declared NOT NULL.
        ProvCtype entity = new ProvCtype( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prov_number
            cursor.getInt(offset + 1) // ctype
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProvCtype entity, int offset) {
        entity.setProv_number(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCtype(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProvCtype entity, long rowId) {
        // The row id is not used, because the key is the caller-supplied text prov_number.
        return entity.getProv_number();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProvCtype entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getProv_number();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProvCtype entity) {
        // A null prov_number means the entity has no key yet.
        return entity.getProv_number() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
