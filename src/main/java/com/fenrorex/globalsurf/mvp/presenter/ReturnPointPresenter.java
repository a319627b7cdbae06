/*
 * Shows the device's return locations in a list. initData sets up a RecyclerView with a divider
 * and a ReturnPointAdapter over mDatas. requestData then asks the server for locations keyed by
 * the device serial on an IO thread and fills the list on the main thread. Tapping a row opens
 * ReturnPointMapActivity at that point's coordinates, failures and unusable responses end in a
 * toast, and onDestroy disposes the pending request.
 */
package com.fenrorex.globalsurf.mvp.presenter;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.fenrorex.globalsurf.R;
import com.fenrorex.globalsurf.activity.ReturnPointMapActivity;
import com.fenrorex.globalsurf.adapter.ReturnPointAdapter;
import com.fenrorex.globalsurf.entity.response.BaseBean;
import com.fenrorex.globalsurf.entity.response.ReturnPointResp;
import com.fenrorex.globalsurf.http.HttpApi;
import com.fenrorex.globalsurf.mvp.contract.ReturnPointContract;
import com.fenrorex.globalsurf.util.UIUtils;
import com.fenrorex.globalsurf.view.DividerItemDecoration;
import com.fenrorex.universal.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReturnPointPresenter extends BasePresenter<ReturnPointContract.IReturnPointModel, ReturnPointContract.IReturnPointView> {

    private ReturnPointAdapter mReturnPointAdapter;
    private Disposable mDisposable;
    /**
     * Filled in place by the response handler; the adapter is built from it and is notified after
     * each change.
     */
    List<ReturnPointResp.LocationBean> mDatas;

    public ReturnPointPresenter(ReturnPointContract.IReturnPointView view) {
        super(view);
    }

    @Override
    public void initData(Intent intent) {
        mDatas = new ArrayList<>();
        mView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mView.getContext()));
        mView.getRecyclerView().addItemDecoration(new DividerItemDecoration(mView.getContext(), LinearLayoutManager.VERTICAL));
        mReturnPointAdapter = new ReturnPointAdapter(mView.getContext(), mDatas);
        mReturnPointAdapter.setOnItemClickCallback(new ReturnPointAdapter.OnItemClickCallback() {
            @Override
            public void onPointClick(int position) {
                // Only the coordinates are passed on, as the "lat" and "lng" extras.
                ReturnPointResp.LocationBean locationBean = mDatas.get(position);
                Intent intent = new Intent(mView.getContext(),ReturnPointMapActivity.class);
                intent.putExtra("lat", locationBean.getLat());
                intent.putExtra("lng", locationBean.getLng());
                mView.launchActivity(intent);
            }
        });
        mView.getRecyclerView().setAdapter(mReturnPointAdapter);
        requestData();
    }

    private void requestData() {
        mView.showLoading();
        // The request is keyed by Build.SERIAL.
        String deviceId = Build.SERIAL;
        HttpApi.getDevicesReturnLocation(deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the subscription.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only code 8000 with body content is parsed; the body is read as a JSON
                        // array, and only the first entry's location list is shown. An empty array
                        // or any other response shows the service error toast instead.
                        if (null != baseBean && baseBean.getCode() == 8000 && null != baseBean.getBodyContent()) {
                            List<ReturnPointResp> returnPointResps = JSON.parseArray(baseBean.getBodyContent(), ReturnPointResp.class);
                            if (null != returnPointResps && returnPointResps.size() > 0) {
                                ReturnPointResp returnPointResp = returnPointResps.get(0);
                                mDatas.addAll(returnPointResp.getLocation());
                                mReturnPointAdapter.notifyDataSetChanged();
                            } else {
                                UIUtils.showToast(mView.getContext(), mView.getContext().getString(R.string.global_module_error_service));
                            }
                        } else {
                            UIUtils.showToast(mView.getContext(), mView.getContext().getString(R.string.global_module_error_service));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Connection failures are told apart by the exception text and get the
                        // network error message; every other error gets the service error message.
                        if (e.toString().contains("failed to connect")) {
                            UIUtils.showToast(mView.getContext(), mView.getContext().getString(R.string.error_network));
                        } else {
                            UIUtils.showToast(mView.getContext(), mView.getContext().getString(R.string.global_module_error_service));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here on success and in onError on failure, so both
                        // ways out of the request close it.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null until onSubscribe runs, and the check covers a view destroyed before
        // the request subscribed.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }
}
