/*
 * Keeps a sliding window holding the most recent values and computes statistics over it. add
 * appends each value and drops the oldest once the window holds more than its capacity. The other
 * methods scan the current window without changing it.
 */
package com.stone.secure.kchart.util;

import java.util.ArrayList;

public class MathHelper {


    public ArrayList<Double> list;

    private int size;

    private MathHelper(int size){
        this.size = size;
        list = new ArrayList<>();
    }

    /**
     * Creates an empty window with the given capacity; with capacity zero every added value is
     * removed at once.
     */
    public static MathHelper setSize(int size){
        return new MathHelper(size);
    }

    public void add(double num){
        list.add(num);
        if (list.size() > size){
            list.remove(0);
        }
    }

    /**
     * Needs at least one value, since list.get(0) throws on an empty window; getMin has the same
     * precondition.
     */
    public double getMax(){
        double max = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            max = Math.max(max, list.get(i));
        }
        return max;
    }

    public double getMin(){
        double min = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            min = Math.min(min, list.get(i));
        }
        return min;
    }

    public double getPositiveSum(){
        double sum = 0;
        for (double d : list){
            sum += (d > 0 ? d : 0);
        }
        return sum;
    }

    public double getNegativeSum(){
        double sum = 0;
        for (double d : list){
            sum += (d < 0 ? d : 0);
        }
        return sum;
    }

    /**
     * Returns true for an empty window because no element fails the test; isAllLessThanZero
     * behaves the same way.
     */
    public boolean isAllMoreThanZero(){
        for (double d : list){
            if (d <= 0){
                return false;
            }
        }
        return true;
    }

    public boolean isAllLessThanZero(){
        for (double d : list){
            if (d >= 0){
                return false;
            }
        }
        return true;
    }

    public double getSum(){
        double sum = 0;
        for (double d : list){
            sum += d;
        }
        return sum;
    }

    /**
     * Mean absolute deviation from the average, e.g. values 1 and 3 give mean 2, deviations 1 and
     * 1, result 1. An empty window divides zero by zero and yields NaN.
     */
    public  double getAV(){
        double av = 0;
        double aver = getSum() / list.size();
        for (double d : list){
            av += Math.abs(aver - d);
        }
        return av / list.size();
    }

    public int getLength(){
        return list.size();
    }
}
