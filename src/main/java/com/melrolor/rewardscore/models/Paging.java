/*
 * A page window for list requests. offset can be changed, so the same Paging can move forward: for
 * example count 20 from offset 0, then setOffset(20) for the next page.
 */
package com.melrolor.rewardscore.models;

/**
 * A page of a list: count items starting at offset.
 */
public class Paging {

    private int count;
    private int offset;

    public Paging(int count, int offset) {
        this.count = count;
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
