/*
 * Shows one shop's products as a sticky-header list beside a category list, keeps a local cart,
 * and submits that cart as an order. Product data comes from ShopProductListPresenter into
 * sendShopProductListBean, which fills both lists, and swipe-to-refresh repeats that fetch. Cart
 * rows live in bottomSheetList, shared with the BottomSheetAdapter of the latest cart sheet;
 * getBottomSheet must have run before updataBottomsheetAdapter, updataAdaptertToCart or the clear
 * paths, since they notify the adapter it creates. The total in tv_count is set by EventBus
 * start-price events, and checkout reads it, posts the cart through DealCartPresenter and opens
 * ConfirmOrderActivity, whose result code 1172 empties the cart.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.StartPrice2;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.BottomSheetBean;
import com.dravevio.buyer.mvp.model.bean.DealCartBean;
import com.dravevio.buyer.mvp.model.bean.EventBean;
import com.dravevio.buyer.mvp.model.bean.ShopProductListBean;
import com.dravevio.buyer.mvp.model.bean.StickBean;
import com.dravevio.buyer.mvp.precenter.DealCartPresenter;
import com.dravevio.buyer.mvp.precenter.IDealCartPresenter;
import com.dravevio.buyer.mvp.precenter.IShopProductListPresenter;
import com.dravevio.buyer.mvp.precenter.ShopProductListPresenter;
import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.adapter.BottomSheetAdapter;
import com.dravevio.buyer.mvp.views.adapter.CommodityRecycleAdapter;
import com.dravevio.buyer.mvp.views.adapter.CommodityStickAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.mvp.views.base.StartPrice;
import com.dravevio.buyer.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Suppresses Android lint's warning for fragments without a public no-argument constructor; the
 * only constructor here needs the activity and the shop id.
 */
@SuppressLint("ValidFragment")

public class CommodityFragment extends BaseFragment implements IShopProductListPresenter, IDealCartPresenter, SwipeRefreshLayout.OnRefreshListener {

    public StickyListHeadersListView headersListView;
    private RecyclerView recyclerView;
    private RelativeLayout cart;
    private TextView mCount, closeCart;
    private TextView money;
    /**
     * Last start price received by either EventBus handler, 0 when the event carried null.
     */
    private float startPrice;
    private BottomSheetLayout cartProduct;
    public TextView goodPrice;
    /**
     * Cart rows; created in initData and given to each BottomSheetAdapter, so edits made here show
     * in the sheet after notifyDataSetChanged.
     */
    public volatile List<BottomSheetBean> bottomSheetList;
    private Button clearing;
    public ShopProductListPresenter shopProductListPresenter;
    /**
     * Shop whose products are loaded and whose id goes into each order row and into the order
     * request.
     */
    private int shopid;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Adapter of the most recently inflated cart sheet; null until getBottomSheet first runs, and
     * every cart edit notifies it.
     */
    private BottomSheetAdapter adapter;
    /**
     * Clear-cart row of the most recently inflated sheet.
     */
    private LinearLayout layout;

    public CommodityFragment(Activity activity, int shopid) {
        super(activity);
        this.shopid = shopid;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_commodity;
    }

    @Override
    protected void initListener() {
        cart.setOnClickListener(this);
        clearing.setOnClickListener(this);
        money.setOnClickListener(this);
        // Posts the first visible child's top offset, or 0 when the list is empty, as an EventBean
        // each time the scroll state changes; onScroll is left empty, so no event is sent from it.
        headersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int top;
                if (headersListView == null || headersListView.getChildCount() == 0) {
                    top = 0;
                } else {
                    top = headersListView.getChildAt(0).getTop();
                }
                //发送首个子项的顶部位置
                EventBean event = new EventBean();
                event.position = top;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void initView() {
        swipeRefreshLayout = view.findViewById(R.id.evalution_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        headersListView = view.findViewById(R.id.slhlv_list);
        recyclerView = view.findViewById(R.id.rv_commoditySort);
        cart = view.findViewById(R.id.rl_cart);
        mCount = view.findViewById(R.id.tv_count);
        money = view.findViewById(R.id.tv_cartQiSong);
        cartProduct = view.findViewById(R.id.bsl_cartProduct);
        // goodPrice and mCount both point to tv_count, so the total the start-price handlers write
        // is the same text checkout reads as the order price.
        goodPrice = view.findViewById(R.id.tv_count);
        clearing = view.findViewById(R.id.bt_cartQiSobtng);
        // Registered here and unregistered in both onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        //获取网络数据
        shopProductListPresenter = new ShopProductListPresenter((BaseActivity) BuyerApplaction.mActivity, shopid, this);
        // Starts the product fetch; the answer comes back through sendShopProductListBean.
        shopProductListPresenter.transmitData();
        // The list must exist before getBottomSheet, which reads its size and hands it to the
        // first adapter.
        bottomSheetList = new ArrayList<>();
        // Called for its side effects: it sets layout and adapter so the update methods can notify
        // them before the sheet is ever opened; the returned view is discarded.
        getBottomSheet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cart:
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("cart", "cart");
                startActivity(intent);
                break;
            case R.id.tv_cartQiSong:
                // Builds a new sheet on each tap, which replaces the layout and adapter fields
                // with those of the shown view.
                cartProduct.showWithSheetView(getBottomSheet());
                break;
            case R.id.bt_cartQiSobtng:
                // The token is an empty string when none is stored.
                String token = (String) SPUtils.get(getContext(), "token", "");
                // The order price is whatever total tv_count currently shows.
                String totalPrice = goodPrice.getText().toString();
                JSONArray jsonArray = changeArrayDateToJson(token, totalPrice);
                HashMap<String, String> orderMap = new HashMap<>();
                orderMap.put("token", token);
                orderMap.put("shop_id", shopid + "");
                orderMap.put("price", totalPrice);
                orderMap.put("arr", jsonArray.toString());
                // This fragment is passed as the IDealCartPresenter callback, so the reply arrives
                // in sendDealCartBean.
                DealCartPresenter presenter = new DealCartPresenter((BaseActivity) activity, this, orderMap);
                presenter.transmitData();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one JSON object per cart row, in cart order. Each object also carries the token and the
     * shop id; its price is the row's own unit price. An empty cart yields an empty array.
     */
    private JSONArray changeArrayDateToJson(String token, String totalPrice) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        for (int i = 0; i < bottomSheetList.size(); i++) {
            JSONObject cartRow = new JSONObject();
            try {
                cartRow.put("num", bottomSheetList.get(i).getCount());
                cartRow.put("product_title", bottomSheetList.get(i).getGoodname());
                cartRow.put("price", bottomSheetList.get(i).getGoodprice());
                cartRow.put("product_id", bottomSheetList.get(i).getId());
                // product_attr and option_id receive the same id as product_id.
                cartRow.put("product_attr", bottomSheetList.get(i).getId());
                cartRow.put("option_id", bottomSheetList.get(i).getId());
                cartRow.put("token", token);
                cartRow.put("price", bottomSheetList.get(i).getGoodprice());
                cartRow.put("shop_id", shopid);
                jsonArray.put(cartRow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                object.put("arr", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStartPrice(StartPrice message) {
        if (message.getPrice() == null) {
            startPrice = 0;
        } else {
            // Float.valueOf throws NumberFormatException if the price text is not a number.
            startPrice = Float.valueOf(message.getPrice());
        }
        // Adds to the total already shown rather than replacing it, so the text in tv_count must
        // parse as a float; e.g. shown 12.50 and price 3 give 15.50.
        Float shownPrice = Float.valueOf(mCount.getText().toString());
        Log.e("gy", "购物车价格：" + shownPrice + startPrice);
        // Locale.US keeps a dot as the decimal mark, so the next Float.valueOf on this text can
        // parse it.
        mCount.setText(String.format(Locale.US, "%.2f", shownPrice + startPrice));
    }

    // Sticky, as the shop info may answer before this fragment has registered.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getStartPrice2(StartPrice2 message) {
        if (message.getPrice() == null) {
            startPrice = 0;
        } else {
            startPrice = Float.valueOf(message.getPrice());
        }
        // Overwrites the total with this price alone, e.g. price 8 shows 8.00, which becomes the
        // base later StartPrice events add onto.
        mCount.setText(String.format(Locale.US, "%.2f", startPrice));
    }


    @Override
    public void sendShopProductListBean(ShopProductListBean shopProductListBean) {
        // Stops the pull-to-refresh spinner for both the first load and later refreshes.
        swipeRefreshLayout.setRefreshing(false);
        //处理stickyList的数据
        List<ShopProductListBean.DataBean> data = shopProductListBean.getData();
        List<StickBean> stickBeans = new ArrayList<>();
        // Flattens every category's products into one list in category order; e.g. categories of 3
        // and 2 products give 5 rows.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getList().size(); j++) {
                StickBean bean = new StickBean();
                bean.setPrice(data.get(i).getList().get(j).getPrice());
                bean.setTitle(data.get(i).getList().get(j).getTitle());
                bean.setHeadsmall(data.get(i).getList().get(j).getHeadsmall());
                bean.setId(data.get(i).getList().get(j).getId());
                bean.setName(data.get(i).getList().get(j).getName());
                bean.setMin_buy_num(data.get(i).getList().get(j).getMin_buy_num());
                bean.setOption_ids(data.get(i).getList().get(j).getOption_ids());
                bean.setY_price(data.get(i).getList().get(j).getY_price());
                bean.setUnit(data.get(i).getList().get(j).getUnit());
                bean.setQuantity(data.get(i).getList().get(j).getQuantity());
                String details = data.get(i).getList().get(j).getDetails();
                // Null or empty details are stored as an empty string.
                if (TextUtils.isEmpty(details)) {
                    details = "";
                }
                bean.setDetails(details);
                stickBeans.add(bean);
            }
        }
        // New adapters are built on every load, so a refresh replaces both lists' contents rather
        // than merging into them.
        CommodityStickAdapter commodityStickAdapter = new CommodityStickAdapter(getContext(), stickBeans, this, activity);
        headersListView.setAdapter(commodityStickAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The category list gets the whole response, not the flattened rows.
        CommodityRecycleAdapter commodityRecycleAdapter = new CommodityRecycleAdapter(getContext(), shopProductListBean, this);
        recyclerView.setAdapter(commodityRecycleAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both teardown callbacks unregister the fragment from EventBus.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Inflates the cart sheet that tv_cartQiSong shows. The clear-cart row is hidden if
     * the cart is empty when this runs. Confirming the dialog empties the list, hides the row,
     * refreshes the adapter and closes the sheet.
     */
    public View getBottomSheet() {
        // Each call inflates a new sheet and reassigns layout, closeCart and adapter, so later
        // notifications reach only this newest sheet.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bottomsheet, cartProduct, false);
        layout = view.findViewById(R.id.ll_clearcart);
        closeCart = view.findViewById(R.id.tv_close_cart);
        closeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartProduct.dismissSheet();
            }
        });
        // Only hides the row; nothing in this method makes it visible again.
        if (bottomSheetList.size() == 0) {
            layout.setVisibility(View.GONE);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(activity)
                        .setMessage("清空购物车")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the shared list also empties what the sheet's adapter
                                // displays.
                                bottomSheetList.clear();
                                layout.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                cartProduct.dismissSheet();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_cartview);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given bottomSheetList itself and this fragment.
        adapter = new BottomSheetAdapter(getContext(), bottomSheetList, this);
        rv.setAdapter(adapter);
        return view;
    }

    /**
     * Appends the bean, then drops every later entry whose id matches an earlier one. If the id is
     * already in the cart, the new bean is the one removed and its count is added to the existing
     * row. Example: ids [5, 7] plus a new 5 gives [5, 7], with 5 counted twice.
     */
    public void updataBottomsheetAdapter(BottomSheetBean bean) {
        bottomSheetList.add(bean);
        //去重
        for (int i = 0; i < bottomSheetList.size() - 1; i++) {
            // 后面的对象循环与前面的比较
            for (int j = bottomSheetList.size() - 1; j > i; j--) {
                // Scanning j downward from the end means removing index j never shifts an index
                // the inner loop still has to visit.
                if (bottomSheetList.get(j).getId() == (bottomSheetList.get(i).getId())) {
                    bottomSheetList.get(i).setCount(bottomSheetList.get(i).getCount() + bottomSheetList.get(j).getCount());
                    //从集合中移除重复对象
                    bottomSheetList.remove(j);
                }
            }
        }
        //刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies one step from the cart sheet: type 0 takes one off the row at position, type 1 adds
     * one, any other type does nothing, and position must index bottomSheetList. A row reaching 0
     * is removed, e.g. count 2 becomes 1 and stays while count 1 becomes 0 and goes; a row already
     * at 0 is removed unchanged.
     */
    public void updataAdaptertToCart(int position, int type) {
        switch (type) {
            case 0:
                // 减
                int count1 = bottomSheetList.get(position).getCount();
                if (count1 == 0) {
                    bottomSheetList.remove(position);
                } else {
                    bottomSheetList.get(position).setCount(--count1);
                    if (count1 == 0) {
                        bottomSheetList.remove(position);
                    }
                }
                // Notifies after the list edit, and only the latest sheet's adapter.
                adapter.notifyDataSetChanged();

                break;
            case 1:
                //加
                int count2 = bottomSheetList.get(position).getCount();
                bottomSheetList.get(position).setCount(++count2);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void sendDealCartBean(DealCartBean dealCartBean) {
        String orderId = dealCartBean.getData().getOrderId();
        String shop_id = dealCartBean.getData().getShop_id();
        // Stores the order id and shop id under keys equal to their own values.
        SPUtils.put(getContext(), orderId, orderId);
        SPUtils.put(getContext(), shop_id, shop_id);
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shop_id", shop_id);
        // Request code 117 is matched in onActivityResult.
        startActivityForResult(intent,117);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1172 for request 117 clears the cart; any other code leaves the cart as
        // it was.
        if (requestCode==117&&resultCode==1172){
            bottomSheetList.clear();
            // Touches the row and adapter of the last built sheet, the same steps as the
            // clear-cart dialog.
            layout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            cartProduct.dismissSheet();
        }
    }

    @Override
    public void onRefresh() {
        // Fetches again; sendShopProductListBean then rebuilds both lists and stops the spinner.
        shopProductListPresenter.transmitData();
    }
}
