/*
 * Realm-persisted record of one saved voice clip. DBMgr fills every field when saving, reads
 * records back sorted by voiceId from newest to oldest, and deletes them by voiceId. As a
 * RealmObject, an instance made with new stays unmanaged until it is inserted.
 */
package com.raldator.gamevoicechange.bean;

import io.realm.RealmObject;

public class VoicesInfo extends RealmObject {
    /**
     * Seconds since the epoch at save time, as set by DBMgr.saveVoice; it is both the sort key and
     * the delete key.
     */
    private long voiceId;

    public long getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    private int vipType;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    private String name;
    /**
     * Duration kept as text, exactly as the caller of saveVoice passes it.
     */
    private String voiceLength;
    private String url;
    private String path;
    private String sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
