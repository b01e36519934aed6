/*
 * Opens rubbish.db. When the file is first created it builds the rubbish table by hand and fills
 * both tables from the shipped files. Searches use raw SQL on rubbish, while tips are read through
 * a greenDAO session made from the same database.
 */
package com.sg.cynovan.utils;

import android.content.Context;
import android.database.Cursor;

import com.sg.cynovan.data.Garbages;
import com.sg.cynovan.data.OpenHelper;
import com.sg.cynovan.data.Tip;
import com.sg.cynovan.greendao.gen.DaoMaster;
import com.sg.cynovan.greendao.gen.DaoSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 本地数据库：垃圾分类表 rubbish 和小贴士表 tips，建库时从 assets 的 rubbish.tsv 和 tips.tsv 载入
 */
public class SqlUtils {
    private static final String DB_NAME = "rubbish.db";
    private final Database db;
    private final DaoSession daoSession;

    public SqlUtils(final Context context) {
        OpenHelper helper = new OpenHelper(context, DB_NAME) {
            @Override
            public void onCreate(Database db) {
                // Runs before the loads, because the insert into tips needs that table and this
                // method does not create it.
                super.onCreate(db);
                db.execSQL("CREATE TABLE rubbish (name TEXT NOT NULL, initials TEXT NOT NULL, classify TEXT NOT NULL)");
                // Each line must hold as many tab-separated fields as the insert has placeholders:
                // three here, two for tips.
                load(context, db, "rubbish.tsv", "INSERT INTO rubbish (name, initials, classify) VALUES (?, ?, ?)");
                load(context, db, "tips.tsv", "INSERT INTO tips (name, tip) VALUES (?, ?)");
            }
        };
        db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    // 每行一条记录，字段以制表符分隔
    private static void load(Context context, Database db, String asset, String sql) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    // A line such as "手機電池\tsjdc\t4" binds name, initials and classify in that
                    // order. split drops trailing empty strings, so a line whose last field is
                    // empty binds one value too few.
                    db.execSQL(sql, line.split("\t"));
                }
            }
        } catch (IOException e) {
            // Unchecked, so it can leave onCreate, whose signature allows no IOException.
            throw new IllegalStateException("cannot load " + asset, e);
        }
    }

    /**
     * Items whose name contains the input, or whose pinyin initials start with it.
     */
    public List<Garbages> queryRubbish(String input) {
        List<Garbages> list = new ArrayList<>();
        // The name test is a case-sensitive substring match, and the initials must start with the
        // lowercased input. "蛋壳" finds 鸡蛋壳 through its name, and "SJDC" becomes "sjdc" and matches
        // on the initials. There is no ORDER BY, and no match gives an empty list.
        try (Cursor cursor = db.rawQuery("SELECT name, classify FROM rubbish WHERE instr(name, ?) > 0 OR instr(initials, lower(?)) = 1",
                new String[]{input, input})) {
            while (cursor.moveToNext()) {
                Garbages garbages = new Garbages();
                garbages.setName(cursor.getString(0));
                garbages.setClassify(cursor.getString(1));
                list.add(garbages);
            }
        }
        return list;
    }

    /**
     * All tips, or null when there are none.
     */
    public List<Tip> queryTip() {
        List<Tip> tips = daoSession.getTipDao().loadAll();
        // Callers must handle null as well as a list.
        return tips.isEmpty() ? null : tips;
    }
}
