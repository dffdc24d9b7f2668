/*
 * Runs a drop-down filter popup for a shop search, with four panes in one content view: a type
 * list, an expandable company/factory list, an expandable company/brand list, and a price-range
 * list with a custom min–max footer. The constructor fills the four fixed price ranges, builds
 * every pane, then requests types and companies from the server. Those replies refill typeList and
 * companyDataList in place, and the factory and brand adapters both read that same
 * companyDataList. showAtTab picks one pane by number 1–4, sizes it and shows the popup under an
 * anchor view. Each selection checks one item in its pane and passes a ShopSelectBean tagged with
 * the pane number to the OnShopSelectListener; resetChecks clears the check flags of one pane or
 * of all panes.
 */
package com.weltetia.fantang.project.module.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.ShopCompanyListBean;
import com.weltetia.fantang.project.beans.ShopSelectBean;
import com.weltetia.fantang.project.beans.ShopTypeListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.shop.adapter.CompanyExpandableAdapter;
import com.weltetia.fantang.project.module.shop.adapter.FactoryExpandableAdapter;
import com.weltetia.fantang.project.module.shop.adapter.ShopSelectAdapter;
import com.weltetia.fantang.project.module.shop.adapter.TypeListAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pane numbers are shared across showAtTab, resetChecks, adjustHeight and the type set on each
 * emitted ShopSelectBean: 1 is type, 2 is factory, 3 is brand, 4 is price. resetChecks also
 * accepts 5, meaning all panes.
 */
@SuppressLint("ValidFragment")
public class ShopSelectPopup extends BasePopupWindow {

    /**
     * Receives every selection. When the tip_button is clicked, it receives null.
     */
    public interface OnShopSelectListener{
        void onShopSelected(ShopSelectBean shopSelectBean);
    }
    /**
     * The code calls this listener on each selection without a null check, so the constructor
     * argument must be non-null.
     */
    OnShopSelectListener listener;
    RelativeLayout selectLayout;
    EditText minPriceEdit;
    EditText maxPriceEdit;
    TextView confirmText;
    RecyclerView dialogRecycler;
    TypeListAdapter typeAdapter;
    /**
     * loadTypes fills this list in place and passes it to typeAdapter. The type click handler
     * indexes the list by adapter position, so it must stay in step with what the adapter shows.
     */
    List<ShopTypeListBean.TypeDataBean> typeList = new ArrayList<>();


    ExpandableListView companyList;
    FactoryExpandableAdapter companyAdapter;
    //品牌列表
    ExpandableListView brandList;
    CompanyExpandableAdapter brandAdapter;
    /**
     * companyAdapter and brandAdapter both wrap this one list instance. loadCompanies refills it
     * in place and notifies both adapters, so the factory and brand panes always show the same
     * companies.
     */
    List<ShopCompanyListBean.DataBean> companyDataList = new ArrayList<>();


    ShopSelectAdapter costAdapter;
    ListView costList;
    /**
     * Holds only the four presets from initPriceRanges. The custom range typed into the footer is
     * emitted as a separate bean and never added here.
     */
    List<ShopSelectBean> costRangeList = new ArrayList<>();
    /**
     * Order matters here. The price ranges must exist before initViews builds costAdapter over
     * them. The views and adapters must exist before the load calls start, because their callbacks
     * notify those adapters.
     */
    public ShopSelectPopup(Context context, Activity activity,OnShopSelectListener listener) {
        super(context,activity);
        this.listener = listener;
        initPriceRanges();
        initViews(activity);
        loadTypes();
        loadCompanies();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shop_select;
    }

    /**
     * initViews inflates each stub once. Later, showAtTab toggles the stub's own visibility; after
     * inflation, a ViewStub applies that visibility to the view it inflated.
     */
    private ViewStub companyStub;
    private View companyInflated;
    private ViewStub brandStub;
    private View brandInflated;
    private ViewStub costStub;
    private View costInflated;

    protected void initViews(Activity activity) {

        selectLayout = (RelativeLayout)contentView.findViewById(R.id.dialog_selectone_layout);
        dialogRecycler = (RecyclerView)contentView.findViewById(R.id.dialog_selectone_recyler);
        dialogRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        typeAdapter = new TypeListAdapter(activity.getApplicationContext());
        dialogRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the clicked row and unchecks all others, so the type pane is
                // single-select.
                for (int i = 0; i < typeList.size(); i++) {
                    if (position == i) {
                        typeList.get(i).setCheck(true);
                    } else {
                        typeList.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // The type-1 bean carries the clicked type's name and id.
                ShopSelectBean bean = new ShopSelectBean();
                bean.setCheck(true);
                bean.setName(typeList.get(position).getName());
                bean.setId(typeList.get(position).getId());
                bean.setType(1);
                listener.onShopSelected(bean);
            }
        });


        companyStub = (ViewStub)contentView.findViewById(R.id.dialog_viewstub_company);
        // Inflated eagerly so companyList and its adapter exist before a loadCompanies callback
        // can notify them.
        companyInflated =  companyStub.inflate();
        companyList = (ExpandableListView)companyInflated.findViewById(R.id.dialog_selecttwo_expanlist);
        companyAdapter = new FactoryExpandableAdapter(companyDataList);
        companyList.setAdapter(companyAdapter);
        companyList.setGroupIndicator(null);
        companyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                //生产厂家
                for (int j = 0; j < companyDataList.size(); j++) {
                    for(int k = 0;k<companyDataList.get(j).getFactorys().size();k++){
                        // The loop runs over every company, not just the clicked group. At most
                        // one factory is checked across the whole list.
                        if(groupPosition==j&&childPosition==k) {
                            companyDataList.get(j).getFactorys().get(k).setCheck(true);
                        }else {
                            companyDataList.get(j).getFactorys().get(k).setCheck(false);
                        }
                    }
                }
                companyAdapter.notifyDataSetChanged();

                ShopSelectBean bean = new ShopSelectBean();
                bean.setType(2);
                bean.setCheck(true);
                // Child 0 of each group is the placeholder that loadCompanies inserts, and its
                // factory id is the enterprise id. For example, clicking child 0 of group 2 sets
                // SecondID and FristID both to group 2's enterprise id. A real factory at child 3
                // sets only SecondID, to that factory's id.
                bean.setName(companyDataList.get(groupPosition).getFactorys().get(childPosition).getFactoryName());
                bean.setSecondID(companyDataList.get(groupPosition).getFactorys().get(childPosition).getFactoryId());
                if(childPosition == 0){
                    bean.setFristID(companyDataList.get(groupPosition).getEnterpriseId());
                }
                // Id is the group's enterprise id in both cases, placeholder or real factory.
                bean.setId(companyDataList.get(groupPosition).getEnterpriseId());

                listener.onShopSelected(bean);
                // Returning true tells the ExpandableListView the child click was handled.
                return true;
            }
        });

        brandStub = (ViewStub)contentView.findViewById(R.id.dialog_viewstub_brand);
        brandInflated =  brandStub.inflate();
        brandList = (ExpandableListView)brandInflated.findViewById(R.id.dialog_selecttwo_brandlist);
        // The brand pane wraps the same companyDataList, so its groups are the same companies as
        // in the factory pane. Here child 0 is a real brand, because loadCompanies adds
        // placeholders only to the factory lists.
        brandAdapter = new CompanyExpandableAdapter(companyDataList);
        brandList.setAdapter(brandAdapter);
        brandList.setGroupIndicator(null);
        brandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                //品牌
                for (int j = 0; j < companyDataList.size(); j++) {
                    for(int k = 0;k<companyDataList.get(j).getBrands().size();k++){
                        // As in the factory pane, clears every brand in every company, so at most
                        // one brand is checked overall.
                        if(groupPosition==j&&childPosition==k) {
                            companyDataList.get(j).getBrands().get(k).setCheck(true);
                        }else {
                            companyDataList.get(j).getBrands().get(k).setCheck(false);
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();
                ShopSelectBean bean = new ShopSelectBean();
                bean.setType(3);
                bean.setCheck(true);
                // The type-3 bean never sets FristID. SecondID is the brand id, and Id is the
                // owning enterprise id.
                bean.setName(companyDataList.get(groupPosition).getBrands().get(childPosition).getBrandName());
                bean.setSecondID(companyDataList.get(groupPosition).getBrands().get(childPosition).getBrandId());
                bean.setId(companyDataList.get(groupPosition).getEnterpriseId());

                listener.onShopSelected(bean);
                return true;
            }
        });
        View footView;
        costStub = (ViewStub)contentView.findViewById(R.id.dialog_viewstub_cost);
        costInflated =  costStub.inflate();
        costList = (ListView) costInflated.findViewById(R.id.dialog_selecttwo_costlist);
        costAdapter = new ShopSelectAdapter(context,costRangeList);
        // Inflating with costList as the parent but attachToRoot false gives the footer
        // ListView-compatible layout params without adding it yet. It is added as a footer before
        // setAdapter.
        footView = LayoutInflater.from(context).inflate(R.layout.foot_shopcost_list,costList,false);
        minPriceEdit = (EditText)footView.findViewById(R.id.foot_cost_editone);
        maxPriceEdit = (EditText)footView.findViewById(R.id.foot_cost_edittwo);
        confirmText = (TextView)footView.findViewById(R.id.foot_cost_sure);
        costList.addFooterView(footView);
        costList.setAdapter(costAdapter);
        costList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) { //价格
                for (int j = 0; j < costRangeList.size(); j++) {
                    if (i == j) {
                        costRangeList.get(j).setCheck(true);
                    } else {
                        costRangeList.get(j).setCheck(false);
                    }
                }
                costAdapter.notifyDataSetChanged();
                // Emits the preset bean itself, so the listener receives the same object whose
                // check flag was just set.
                listener.onShopSelected(costRangeList.get(i));
            }
        });
        // The footer's confirm button is handled by this popup's onClick, under the foot_cost_sure
        // case.
        confirmText.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        // The base popup's own click handling runs before the id switch below.
        super.onClick(view);
        switch (view.getId()){
            case R.id.tip_button:
                listener.onShopSelected(null);
                break;
            case R.id.foot_cost_sure:
                // Only emptiness is checked. Both texts go into the bean as strings, so entering
                // 5800 and 6000 gives minprice "5800", maxprice "6000" and name "5800-6000".
                if(!TextUtils.isEmpty(minPriceEdit.getText().toString())&&!TextUtils.isEmpty(maxPriceEdit.getText().toString())) {
                    // Unchecks every preset, so none appears selected while the custom range is
                    // the active price choice.
                    for (int j = 0; j < costRangeList.size(); j++) {
                        costRangeList.get(j).setCheck(false);
                    }
                    costAdapter.notifyDataSetChanged();
                    ShopSelectBean bean = new ShopSelectBean();
                    bean.setType(4);
                    bean.setCheck(true);
                    bean.setMinprice(minPriceEdit.getText().toString());
                    bean.setMaxprice(maxPriceEdit.getText().toString());
                    bean.setName(minPriceEdit.getText().toString() + "-" + maxPriceEdit.getText().toString());
                    // Hides the soft keyboard opened for the footer fields before the listener is
                    // told of the selection.
                    InputMethodManager inputManager = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(minPriceEdit.getWindowToken(), 0);
                    listener.onShopSelected(bean);
                }else{
                    // When either field is empty, a toast prompt is shown and no bean is emitted.
                    ToastUtil.showAppToast("请输入价格区间");
                }
                break;
        }
    }

    /**
     * A type of 1–4 chooses which pane is visible. Any other value skips the switch and shows the
     * popup with the panes as they were.
     */
    public void showAtTab(View view,int type){
        switch (type){
            case 1:
                adjustHeight(1);
                // Only the price pane (4) makes the popup focusable, which the footer EditTexts
                // need in order to take typing. Focusability is set before showAsDropDown, so it
                // takes effect for this showing.
                setFocusable(false);
                companyStub.setVisibility(View.GONE);
                dialogRecycler.setVisibility(View.VISIBLE);
                brandStub.setVisibility(View.GONE);
                costStub.setVisibility(View.GONE);
                break;
            case 2:
                adjustHeight(2);
                setFocusable(false);
                dialogRecycler.setVisibility(View.GONE);
                companyStub.setVisibility(View.VISIBLE);
                brandStub.setVisibility(View.GONE);
                costStub.setVisibility(View.GONE);
                // The break leaves only the inner loop, so the outer loop keeps scanning. The last
                // company with a checked factory decides selectPosition, and -1 means none is
                // checked.
                int selectPosition = -1;
                for(int i=0;i<companyDataList.size();i++){
                    for(int j=0;j<companyDataList.get(i).getFactorys().size();j++) {
                        if (companyDataList.get(i).getFactorys().get(j).getCheck()) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
                // expandGroup is called only when selectPosition equals a valid group index. With
                // -1, no group is expanded, and groups expanded earlier stay as they were.
                for (int j = 0; j < companyDataList.size(); j++) {
                    if(companyList!=null && selectPosition==j) {
                        companyList.expandGroup(selectPosition);
                    }
                }
                break;
            case 3:
                adjustHeight(3);
                setFocusable(false);
                dialogRecycler.setVisibility(View.GONE);
                companyStub.setVisibility(View.GONE);
                costStub.setVisibility(View.GONE);
                brandStub.setVisibility(View.VISIBLE);
                // Reuses the variable declared in case 2 and applies the same last-checked-group
                // scan to brands.
                selectPosition = -1;

                for(int i=0;i<companyDataList.size();i++){
                    for(int j=0;j<companyDataList.get(i).getBrands().size();j++) {
                        if (companyDataList.get(i).getBrands().get(j).getCheck()) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
                for (int j = 0; j < companyDataList.size(); j++) {
                    if(brandList!=null && selectPosition == j){
                        brandList.expandGroup(selectPosition);
                    }
                }
                break;
            case 4:
                adjustHeight(4);
                // The price pane is the only one made focusable, so the min and max EditTexts can
                // receive input.
                setFocusable(true);
                dialogRecycler.setVisibility(View.GONE);
                companyStub.setVisibility(View.GONE);
                costStub.setVisibility(View.VISIBLE);
                brandStub.setVisibility(View.GONE);
                break;
        }

        // Anchors the popup below the tab view only after the visible pane and its height are set.
        showAsDropDown(view);
    }


    /**
     * Clears check flags for pane 1–4, or for all four panes when type is 5, and refreshes the
     * affected adapters. It never calls the listener, and other values do nothing.
     */
    public void resetChecks(int type){
        switch (type){
            case 1:
                for (int j = 0; j < typeList.size(); j++) {
                    typeList.get(j).setCheck(false);
                }
                typeAdapter.notifyDataSetChanged();
                break;
            case 2:
                for (int j = 0; j < companyDataList.size(); j++) {
                    for(int k = 0;k<companyDataList.get(j).getFactorys().size();k++){
                        companyDataList.get(j).getFactorys().get(k).setCheck(false);
                    }
                }
                companyAdapter.notifyDataSetChanged();
                break;
            case 3:
                for (int j = 0; j < companyDataList.size(); j++) {
                    for(int k = 0;k<companyDataList.get(j).getBrands().size();k++){
                        companyDataList.get(j).getBrands().get(k).setCheck(false);
                    }
                }
                brandAdapter.notifyDataSetChanged();
                break;
            case 4:
                for (int j = 0; j < costRangeList.size(); j++) {
                    costRangeList.get(j).setCheck(false);
                }
                costAdapter.notifyDataSetChanged();
                break;
            case 5:

                for (int j = 0; j < typeList.size(); j++) {
                    typeList.get(j).setCheck(false);
                }
                for (int j = 0; j < companyDataList.size(); j++) {
                    for(int k = 0;k<companyDataList.get(j).getFactorys().size();k++){
                        companyDataList.get(j).getFactorys().get(k).setCheck(false);
                    }
                }
                for (int j = 0; j < companyDataList.size(); j++) {
                    for(int k = 0;k<companyDataList.get(j).getBrands().size();k++){
                        companyDataList.get(j).getBrands().get(k).setCheck(false);
                    }
                }
                for (int j = 0; j < costRangeList.size(); j++) {
                    costRangeList.get(j).setCheck(false);
                }
                costAdapter.notifyDataSetChanged();
                brandAdapter.notifyDataSetChanged();
                companyAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sends empty params and tags the request with this popup's hashCode as a string. On success
     * with non-null data, it replaces typeList's contents and gives the list to typeAdapter. A
     * null body or null data keeps the previous list. onFailure shows the message as a toast, and
     * onError ignores it.
     */
    public void loadTypes(){
        HashMap<String, String> params = new HashMap<>();

        ApiClient.getData(context, ApiUrls.SHOP_TYPE_LIST, String.valueOf(this.hashCode()), params, ShopTypeListBean.class, new ApiClient.ResultCallback<ShopTypeListBean>() {
            @Override
            public void onSuccess(ShopTypeListBean shopTypeListBean) {
                if(shopTypeListBean!=null && shopTypeListBean.getData()!=null) {
                    typeList.clear();
                    typeList.addAll(shopTypeListBean.getData());
                    typeAdapter.setNewData(typeList);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showAppToast(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
    /**
     * Requests the company list with empty params. Only a reply with non-null data replaces
     * companyDataList. onFailure shows a toast, and onError does nothing.
     */
    public void loadCompanies(){
        HashMap<String, String> params = new HashMap<>();

        ApiClient.getData(context, ApiUrls.SHOP_COMPANY_LIST, String.valueOf(this.hashCode()), params, ShopCompanyListBean.class, new ApiClient.ResultCallback<ShopCompanyListBean>() {
            @Override
            public void onSuccess(ShopCompanyListBean listBean) {
                if(listBean!=null && listBean.getData()!=null) {
                    companyDataList.clear();
                    // Each company gets a leading "any factory" entry standing for the company itself
                    for(int i=0;i<listBean.getData().size();i++){
                        ShopCompanyListBean.DataBean.FactorysBean bean = new ShopCompanyListBean.DataBean.FactorysBean();
                        bean.setFactoryId(listBean.getData().get(i).getEnterpriseId());
                        bean.setFactoryName(listBean.getData().get(i).getEnterpriseName());
                        // The placeholder row takes the enterprise's id and name, with FristNanme
                        // set to a fixed text. It is inserted at index 0 of the reply's own
                        // factory list, which is what the factory click handler reads as child 0.
                        bean.setFristNanme("不限");
                        bean.setCheck(false);
                        listBean.getData().get(i).getFactorys().add(0,bean);
                    }
                    companyDataList.addAll(listBean.getData());
                    companyAdapter.notifyDataSetChanged();
                    // Both adapters wrap companyDataList, so both are notified after the refill.
                    brandAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showAppToast(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    /**
     * Appends four unchecked type-4 presets on each call, and the constructor calls it once.
     * Adjacent ranges share their edge value: 5800 is the max of range 0 and the min of range 1.
     * The top range uses "99999" as its max.
     */
    public void initPriceRanges(){
        for (int i = 0; i < 4; i++) {
            ShopSelectBean shopSelectBean = new ShopSelectBean();
            shopSelectBean.setType(4);
            switch (i){
                case 0:
                    shopSelectBean.setName("5800以下");
                    shopSelectBean.setCheck(false);
                    shopSelectBean.setMinprice("0");
                    shopSelectBean.setMaxprice("5800");
                    break;
                case 1:
                    shopSelectBean.setName("5800-5900");
                    shopSelectBean.setCheck(false);
                    shopSelectBean.setMinprice("5800");
                    shopSelectBean.setMaxprice("5900");
                    break;
                case 2:
                    shopSelectBean.setName("5900-6000");
                    shopSelectBean.setCheck(false);
                    shopSelectBean.setMinprice("5900");
                    shopSelectBean.setMaxprice("6000");
                    break;
                case 3:
                    shopSelectBean.setName("6000以上");
                    shopSelectBean.setCheck(false);
                    shopSelectBean.setMinprice("6000");
                    shopSelectBean.setMaxprice("99999");
                    break;
            }
            costRangeList.add(shopSelectBean);
        }
    }

    /**
     * Sets the popup body's height to 400 dp when the pane's list has 9 or more entries, else 240
     * dp. For panes 2 and 3 it counts companies, not their children, so 12 companies with 3
     * factories each still gives 400 dp. Pane 4 is always 240 dp. The cast requires selectLayout's
     * parent to be a LinearLayout.
     */
    public void adjustHeight(int type){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)selectLayout.getLayoutParams();
        switch (type){
            case 1:
                if(typeList.size()>=9) {
                    lp.height = DataUtils.dp2px(context,400);
                }else{
                    lp.height = DataUtils.dp2px(context,240);
                }
                break;
            case 2:
                if(companyDataList.size()>=9) {
                    lp.height = DataUtils.dp2px(context,400);
                }else{
                    lp.height = DataUtils.dp2px(context,240);
                }
                break;
            case 3:
                if(companyDataList.size()>=9) {
                    lp.height = DataUtils.dp2px(context,400);
                }else{
                    lp.height = DataUtils.dp2px(context,240);
                }
                break;
            case 4:
                lp.height = DataUtils.dp2px(context,240);
                break;
        }
        // The params are set back on the view so the changed height takes effect in the next
        // layout pass.
        selectLayout.setLayoutParams(lp);
    }


}
