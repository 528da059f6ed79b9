/*
 * Lists the user's delivery addresses and holds a form for adding one. initData fetches the list
 * through MyAddressPresenter. A MyAddressBean reply replaces both the list and the adapter; any
 * other reply runs the fetch again. When the screen is launched with type confirm, tapping a row
 * returns that address to the caller and closes the screen; otherwise taps do nothing.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MyAddressBean;
import com.dravevio.buyer.mvp.precenter.AddAddressPresenter;
import com.dravevio.buyer.mvp.precenter.MyAddressPresenter;
import com.dravevio.buyer.mvp.views.adapter.MyAddressAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * function: 收货地址（type=confirm 时为选择地址）
 */
public class AddressActivity extends BaseActivity {

    // 默认地址的 DefaultPresenter 通过它拿到本界面
    public static AddressActivity instance;
    private ImageButton ibPre;
    private TextView tvTitle;
    private RecyclerView rvAddress;
    private EditText etConsignee, etMobile, etProvince, etCity, etArea, etAddress;
    private CheckBox cbSex;
    /**
     * Set only by a MyAddressBean reply. The row click reads from it by position, so it must stay
     * the same list the current adapter shows.
     */
    private List<MyAddressBean.DataBean> list;

    @Override
    protected int initLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
        // Static reference reassigned on every initData, so it points to the most recently created
        // screen.
        instance = this;
        tvTitle.setText("收货地址");
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        new MyAddressPresenter(this).transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        findViewById(R.id.tv_gathering).setOnClickListener(this);
        // The listener is attached to the RecyclerView itself, not to an adapter, so it keeps
        // working after each refresh replaces the adapter.
        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Outside selection mode the list is display-only.
                if (!"confirm".equals(getIntent().getStringExtra("type"))) {
                    return;
                }
                MyAddressBean.DataBean bean = list.get(i);
                Intent intent = new Intent();
                intent.putExtra("province", bean.getProvince());
                intent.putExtra("city", bean.getCity());
                intent.putExtra("area", bean.getArea());
                intent.putExtra("address", bean.getAddress());
                intent.putExtra("consignee", bean.getConsignee());
                intent.putExtra("mobile", bean.getMobile());
                // id is turned into a string by concatenation, so the caller must read it with
                // getStringExtra.
                intent.putExtra("id", bean.getId() + "");
                // Returns the tapped address under result code 10, then closes this screen.
                setResult(10, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        rvAddress = (RecyclerView) findViewById(R.id.rv_address);
        etConsignee = (EditText) findViewById(R.id.et_address_consignee);
        etMobile = (EditText) findViewById(R.id.et_address_mobile);
        etProvince = (EditText) findViewById(R.id.et_address_province);
        etCity = (EditText) findViewById(R.id.et_address_city);
        etArea = (EditText) findViewById(R.id.et_address_area);
        etAddress = (EditText) findViewById(R.id.et_address_address);
        cbSex = (CheckBox) findViewById(R.id.cb_address_sex);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        if (serializable instanceof MyAddressBean) {
            list = ((MyAddressBean) serializable).getData();
            rvAddress.setAdapter(new MyAddressAdapter(R.layout.item_address, list));
        } else {
            // 新增地址或设置默认地址之后刷新列表
            new MyAddressPresenter(this).transmitData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_gathering:
                // Builds the add-address request from trimmed form fields. Blank fields are sent
                // as empty strings, since nothing here checks them.
                HashMap<String, String> map = new HashMap<>();
                map.put("consignee", etConsignee.getText().toString().trim());
                map.put("mobile", etMobile.getText().toString().trim());
                map.put("province", etProvince.getText().toString().trim());
                map.put("city", etCity.getText().toString().trim());
                map.put("area", etArea.getText().toString().trim());
                map.put("address", etAddress.getText().toString().trim());
                // A checked sex box maps to 1 and an unchecked one to 2.
                map.put("sex", cbSex.isChecked() ? "1" : "2");
                // A new presenter is created for each submit; a non-list reply reaching getNetDate
                // reloads the list.
                new AddAddressPresenter(this, map).transmitData();
                break;
        }
    }
}
