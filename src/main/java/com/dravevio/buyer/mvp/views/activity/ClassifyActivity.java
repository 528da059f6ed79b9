/*
 * A two-pane category browser: the left list shows categories and the right list shows the
 * products of the selected one. initData reads the "classifyID" and "id" extras, then starts a
 * CategoryPresenter that reports back through sendCategoryBean, which builds both lists. The left
 * ClassifyAdapter is given this activity as its IUpDataClassify, so picking a category can call
 * refresh, which swaps only the right list's adapter.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CategoryBean;
import com.dravevio.buyer.mvp.precenter.CategoryPresenter;
import com.dravevio.buyer.mvp.precenter.ICategoryPresenter;
import com.dravevio.buyer.mvp.views.adapter.ClassifyAdapter;
import com.dravevio.buyer.mvp.views.adapter.ClassifyProductAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.IUpDataClassify;

import java.io.Serializable;

/**
 * The activity is both the receiver of the presenter's result (ICategoryPresenter) and the target
 * for category switches (IUpDataClassify).
 */
public class ClassifyActivity extends BaseActivity implements ICategoryPresenter,IUpDataClassify {
    private ImageView back;
    private RecyclerView classifyList;
    private RecyclerView classifyProduct;
    //传进来的当前显示界面
    private int classifyID;
    //传进来的在哪一个店铺集合
    private int id;



    @Override
    protected int initLayout() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initData() {
        // Both extras are cast from Object and unboxed to int, so each must be present as an
        // Integer; a missing key gives null and throws on unboxing.
        classifyID = (int) getIntent().getExtras().get("classifyID");
        id = (int) getIntent().getExtras().get("id");
        // The activity is passed in both argument slots; its sendCategoryBean receives the loaded
        // CategoryBean.
        CategoryPresenter categoryPresenter = new CategoryPresenter(this, this);
        categoryPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.ib_storeop);
        classifyList = (RecyclerView) findViewById(R.id.rv_selecte_menu);
        classifyProduct = (RecyclerView) findViewById(R.id.rv_select_product);
    }

    @Override
    public void getNetDate(Serializable serializable) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_storeop:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void sendCategoryBean(CategoryBean categoryBean) {
        classifyList.setLayoutManager(new LinearLayoutManager(ClassifyActivity.this));
        // Passing this as the last argument is what lets the category list call refresh back on
        // this activity.
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(categoryBean, getApplicationContext(), id, this);
        classifyList.setAdapter(classifyAdapter);
        classifyProduct.setLayoutManager(new LinearLayoutManager(ClassifyActivity.this));
        // The initial product list is built from the classifyID and id values read in initData.
        ClassifyProductAdapter classifyProductAdapter = new ClassifyProductAdapter(getApplicationContext(), categoryBean, classifyID, id);
        classifyProduct.setAdapter(classifyProductAdapter);

    }

    /**
     * 实现IUpDataClassify中的接口
     * 刷新右面的数据
     */

    @Override
    public void refresh(CategoryBean categoryBean, int classifyid, int position) {
        // Each refresh installs a new layout manager and a new adapter instead of updating the
        // existing one. The fourth argument is the position supplied by the caller, in the same
        // slot that sendCategoryBean fills with id.
        classifyProduct.setLayoutManager(new LinearLayoutManager(ClassifyActivity.this));
        ClassifyProductAdapter classifyProductAdapter = new ClassifyProductAdapter(getApplicationContext(), categoryBean, classifyid, position);
        classifyProduct.setAdapter(classifyProductAdapter);
    }
}
