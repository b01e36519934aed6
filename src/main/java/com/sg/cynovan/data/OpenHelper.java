/*
 * Moves a greenDAO database between plain and SQLCipher-encrypted form on disk. Both directions
 * attach a second database file to an open connection and copy everything into it with
 * sqlcipher_export. encrypt replaces the file named databaseName in place. decrypt leaves the
 * encrypted file alone and writes a readable copy to the file the caller passes in. The helper
 * itself is used as the DaoMaster open helper.
 */
package com.sg.cynovan.data;

import android.content.Context;

import com.sg.cynovan.greendao.gen.DaoMaster;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库加密
 */
public class OpenHelper extends DaoMaster.OpenHelper {

    public OpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Left empty and without a call to super, so a schema version increase does no work in this
     * class.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

    // 加密数据库
    public static void encrypt(Context context, String databaseName, String passphrase) throws IOException {
        File originalFile = context.getDatabasePath(databaseName);
        // If the named database file does not exist, nothing happens and no temporary file is
        // created.
        if (originalFile.exists()) {
            // The encrypted copy is built in a temporary file in the cache directory, so the
            // original stays intact until the copy is complete.
            File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
            SQLiteDatabase db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);

            try {
                // 转义单引号，避免口令破坏SQL语句
                db.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", newFile.getAbsolutePath(), passphrase.replace("'", "''")));
                db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
                db.rawExecSQL("DETACH DATABASE encrypted;");
            } catch (RuntimeException e) {
                db.close();
                newFile.delete();
                throw e;
            }

            // The version is read from the original and written into the encrypted copy, so the
            // copy reports the same schema version.
            int version = db.getVersion();
            db.close();

            db = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(version);
            db.close();

            // The original is deleted only after the copy is fully written, and then the copy is
            // renamed into its path.
            originalFile.delete();
            newFile.renameTo(originalFile);
        }
    }

    // 解密数据库
    public static boolean decrypt(Context context, String databaseName, String passphrase, File newFile) {
        boolean ret = false;
        // 不保留解密的数据库。每次重新解密
        newFile.delete();
        SQLiteDatabase db = null;
        try {
            // Any exception while opening with the passphrase or exporting is printed, and the
            // method returns false.
            db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(databaseName), passphrase, null);
            if (db.isOpen()) {
                db.rawExecSQL(String.format("ATTACH DATABASE '%s' as plaintext KEY '';", newFile.getAbsolutePath()));
                db.rawExecSQL("SELECT sqlcipher_export('plaintext');");
                db.rawExecSQL("DETACH DATABASE plaintext;");

                // ret becomes true only after the exported file opens through the platform SQLite.
                android.database.sqlite.SQLiteDatabase plainDb =
                        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(newFile, null);
                if (plainDb != null) {
                    ret = true;
                }
                plainDb.close();
                db.close();
            }

        } catch (Exception e ) {
            e.printStackTrace();
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return ret;
    }
}
