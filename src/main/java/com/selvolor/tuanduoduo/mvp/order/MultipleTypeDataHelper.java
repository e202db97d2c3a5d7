/*
 * Keeps an ordered list of entries, each pairing an int type tag with an arbitrary payload, so
 * items of different kinds can share one list. add(int, Object) wraps the pair in a
 * MultipleTypeData and appends it.
 */
package com.selvolor.tuanduoduo.mvp.order;

import java.util.ArrayList;
import java.util.List;

public class MultipleTypeDataHelper {
    public List<MultipleTypeData> datas = new ArrayList<>();

    public void add(MultipleTypeData data) {
        datas.add(data);
    }

    public void remove(MultipleTypeData data) {
        datas.remove(data);
    }

    /**
     * Removes by position and throws IndexOutOfBoundsException when index is outside 0..size-1.
     */
    public void remove(int index) {
        datas.remove(index);
    }

    public void add(int type, Object data) {
        MultipleTypeData typeData = new MultipleTypeData();
        typeData.setData(data);
        typeData.setType(type);
        add(typeData);
    }

    public List<MultipleTypeData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list itself, so later changes made through either reference are seen by both.
     */
    public void setDatas(ArrayList<MultipleTypeData> datas) {
        this.datas = datas;
    }

    public static class MultipleTypeData {
        private int type;
        private Object data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
