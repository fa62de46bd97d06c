/*
 * Stand-in for the lending backend: products (ordinary, directional, new-user, flow), investing
 * with red packets / experience money / up-rate coupons, the polled tender result, and the
 * auto-invest settings.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

final class InvestApi {

    static void routes(StubServer s) {
        s.api("index.html", 0, new Handler() {
            public Object handle(Req r) {
                List<Object> banners = new ArrayList<Object>();
                for (Store.Banner b : db.banners)
                    banners.add(m("id", b.id, "name", b.name, "pic_path", img(b.pic), "introduction", abs(b.introduction)));
                Map<String, Object> out = m();
                Store.Product featured = null;
                for (Store.Product p : db.products)
                    if (!p.flow && p.category == 0 && p.pwd == null && open(p) && p.put_start_time <= now()) { featured = p; break; }
                if (featured != null) out.putAll(row(featured));
                out.put("banner_list", banners);
                return out;
            }
        });
        s.api("invest/investList.html", 0, new Handler() {
            public Object handle(Req r) { return paged(r, "invest_list", list(false), ROW); }
        });
        s.api("invest/flowList.html", 0, new Handler() {
            public Object handle(Req r) { return paged(r, "flow_list", list(true), ROW); }
        });
        s.api("invest/detail.html", 0, new Handler() {
            public Object handle(Req r) { return detail(r.user, find(r)); }
        });
        s.api("invest/flowDetail.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Product p = find(r);
                if (!p.flow) throw no("该项目不是流转标");
                return detail(r.user, p);
            }
        });
        s.api("invest/borrowUploadList.html", 0, new Handler() {
            public Object handle(Req r) { return pics(find(r)); }
        });
        s.api("invest/tenderList.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Product p = find(r);
                List<Store.Tender> l = new ArrayList<Store.Tender>();
                for (int i = db.tenders.size() - 1; i >= 0; i--) {
                    Store.Tender t = db.tenders.get(i);
                    if (t.product_id == p.id && t.bond_id == 0) l.add(t);
                }
                return paged(r, "tender_list", l, new Mapper<Store.Tender>() {
                    public Object map(Store.Tender t) {
                        return record(db.user(t.user_id), t.money, t.addtime, t.type);
                    }
                });
            }
        });
        s.api("invest/toInvest.html", 1, new Handler() {
            public Object handle(Req r) { return toInvest(r.user(), find(r)); }
        });
        s.api("invest/toFlowInvest.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Product p = find(r);
                if (!p.flow) throw no("该项目不是流转标");
                Map<String, Object> out = toInvest(r.user(), p);
                int total = (int) Math.round(p.account / p.each_money);
                out.put("each_money", p.each_money);
                out.put("start_copies", p.start_copies);
                out.put("total_copies", total);
                out.put("yes_copies", (int) Math.round(p.sold / p.each_money));
                out.put("is_pay_lock", 0);
                return out;
            }
        });
        s.api("invest/checkPwd.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Product p = find(r);
                if (p.pwd != null && !r.matches("pwd", p.pwd)) throw no("定向密码错误");
                return m();
            }
        });
        s.api("invest/doInvest.html", 1, new Handler() {
            public Object handle(Req r) { return invest(r, find(r), r.d("money", 0)); }
        });
        s.api("invest/doFlowInvest.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Product p = find(r);
                if (!p.flow) throw no("该项目不是流转标");
                int copies = r.i("copies", 0);
                if (copies < p.start_copies) throw no("最少购买" + p.start_copies + "份");
                return invest(r, p, copies * p.each_money);
            }
        });
        s.api("invest/getTenderResult.html", 1, new Handler() {
            public Object handle(Req r) {
                Map<String, Object> res = db.tenderResults.get(r.need("orderNo", "订单号"));
                if (res == null || !r.user().username.equals(res.get("username"))) throw no("订单不存在");
                // the payment service settles an order a moment after it is placed; the app polls
                if (now() - (Long) res.get("at") < 500) throw no("投标处理中，请稍候");
                return m("orderNo", res.get("orderNo"), "result", res.get("result"), "result_html", res.get("result_html"));
            }
        });
        s.api("invest/redEnvelopeList.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "red_envelope_list", coupons(db.red_packets, r.user(), false), RED);
            }
        });
        s.api("invest/experienceList.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "experience_list", coupons(db.experiences, r.user(), false), EXP);
            }
        });
        s.api("invest/upRateList.html", 1, new Handler() {
            public Object handle(Req r) {
                return paged(r, "up_rate_list", coupons(db.up_rates, r.user(), false), UP);
            }
        });
        s.api("invest/toAutoInvest.html", 1, new Handler() {
            public Object handle(Req r) { return auto(r.user()); }
        });
        s.api("invest/doAutoInvest.html", 1, new Handler() {
            public Object handle(Req r) { return saveAuto(r); }
        });
    }

    static long now() { return System.currentTimeMillis(); }

    static boolean open(Store.Product p) { return p.status == 1 && p.account - p.sold > 0.001; }

    static Store.Product find(Req r) {
        Store.Product p = db.product(r.i("id", 0), r.l("uuid", 0));
        if (p == null) throw no("项目不存在");
        return p;
    }

    static List<Store.Product> list(boolean flow) {
        List<Store.Product> l = new ArrayList<Store.Product>();
        for (Store.Product p : db.products) if (p.flow == flow) l.add(p);
        return l;
    }

    static final Mapper<Store.Product> ROW = new Mapper<Store.Product>() {
        public Object map(Store.Product p) { return row(p); }
    };

    static double scales(Store.Product p) {
        return p.sold >= p.account ? 100 : Math.floor(p.sold * 10000 / p.account) / 100;
    }

    static String styleStr(int style) {
        return style == 1 ? "等额本息" : style == 2 ? "一次性还本付息" : style == 3 ? "每月付息到期还本" : "不限";
    }

    /** A product as a list row (RInvestBean / RProductBean keys). */
    static Map<String, Object> row(Store.Product p) {
        return m("id", p.id, "uuid", p.uuid, "name", p.name, "apr", p.apr, "time_limit", String.valueOf(p.time_limit),
                "is_day", p.is_day, "account", p.account, "account_wait", Store.r2(p.account - p.sold),
                "lowest_account", p.lowest_account, "most_account", p.most_account, "scales", scales(p),
                "status", p.status, "category", p.category, "tender_times", p.tender_times,
                "style", p.style, "styleStr", styleStr(p.style), "projectType", p.projectType,
                "is_directional", p.pwd != null ? 1 : 0, "repayment_source", p.repayment_source,
                "risk_ctrl_mechanism", p.risk_ctrl, "content", p.content == null ? "" : p.content,
                "repay_date", lastTime(p), "borrow_time_type", p.is_day == 1 ? "1" : "0",
                "each_money", p.each_money, "copy_account", p.copy_account);
    }

    static long lastTime(Store.Product p) {
        List<Store.Plan> plans = Store.makePlans(p, 100, 0, 0, p.start_time);
        return plans.get(plans.size() - 1).time;
    }

    /** A user may buy new-user products once. */
    static int canTender(Store.User u, Store.Product p) {
        if (p.category != 1 || u == null) return 1;
        for (Store.Tender t : db.tenders) {
            Store.Product q = db.product(t.product_id);
            if (t.user_id == u.id && q.category == 1 && t.bond_id == 0) return 0;
        }
        return 1;
    }

    static Map<String, Object> detail(Store.User u, Store.Product p) {
        Map<String, Object> d = row(p);
        d.put("uuid", String.valueOf(p.uuid));
        d.put("apr", String.valueOf(p.apr));
        d.put("lowest_account", (int) p.lowest_account);
        d.put("most_account", (int) p.most_account);
        d.put("server_now_time", now() / 1000);
        d.put("put_start_time", p.put_start_time / 1000);
        d.put("put_end_time", p.put_end_time / 1000);
        d.put("start_time", p.start_time / 1000);
        d.put("addtime", p.addtime / 1000);
        d.put("part_account", p.part_account);
        d.put("can_tender", canTender(u, p));
        d.put("is_invest", 1);
        d.put("borrow_type", p.borrow_type);
        d.put("bid_no", "NO" + p.uuid);
        d.put("type", p.category);
        d.put("is_mb", p.pwd != null ? "1" : "0");
        if (p.flow) {
            d.put("total_copies", (int) Math.round(p.account / p.each_money));
            d.put("yes_copies", (int) Math.round(p.sold / p.each_money));
            d.put("start_copies", p.start_copies);
        }
        return d;
    }

    static Object pics(Store.Product p) {
        List<Object> l = new ArrayList<Object>();
        for (String k : p.pics) l.add(m("pic_path", img(k), "name", k));
        return m("borrow_upload_list", l);
    }

    /** A tender record row (RInvestRcordBean keys). */
    static Map<String, Object> record(Store.User u, double money, long addtime, int type) {
        return m("username", maskName(u.username), "addtime", String.valueOf(addtime / 1000),
                "money", money(money), "tender_money", money(money), "type", type);
    }

    // ---------------------------------------------------------------- coupons

    /** The user's coupons; status -1 once expired. usable: only status 0. */
    static List<Store.Coupon> coupons(List<Store.Coupon> all, Store.User u, boolean usable) {
        List<Store.Coupon> l = new ArrayList<Store.Coupon>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Coupon c = all.get(i);
            if (c.user_id != u.id) continue;
            if (c.status == 0 && c.expired_time < now()) c.status = -1;
            if (!usable || c.status == 0) l.add(c);
        }
        return l;
    }

    static final Mapper<Store.Coupon> RED = new Mapper<Store.Coupon>() {
        public Object map(Store.Coupon c) {
            return m("id", c.id, "name", c.name, "amount", c.amount, "expired_time", c.expired_time,
                    "status", c.status, "type", c.type);
        }
    };
    static final Mapper<Store.Coupon> EXP = new Mapper<Store.Coupon>() {
        public Object map(Store.Coupon c) {
            return m("id", c.id, "name", c.name, "money", c.amount, "amount", c.amount,
                    "expired_time", c.expired_time, "status", c.status);
        }
    };
    static final Mapper<Store.Coupon> UP = new Mapper<Store.Coupon>() {
        public Object map(Store.Coupon c) {
            return m("id", c.id, "name", c.name, "up_apr", c.up_apr, "expired_time", c.expired_time,
                    "status", c.status);
        }
    };

    static List<Object> rows(List<Store.Coupon> l, Mapper<Store.Coupon> f) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Coupon c : l) out.add(f.map(c));
        return out;
    }

    // ---------------------------------------------------------------- investing

    static Map<String, Object> toInvest(Store.User u, Store.Product p) {
        List<Store.Coupon> red = p.red_rate > 0 ? coupons(db.red_packets, u, true) : new ArrayList<Store.Coupon>();
        List<Store.Coupon> exp = p.experience_max > 0 ? coupons(db.experiences, u, true) : new ArrayList<Store.Coupon>();
        List<Store.Coupon> up = p.uprate ? coupons(db.up_rates, u, true) : new ArrayList<Store.Coupon>();
        double wait = Store.r2(p.account - p.sold);
        return m("id", p.id, "uuid", String.valueOf(p.uuid), "lowest_account", (long) p.lowest_account,
                "most_account", (long) p.most_account, "account_wait", wait, "use_money", Store.r2(u.use_money),
                "interest", Store.interest(p, wait, 0), "freeze", 0,
                "can_tender", canTender(u, p) == 1 && open(p) ? 1 : 0,
                "tender_red_package_rate", p.red_rate, "red_envelope_count", red.size(), "red_package_list", rows(red, RED),
                "experienceMoney", p.experience_max, "experience_count", exp.size(), "experiences", rows(exp, EXP),
                "can_use_experience", p.experience_max > 0 ? 1 : 0, "can_use_experience_money", p.experience_max,
                "up_rate_count", up.size(), "up_rate_list", rows(up, UP),
                "is_directional", p.pwd != null ? 1 : 0, "session_id", session(u));
    }

    /** The user's usable coupons named in a "3,7" list. */
    static List<Store.Coupon> pick(List<Store.Coupon> all, Store.User u, String ids, String what) {
        List<Store.Coupon> l = new ArrayList<Store.Coupon>();
        if (ids == null) return l;
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.length() == 0 || "0".equals(id)) continue;
            Store.Coupon found = null;
            for (Store.Coupon c : all) if (String.valueOf(c.id).equals(id) && c.user_id == u.id) found = c;
            if (found == null) throw no(what + "不存在");
            if (found.status == 0 && found.expired_time < now()) found.status = -1;
            if (found.status != 0) throw no(what + "“" + found.name + "”已使用或已失效");
            if (!l.contains(found)) l.add(found);
        }
        return l;
    }

    static Object invest(Req r, Store.Product p, double money) {
        Store.User u = r.user();
        checkSession(r, u);
        money = Store.r2(money);
        if (u.tpp_status != 1) throw no("请先开通支付账户");
        if (u.paypwd == null) throw no("请先设置支付密码");
        if (r.s("paypwd") != null && !r.matches("paypwd", u.paypwd)) throw no("支付密码错误");
        if (p.status != 1) throw no("该项目当前不可投资");
        if (p.put_start_time > now()) throw no("该项目尚未开始");
        if (p.put_end_time < now() && "1001".equals(p.projectType)) throw no("该项目投资已结束");
        double wait = Store.r2(p.account - p.sold);
        if (wait <= 0) throw no("该项目已满标");
        if (canTender(u, p) == 0) throw no("该项目仅限新手投资");
        if (p.pwd != null && !r.matches("pwd", p.pwd)) throw no("定向密码错误");
        List<Store.Coupon> reds = pick(db.red_packets, u, r.s("red_envelope_ids"), "红包");
        List<Store.Coupon> exps = pick(db.experiences, u, r.s("experience_ids"), "体验金");
        long upId = r.l("up_rate_id", 0);
        List<Store.Coupon> ups = pick(db.up_rates, u, upId == 0 ? null : String.valueOf(upId), "加息券");
        if (!reds.isEmpty() && p.red_rate <= 0) throw no("该项目不可使用红包");
        if (!exps.isEmpty() && p.experience_max <= 0) throw no("该项目不可使用体验金");
        if (!ups.isEmpty() && !p.uprate) throw no("该项目不可使用加息券");
        double red = 0, exp = 0, upApr = ups.isEmpty() ? 0 : ups.get(0).up_apr;
        for (Store.Coupon c : reds) red += c.amount;
        for (Store.Coupon c : exps) exp += c.amount;
        boolean expOnly = money == 0 && exp > 0 && p.category == 1 && "1002".equals(p.projectType);
        if (!expOnly) {
            if (money <= 0) throw no("请输入投资金额");
            if (money < Math.min(p.lowest_account, wait)) throw no("投资金额不能低于" + money(Math.min(p.lowest_account, wait)) + "元");
        }
        if (money > wait) throw no("投资金额不能大于剩余可投金额" + money(wait) + "元");
        if (("1001".equals(p.projectType) || "1003".equals(p.projectType)) && p.copy_account > 0
                && Math.abs(money / p.copy_account - Math.rint(money / p.copy_account)) > 1e-9)
            throw no("投资金额须为" + money(p.copy_account) + "元的整数倍");
        if (p.most_account > 0) {
            double mine = 0;
            for (Store.Tender t : db.tenders) if (t.user_id == u.id && t.product_id == p.id && t.bond_id == 0) mine += t.money;
            if (mine + money > p.most_account) throw no("单人投资不能超过" + money(p.most_account) + "元");
        }
        if (red > money * p.red_rate + 1e-6) throw no("红包使用总额不得超过" + money(money * p.red_rate) + "元");
        if (exp > p.experience_max + 1e-6) throw no("体验金使用总额不得超过" + money(p.experience_max) + "元");
        double pay = Store.r2(money - red);
        if (pay > u.use_money + 1e-6) throw no("可用余额不足");

        // apply
        u.use_money = Store.r2(u.use_money - pay);
        for (Store.Coupon c : reds) c.status = 1;
        for (Store.Coupon c : exps) c.status = 1;
        for (Store.Coupon c : ups) c.status = 1;
        Store.Tender t = new Store.Tender();
        t.id = db.next();
        t.user_id = u.id;
        t.product_id = p.id;
        t.money = money;
        t.capital = money;
        t.experience = exp;
        t.up_apr = upApr;
        t.type = 2;
        t.addtime = now();
        t.plans = Store.makePlans(p, money, exp, upApr, t.addtime);
        db.tenders.add(t);
        p.sold = Store.r2(p.sold + money);
        p.tender_times++;
        if (pay > 0) db.log(db.fund_logs, u, "投资", -pay, p.name);
        String orderNo = "T" + db.next() + Long.toString(now() % 100000);
        String html = WebApi.html("投资成功",
                "<h3>投资成功</h3><p>项目：" + esc(p.name) + "</p><p>投资金额：" + money(money) + "元</p>"
                        + (red > 0 ? "<p>红包抵扣：" + money(red) + "元</p>" : "")
                        + (exp > 0 ? "<p>体验金：" + money(exp) + "元</p>" : "")
                        + (upApr > 0 ? "<p>加息：" + upApr + "%</p>" : "")
                        + "<p>实付金额：" + money(pay) + "元</p><p>预期收益：" + money(Store.pendingInterest(t)) + "元</p>"
                        + "<p>订单号：" + orderNo + "</p>");
        db.tenderResults.put(orderNo, m("orderNo", orderNo, "username", u.username, "result", 1, "result_html", html,
                "at", System.currentTimeMillis()));
        db.msg(u, "投资成功", "您已成功投资“" + p.name + "”" + money(money) + "元。");
        return m("orderNo", orderNo);
    }

    // ---------------------------------------------------------------- auto invest

    static Object auto(Store.User u) {
        Store.Auto a = u.auto;
        int[] span = span(a.time_types);
        return m("status", a.status, "time_types", a.time_types, "time_limit_min", span[0], "time_limit_max", span[1],
                "apr_min", a.apr_min, "tender_money", a.tender_money, "money_min", a.money_min, "money_max", a.money_max,
                "repay_style", a.repay_style, "repay_styleStr", styleStr(a.repay_style), "use_money", Store.r2(u.use_money));
    }

    /** Months covered by the checked term boxes: 1 = 1-3, 2 = 4-6, 3 = 7-12. */
    static int[] span(String types) {
        int lo = 0, hi = 0;
        if (types != null)
            for (String t : types.split(",")) {
                t = t.trim();
                int a = "1".equals(t) ? 1 : "2".equals(t) ? 4 : "3".equals(t) ? 7 : 0;
                int b = "1".equals(t) ? 3 : "2".equals(t) ? 6 : "3".equals(t) ? 12 : 0;
                if (a == 0) continue;
                lo = lo == 0 ? a : Math.min(lo, a);
                hi = Math.max(hi, b);
            }
        return new int[]{lo, hi};
    }

    static Object saveAuto(Req r) {
        Store.User u = r.user();
        Store.Auto a = new Store.Auto();
        Store.Auto old = u.auto;
        a.status = r.i("status", old.status) == 1 ? 1 : 0;
        a.time_types = r.s("time_types", old.time_types);
        a.apr_min = r.d("apr_min", old.apr_min);
        a.tender_money = r.d("tender_money", old.tender_money);
        a.money_min = r.d("money_min", old.money_min);
        a.money_max = r.d("money_max", old.money_max);
        a.repay_style = r.i("repay_style", old.repay_style);
        if (span(a.time_types)[0] == 0) throw no("请选择投标期限");
        if (a.apr_min < 0 || a.apr_min > 24) throw no("年化收益须在0-24%之间");
        if (a.status == 1 && a.tender_money < 100) throw no("每次投标金额不能低于100元");
        if (a.money_max > 0 && a.money_min > a.money_max) throw no("金额下限不能大于上限");
        if (a.repay_style < 0 || a.repay_style > 3) throw no("还款方式有误");
        if (a.status == 1 && u.paypwd == null) throw no("请先设置支付密码");
        u.auto = a;
        return auto(u);
    }
}
