/*
 * Declares the view fields for the auto-invest edit screen. These are the action-bar and include_*
 * block, three term check boxes, arrow images for status, term, rate and amount, paired layouts
 * per section, text and edit fields for term, rate and amount, and a commit button. Each field has
 * @ViewInject with an id from frag_auto_invest_update, returned by getRId. No field is set or read
 * here, so any link between a check box, its arrow and its layouts is kept by outside code.
 */
package com.rd.dljr.viewholder;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.dljr.R;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;

/**
 * Description : 自动投标修改界面
 */
public class Frag_auto_invest_update extends AbstractViewHolder {

    @ViewInject(rid = R.id.auto_invest_ll_update)
    public LinearLayout auto_invest_ll_update;


    /**
     * final keeps this holder on the frag_auto_invest_update layout.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_auto_invest_update;
    }

    //标题
    @ViewInject(rid = R.id.actionbar_tv_title)
    public TextView actionbar_tv_title;
    //左部分
    @ViewInject(rid = R.id.actionbar_ll_left)
    public LinearLayout actionbar_ll_left;
    //右部分
    @ViewInject(rid = R.id.actionbar_ll_right)
    public LinearLayout actionbar_ll_right;
    //右部分
    @ViewInject(rid = R.id.actionbar_tv_right)
    public TextView actionbar_tv_right;
    //底部样式
    @ViewInject(rid = R.id.include_rl_bar)
    public RelativeLayout include_rl_bar;
    @ViewInject(rid = R.id.include_tv_cancel)
    public TextView include_tv_cancel;
    @ViewInject(rid = R.id.include_ll_top)
    public LinearLayout include_ll_top;
    @ViewInject(rid = R.id.include_iv_right)
    public ImageView include_iv_right;
    @ViewInject(rid = R.id.include_iv_left)
    public ImageView include_iv_left;
    @ViewInject(rid = R.id.include_tv_tab1)
    public TextView include_tv_tab1;
    @ViewInject(rid = R.id.include_tv_tab2)
    public TextView include_tv_tab2;
    //日历选择布局
    @ViewInject(rid = R.id.include_ll_record)
    public LinearLayout include_ll_record;
    @ViewInject(rid = R.id.include_iv_btn)
    public ImageView include_iv_btn;

    /** 自动投标的选择状态,显示箭头 */
    //投标期限单选框,
    @ViewInject(rid = R.id.auto_invest_cb_one)
    public CheckBox auto_invest_cb_one;

    /**
     * Android CheckBoxes are not mutually exclusive, so any single-choice rule among cb_one,
     * cb_two and cb_third has to be enforced by code outside this holder.
     */
    @ViewInject(rid = R.id.auto_invest_cb_two)
    public CheckBox auto_invest_cb_two;

    @ViewInject(rid = R.id.auto_invest_cb_third)
    public CheckBox auto_invest_cb_third;

    @ViewInject(rid = R.id.auto_invest_iv_status_right)
    public ImageView auto_invest_iv_status_right;

    /**
     * Term, rate and amount each have a down-arrow image, while the status option uses the right
     * arrow above.
     */
    @ViewInject(rid = R.id.auto_invest_iv_time_down)
    public ImageView auto_invest_iv_time_down;

    @ViewInject(rid = R.id.auto_invest_iv_apr_down)
    public ImageView auto_invest_iv_apr_down;

    @ViewInject(rid = R.id.auto_invest_iv_money_down)
    public ImageView auto_invest_iv_money_down;

    /** 自动投标的选择状态,显示布局 */
    @ViewInject(rid = R.id.auto_invest_rl_time_one)
    public RelativeLayout auto_invest_rl_time_one;

    /**
     * Time and apr each pair one RelativeLayout with one LinearLayout; money adds
     * auto_invest_ll_money_thrid as a third layout.
     */
    @ViewInject(rid = R.id.auto_invest_ll_time_two)
    public LinearLayout auto_invest_ll_time_two;

    @ViewInject(rid = R.id.auto_invest_rl_apr_one)
    public RelativeLayout auto_invest_rl_apr_one;

    @ViewInject(rid = R.id.auto_invest_ll_apr_two)

    public LinearLayout auto_invest_ll_apr_two;

    @ViewInject(rid = R.id.auto_invest_rl_money_one)

    public RelativeLayout auto_invest_rl_money_one;

    @ViewInject(rid = R.id.auto_invest_ll_money_two)

    public LinearLayout auto_invest_ll_money_two;

    @ViewInject(rid = R.id.auto_invest_ll_money_thrid)

    public LinearLayout auto_invest_ll_money_thrid;


    /**
     * 投标期望点击状态的数据
     */
    /**
     * 投标期限模块数据
     */
    @ViewInject(rid = R.id.auto_invest_tv_time)
    public TextView auto_invest_tv_time;

    /**
     * The term range uses TextViews for min and max, so it is shown rather than typed, unlike the
     * amount range below, which uses EditTexts.
     */
    @ViewInject(rid = R.id.auto_invest_tv_time_min)
    public TextView auto_invest_tv_time_min;

    @ViewInject(rid = R.id.auto_invest_tv_time_max)

    public TextView auto_invest_tv_time_max;

    /**
     * 投标期望模块数据
     */
    @ViewInject(rid = R.id.auto_invest_tv_apr)
    public TextView auto_invest_tv_apr;

    /**
     * The rate has both a TextView and an EditText, the same pairing the amount section uses
     * below.
     */
    @ViewInject(rid = R.id.auto_invest_et_apr)
    public EditText auto_invest_et_apr;

    /**
     * 状态选项模块数据
     */
    @ViewInject(rid = R.id.auto_invest_tv_use_money)

    public TextView auto_invest_tv_use_money;

    /**
     * 用款额度模块数据
     */
    @ViewInject(rid = R.id.auto_invest_tv_money)

    public TextView auto_invest_tv_money;

    /**
     * Amount has a single value EditText plus min and max EditTexts; nothing here checks that min
     * does not exceed max.
     */
    @ViewInject(rid = R.id.auto_invest_et_money)
    public EditText auto_invest_et_money;

    @ViewInject(rid = R.id.auto_invest_et_money_min)
    public EditText auto_invest_et_money_min;

    @ViewInject(rid = R.id.auto_invest_et_money_max)
    public EditText auto_invest_et_money_max;

    //底部确认
    @ViewInject(rid = R.id.auto_invest_btn_commit)
    public Button auto_invest_btn_commit;
}
