/*
 * Plain data holder for one video entry with id, title, thumbnail and two int flags; the adapters
 * treat is_collect == 1 as collected, and only the two flags have setters.
 */
package com.dortenex.ijago.bean;

import java.io.Serializable;

public class VideoItemBean implements Serializable {
    private int id;
    private String title;
    private String thumb;
    /**
     * Set through setIs_collect after a collect or uncollect request, so the card icon can flip
     * without reloading the list.
     */
    private int is_collect;
    private int isSelect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
