/*
 * Shows a horizontal strip of topic cards loaded from the network, inflating its layout and
 * starting a fetch as soon as any constructor runs. fetchTopics requests the topic list. On
 * success it tells the optional display listener whether the list is non-empty, then installs a
 * fresh adapter through initViewpager. On failure it tells the listener false. refresh repeats the
 * fetch, and each success replaces the previous adapter; tapping a card opens the hot topic screen
 * for that topic.
 */
package com.stone.secure.module.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.topic.TopicEntitiesWrapper;
import com.stone.secure.bean.topic.TopicEntity;
import com.stone.secure.module.topic.HomeTopicCardAdapter;
import com.stone.secure.module.topic.HotTopicActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;

import java.util.List;

public class TopicCardViewpager extends RelativeLayout {

    private static final String TAG = "TopicCardViewpager";
    private RecyclerView recyclerView;
    /**
     * Optional; while null, displayCallBack drops the result. Because the first fetch starts
     * inside the constructor, a listener set afterwards is told only about responses that arrive
     * after it is set.
     */
    private OnDisplayListner mDisplayListner;


    public void refresh(){
        fetchTopics();
    }

    public void setDisplayListner(OnDisplayListner displayListner) {
        mDisplayListner = displayListner;
    }

    public TopicCardViewpager(Context context) {
        super(context);
        init();
    }

    public TopicCardViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicCardViewpager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = inflate(getContext(), R.layout.layout_topiccar_viewpager, this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        fetchTopics();
    }

    /**
     * Builds a new layout manager and adapter on every call, so a refresh replaces the shown cards
     * rather than adding to them.
     */
    public void initViewpager(List<TopicEntity> topicList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        HomeTopicCardAdapter homeTopicCardAdapter = new HomeTopicCardAdapter(topicList);
        recyclerView.setAdapter(homeTopicCardAdapter);

        homeTopicCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id and title are read from the adapter's own data at the tapped position, so
                // they match whichever list was installed last.
                HotTopicActivity.start2Activity(view.getContext(), ((TopicEntity)(adapter.getData().get(position))).id,((TopicEntity)(adapter.getData().get(position))).title);
            }
        });
    }

    private void displayCallBack(boolean isDisplay) {
        if (mDisplayListner != null) {
            mDisplayListner.display(isDisplay);
        }
    }

    public interface OnDisplayListner {
        void display(boolean isDisplay);
    }

    private void fetchTopics() {
        RxHttpManager.Topic.getTopicList(new CustomObjCallback<TopicEntitiesWrapper>(TopicEntitiesWrapper.class) {
            @Override
            public void onSuccess(TopicEntitiesWrapper data) {
                if (getContext() == null) {
                    return;
                }
                // An empty list still reaches initViewpager: for example, zero topics reports
                // display(false) and installs an empty adapter.
                displayCallBack(!data.data.isEmpty());
                initViewpager(data.data);
            }

            @Override
            public void onFailure(Exception e) {
                // A failure asks the listener to hide the strip but leaves any adapter from an
                // earlier success in place.
                displayCallBack(false);
                e.printStackTrace();
            }
        });
    }
}
