/*
 * Shows a consent dialog for the privacy policy and the user agreement. initView renders an HTML
 * message with the app name and two links. A tap on a link is resolved to a URL from string
 * resources and opened in BrowserActivity. The agree and cancel buttons each notify the host's
 * PriPolicyDialogListener, if one was set, and then dismiss the dialog. The listener is called
 * from nowhere else.
 */
package com.sg.cynovan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sg.cynovan.BrowserActivity;
import com.sg.cynovan.R;
import com.sg.cynovan.utils.AppUtils;
import com.zs.border.view.BorderTextView;

import java.util.List;

import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

/**
 * 隐私政策
 */

public class PriPolicyDialog extends DialogFragment {

    private BorderTextView mTvCancel,mTvConfirm;
    private TextView mTvContent;
    private View mRootView;

    /**
     * Host callbacks, one for each button, each called before the dialog is dismissed.
     */
    public interface PriPolicyDialogListener {
        void onPriPolicyConfirm();
        void onPriPolicyCancel();
    }

    private PriPolicyDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_pp_confirm, container, true);
        initView(mRootView);
        initData();
        initListener();
        // Marks the fragment non-cancelable, which DialogFragment applies to its dialog.
        setCancelable(false);
        return mRootView;
    }

    public void setListener(PriPolicyDialogListener listener){
        this.listener = listener;
    }

    private void initView(View view){
        mTvConfirm = mRootView.findViewById(R.id.btn_agree);
        mTvCancel = mRootView.findViewById(R.id.btn_cancel);
        mTvContent = mRootView.findViewById(R.id.up_content);
        // LinkMovementMethod lets taps reach the link spans in the text; without it the links
        // would not respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is HTML: the br tag breaks the line after the greeting, and each anchor's href
        // is matched in onLinkClick below.
        String content = "感谢您选择" + AppUtils.getAppName(getContext()) + "！<br>" +
                "我们非常重视您的个人信息和隐私保护。为了更好的保护您的个人权益，在您使用我们的产品前，请认真阅读" +
                "<a href='http://pp'>《隐私政策》</a>" +
                "与" +
                "<a href='http://pv'>《用户协议》</a>" +
                "的全部内容，点击同意后开始使用我们的产品和服务。";

        HtmlText.from(content)
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onLinkClick(Context context, String href) {
                        String url = "";
                        String title = "";
                        // Each href is compared exactly with the one written into the content and
                        // replaced by the matching URL and title from resources. An unknown href
                        // leaves url empty, so nothing opens.
                        if(href.equals("http://pp")){
                            url = getResources().getString(R.string.ppurl);
                            title = "隐私政策";
                        }else if(href.equals("http://pv")){
                            url = getResources().getString(R.string.pvurl);
                            title = "用户协议";
                        }
                        if(url.length() > 0){
                            // The URL and the title go to BrowserActivity as the extras param_url
                            // and param_title.
                            Intent webIntent = new Intent(getActivity(), BrowserActivity.class);
                            webIntent.putExtra("param_url", url);
                            webIntent.putExtra("param_title", title);
                            startActivity(webIntent);
                        }
                    }

                    @Override
                    public void onImageClick(Context context, List<String> imageUrlList, int position) {

                    }
                }).into(mTvContent);
    }

    private void initListener(){
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is a plain field set by setListener. A recreated fragment has it null,
                // and the buttons then only dismiss.
                if(listener != null){
                    // The host is notified first and the dialog is dismissed afterwards. Cancel
                    // follows the same order.
                    listener.onPriPolicyConfirm();
                }
                getDialog().dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPriPolicyCancel();
                }
                getDialog().dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // 窗口背景设为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private void initData(){ }
}
