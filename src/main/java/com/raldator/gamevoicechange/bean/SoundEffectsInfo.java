/*
 * Data holder for one entry of the effects list: display name, icon resource id, whether it is
 * selected and whether it is a VIP effect, with accessors and no logic.
 */
package com.raldator.gamevoicechange.bean;

/**
 * 一个音效：名称、图标、是否选中、是否会员音效
 */
public class SoundEffectsInfo {
    private String name;
    private int icon;
    private boolean checked;
    private boolean vip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
