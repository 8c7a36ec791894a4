/*
 * Groups the callback interfaces a chart uses to report taps, format axis labels, adjust its
 * maximum and minimum and build tap tips, plus a small x/y point holder.
 */
package com.stone.secure.module.researchinstitute.charter;

public interface IChartContract {

    interface OnTapListener {
        void onTapEvent(int position, float value);                     //data pick

        void onTapCancel();                                                  //cancel cursor
    }

    interface IFormatAxis {
        String formatY(float number);

        String formatX(String dateString, int position);//x轴数据转换
    }

    interface IMaxMin {
        float getMax(float max, float x);

        float getMin(float min, float x);
    }

    interface ITipShow {
        String getTips(int position, String date, float value);//点击事件的tip
    }

    /**
     * Fields are public and mutable, so a point can be changed after construction.
     */
    class ChartSingleData {
        public float xData;
        public float yData;

        public ChartSingleData(float xData, float yData) {
            this.xData = xData;
            this.yData = yData;
        }
    }

}
