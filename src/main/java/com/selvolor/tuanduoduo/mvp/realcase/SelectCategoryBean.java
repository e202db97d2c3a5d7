/*
 * Holds one category choice: its display title and whether it starts out selected, which
 * RealCaseCategoryAdapter checks when it builds the tag view.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

public class SelectCategoryBean {
    private boolean selectTag;
    public boolean isSelectTag() {
        return selectTag;
    }

    public void setSelectTag(boolean selectTag) {
        this.selectTag = selectTag;
    }

    private String title;

    public SelectCategoryBean(String title,boolean selectTag) {
        this.selectTag = selectTag;
       this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
