package com.raldator.gamevoicechange.db;

import com.raldator.gamevoicechange.bean.VoicesInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class DBMgr {
    /**
     * 保存音频文件
     * @param vipType 音频的vip类型
     * @param name 音频的名称
     * @param url 音频的地址
     * @param path 音频的本地路径
     * @param length 音频文件的播放时长
     * @param sort 排序信息
     */
    public static void saveVoice(int vipType, String name, String url, String path, String length, String sort) {
        VoicesInfo voicesInfo = new VoicesInfo();
        // Whole seconds: 1700000000123 ms becomes 1700000000. Two saves in the same second get the
        // same voiceId.
        voicesInfo.setVoiceId(System.currentTimeMillis() / 1000);
        voicesInfo.setName(name);
        voicesInfo.setPath(path);
        voicesInfo.setUrl(url);
        voicesInfo.setVipType(vipType);
        voicesInfo.setVoiceLength(length);
        voicesInfo.setSort(sort);
        // One instance of the default Realm runs the insert in a transaction, which is cancelled if
        // the insert throws, and is closed afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(voicesInfo));
        }
    }

    /**
     * 获取所有数据
     */
    public static RealmResults<VoicesInfo> getAllMyVoices() {
        // Newest first, because voiceId grows with save time.
        return Realm.getDefaultInstance().where(VoicesInfo.class).findAll().sort("voiceId", Sort.DESCENDING);
    }

    public static void deleteMyVoice(final long id) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes only the first match. Nothing is deleted when no record has this id.
                realm.where(VoicesInfo.class).equalTo("voiceId", id).findAll().deleteFirstFromRealm();
            }
        });
        realm.close();
    }
}
