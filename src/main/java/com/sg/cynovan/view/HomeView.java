/*
 * Callbacks for the home screen: loading state, hot items, vote percentages, feedback confirmation
 * and toasts.
 */
package com.sg.cynovan.view;

import com.sg.cynovan.data.Garbages;
import com.sg.cynovan.data.Percentage;

import java.util.List;

/**
 * What HomePresenter reports back to a screen.
 */
public interface HomeView {
    void showLoading();

    void hideLoading();

    void onHotList(List<Garbages> list);

    void onPercentage(Percentage percentage);

    void onFeedbackRubbishOk();

    void showToast(String msg);
}
