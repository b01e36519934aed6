/*
 * Connects HomeView to HomeMode: each public method shows the loading state, starts the matching
 * HomeMode request, and sends the result to a view callback. Nothing is started when homeView is
 * null, and every callback checks it again before touching the view. feedbackRubbishType also
 * turns the response's err code into either a success callback or a toast.
 */
package com.sg.cynovan.presenter;

import com.sg.cynovan.Contract;
import com.sg.cynovan.api.Response;
import com.sg.cynovan.api.ResponsePercentage;
import com.sg.cynovan.api.VoteitResponse;
import com.sg.cynovan.mode.HomeMode;
import com.sg.cynovan.view.HomeView;

public class HomePresenter implements Contract.Presenter {
    private HomeView homeView;
    private HomeMode homeMode;

    public HomePresenter(HomeView homeView) {
        this.homeView = homeView;
        // Each presenter builds its own HomeMode, and with it its own Retrofit client.
        homeMode = new HomeMode();
    }

    public void getHotList(){
        if (homeView != null) {
            homeView.showLoading();
            homeMode.getHotList(new HomeMode.HomeModeListener<Response>() {
                @Override
                public void onSuccess(Response response) {
                    if (homeView != null) {
                        // Only the resp payload of the response is passed to the view.
                        homeView.onHotList(response.getResp());                    }
                }

                @Override
                public void onError(String msg) {
                    if (homeView != null) {
                        // On failure the loading state is hidden before the error message is
                        // shown.
                        homeView.hideLoading();
                        homeView.showToast(msg);
                    }
                }
            });
        }
    }
    public void getPercentage(String category) {
        if (homeView != null) {
            homeView.showLoading();
            homeMode.getPercentage(category,new HomeMode.HomeModeListener<ResponsePercentage>() {
                @Override
                public void onSuccess(ResponsePercentage responsePercentage) {
                    if (homeView != null) {
                        // Only the resp payload is forwarded to onPercentage.
                        homeView.onPercentage(responsePercentage.getResp());
                    }
                }

                @Override
                public void onError(String msg) {
                    if (homeView != null) {
                        homeView.hideLoading();
                        homeView.showToast(msg);
                    }
                }
            });
        }
    }

    public void feedbackRubbishType(String name,String category,String last) {
        if (homeView != null) {
            homeView.showLoading();
            homeMode.feedbackRubbishType(name,category,last,new HomeMode.HomeModeListener<VoteitResponse>() {
                @Override
                public void onSuccess(VoteitResponse response) {
                    if (homeView != null) {
                        // An err of 0 counts as accepted; any other value, such as 1, shows the
                        // 提交失败 (submission failed) toast.
                        if (response.getErr() == 0) {
                            homeView.onFeedbackRubbishOk();
                        } else {
                            homeView.showToast("提交失败");
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (homeView != null) {
                        // Network or HTTP error text is shown to the user unchanged.
                        homeView.showToast(msg);
                    }
                }
            });
        }
    }
}
