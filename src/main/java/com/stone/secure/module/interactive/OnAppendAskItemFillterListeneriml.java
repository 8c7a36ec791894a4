/*
 * Fills one appended-ask row view from an AskAndAnserResult.Child. It sets the name, masked when
 * it is all digits, and a marker shown when the name is the logged-in account. The content is
 * prefixed by its commit type in color, the avatar is loaded through Glide, and an image grid is
 * shown when images exist. The square adapter sets an instance as the listener of each nested list
 * it builds.
 */
package com.stone.secure.module.interactive;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.researchinstitute.listener.OnItemFillListener;
import com.stone.secure.net.rxnet.result.AskAndAnserResult;
import com.stone.secure.view.AutoImagesLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OnAppendAskItemFillterListeneriml implements OnItemFillListener<AskAndAnserResult.Child> {

    private final List<AskAndAnserResult.Child> mList;
    private final Context context;

    public OnAppendAskItemFillterListeneriml(Context cxt, List<AskAndAnserResult.Child> list) {
        mList = list;
        this.context = cxt;
    }

    @Override
    public void onItemFillData(AskAndAnserResult.Child mVal, View view, int adpt) {

        TextView tv_who = view.findViewById(R.id.tv_who);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_ask_content = view.findViewById(R.id.tv_content);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        AutoImagesLayout autoImagesLayout = view.findViewById(R.id.auto_image);
        // Digit-only names longer than 3 keep only their first and last two characters:
        // "13812345678" becomes "13***78", and "1234" becomes "12***34".
        if (mVal.getName() != null && isNumeric(mVal.getName()) && mVal.getName().length() > 3) {
            String name = mVal.getName().substring(0, 2) + "***" + mVal.getName().substring(mVal.getName().length() - 2);

            tv_name.setText(name);
        } else {
            tv_name.setText(mVal.getName());
        }

        // With an empty name, the marker's visibility is left unchanged.
        if (!TextUtils.isEmpty(mVal.getName()))
            tv_who.setVisibility((mVal.getName().equals(UserManager.instance().getAccount())) ? View.VISIBLE : View.GONE);

        // For commit type "A" and content "hi", the text reads "#A#hi" with "#A#" in color
        // #6393DA. Both values go into the HTML as they are, so markup inside either one is
        // rendered too.
        tv_ask_content.setText(Html.fromHtml("<font color=\'#6393DA\'>"+"#"+mVal.getCommitType()+"#"+"</font>"+mVal.getContent()));

        // With no avatar URL the image view is not touched, so it keeps whatever it already shows.
        if (mVal.getAvatarUrl() != null && !mVal.getAvatarUrl().equals(""))
        {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_pic_gray)
                    .error(R.drawable.head_pic_gray);
            Glide.with(context).load(mVal.getAvatarUrl()).apply(options).into(iv_head);
        }


        if (mVal.getImageUrls() != null && mVal.getImageUrls().length != 0) {
            autoImagesLayout.setVisibility(View.VISIBLE);
            autoImagesLayout.setImgs(mVal.getImageUrls());
        }
        else
        {
            autoImagesLayout.setVisibility(View.GONE);
        }


    }

    /**
     * The pattern also matches an empty string, so callers check the length separately.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
