/*
 * Stand-in for the lending backend: debt transfers (bonds). A holder puts part of an investment
 * up for sale (addBond); a buyer's purchase (doBond) moves that share of the capital and interest
 * still to collect from the seller's holding to a new holding of the buyer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

final class BondApi {

    static void routes(StubServer s) {
        s.api("bond/bondList.html", 0, new Handler() {
            public Object handle(Req r) {
                List<Store.Bond> l = new ArrayList<Store.Bond>();
                for (int st = 1; st <= 2; st++)
                    for (int i = db.bonds.size() - 1; i >= 0; i--) if (db.bonds.get(i).status == st) l.add(db.bonds.get(i));
                return paged(r, "bond_list", l, new Mapper<Store.Bond>() {
                    public Object map(Store.Bond b) { return row(b, null); }
                });
            }
        });
        s.api("bond/detail.html", 0, new Handler() {
            public Object handle(Req r) { return row(find(r), r.user); }
        });
        s.api("bond/borrowUploadList.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Product p = db.product(r.i("borrow_id", 0));
                if (p == null) throw no("项目不存在");
                return InvestApi.pics(p);
            }
        });
        s.api("bond/tenderList.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Bond b = find(r);
                List<Store.Rec> l = new ArrayList<Store.Rec>(b.records);
                java.util.Collections.reverse(l);
                return paged(r, "tender_list", l, new Mapper<Store.Rec>() {
                    public Object map(Store.Rec x) { return InvestApi.record(db.user(x.user_id), x.money, x.time, 2); }
                });
            }
        });
        s.api("bond/toBond.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Bond b = find(r);
                Store.User u = r.user();
                double wait = Store.r2(b.money - b.sold);
                return m("id", b.id, "uuid", String.valueOf(b.uuid), "account_wait", wait, "use_money", Store.r2(u.use_money),
                        "interest", b.interest, "lowest_account", (long) Math.min(minMoney(b), wait), "most_account", 0L,
                        "min_bond_money", minMoney(b), "bond_apr", b.apr, "payInterest", b.payInterest,
                        "session_id", session(u), "is_directional", 0, "freeze", 0, "can_tender", b.status == 1 ? 1 : 0,
                        "red_envelope_count", 0, "experience_count", 0, "up_rate_count", 0,
                        "red_package_list", new ArrayList<Object>(), "experiences", new ArrayList<Object>(),
                        "up_rate_list", new ArrayList<Object>());
            }
        });
        s.api("bond/doBond.html", 1, new Handler() {
            public Object handle(Req r) { return buy(r); }
        });
        s.api("bond/saleableBondList.html", 1, new Handler() {
            public Object handle(Req r) {
                final Store.User u = r.user();
                List<Store.Tender> l = new ArrayList<Store.Tender>();
                for (Store.Tender t : db.tenders) if (t.user_id == u.id && transferable(t) > 0.005) l.add(t);
                Map<String, Object> out = paged(r, "saleable_bond_list", l, new Mapper<Store.Tender>() {
                    public Object map(Store.Tender t) { return holding(t); }
                });
                out.put("bond_apr_l", db.bond_apr_l);
                out.put("bond_apr_h", db.bond_apr_h);
                return out;
            }
        });
        s.api("bond/addBond.html", 1, new Handler() {
            public Object handle(Req r) { return add(r); }
        });
        s.api("bond/transferingList.html", 1, new Handler() {
            public Object handle(Req r) { return mine(r, "transfering_list", true); }
        });
        s.api("bond/transferedList.html", 1, new Handler() {
            public Object handle(Req r) { return mine(r, "transfered_list", false); }
        });
        s.api("bond/stopBond.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Bond b = find(r);
                if (b.seller != r.user().id) throw no("无权操作该债权");
                if (b.status != 1) throw no("该债权已不在转让中");
                b.status = 3;
                return m("id", b.id, "status", "3");
            }
        });
    }

    static Store.Bond find(Req r) {
        Store.Bond b = db.bond(r.i("id", 0), r.l("uuid", 0));
        if (b == null) throw no("债权不存在");
        return b;
    }

    static double minMoney(Store.Bond b) { return Math.min(100, b.money); }

    static long lastPaid(Store.Tender t) {
        long last = t.addtime / 1000;
        for (Store.Plan pl : t.plans) if (pl.status == 1 && pl.time > last) last = pl.time;
        return last;
    }

    static long nextPay(Store.Tender t) {
        for (Store.Plan pl : t.plans) if (pl.status == 0) return pl.time;
        return 0;
    }

    static int remainDays(Store.Tender t) {
        long end = 0;
        for (Store.Plan pl : t.plans) if (pl.status == 0) end = Math.max(end, pl.time);
        return (int) Math.max(0, Math.ceil((end * 1000.0 - System.currentTimeMillis()) / Store.DAY));
    }

    /** Face value of a holding that may still be put up for transfer. */
    static double transferable(Store.Tender t) {
        Store.Product p = db.product(t.product_id);
        if (t.status != 0 || (p.status != 6 && p.status != 7)) return 0;
        return Store.r2(Store.pendingCapital(t) - db.locked(t));
    }

    /** A bond as RBondBena / RBondDetailBean. */
    static Map<String, Object> row(Store.Bond b, Store.User viewer) {
        Store.Tender t = db.tender(b.tender_id);
        Store.Product p = db.product(b.product_id);
        double wait = Store.r2(b.money - b.sold);
        return m("id", b.id, "bond_id", b.id, "uuid", b.uuid, "bond_name", b.name, "name", b.name,
                "borrow_name", p.name, "borrow_id", p.id, "apr", p.apr + t.up_apr, "bond_apr", b.apr,
                "bond_money", b.money, "account_wait", wait, "min_bond_money", Math.min(minMoney(b), wait),
                "progress", b.sold >= b.money ? 100 : Math.floor(b.sold * 10000 / b.money) / 100,
                "remain_days", remainDays(t), "addtime", b.addtime / 1000, "last_repayment_time", t.plans.get(t.plans.size() - 1).time,
                "borrow_style", p.style, "borrow_styleStr", InvestApi.styleStr(p.style),
                "borrow_time_type", p.is_day, "borrow_type", 21, "time_limit", p.time_limit,
                "content", p.content == null ? "" : p.content, "payInterest", b.payInterest, "interest", b.interest,
                "is_invest", viewer != null && viewer.id == b.seller ? 0 : 1,
                "status", String.valueOf(b.status), "tender_times", b.tender_times);
    }

    /** A holding as RMyTransferBean (saleable list). */
    static Map<String, Object> holding(Store.Tender t) {
        Store.Product p = db.product(t.product_id);
        double sold = 0;
        for (Store.Bond b : db.bonds) if (b.tender_id == t.id) sold += b.sold;
        return m("id", t.id, "borrow_tender_id", t.id, "borrow_id", p.id, "borrow_name", p.name,
                "remain_money", transferable(t), "tender_money", t.money, "apr", p.apr + t.up_apr,
                "hold_days", (int) ((System.currentTimeMillis() - t.addtime) / Store.DAY),
                "progress", (int) InvestApi.scales(p), "time_limit", p.time_limit,
                "type", p.category == 1 ? 101 : p.flow ? 102 : 106, "kfid", 0,
                "preview_repayment_time", nextPay(t), "redemption", 0, "manage_fee", 0,
                "sold_capital", Store.r2(sold), "addtime", t.addtime / 1000);
    }

    static Object mine(Req r, String key, final boolean selling) {
        Store.User u = r.user();
        List<Store.Bond> l = new ArrayList<Store.Bond>();
        for (int i = db.bonds.size() - 1; i >= 0; i--) {
            Store.Bond b = db.bonds.get(i);
            if (b.seller != u.id) continue;
            if (selling ? b.status == 1 : (b.status == 2 || (b.status == 3 && b.sold > 0))) l.add(b);
        }
        return paged(r, key, l, new Mapper<Store.Bond>() {
            public Object map(Store.Bond b) {
                Store.Tender t = db.tender(b.tender_id);
                Store.Product p = db.product(b.product_id);
                return m("id", b.id, "uuid", b.uuid, "bond_name", b.name, "borrow_name", p.name, "borrow_id", p.id,
                        "borrow_tender_id", t.id, "bond_money", selling ? b.money : b.sold,
                        "remain_money", Store.r2(b.money - b.sold), "sold_capital", b.sold,
                        "apr", p.apr + t.up_apr, "bond_apr", b.apr, "remain_days", remainDays(t), "hold_days", remainDays(t),
                        "progress", b.sold >= b.money ? 100 : (int) (b.sold * 100 / b.money),
                        "addtime", b.addtime / 1000, "pay_interest", b.payInterest,
                        "transfer", Store.r2(b.money * (100 - b.apr) / 100), "manage_fee", 0,
                        "time_limit", p.time_limit, "status", b.status);
            }
        });
    }

    // ---------------------------------------------------------------- state changes

    /** Puts `money` of a holding up for sale. */
    static Store.Bond create(Store db, Store.Tender t, double money, double apr, String name, long time) {
        Store.Product p = db.product(t.product_id);
        double cap = Store.pendingCapital(t);
        Store.Bond b = new Store.Bond();
        b.id = db.next();
        b.uuid = 2000000000L + b.id;
        b.tender_id = t.id;
        b.seller = t.user_id;
        b.product_id = p.id;
        b.name = name == null ? p.name + "转让" : name;
        b.money = Store.r2(money);
        b.apr = apr;
        b.addtime = time;
        b.interest = cap <= 0 ? 0 : Store.r2(Store.pendingInterest(t) * money / cap);
        long days = Math.max(0, (time / 1000 - lastPaid(t)) / 86400);
        b.payInterest = Store.r2(money * (p.apr + t.up_apr) / 100 * days / 365);
        db.bonds.add(b);
        return b;
    }

    /** Moves `money` of face value from the seller's holding to a new holding of the buyer. */
    static Store.Tender sell(Store db, Store.Bond b, Store.User buyer, double money, long time) {
        Store.Tender t = db.tender(b.tender_id);
        double f = money / Store.pendingCapital(t);
        Store.Tender nt = new Store.Tender();
        nt.id = db.next();
        nt.user_id = buyer.id;
        nt.product_id = t.product_id;
        nt.bond_id = b.id;
        nt.money = money;
        nt.capital = money;
        nt.up_apr = t.up_apr;
        nt.addtime = time;
        for (Store.Plan pl : t.plans) {
            if (pl.status != 0) continue;
            Store.Plan np = new Store.Plan();
            np.period = pl.period;
            np.periods = pl.periods;
            np.time = pl.time;
            np.capital = Store.r2(pl.capital * f);
            np.interest = Store.r2(pl.interest * f);
            pl.capital = Store.r2(pl.capital - np.capital);
            pl.interest = Store.r2(pl.interest - np.interest);
            nt.plans.add(np);
        }
        t.capital = Store.r2(t.capital - money);
        if (Store.pendingCapital(t) <= 0.005) t.status = 9;
        db.tenders.add(nt);
        b.sold = Store.r2(b.sold + money);
        b.tender_times++;
        Store.Rec rec = new Store.Rec();
        rec.user_id = buyer.id;
        rec.money = money;
        rec.time = time;
        b.records.add(rec);
        if (b.sold >= b.money - 0.005) b.status = 2;
        return nt;
    }

    static Object add(Req r) {
        Store.User u = r.user();
        int tid = r.i("borrow_tender_id", 0);
        Store.Tender t = db.tender(tid != 0 ? tid : r.i("id", 0));
        if (t == null || t.user_id != u.id) throw no("投资记录不存在");
        double can = transferable(t);
        if (can <= 0) throw no("该投资当前不可转让");
        double apr = r.d("bond_apr", -1);
        if (apr < db.bond_apr_l - 1e-9 || apr > db.bond_apr_h + 1e-9)
            throw no("折让率须在" + db.bond_apr_l + "%-" + db.bond_apr_h + "%之间");
        double money = Store.r2(r.d("bond_money", 0));
        if (money <= 0) throw no("请输入转让金额");
        if (money > can + 1e-6) throw no("转让金额不能大于可转让金额" + money(can) + "元");
        if (money < Math.min(1000, can) - 1e-6) throw no("转让金额须在1000-" + (int) can + "元之间");
        Store.Bond b = create(db, t, money, apr, r.s("bond_name"), System.currentTimeMillis());
        return m("id", b.id, "uuid", b.uuid);
    }

    static Object buy(Req r) {
        Store.User u = r.user();
        Store.Bond b = find(r);
        checkSession(r, u);
        if (u.tpp_status != 1) throw no("请先开通支付账户");
        if (u.paypwd == null) throw no("请先设置支付密码");
        if (r.s("paypwd") != null && !r.matches("paypwd", u.paypwd)) throw no("支付密码错误");
        if (b.status != 1) throw no("该债权已不在转让中");
        if (b.seller == u.id) throw no("不能购买自己转让的债权");
        double wait = Store.r2(b.money - b.sold);
        double money = Store.r2(r.d("money", 0));
        Store.Product p = db.product(b.product_id);
        if (money <= 0) throw no("请输入购买金额");
        if (money > wait + 1e-6) throw no("购买金额不能大于剩余可购金额" + money(wait) + "元");
        if (p.style == 1 && Math.abs(money - wait) > 0.005) throw no("该债权须整体购买");
        if (money < Math.min(minMoney(b), wait) - 1e-6) throw no("购买金额不能低于" + money(Math.min(minMoney(b), wait)) + "元");
        double pay = Store.r2(money - money * b.apr / 100 + b.payInterest * money / b.money);
        if (pay > u.use_money + 1e-6) throw no("可用余额不足");
        Store.User seller = db.user(b.seller);
        u.use_money = Store.r2(u.use_money - pay);
        seller.use_money = Store.r2(seller.use_money + pay);
        Store.Tender nt = sell(db, b, u, money, System.currentTimeMillis());
        db.log(db.fund_logs, u, "购买债权", -pay, maskName(seller.username));
        db.log(db.fund_logs, seller, "债权转让", pay, maskName(u.username));
        db.msg(u, "债权购买成功", "您已成功购买债权“" + b.name + "”" + money(money) + "元，实付" + money(pay) + "元。");
        db.msg(seller, "债权转让成交", "您转让的债权“" + b.name + "”成交" + money(money) + "元，到账" + money(pay) + "元。");
        String orderNo = "B" + db.next() + Long.toString(System.currentTimeMillis() % 100000);
        String html = WebApi.html("购买成功", "<h3>债权购买成功</h3><p>债权：" + esc(b.name) + "</p><p>购买金额："
                + money(money) + "元</p><p>实付金额：" + money(pay) + "元</p><p>待收本息："
                + money(Store.pendingCapital(nt) + Store.pendingInterest(nt)) + "元</p><p>订单号：" + orderNo + "</p>");
        db.tenderResults.put(orderNo, m("orderNo", orderNo, "username", u.username, "result", 1, "result_html", html,
                "at", System.currentTimeMillis()));
        return m("orderNo", orderNo);
    }
}
