/*
 * Runs two password-reset flows on one screen, and the host intent's "type" extra chooses between
 * them. In the default flow the user enters a phone number or email on panel one and Next requests
 * a code. Panel two then takes the code and a new password typed twice, and confirm chains a code
 * check into a reset request. With type "pay" the screen opens on panel two, the code goes to the
 * stored username, and the same check-then-reset chain resets the trade password. The isBack flag
 * is shared with the back button, and a second request is sent only from the first request's
 * success callback.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;

import com.rd.app.bean.s.SForgetPwdBean;
import com.rd.app.bean.s.SGetCodeBean;
import com.rd.app.bean.s.SResetPayPwdBean;
import com.rd.app.bean.s.SResetPwdBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_forget_pwd;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdFrag extends BasicFragment<Frag_forget_pwd> {
    /**
     * 密码密文设置
     */
    private boolean eyeOpen = false;
    /** 确认密码的明文设置，与eyeOpen分开 */
    private boolean confirmEyeOpen = false;

    /**
     * 点击回退按钮的逻辑
     */
    private boolean isBack = false;

    /**
     * Rebuilt on every code request, so it only ever holds the target of the most recent request.
     */
    private SGetCodeBean getCodeBean;
    /**
     * Carries the phone or email text and the typed code for the code-check request in both flows;
     * a fresh instance is made on each confirm tap.
     */
    private SForgetPwdBean forgetPwdBean;
    /**
     * Used only by the default flow; the pay flow builds a local SResetPayPwdBean that shadows
     * this name instead.
     */
    private SResetPwdBean resetPwdBean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All listeners, and the choice between the two flows, are set up in this one pass each
        // time the activity is created.
        bindEvent();
    }

    private void bindEvent() {
        setHeader(true, getString(R.string.forget_pwd_title), null);
        this.viewHolder.include_iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // isBack is true only after Next has switched to panel two, so back first returns
                // to panel one and resets the flag; a second back tap then closes the screen. In
                // the pay flow it stays false, so back always closes.
                if (!isBack) {
                    ActivityUtils.pop(getActivity());
                } else {
                    isBack = false;
                    viewHolder.forget_pwd_ll_one.setVisibility(View.VISIBLE);
                    viewHolder.forget_pwd_ll_two.setVisibility(View.GONE);
                }

            }
        });
        Intent intent = getActivity().getIntent();
        String type = intent.getStringExtra("type");
        // A missing extra gives null, and "pay".equals(null) is false, so any value other than
        // "pay", including none, selects the default reset flow.
        if (!"pay".equals(type)) {
            viewHolder.forget_pwd_btn_confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order (non-empty, then valid mobile or email, then the
                    // password rule, then both password fields filled and equal), and the first
                    // failure shows its toast and aborts the tap.
                    if (!AppTools.checkStringNoNull(viewHolder.forget_pwd_et_phone.getText().toString())) {
                        AppTools.toast(getString(R.string.forget_pwd_et_phone_hint));
                        return;
                    }

                    if (!(AppTools.checkMobile(viewHolder.forget_pwd_et_phone.getText().toString())) && !(AppTools.checkEmail(viewHolder.forget_pwd_et_phone.getText().toString()))) {
                        AppTools.toast(getString(R.string.forget_pwd_et_phone_hint_err));
                        return;
                    }

                    String pwd = viewHolder.forget_pwd_et_pwd.getText().toString();
                    if (!AppTools.checkPwd(pwd)) {
                        AppTools.toast(getString(R.string.pwd_update_et_new_pwd_hint));
                        return;
                    }

                    String newPwd = viewHolder.forget_pwd_et_confirm_pwd.getText().toString();
                    if (!AppTools.checkStringNoNull(pwd)) {
                        AppTools.toast(getString(R.string.pwd_update_et_new_pwd_toast));
                        return;
                    }
                    if (!AppTools.checkStringNoNull(newPwd)) {
                        AppTools.toast(getString(R.string.pwd_update_et_confirm_pwd_hint));
                        return;
                    }
                    // This is an exact, case-sensitive comparison; the trim watchers below have
                    // already stripped surrounding whitespace from both fields, so a trailing
                    // space cannot cause a mismatch.
                    if (!pwd.equals(newPwd)) {
                        AppTools.toast(getString(R.string.pwd_update_et_defient));
                        return;
                    }
                    forgetPwdBean = new SForgetPwdBean();
                    forgetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                    forgetPwdBean.setCode(viewHolder.forget_pwd_et_code.getText().toString());

                    // Two chained requests: the code check must answer with a "session_id", which
                    // the reset request then carries. If the key is missing, getString throws
                    // JSONException and the reset is never sent.
                    NetUtils.send("user/checkResetPwdCode.html", forgetPwdBean, new EasyRequset(getActivity(), true) {
                        @Override
                        protected void onData(JSONObject jsonData) throws JSONException {
                            String sessionId = jsonData.getString("session_id");
                            resetPwdBean = new SResetPwdBean();

                            resetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                            // The field is read again when the response arrives, so text edited
                            // while the check was in flight is what gets sent.
                            String pwd = viewHolder.forget_pwd_et_pwd.getText().toString();
                            // With Base64.DEFAULT the output is wrapped and ends in a newline, so
                            // for example "abc123" is sent as "YWJjMTIz\n".
                            resetPwdBean.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
                            resetPwdBean.setSession_id(sessionId);

                            NetUtils.send("user/resetPwd.html", resetPwdBean, new EasyRequset(ForgetPwdFrag.this.getActivity(), true) {
                                @Override
                                protected void onData(JSONObject jsonData) throws JSONException {
                                    AppTools.toast(ForgetPwdFrag.this.getString(R.string.forget_pwd_toast));
                                    // The screen closes only after the reset request succeeds; a
                                    // failed check or reset leaves the user on panel two.
                                    ActivityUtils.pop(ForgetPwdFrag.this.getActivity());

                                }
                            });
                        }
                    });
                }
            });

            // Next validates only the phone or email field, then requests a code and moves to
            // panel two when the request succeeds.
            viewHolder.forget_pwd_btn_next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTools.checkStringNoNull(viewHolder.forget_pwd_et_phone.getText().toString())) {
                        AppTools.toast(getString(R.string.forget_pwd_et_phone_hint));
                        return;
                    }
                    if (!(AppTools.checkMobile(viewHolder.forget_pwd_et_phone.getText().toString())) && !(AppTools.checkEmail(viewHolder.forget_pwd_et_phone.getText().toString()))) {
                        AppTools.toast(getString(R.string.forget_pwd_et_phone_hint_err));
                        return;
                    }

                    getCodeBean = new SGetCodeBean();
                    getCodeBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());

                    NetUtils.send("user/getResetPwdCode.html", getCodeBean, new EasyRequset(getActivity(), true) {
                        @Override
                        protected void onData(JSONObject jsonData) throws JSONException {
                            // The countdown takes 60 seconds with "秒" as its unit suffix. The
                            // object is not kept, so nothing in this class can cancel it: after
                            // going back to panel one, Next leaves a running countdown to go on.
                            if (viewHolder.forget_pwd_tv_get_code.isClickable()) {
                                // A new countdown starts only while the get-code view is
                                // clickable; otherwise Next just switches panels.
                                new Countdown(viewHolder.forget_pwd_tv_get_code, 60L, "秒", false);
                            }
                            // Arms the back button so that it returns to panel one instead of
                            // closing the screen.
                            isBack = true;
                            viewHolder.forget_pwd_ll_one.setVisibility(View.GONE);
                            viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);

                        }
                    });
                }
            });

            viewHolder.forget_pwd_tv_get_code.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resend from panel two sends the current phone field text as the target, then
                    // starts a countdown on the view and makes sure panel two is showing.
                    getCodeBean = new SGetCodeBean();
                    getCodeBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                    NetUtils.send("user/getResetPwdCode.html", getCodeBean, new EasyRequset(getActivity(), true) {
                        @Override
                        protected void onData(JSONObject jsonData) throws JSONException {
                            new Countdown(viewHolder.forget_pwd_tv_get_code, 60L, "秒", false);
                            viewHolder.forget_pwd_ll_one.setVisibility(View.GONE);
                            viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);

                        }
                    });
                }
            });
        } else {
//			设置交易密码
            viewHolder.forget_pwd_ll_one.setVisibility(View.GONE);
            // The pay flow never shows panel one, so isBack is never set and back closes the
            // screen directly.
            viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);

            // The same password field is reused for the trade password, so only its hint changes.
            viewHolder.forget_pwd_et_pwd.setHint(getString(R.string.trade_et_pwd_hint));

            viewHolder.forget_pwd_btn_confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this flow the new trade password must be filled in and typed the same
                    // twice before the code check is sent.
                    String pwd = viewHolder.forget_pwd_et_pwd.getText().toString();
                    if (!AppTools.checkStringNoNull(pwd)) {
                        AppTools.toast(getString(R.string.trade_et_pwd_hint));
                        return;
                    }
                    String newPwd = viewHolder.forget_pwd_et_confirm_pwd.getText().toString();
                    if (!AppTools.checkStringNoNull(newPwd)) {
                        AppTools.toast(getString(R.string.pwd_update_et_confirm_pwd_hint));
                        return;
                    }
                    if (!pwd.equals(newPwd)) {
                        AppTools.toast(getString(R.string.pwd_update_et_defient));
                        return;
                    }
                    forgetPwdBean = new SForgetPwdBean();
                    forgetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                    forgetPwdBean.setCode(viewHolder.forget_pwd_et_code.getText().toString());

                    // Same check-then-reset chain as the default flow but on the account
                    // endpoints; the reset is sent only from the check's onData and carries the
                    // returned session_id.
                    NetUtils.send("account/checkResetPaypwdCode.html", forgetPwdBean, new EasyRequset(getActivity(), true) {
                        @Override
                        protected void onData(JSONObject jsonData) throws JSONException {
                            String sessionId = jsonData.getString("session_id");
                            // Local variable that shadows the resetPwdBean field; the field is
                            // left untouched in this flow.
                            SResetPayPwdBean resetPwdBean = new SResetPayPwdBean();

                            resetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                            String pwd = viewHolder.forget_pwd_et_pwd.getText().toString();
                            // Encoded exactly as in the default flow (Base64.DEFAULT, trailing
                            // newline included), but stored as new_paypwd.
                            resetPwdBean.setNew_paypwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
                            resetPwdBean.setSession_id(sessionId);

                            NetUtils.send("account/resetPaypwd.html", resetPwdBean, new EasyRequset(ForgetPwdFrag.this.getActivity(), true) {
                                @Override
                                protected void onData(JSONObject jsonData) throws JSONException {

                                    AppTools.toast(ForgetPwdFrag.this.getString(R.string.forget_pwd_toast));
                                    ActivityUtils.pop(ForgetPwdFrag.this.getActivity());

                                }
                            });
                        }
                    });
                }
            });

            viewHolder.forget_pwd_tv_get_code.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCodeBean = new SGetCodeBean();
                    // The code target is the logged-in user's stored username, not the phone
                    // field, which stays hidden on panel one in this flow.
                    getCodeBean.setPhone_or_email(SharedInfo.getInstance().getUserInfoBean().getUsername());

                    NetUtils.send("account/getResetPaypwdCode.html", getCodeBean, new EasyRequset(getActivity(), true) {
                        @Override
                        protected void onData(JSONObject jsonData) throws JSONException {
                            new Countdown(viewHolder.forget_pwd_tv_get_code, 60L, "秒", false);
                            viewHolder.forget_pwd_ll_one.setVisibility(View.GONE);
                            // Panel two is already visible in this flow, so these visibility calls
                            // leave the screen unchanged.
                            viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
        // Each clear icon is visible only while its own field has focus; the confirm field has no
        // focus listener, so its clear icon keeps the visibility the layout gives it.
        viewHolder.forget_pwd_et_phone.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    viewHolder.forget_pwd_iv_clear_phone.setVisibility(View.VISIBLE);
                else
                    viewHolder.forget_pwd_iv_clear_phone.setVisibility(View.GONE);
            }
        });
        viewHolder.forget_pwd_et_code.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    viewHolder.forget_pwd_iv_clear_code.setVisibility(View.VISIBLE);
                else
                    viewHolder.forget_pwd_iv_clear_code.setVisibility(View.GONE);
            }
        });
        viewHolder.forget_pwd_et_pwd.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    viewHolder.forget_pwd_iv_clear_pwd.setVisibility(View.VISIBLE);
                else
                    viewHolder.forget_pwd_iv_clear_pwd.setVisibility(View.GONE);
            }
        });
        // Strips leading and trailing whitespace as it is typed or pasted, so for example "ab "
        // (length 3) trims to "ab" (length 2), and the text is replaced with the cursor placed at
        // 2.
        viewHolder.forget_pwd_et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //返回修改之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //文字改变
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.trim().length() < string.length()) {
                    // setText runs afterTextChanged again, but the trimmed text no longer shrinks
                    // when trimmed, so the second pass does nothing and the loop ends. Inner
                    // spaces are kept.
                    viewHolder.forget_pwd_et_pwd.setText(string.trim());
                    viewHolder.forget_pwd_et_pwd.setSelection(string.trim().length());
                }
            }
        });
        // Same trimming as the password field, so both values match the way the equality checks
        // compare them.
        viewHolder.forget_pwd_et_confirm_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //返回修改之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //文字改变
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.trim().length() < string.length()) {
                    viewHolder.forget_pwd_et_confirm_pwd.setText(string.trim());
                    viewHolder.forget_pwd_et_confirm_pwd.setSelection(string.trim().length());
                }
            }
        });
        // The clear icons empty their fields; clearing also runs the trim watchers, which find
        // nothing to trim.
        viewHolder.forget_pwd_iv_clear_phone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_phone.setText("");
            }
        });
        viewHolder.forget_pwd_iv_confirm_pwd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_confirm_pwd.setText("");
            }
        });
        viewHolder.forget_pwd_iv_clear_pwd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_pwd.setText("");
            }
        });
        viewHolder.forget_pwd_iv_clear_code.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_code.setText("");
            }
        });
        // eyeOpen starts false (masked), and each tap flips it together with the icon (signup_bxs
        // when masked, signup_xs when shown) and the field's input type.
        viewHolder.forget_pwd_iv_eye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (eyeOpen) {
                    //切换为密文
                    eyeOpen = false;
                    viewHolder.forget_pwd_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
                    // The password variation only takes effect when combined with TYPE_CLASS_TEXT;
                    // the class bit keeps the field a text field in both states.
                    viewHolder.forget_pwd_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    //切换为明文
                    eyeOpen = true;
                    viewHolder.forget_pwd_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
                    viewHolder.forget_pwd_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                }
            }
        });
        // Has its own flag, so the confirm field can be shown or masked independently of the
        // password field.
        viewHolder.forget_pwd_iv_confirm_eye.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmEyeOpen) {
                    //切换为密文
                    confirmEyeOpen = false;
                    viewHolder.forget_pwd_iv_confirm_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
                    viewHolder.forget_pwd_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    //切换为明文
                    confirmEyeOpen = true;
                    viewHolder.forget_pwd_iv_confirm_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
                    viewHolder.forget_pwd_et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                }

            }
        });
    }
}
