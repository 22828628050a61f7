/*
 * Runs once per process start: stores the Application for static access, then initialises the
 * helper libraries, the default Realm configuration and the downloader.
 */
package com.raldator.gamevoicechange;

import android.app.Application;

import com.raldator.gamevoicechange.db.DataRealmMigration;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs; VoiceTools relies on it to find the external
        // files folder.
        instance = this;
        BFYMethod.init(this);
        Utils.init(this);
        //数据库，版本升级时由DataRealmMigration迁移
        Realm.init(this);
        // Realm requires schemaVersion to rise whenever the stored model changes, with
        // DataRealmMigration carrying the steps.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new DataRealmMigration())
                .build());
        FileDownloader.setup(this);
    }
}
