/*
 * Feedback form with a remaining-character counter and a header commit action that posts the text.
 * A text watcher keeps isCommit in step with whether the box has text, and commit refuses to send
 * while it is false. A successful post shows a prepared dialog, and closing that dialog in either
 * way finishes the hosting activity.
 */
package com.rd.app.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_back;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class BackFrag extends BasicFragment<Frag_back> {
    /**
     * 反馈内容最大字数
     */
    private static final int MAX_NUM = 200;
    /**
     * Set by the text watcher whenever the text changes; true when the box holds at least one
     * character, whitespace included.
     */
    private boolean isCommit = false;
    /**
     * 提交后的提示框
     */
    private AppDialog hintDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    private void init() {
        setHeader(true, getString(R.string.more_yjfk), getString(R.string.more_commit),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Uses the watcher's flag rather than reading the text again.
                        if (!isCommit) {
                            AppTools.toast("你尚未填写任何意见及建议");
                            return;
                        }
                        http(viewHolder.back_et_content.getText().toString());
                    }
                });

        // Before any typing, the counter shows the full MAX_NUM.
        viewHolder.back_tv_num.setText(getString(R.string.back_remain) + MAX_NUM + getString(R.string.back_text));

        viewHolder.back_et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is MAX_NUM minus the current length; 35 typed characters show
                // 165.
                viewHolder.back_tv_num.setText(getString(R.string.back_remain) + (MAX_NUM - s.length()) + getString(R.string.back_text));

                if (s.length() > 0) {
                    isCommit = true;
                } else {
                    isCommit = false;
                }
            }
        });


        // The dialog is built once here and shown only from the feedback reply.
        initDialog();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        hintDialog = new AppDialog(getActivity(), R.style.dialog_style);
        hintDialog.setDialogEnsuereListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                // The confirm button and the cancel listener below both dismiss the dialog and
                // finish the activity.
                getActivity().finish();
            }
        }, getString(R.string.dia_know));

        hintDialog.setDialogTitle(getString(R.string.dia_title_commit));
        hintDialog.setDialogHint(getString(R.string.dia_hint_commit));
        // The cancel button is hidden, so the dialog offers only the confirm button plus
        // back-cancel.
        hintDialog.setDialogCancelShow(false);
        //取消的监听
        hintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                hintDialog.dismiss();
                getActivity().finish();
            }
        });
    }


    private void http(final String content) {
        FeedbackBean bean = new FeedbackBean();
        bean.content = content;
        NetUtils.send("extra/feedback.html", bean, new EasyRequset(getActivity(), true) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                hintDialog.show();
            }
        });
    }

    /** 反馈请求 */
    private static class FeedbackBean {
        /**
         * The only field of the request bean handed to NetUtils.send.
         */
        String content;
    }
}
