/*
 * Shows a shop's rating summary, a grid of comment categories and a list of comments, each fetched
 * by its own presenter that reports back through one of the three presenter interfaces this
 * fragment implements. initData starts the score, count and comment requests. Results come back
 * through sendShopScoreBean, sendShopCountBean and sendShopCommentBean. The typeid field and the
 * checkbox together decide every comment request: typeid picks the category and the checked box
 * adds status "1". A grid tap and a checkbox toggle both build a fresh presenter and, on reply, a
 * fresh list adapter.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.ShopCommentBean;
import com.dravevio.buyer.mvp.model.bean.ShopCountBean;
import com.dravevio.buyer.mvp.model.bean.ShopScoreBean;
import com.dravevio.buyer.mvp.precenter.IShopCommentPresenter;
import com.dravevio.buyer.mvp.precenter.IShopCountPresenter;
import com.dravevio.buyer.mvp.precenter.IShopScorePresenter;
import com.dravevio.buyer.mvp.precenter.ShopCommentPresenter;
import com.dravevio.buyer.mvp.precenter.ShopCountPresenter;
import com.dravevio.buyer.mvp.precenter.ShopScorePresenter;
import com.dravevio.buyer.mvp.views.adapter.EvaluationGridAdapter;
import com.dravevio.buyer.mvp.views.adapter.EvaluationListAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.mvp.views.view.GridviewForRecycleview;

import java.util.List;

@SuppressLint("ValidFragment")
public class EvaluationFragment extends BaseFragment implements IShopScorePresenter, IShopCountPresenter, IShopCommentPresenter {

    /**
     * Passed to every presenter, so the score, counts and comments all refer to the same shop.
     */
    private int shopid;

    private RecyclerView recyclerView;

    private GridviewForRecycleview gridView;
    private TextView score;
    private RatingBar rb_psscore;
    private TextView tv_psscore;
    private RatingBar rb_sjscore;
    private TextView tv_sjscore;
    private TextView goodScore;
    /**
     * Null until sendShopCountBean runs, and replaced on each count delivery; the grid has no
     * cells to tap before then.
     */
    private EvaluationGridAdapter adapter;
    private CheckBox check;
    /**
     * Shared by the grid click and the checkbox, so toggling the box keeps the category last
     * tapped.
     */
    private int typeid = 10;

    public EvaluationFragment(Activity activity, int shopid) {
        super(activity);
        this.shopid = shopid;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragemnt_evaluation;
    }

    @Override
    protected void initListener() {
        // Checkbox clicks go to this fragment's onClick; initView must already have run, since
        // check and gridView are read here.
        check.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions start at 0 and types at 1, so the third cell (position 2) becomes
                // type 3.
                typeid = position + 1;
                // A checked box adds status "1" to the request; an unchecked one sends null.
                if (check.isChecked()) {
                    getShopCommentData(position + 1, "1");
                } else {
                    getShopCommentData(position + 1, null);
                }
                // The adapter must be told of the new selection and then redrawn, or the old cell
                // stays highlighted.
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        // view is the layout inflated by the base class from getLayout.
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_ecluationList);
        gridView = (GridviewForRecycleview) view.findViewById(R.id.gv_evalutinList);
        score = (TextView) view.findViewById(R.id.tv_shopScore);
        rb_psscore = (RatingBar) view.findViewById(R.id.rb_psScore);
        tv_psscore = (TextView) view.findViewById(R.id.tv_psScore);
        rb_sjscore = (RatingBar) view.findViewById(R.id.rb_sjScore);
        tv_sjscore = (TextView) view.findViewById(R.id.tv_sjScore);
        goodScore = (TextView) view.findViewById(R.id.tv_haopinglv);
        check = (CheckBox) view.findViewById(R.id.checkBox);

    }

    @Override
    public void initData() {
        // The presenters get the application-wide activity cast to BaseActivity, not this
        // fragment's own activity, and this fragment as their callback target.
        ShopScorePresenter shopScorePresenter = new ShopScorePresenter((BaseActivity) BuyerApplaction.mActivity, this, shopid);
        shopScorePresenter.transmitData();
        ShopCountPresenter shopCountPresenter = new ShopCountPresenter((BaseActivity) BuyerApplaction.mActivity, this, shopid);
        shopCountPresenter.transmitData();

        // The first comment load uses type 10 with no status. This is the same request an
        // unchecked box sends while no cell is tapped.
        getShopCommentData(10, null);

    }

    /**
     * Builds a new presenter on every call; its result arrives in sendShopCommentBean.
     */
    private void getShopCommentData(int typeid, String status) {
        ShopCommentPresenter shopCommentPresenter = new ShopCommentPresenter((BaseActivity) BuyerApplaction.mActivity, this, shopid, typeid, status);
        shopCommentPresenter.transmitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox:
                if (check.isChecked()) {
                    // Toggling the box reloads with the type of the cell the grid shows as
                    // selected (10 until a cell is tapped).
                    getShopCommentData(typeid, "1");
                } else {
                    getShopCommentData(typeid, null);
                }
                break;
        }
    }

    @Override
    public void sendShopScoreBean(ShopScoreBean shopScoreBean) {
        // The scores arrive as strings: each is shown as text and parsed with Float.valueOf for
        // its bar, so "4.5" gives a rating of 4.5, and a non-numeric string throws
        // NumberFormatException.
        ShopScoreBean.DataBean scoreData = shopScoreBean.getData();
        score.setText(scoreData.getScore());
        rb_psscore.setRating(Float.valueOf(scoreData.getPs_score()));
        tv_psscore.setText(scoreData.getPs_score());
        rb_sjscore.setRating(Float.valueOf(scoreData.getShop_score()));
        tv_sjscore.setText(scoreData.getShop_score());
        // With good_comment "98" the label reads "商家好评率98%".
        goodScore.setText("商家好评率" + scoreData.getGood_comment() + "%");
    }

    @Override
    public void sendShopCountBean(ShopCountBean shopCountBean) {
        // Storing the adapter in the field lets later grid taps mark their selection on it.
        adapter = new EvaluationGridAdapter(activity, shopCountBean);
        gridView.setAdapter(adapter);
        gridView.setGravity(Gravity.CENTER);
    }

    @Override
    public void sendShopCommentBean(ShopCommentBean shopCommentBean) {
        List<ShopCommentBean.DataBean> data = shopCommentBean.getData();
        // A new layout manager and adapter on every load replace the previous rows instead of
        // appending to them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This local adapter shadows the grid adapter field, which stays unchanged.
        EvaluationListAdapter adapter = new EvaluationListAdapter(R.layout.item_evaluationlist, data);
        recyclerView.setAdapter(adapter);
    }

}
