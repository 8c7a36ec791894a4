/*
 * Feeds a ListView of economic-calendar entries: setCaleList stores the list and triggers a
 * redraw, getCount reports its size, and getView binds one entry per row. Each row's child views
 * are looked up once into a ViewHolder cached on the row's tag, so recycled rows skip the lookups.
 * Importance above 2 switches the title, rating bar and published value to a red style, and lower
 * importance uses the yellow bar and default colours. Missing previous or forecast values show
 * "--", and a missing published value shows a bare "--".
 */
package com.stone.secure.module.news.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.CalendarInfoResult;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.view.textview.RoundButton;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {

    /**
     * Backing list. It is null until setCaleList is called, and getCount treats null as zero rows.
     */
    List<CalendarInfoResult> caleList;

    public CalendarAdapter() {

    }

    @Override
    public int getCount() {

        return caleList == null ? 0 : caleList.size();
    }

    public void setCaleList(List<CalendarInfoResult> caleList) {
        this.caleList = caleList;
        // Tells the ListView to ask again for getCount and getView so the new list shows at once.
        // The field holds the caller's list by reference.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return caleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids only stay stable while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored on the tag. Otherwise the holder cached on the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CalendarInfoResult calendarInfoResult = caleList.get(position);
        viewHolder.btn_type.setText(calendarInfoResult.getInfluence());
        // Importance picks one of two styles. For example, importance 3 gives a red title and a
        // red bar rated 3 with the yellow bar gone, while importance 2 gives a dark grey title and
        // a yellow bar rated 2. Both bars are set on every call because a recycled row may still
        // show the other style.
        if (calendarInfoResult.getImportance() > 2) {
            viewHolder.tvNews.setTextColor(parent.getResources().getColor(R.color.red));
            viewHolder.ratingBar_red.setRating(calendarInfoResult.getImportance());
            viewHolder.ratingBar_red.setVisibility(View.VISIBLE);
            viewHolder.ratingBar_yellow.setVisibility(View.GONE);
        } else {
            viewHolder.tvNews.setTextColor(Color.parseColor("#363636"));
            viewHolder.ratingBar_yellow.setRating(calendarInfoResult.getImportance());
            viewHolder.ratingBar_yellow.setVisibility(View.VISIBLE);
            viewHolder.ratingBar_red.setVisibility(View.GONE);
        }
        // The button is made visible first because a recycled row may have been hidden by an
        // earlier entry whose influence was empty or unrecognised.
        viewHolder.btn_type.setVisibility(View.VISIBLE);
        if (StringUtil.isEmpty(calendarInfoResult.getInfluence())) {
            viewHolder.btn_type.setVisibility(View.INVISIBLE);
        } else if (calendarInfoResult.getInfluence().contains("利空")) {
            if (calendarInfoResult.getImportance() > 2) {
                viewHolder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.text_color_3DA632));
                viewHolder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.text_color_3DA632));
            } else {
                viewHolder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.text_color_3DA632));
                viewHolder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.text_color_3DA632));
            }
        } else if (calendarInfoResult.getInfluence().contains("利多")) {
            if (calendarInfoResult.getImportance() > 2) {
                viewHolder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.text_color_E23542));
                viewHolder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.text_color_E23542));
            } else {
                viewHolder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.text_color_E23542));
                viewHolder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.text_color_E23542));
            }
        } else if (calendarInfoResult.getInfluence().contains("影响较小")) {
            if (calendarInfoResult.getImportance() > 2) {
                viewHolder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.real_yellow));
                viewHolder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.real_yellow));
            } else {
                viewHolder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.real_yellow));
                viewHolder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.real_yellow));
            }
        } else {
            viewHolder.btn_type.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvNews.setText(calendarInfoResult.getCalendarName());
        // An empty or null time clears the text so a recycled row does not keep an old value.
        if (!TextUtils.isEmpty(calendarInfoResult.getTime())) {
            viewHolder.tvTime.setText(calendarInfoResult.getTime().trim());
        } else {
            viewHolder.tvTime.setText("");
        }
        if (TextUtils.isEmpty(calendarInfoResult.getBefore_value())) {
            viewHolder.tvQian.setText("前值: --");
        } else {
            viewHolder.tvQian.setText("前值: " + calendarInfoResult.getBefore_value());
        }
        if (TextUtils.isEmpty(calendarInfoResult.getForecastValue())) {
            viewHolder.tvYuce.setText("预测值: --");
        } else {
            viewHolder.tvYuce.setText("预测值: " + calendarInfoResult.getForecastValue());
        }
        // The default grey is applied before the branch, so only an entry with a published value
        // and importance above 2 ends up red. For example, importance 4 with value "1.2" shows
        // red, while importance 4 with no value shows a grey "--".
        viewHolder.tvGongbu.setTextColor(Color.parseColor("#8f8f8f"));
        if (TextUtils.isEmpty(calendarInfoResult.getPublicValue())) {
            viewHolder.tvGongbu.setText("--");
        } else {
            viewHolder.tvGongbu.setText(calendarInfoResult.getPublicValue());
            if (calendarInfoResult.getImportance() > 2) {
                viewHolder.tvGongbu.setTextColor(parent.getResources().getColor(R.color.red));
            }
        }
        // Glide loads the country image asynchronously into the row's image view, using the
        // parent's context.
        Glide.with(parent.getContext()).load(calendarInfoResult.getCountryUrl()).into(viewHolder.img_country);
        if (calendarInfoResult.isPublished()) {
            viewHolder.tv_publish.setText("已公布");
        } else {
            viewHolder.tv_publish.setText("未公布");
        }
        return convertView;
    }


    /**
     * Caches the child views of one row so getView does not repeat findViewById for recycled rows.
     */
    private static class ViewHolder {
        View itemview;
        RoundButton btn_type;
        RatingBar ratingBar_red;
        RatingBar ratingBar_yellow;
        ImageView img_country;
        TextView tv_publish;
        TextView tvTime;
        TextView tvNews;
        TextView tvYuce;
        TextView tvQian;
        TextView tvGongbu;

        public ViewHolder(View convertView) {
            itemview = convertView;
            btn_type = (RoundButton) itemview.findViewById(R.id.btn_type);
            tv_publish = (TextView) itemview.findViewById(R.id.tv_publish);
            img_country = (ImageView) itemview.findViewById(R.id.img_country);
            ratingBar_yellow = (RatingBar) itemview.findViewById(R.id.ratingBar_yellow);
            ratingBar_red = (RatingBar) itemview.findViewById(R.id.ratingBar_red);
            tvTime = (TextView) itemview.findViewById(R.id.tv_time);
            tvNews = (TextView) itemview.findViewById(R.id.tv_news);
            tvYuce = (TextView) itemview.findViewById(R.id.tv_yuce);
            tvQian = (TextView) itemview.findViewById(R.id.tv_qian);
            tvGongbu = (TextView) itemview.findViewById(R.id.tv_gongbu);
        }
    }
}
