/*
 * Full-screen swipeable viewer for a list of images, opened on a given index and closed by a tap.
 * initArgument reads the list, a source type and a start position from the intent. initViews then
 * builds the pager, whose inner adapter reads imgList and type from the activity for each page.
 * FILE_TYPE entries are resolved to files through FileUtil before loading, while URL_TYPE entries
 * are given to Glide as they are.
 */
package com.stone.secure.module.feedback;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.StatusBarUtil;

import java.util.ArrayList;

public class PhotoSelectActivity extends BaseActivity {
    public static final int FILE_TYPE = 0;
    public static final int URL_TYPE = 1;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Must be present in the intent: getCount calls size() on it, so a missing extra fails when
     * the pager is set up.
     */
    private ArrayList<Uri> imgList;
    private int type = 0;
    private int curPostition = 0;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        imgList = getIntent().getParcelableArrayListExtra("imageList");
        // A caller that omits "type" gets FILE_TYPE.
        type = getIntent().getIntExtra("type", FILE_TYPE);
        curPostition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        SamplePagerAdapter pagerAdapter = new SamplePagerAdapter(this);
        // Keeps up to three pages built on each side of the current one, so nearby images stay
        // loaded while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Set after the adapter is attached, since the pager has no pages to move to before that;
        // for example, position 2 of 5 opens on the third image.
        viewpager.setCurrentItem(curPostition);
    }

    /**
     * An inner rather than static class, so pages can read the activity's imgList and type and
     * call finish().
     */
    public class SamplePagerAdapter extends PagerAdapter {
        Activity activity;

        public SamplePagerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Each page is a new PhotoView, which adds pinch-zoom, and instantiateItem returns it
            // as the page key.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with((Context) mContext).load(type == FILE_TYPE ? (Object) FileUtil.uri2File(activity, imgList.get(position)) : (Object) imgList.get(position)).into(photoView);

            // Tapping on or outside the photo closes the viewer
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });
            photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView imageView) {
                    finish();
                }
            });
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, keeping the container's children
            // matched to the live pages.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }
    }
}
