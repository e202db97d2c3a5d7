/*
 * Holds one selectable option: a title, a selected flag and an id, all readable and replaceable
 * through getters and setters.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

public class SelectRecordBean {

    private boolean selectTag; //选中标志
    private String  title;   //标题
    private int id;

    /**
     * Arguments come in the order title, flag, id, which differs from the field order.
     */
    public SelectRecordBean(String title, boolean selectTag, int id){
        this.selectTag = selectTag;
        this.title = title;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelectTag() {
        return selectTag;
    }

    public void setSelectTag(boolean selectTag) {
        this.selectTag = selectTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
