package com.rd.app.activity.fragment;

import com.rd.dljr.viewholder.Frag_risk;

/**
 * 风险提示（安全保障页的第二页，静态内容）
 */
public class RiskTab extends BasicFragment<Frag_risk> {
}
