/*
 * Builds a list of data plans for the user to pick from. initData wires a RecyclerView to a
 * ComboListAdapter over mDatas, then requestData fetches plans on an IO thread and handles the
 * result on the main thread. A successful response is turned into rows in mDatas: first a titled
 * popular section, then single plans sorted and grouped under initial-letter headers, after which
 * the adapter is notified. Each row carries a flag: "0" for a header, "1" for the only item in its
 * group, "2" for the first, "3" for a middle one and "4" for the last. Tapping a row returns that
 * bean to the calling activity and closes the view, while mIsHidden and mDisposable tie the
 * request to the lifecycle.
 */
package com.fenrorex.globalsurf.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.fenrorex.bridge.arouterservice.common.ProductArouterServer;
import com.fenrorex.globalsurf.R;
import com.fenrorex.globalsurf.adapter.ComboListAdapter;
import com.fenrorex.globalsurf.bean.ComboListBean;
import com.fenrorex.globalsurf.entity.response.BaseBean;
import com.fenrorex.globalsurf.entity.response.SearchComboListResp;
import com.fenrorex.globalsurf.http.HttpApi;
import com.fenrorex.globalsurf.mvp.contract.HotComboContract;
import com.fenrorex.globalsurf.util.ContactsUtils;
import com.fenrorex.globalsurf.util.UIUtils;
import com.fenrorex.universal.mvp.BasePresenter;
import com.fenrorex.universal.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotComboPresenter extends BasePresenter<HotComboContract.IHotComboModel, HotComboContract.IHotComboView> {
    /**
     * Rows backing the adapter, holding header and plan beans in display order; cleared at the
     * start of each successful response before being rebuilt.
     */
    private ArrayList<ComboListBean> mDatas;
    private ComboListAdapter mComboListAdapter;
    private Disposable mDisposable;
    /**
     * Set in onDestroy and cleared in onResume; while true, onError and onComplete leave the view
     * alone, so ending the request does not produce a toast or touch the loading indicator.
     */
    private boolean mIsHidden;
    /**
     * Scratch buffer for the single-plan section, written by addHeaderToList and
     * addSinglePlanData, cleared before each build and then appended to mDatas.
     */
    private List<ComboListBean> mSortDatas = new ArrayList<>();

    public HotComboPresenter(HotComboContract.IHotComboView view) {
        super(view);
    }

    @Override
    public void initData(Intent intent) {
        mDatas = new ArrayList<>();
        mView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mView.getContext()));
        mComboListAdapter = new ComboListAdapter(mView.getContext(), mDatas);
        // The position indexes mDatas directly, headers included; the chosen bean goes back as the
        // "data" extra with RESULT_OK before the view is closed.
        mComboListAdapter.setOnItemClickCallback(new ComboListAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                ComboListBean comboListBean = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("data", comboListBean);
                mView.getActivity().setResult(Activity.RESULT_OK, intent);
                mView.killMyself();
            }
        });
        mView.getRecyclerView().setAdapter(mComboListAdapter);
        // Runs after the adapter is attached, since the response handler fills mDatas and then
        // notifies mComboListAdapter.
        requestData();
    }

    private void requestData() {
        mView.showLoading();
        String localeLanguage = Utils.INSTANCE.getSystemLanguage();
        int operationMode = 0;
        int agentsPlanType = 0;
        // map the product type to the request's operation mode and agent plan type
        int productType = ProductArouterServer.getProductType();
        // At most one of the two values becomes non-zero: type 1 sets operationMode to 1, types 2
        // and 3 set agentsPlanType to 1 and 2, and any other type sends both as 0.
        if (productType == 1) {
            operationMode = 1;
        } else if (productType == 2) {
            agentsPlanType = 1;
        } else if (productType == 3) {
            agentsPlanType = 2;
        }

        // The combo type from the view is passed through, and the final boolean is true exactly
        // when that type is -1.
        HttpApi.searchComboListByParam(localeLanguage, operationMode, agentsPlanType, mView.getComboType(), mView.getComboType() == -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the subscription.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only a response whose code equals 8000 and that has a body is parsed;
                        // anything else leaves the current rows untouched.
                        if (null != baseBean && baseBean.getCode() == 8000 && null != baseBean.getBody()) {
                            SearchComboListResp searchComboListResp = JSON.parseObject(baseBean.getBodyContent(), SearchComboListResp.class);
                            mDatas.clear();
                            if (mView == null) {
                                return;
                            }
                            // The call order fixes the screen order: the popular rows with their
                            // title come before the grouped single plans.
                            addPopularData(searchComboListResp);
                            addSinglePlanData(searchComboListResp);
                            mComboListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //主动断开的时候，不显示错误信息
                        if (!mIsHidden) {
                            mView.hideLoading();
                            // Only connection failures, detected by the text of the exception,
                            // raise a toast; other errors just hide the loading indicator.
                            if (e.toString().contains("ConnectException")) {
                                UIUtils.showToast(mView.getContext(), mView.getContext().getString(R.string.global_module_error_service));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!mIsHidden) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Appends a title row and then one row per popular plan, flagged by position: a lone plan gets
     * "1", otherwise the first gets "2", the last "4" and the rest "3", so three plans are flagged
     * 2, 3, 4. A null or empty list adds nothing, not even the title.
     */
    private void addPopularData(SearchComboListResp searchComboListResp) {
        List<SearchComboListResp.PlanListBean> popularList = searchComboListResp.getPopularList();
        if (popularList == null) {
            return;
        }

        int popularSize = popularList.size();
        if (popularSize > 0) {
            //添加标题：热点流量
            addMainHeaderToList(mView
                    .getContext().getString(R.string.global_module_hot_distination));
            for (int i = 0; i < popularSize; i++) {
                if (popularSize == 1) {
                    mDatas.add(getComboListBean(popularList.get(i), "1"));
                } else if (i == 0) {
                    mDatas.add(getComboListBean(popularList.get(i), "2"));
                } else if (i == popularList.size() - 1) {
                    mDatas.add(getComboListBean(popularList.get(i), "4"));
                } else {
                    mDatas.add(getComboListBean(popularList.get(i), "3"));
                }
            }
        }
    }

    /**
     * Converts single plans to beans, takes each bean's abbreviation and its first character as
     * the initial, and sorts them with ComboListBean.compareTo. It then walks the sorted list,
     * inserting a header wherever the initial changes. Grouping compares only neighbours, ignoring
     * case, so a group stays whole only if the sort keeps equal initials adjacent.
     */
    private void addSinglePlanData(SearchComboListResp searchComboListResp) {
        List<SearchComboListResp.PlanListBean> singlePlanList = searchComboListResp.getSinglePlanList();
        if (singlePlanList == null) {
            return;
        }

        List<ComboListBean> tempList = new ArrayList<>();
        for (SearchComboListResp.PlanListBean singlePlanListBean : singlePlanList) {
            tempList.add(getComboListBean(singlePlanListBean));
        }

        for (ComboListBean bean : tempList) {
            bean.setAbbreviation(ContactsUtils.getAbbreviation(bean.getComboZhName()));
            // Needs a non-empty abbreviation, because substring(0, 1) throws on an empty string.
            bean.setInitial(bean.getAbbreviation().substring(0, 1));
        }
        Collections.sort(tempList, new Comparator<ComboListBean>() {
            @Override
            public int compare(ComboListBean l, ComboListBean r) {
                return l.compareTo(r);
            }
        });
        // Counts items already emitted in the current group; 0 means item i-1 opened its group,
        // which chooses "1" or "2" rather than "4" or "3".
        int size = 0;
        mSortDatas.clear();
        int tempSize = tempList.size();
        if (tempSize > 0) {
            addHeaderToList(tempList.get(0).getInitial());
            if (tempSize > 1) {
                // Each pass flags item i-1, never i, since its flag depends on whether item i
                // continues the group; the last item is flagged separately once i reaches it. With
                // initials A, A, B: at i=1, item 0 gets "2" and size becomes 1; at i=2 the initial
                // changes, so item 1 gets "4", header B is added, size resets, and item 2, as the
                // last, gets "1". The result is A, 2, 4, B, 1.
                for (int i = 1; i < tempList.size(); i++) {
                    if (!tempList.get(i - 1).getInitial().equalsIgnoreCase(tempList.get(i).getInitial())) {
                        if (size == 0) {
                            ComboListBean bean = tempList.get(i - 1);
                            bean.setFlag("1");
                            mSortDatas.add(bean);
                        } else {
                            ComboListBean bean = tempList.get(i - 1);
                            bean.setFlag("4");
                            mSortDatas.add(bean);
                        }
                        // Added right after the previous group's last item, so each header sits
                        // just before its own group.
                        addHeaderToList(tempList.get(i).getInitial());
                        size = 0;
                    } else {
                        if (size == 0) {
                            ComboListBean bean = tempList.get(i - 1);
                            bean.setFlag("2");
                            mSortDatas.add(bean);
                        } else {
                            ComboListBean bean = tempList.get(i - 1);
                            bean.setFlag("3");
                            mSortDatas.add(bean);
                        }
                        size++;
                    }
                    if (i == tempList.size() - 1) {
                        ComboListBean bean = tempList.get(tempList.size() - 1);
                        if (size == 0) {
                            bean.setFlag("1");
                        } else {
                            bean.setFlag("4");
                        }
                        mSortDatas.add(bean);
                    }
                }
            } else {
                // A lone single plan forms its own group: a header followed by one row flagged
                // "1".
                ComboListBean bean = tempList.get(0);
                bean.setFlag("1");
                mSortDatas.add(bean);
            }
            mDatas.addAll(mSortDatas);
        }
    }

    /**
     * Header rows carry flag "0" and keep the title text in the initial field; this one goes to
     * mSortDatas, unlike addMainHeaderToList, which writes to mDatas directly.
     */
    private void addHeaderToList(String header) {
        ComboListBean headerBean = new ComboListBean();
        headerBean.setFlag("0");
        headerBean.setInitial(header);
        mSortDatas.add(headerBean);
    }

    private void addMainHeaderToList(String header) {
        ComboListBean comboListBean = new ComboListBean();
        comboListBean.setFlag("0");
        comboListBean.setInitial(header);
        mDatas.add(comboListBean);
    }

    /**
     * Copies the plan fields into a row with the given flag; the overload below leaves the flag
     * unset for addSinglePlanData to fill in.
     */
    private ComboListBean getComboListBean(SearchComboListResp.PlanListBean popularPlanListBean, String flag) {
        ComboListBean comboListBean = new ComboListBean();
        comboListBean.setComboid(popularPlanListBean.getTid() + "");
        comboListBean.setFlag(flag);
        comboListBean.setComboType(popularPlanListBean.getPlanType());
        comboListBean.setComboZhName(popularPlanListBean.getPlanName());
        // The amount is divided by 100.0 and turned into text, so 1990 becomes "19.9".
        comboListBean.setComboPrice(popularPlanListBean.getAmount() / 100.0 + "");
        comboListBean.setPlanSource(popularPlanListBean.getPlanSource());
        comboListBean.setQuantity(popularPlanListBean.getQuantity());
        comboListBean.setRemark(popularPlanListBean.getRemark());
        comboListBean.setFastData(popularPlanListBean.getFastData());
        comboListBean.setPlanBizType(popularPlanListBean.getPlanBizType());
        comboListBean.setTimeZone(popularPlanListBean.getTimeZone());
        comboListBean.setGmt(popularPlanListBean.getGmt());
        comboListBean.setUnit(popularPlanListBean.getUnit());
        comboListBean.setCountry(popularPlanListBean.getCountry());
        comboListBean.setComputeMode(popularPlanListBean.getComputeMode());
        return comboListBean;
    }

    private ComboListBean getComboListBean(SearchComboListResp.PlanListBean singlePlanListBean) {
        ComboListBean comboListBean = new ComboListBean();
        comboListBean.setComboid(singlePlanListBean.getTid() + "");
        comboListBean.setComboType(singlePlanListBean.getPlanType());
        comboListBean.setComboZhName(singlePlanListBean.getPlanName());
        comboListBean.setComboPrice(singlePlanListBean.getAmount() / 100.0 + "");
        comboListBean.setPlanSource(singlePlanListBean.getPlanSource());
        comboListBean.setQuantity(singlePlanListBean.getQuantity());
        comboListBean.setRemark(singlePlanListBean.getRemark());
        comboListBean.setFastData(singlePlanListBean.getFastData());
        comboListBean.setPlanBizType(singlePlanListBean.getPlanBizType());
        comboListBean.setTimeZone(singlePlanListBean.getTimeZone());
        comboListBean.setGmt(singlePlanListBean.getGmt());
        comboListBean.setUnit(singlePlanListBean.getUnit());
        comboListBean.setCountry(singlePlanListBean.getCountry());
        comboListBean.setComputeMode(singlePlanListBean.getComputeMode());
        return comboListBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables view updates from the request callbacks after onDestroy had suppressed them.
        mIsHidden = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //当主动断开时不显示错误消息
        mIsHidden = true;
        // mIsHidden is set before disposing, so onError and onComplete skip the view from here on.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }
}
