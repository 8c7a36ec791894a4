/*
 * Shows one feedback record passed in the launching intent: its type text, remarks, the reply, a
 * success marker and a three-column grid of attached images. initArgument reads the record first,
 * and initViews then fills the views from it, so the record field is the state the two share. The
 * attachment string is split into imageList. Both the grid adapter and the full-screen viewer
 * opened by tapping a cell read that list.
 */
package com.stone.secure.module.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.net.rxnet.result.FeedbackHistoryInfoResult;
import com.stone.secure.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInfoActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.tv_recontent)
    TextView tv_recontent;

    @BindView(R.id.img_success)
    ImageView img_success;

    @BindView(R.id.rl_reback)
    RelativeLayout rl_reback;

    /**
     * Record from the "info" extra; it stays null when the extra is missing, and view setup then
     * does nothing.
     */
    private FeedbackHistoryInfoResult infoResult;
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feedbackinfo;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // finish() does not end this method or stop later setup calls, which is why initViews
        // checks infoResult for null again.
        infoResult = (FeedbackHistoryInfoResult) getIntent().getSerializableExtra("info");
        if (infoResult == null) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("记录详情");
        if (infoResult != null) {
            tv_type.setText(infoResult.getFBTypeText());
            tv_content.setText(infoResult.getRemarks());
            // Only state 2 shows the record's audit opinion and the success image; any other state
            // shows the default reply string and hides the image.
            tv_recontent.setText(infoResult.getState() == 2 ? infoResult.getAuditOpinion() : getResources().getString(R.string.feedback_default_recontent));
            img_success.setVisibility(infoResult.getState() == 2 ? View.VISIBLE : View.GONE);
            if (!StringUtil.isEmpty(infoResult.getAttachment())) {
                // Attachments arrive as one comma-separated string: "a.jpg,b.jpg" yields two grid
                // entries, and an empty middle part such as "a,,b" yields an empty entry.
                String[] paths = infoResult.getAttachment().split(",");
                for (int i = 0; i < paths.length; i++) {
                    imageList.add(paths[i]);
                }
                PhotoAdapter photoAdapter = new PhotoAdapter(imageList);
                recycleview.setLayoutManager(new GridLayoutManager(this, 3));
                recycleview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(FeedbackInfoActivity.this, PhotoSelectActivity.class);
                        // The viewer receives the whole list plus the tapped index so it opens on
                        // that image, and URL_TYPE tells it to load entries directly instead of
                        // resolving them to files.
                        intent.putExtra("imageList", imageList);
                        intent.putExtra("type", PhotoSelectActivity.URL_TYPE);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            } else {
                // With no attachments the grid is hidden rather than left empty.
                recycleview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read-only thumbnail grid that reuses the image-picker cell layout.
     */
    public static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdapter(List<String> data) {
            super(R.layout.item_select_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The same placeholder drawable covers both loading and failed loads, and the image is
            // cropped to fill the cell.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.img_defalut_3)
                    .error(R.drawable.img_defalut_3)
                    .centerCrop();
            Glide.with(mContext)
                    .load(item)
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.imageview));
            // setGone with false hides the cell's delete icon, since attachments shown here cannot
            // be removed.
            helper.setGone(R.id.img_delect, false);
        }
    }
}
