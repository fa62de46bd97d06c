/*
 * Stand-in for the lending backend: the account (balance, earnings, status flags), recharge and
 * withdraw orders (settled on the payment service's page), the user's investments, repayment
 * plan, fund / recharge / cash / auto-tender logs and site messages.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

final class AccountApi {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void routes(StubServer s) {
        s.api("account/basic.html", 1, new Handler() {
            public Object handle(Req r) { return basic(r.user()); }
        });
        s.api("account/toRecharge.html", 1, new Handler() {
            public Object handle(Req r) {
                return m("session_id", session(r.user()), "use_money", Store.r2(r.user().use_money),
                        "banklist", UserApi.cards(r.user()),
                        "rule", "1. 单笔充值金额不低于1元；\n2. 充值免手续费，资金由第三方支付托管；\n3. 充值确认后即时到账。");
            }
        });
        s.api("account/doRecharge.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                checkSession(r, u);
                if (u.tpp_status != 1) throw no("请先开通支付账户");
                double money = Store.r2(r.d("money", 0));
                if (money < 1) throw no("充值金额不能低于1元");
                if (money > 10000000) throw no("单笔充值金额过大");
                Store.Order o = order(u, "recharge", money);
                o.session_id = r.s("session_id");
                Store.Log g = db.log(db.recharge_logs, u, "充值", money, "");
                g.status = "0";
                g.order_no = o.no;
                o.log_id = g.id;
                return m("html", WebApi.payPage(o), "orderNo", o.no, "url", base + "pay/page.html?order=" + o.no);
            }
        });
        s.api("account/toCash.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                return m("banklist", UserApi.cards(u), "use_money", Store.r2(u.use_money), "session_id", session(u),
                        "rule", "1. 单笔提现金额不低于1元，不超过可用余额；\n2. 提现免手续费；\n3. 提现确认后1-2个工作日到账。");
            }
        });
        s.api("account/doCash.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                checkSession(r, u);
                if (u.paypwd == null) throw no("请先设置支付密码");
                if (!r.matches("paypwd", u.paypwd)) throw no("支付密码错误");
                double money = Store.r2(r.d("money", 0));
                if (money < 1) throw no("提现金额不能低于1元");
                if (money > u.use_money + 1e-6) throw no("提现金额不能大于可用余额");
                String no = r.need("bank_no", "提现银行卡");
                boolean mine = false;
                for (Store.Card c : UserApi.userCards(u)) if (c.no.equals(no)) mine = true;
                if (!mine) throw no("请选择已绑定的银行卡");
                Store.Order o = order(u, "cash", money);
                o.session_id = r.s("session_id");
                Store.Log g = db.log(db.cash_logs, u, "提现", money, no);
                g.status = "4";
                g.order_no = o.no;
                o.log_id = g.id;
                return m("html", WebApi.payPage(o), "orderNo", o.no, "url", base + "pay/page.html?order=" + o.no);
            }
        });
        s.api("account/logList.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "log_list", mine(db.fund_logs, r.user()), new Mapper<Store.Log>() {
                    public Object map(Store.Log g) {
                        return m("id", g.id, "name", g.name, "addtime", g.addtime,
                                "money", (g.money >= 0 ? "+" : "") + money(g.money), "hide_to_username", g.to_user);
                    }
                });
            }
        });
        s.api("account/rechargeLogList.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "recharge_log_list", mine(db.recharge_logs, r.user()), new Mapper<Store.Log>() {
                    public Object map(Store.Log g) {
                        return m("id", g.id, "money", g.money, "status", g.status, "addtime", fmt(g.addtime, TIME),
                                "order_no", g.order_no);
                    }
                });
            }
        });
        s.api("account/cashLogList.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "cash_log_list", mine(db.cash_logs, r.user()), new Mapper<Store.Log>() {
                    public Object map(Store.Log g) {
                        return m("id", g.id, "money", g.money, "fee", g.fee, "status", g.status,
                                "addtime", fmt(g.addtime, TIME), "order_no", g.order_no);
                    }
                });
            }
        });
        s.api("invest/myAutoLog.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "list", mine(db.auto_logs, r.user()), new Mapper<Store.Log>() {
                    public Object map(Store.Log g) {
                        return m("id", g.id, "borrow_name", g.name, "add_time", g.addtime, "tender_money", g.money,
                                "remark", g.remark);
                    }
                });
            }
        });
        s.api("account/myInvestList.html", 1, new Handler() {
            public Object handle(Req r) { return investments(r); }
        });
        s.api("account/repayPlan.html", 1, new Handler() {
            public Object handle(Req r) { return repayPlan(r); }
        });
        s.api("account/msgList.html", 1, new Handler() {
            public Object handle(Req r) {
                Map<String, Object> out = paged(r, "msg_list", mine(db.messages, r.user()), new Mapper<Store.Msg>() {
                    public Object map(Store.Msg x) {
                        return m("id", x.id, "title", x.title, "content", x.content, "addtime", x.addtime, "status", x.status);
                    }
                });
                out.put("un_read_count", db.unread(r.user()));
                return out;
            }
        });
        s.api("account/readMsg.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Msg x = msg(r.user(), r.i("id", 0));
                x.status = 1;
                return m("id", x.id, "un_read_count", db.unread(r.user()));
            }
        });
    }

    static <T> List<T> mine(List<T> all, Store.User u) {
        List<T> l = new ArrayList<T>();
        for (int i = all.size() - 1; i >= 0; i--) {
            T x = all.get(i);
            int owner = x instanceof Store.Log ? ((Store.Log) x).user_id : ((Store.Msg) x).user_id;
            if (owner == u.id) l.add(x);
        }
        return l;
    }

    static Store.Msg msg(Store.User u, int id) {
        for (Store.Msg x : db.messages) if (x.id == id && x.user_id == u.id) return x;
        throw no("消息不存在");
    }

    static Store.Order order(Store.User u, String kind, double money) {
        Store.Order o = new Store.Order();
        o.no = "P" + db.next() + Long.toString(System.currentTimeMillis() % 100000);
        o.kind = kind;
        o.user_id = u.id;
        o.money = money;
        db.orders.put(o.no, o);
        return o;
    }

    /** The payment service confirmed an order: only now does the balance move. */
    static String settle(Store.Order o, String paypwd) {
        Store.User u = db.user(o.user_id);
        if (o.done) throw no("该订单已处理");
        if ("recharge".equals(o.kind)) {
            u.use_money = Store.r2(u.use_money + o.money);
            logById(db.recharge_logs, o.log_id).status = "1";
            db.log(db.fund_logs, u, "充值", o.money, "");
            db.msg(u, "充值成功", "您已成功充值" + money(o.money) + "元。");
            o.done = true;
            return "充值成功，金额 " + money(o.money) + " 元";
        }
        if ("cash".equals(o.kind)) {
            Store.Log g = logById(db.cash_logs, o.log_id);
            if (o.money > u.use_money + 1e-6) {
                g.status = "2";
                o.done = true;
                throw no("可用余额不足，提现失败");
            }
            u.use_money = Store.r2(u.use_money - o.money);
            g.status = "1";
            db.log(db.fund_logs, u, "提现", -o.money, "");
            db.msg(u, "提现成功", "您已成功提现" + money(o.money) + "元。");
            o.done = true;
            return "提现成功，金额 " + money(o.money) + " 元";
        }
        if (paypwd == null || !paypwd.matches("\\d{6}")) throw no("支付密码须为6位数字");
        u.paypwd = paypwd;
        o.done = true;
        return "支付密码设置成功";
    }

    static Store.Log logById(List<Store.Log> l, int id) {
        for (Store.Log g : l) if (g.id == id) return g;
        throw no("记录不存在");
    }

    // ---------------------------------------------------------------- overview

    static Object basic(Store.User u) {
        double capital = 0, interest = 0, invest = 0, earned = 0, today = 0, yesterday = 0;
        long dayStart = InvestApi.now() / Store.DAY * Store.DAY;
        for (Store.Tender t : db.tenders) {
            if (t.user_id != u.id) continue;
            capital += Store.pendingCapital(t);
            interest += Store.pendingInterest(t);
            invest += t.money;
            earned += Store.paidInterest(t);
            for (Store.Plan pl : t.plans) {
                if (pl.status != 1) continue;
                if (pl.time * 1000 >= dayStart) today += pl.interest;
                else if (pl.time * 1000 >= dayStart - Store.DAY) yesterday += pl.interest;
            }
        }
        capital = Store.r2(capital);
        interest = Store.r2(interest);
        int cards = UserApi.userCards(u).size();
        int reds = InvestApi.coupons(db.red_packets, u, true).size();
        return m("use_money", Store.r2(u.use_money), "no_use_money", Store.r2(u.no_use_money),
                "total", Store.r2(u.use_money + u.no_use_money + capital + interest),
                "capital", capital, "interest", interest, "collection", Store.r2(capital + interest),
                "collection_interest", money(interest), "invest_in_amount", money(capital),
                "invest_amount", Store.r2(invest), "bespeak_total", Store.r2(invest),
                "earn_amount", money(earned), "today_earn_amount", money(today), "yesterday_earn_amount", Store.r2(yesterday),
                "un_read_count", db.unread(u), "hongbao_num", reds, "bank_count", cards,
                "tpp_status", u.tpp_status, "tpp_moblie_status", u.phone != null ? 1 : 0,
                "tpp_pwd_status", u.paypwd != null ? 1 : 0, "has_set_paypwd", u.paypwd != null ? "1" : "0",
                "email_status", u.email != null ? 1 : 0, "avatar", UserApi.avatarUrl(u),
                "repayment_count", 0, "repayment_total", 0.0, "credit_use_amount", 0.0, "credit_total_amount", 0.0,
                "flow_capital", 0.0, "flow_interest", 0.0, "borrow_capital", 0.0, "borrow_interest", 0.0,
                "borrow_investing_amount", 0.0, "flow_investing_amount", 0.0);
    }

    /** status 0: collecting, 8: repaid, 9: transferred away, absent/other: all. */
    static Object investments(Req r) {
        Store.User u = r.user();
        String st = r.s("status");
        List<Store.Tender> l = new ArrayList<Store.Tender>();
        for (int i = db.tenders.size() - 1; i >= 0; i--) {
            Store.Tender t = db.tenders.get(i);
            if (t.user_id != u.id) continue;
            if (st == null || !(st.equals("0") || st.equals("8") || st.equals("9")) || st.equals(String.valueOf(t.status)))
                l.add(t);
        }
        Map<String, Object> out = paged(r, "my_invest_list", l, new Mapper<Store.Tender>() {
            public Object map(Store.Tender t) {
                Store.Product p = db.product(t.product_id);
                long end = 0;
                for (Store.Plan pl : t.plans) end = Math.max(end, pl.time);
                boolean started = p.status >= 3 || t.bond_id != 0;
                return m("id", p.id, "uuid", p.uuid, "tender_id", t.id, "name", p.name, "money", t.money,
                        "apr", String.valueOf(p.apr), "up_apr", String.valueOf(t.up_apr), "up_award", "0",
                        "start_date", started ? t.addtime / 1000 : 0L, "end_date", fmt(end * 1000, "yyyy-MM-dd"),
                        "interest", Store.r2(Store.pendingInterest(t) + Store.paidInterest(t)),
                        "wait_interest", Store.pendingInterest(t), "repayment_yes_interest", Store.paidInterest(t),
                        "status", t.status, "status_str", statusStr(t, p), "bond_id", t.bond_id);
            }
        });
        out.put("invest_record_list", out.get("my_invest_list"));
        return out;
    }

    static String statusStr(Store.Tender t, Store.Product p) {
        return t.status == 8 ? "已还款" : t.status == 9 ? "已转让" : p.status >= 3 || t.bond_id != 0 ? "回款中" : "投标中";
    }

    /**
     * The user's repayment plan rows; status 0 pending, 1 repaid, absent/other all. With a
     * tender_id, that investment's rows alone, and its details and plan summary at the top level.
     */
    static Object repayPlan(Req r) {
        Store.User u = r.user();
        String st = r.s("status");
        int id = r.i("tender_id", 0);
        Store.Tender one = db.tender(id);
        if (id != 0 && (one == null || one.user_id != u.id)) throw no("投资记录不存在");
        final List<Object[]> l = new ArrayList<Object[]>();
        for (Store.Tender t : db.tenders) {
            if (t.user_id != u.id || (one != null && t != one)) continue;
            for (Store.Plan pl : t.plans) {
                if (pl.capital == 0 && pl.interest == 0) continue;
                if (st == null || !(st.equals("0") || st.equals("1")) || st.equals(String.valueOf(pl.status)))
                    l.add(new Object[]{t, pl});
            }
        }
        java.util.Collections.sort(l, new java.util.Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return Long.compare(((Store.Plan) a[1]).time, ((Store.Plan) b[1]).time);
            }
        });
        Map<String, Object> out = paged(r, "repay_plan_list", l, new Mapper<Object[]>() {
            public Object map(Object[] x) {
                Store.Tender t = (Store.Tender) x[0];
                Store.Plan pl = (Store.Plan) x[1];
                Store.Product p = db.product(t.product_id);
                return m("id", t.id * 100 + pl.period, "tender_id", t.id, "name", p.name,
                        "period", pl.period + "/" + pl.periods, "capital", pl.capital, "interest", pl.interest,
                        "repayment_time", pl.time, "status", pl.status,
                        "rmoney", money(pl.capital + pl.interest), "per", pl.period + "/" + pl.periods,
                        "time_back", fmt(pl.time * 1000, "yyyy-MM-dd"));
            }
        });
        out.put("invest_list", out.get("repay_plan_list"));
        if (one == null) return out;
        Store.Product p = db.product(one.product_id);
        long next = BondApi.nextPay(one);
        int back = 0;
        for (Store.Plan pl : one.plans) if (pl.status == 1) back++;
        out.putAll(m("status", statusStr(one, p), "capital", one.money,
                "interest", Store.r2(Store.pendingInterest(one) + Store.paidInterest(one)),
                "addtime", fmt(one.addtime, TIME), "style", InvestApi.styleStr(p.style),
                "project_no", fmt(one.addtime, "yyyyMMdd") + one.id,
                "rmoney", Store.r2(Store.pendingCapital(one) + Store.pendingInterest(one)),
                "time_next", next == 0 ? "" : fmt(next * 1000, "yyyy-MM-dd"),
                "nper", String.valueOf(one.plans.size()), "back_per", String.valueOf(back)));
        return out;
    }
}
