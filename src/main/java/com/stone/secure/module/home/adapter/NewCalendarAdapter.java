/*
 * Binds a list of economic-calendar entries to the rows of a list widget. setCaleList swaps in the
 * list and asks the widget to redraw, getCount reports its size, and getView inflates or reuses a
 * row and fills it from the entry at that position. Each row keeps its child views in a ViewHolder
 * stored as the row's tag, so the view lookups run once per inflated row, not on every bind.
 * Missing text values fall back to "--" placeholders. The influence badge is tinted or hidden
 * according to keywords found in its text.
 */
package com.stone.secure.module.home.adapter;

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

public class NewCalendarAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView; it stays null until setCaleList is
     * called, and in that state getCount reports 0 rows.
     */
    List<CalendarInfoResult> caleList;

    @Override
    public int getCount() {
        return caleList == null ? 0 : caleList.size();
    }

    /**
     * Keeps the given list by reference and calls notifyDataSetChanged, so the widget queries
     * getCount and getView again.
     */
    public void setCaleList(List<CalendarInfoResult> caleList) {
        this.caleList = caleList;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return caleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than the entry
        // when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // ViewHolder is saved as the tag. Otherwise the tag saved in this branch is read back, so
        // every recycled row must have been created here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CalendarInfoResult calendarInfoResult = caleList.get(position);
        // The time is trimmed only when it is non-empty; an empty or null time clears the field,
        // so a recycled row does not show the previous entry's time.
        if (!TextUtils.isEmpty(calendarInfoResult.getTime())) {
            holder.tvTime.setText(calendarInfoResult.getTime().trim());
        } else {
            holder.tvTime.setText("");
        }
        if (calendarInfoResult.isPublished()) {
            holder.tv_publish.setText("已公布");
        } else {
            holder.tv_publish.setText("未公布");
        }
        // The importance value is used directly as the star rating.
        holder.ratingBar_yellow.setRating(calendarInfoResult.getImportance());
        holder.tvNews.setText(calendarInfoResult.getCalendarName());
        // The previous and forecast values keep their label prefix and show "--" when missing; for
        // example, an empty forecast renders "预测值: --".
        if (TextUtils.isEmpty(calendarInfoResult.getBefore_value())) {
            holder.tvQian.setText("前值: --");
        } else {
            holder.tvQian.setText("前值: " + calendarInfoResult.getBefore_value());
        }
        if (TextUtils.isEmpty(calendarInfoResult.getForecastValue())) {
            holder.tvYuce.setText("预测值: --");
        } else {
            holder.tvYuce.setText("预测值: " + calendarInfoResult.getForecastValue());
        }
        // The published value has no label prefix, and a missing value shows a bare "--".
        if (TextUtils.isEmpty(calendarInfoResult.getPublicValue())) {
            holder.tvGongbu.setText("--");
        } else {
            holder.tvGongbu.setText(calendarInfoResult.getPublicValue());
        }
        holder.tvCountry.setText(calendarInfoResult.getCountry());
        Glide.with(parent.getContext()).load(calendarInfoResult.getCountryUrl()).into(holder.img_country);

        holder.btn_type.setText(calendarInfoResult.getInfluence());
        holder.btn_type.setText(calendarInfoResult.getInfluence());
        // Visibility is reset to VISIBLE before the checks, because an earlier bind may have
        // hidden this recycled badge.
        holder.btn_type.setVisibility(View.VISIBLE);
        // The badge colour comes from the first keyword matched, checked in this order: "利空", then
        // "利多", then "影响较小"; fill and stroke use the same colour resource. Empty text, or text
        // with none of these keywords, makes the badge INVISIBLE, so it still takes up its space
        // in the row.
        if (StringUtil.isEmpty(calendarInfoResult.getInfluence())) {
            holder.btn_type.setVisibility(View.INVISIBLE);
        } else {
            if (calendarInfoResult.getInfluence().contains("利空")) {
                holder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.text_color_3DA632));
                holder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.text_color_3DA632));
            } else if (calendarInfoResult.getInfluence().contains("利多")) {
                holder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.text_color_E23542));
                holder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.text_color_E23542));
            } else if (calendarInfoResult.getInfluence().contains("影响较小")) {
                holder.btn_type.setNormalSolidColors(parent.getResources().getColor(R.color.real_yellow));
                holder.btn_type.setNormalStrokeColor(parent.getResources().getColor(R.color.real_yellow));
            } else {
                holder.btn_type.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views, which the constructor looks up once from the item_calendar_new
     * row.
     */
    private static class ViewHolder {
        TextView tvTime;
        ImageView img_country;
        TextView tvCountry;
        TextView tv_publish;
        RatingBar ratingBar_yellow;
        TextView tvNews;
        RoundButton btn_type;
        TextView tvQian;
        TextView tvYuce;
        TextView tvGongbu;

        public ViewHolder(View view) {
            tvTime = view.findViewById(R.id.tv_time);
            img_country = view.findViewById(R.id.img_country);
            tvCountry = view.findViewById(R.id.tvCountry);
            tv_publish = view.findViewById(R.id.tv_publish);
            ratingBar_yellow = view.findViewById(R.id.ratingBar_yellow);
            tvNews = view.findViewById(R.id.tv_news);
            btn_type = view.findViewById(R.id.btn_type);
            tvQian = view.findViewById(R.id.tv_qian);
            tvYuce = view.findViewById(R.id.tv_yuce);
            tvGongbu = view.findViewById(R.id.tv_gongbu);
        }
    }
}
