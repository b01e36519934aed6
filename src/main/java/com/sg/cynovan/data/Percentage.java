/*
 * Counts items in four waste categories and reports each count as a whole-number percentage of
 * their sum. When all four counts are zero, the double division yields NaN, which the int cast
 * turns into 0.
 */
package com.sg.cynovan.data;

/**
 * 百分比
 */
public class Percentage {

    private int hazardous, kitchen, other, recyc;

    /**
     * Package-private, so only classes in this package can create an instance.
     */
    Percentage() {
        hazardous = 0;
        kitchen = 0;
        other = 0;
        recyc = 0;
    }

    public int getHazardous() {
        return hazardous;
    }

    public void setHazardous(int hazardous) {
        this.hazardous = hazardous;
    }

    public int getKitchen() {
        return kitchen;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public int getRecyc() {
        return recyc;
    }

    public int getRecycTotal() {
        // The percentage is truncated, not rounded. For example, counts of 1, 1 and 1 with a
        // hazardous count of 0 give 33 each, so the four results can sum to less than 100.
        return (int) (((double) recyc / (recyc + kitchen + other + hazardous)) * 100);
    }

    public int getOtherTotal() {
        return (int) (((double) other / (recyc + kitchen + other + hazardous)) * 100);
    }

    public int getKitchenTotal() {
        return (int) (((double) kitchen / (recyc + kitchen + other + hazardous)) * 100);
    }

    public int getHazardousTotal() {
        return (int) (((double) hazardous / (recyc + kitchen + other + hazardous)) * 100);
    }

    public void setRecyc(int recyc) {
        this.recyc = recyc;
    }
}
