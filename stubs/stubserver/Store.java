/*
 * Stand-in for the lending backend's database: the in-memory state of the replacement server,
 * loaded from seed.json (times in the seed are day offsets from the moment it is loaded).
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final long DAY = 86400000L;

    static final class User {
        int id;
        String username, pwd, paypwd, realname, card_id, phone, email;
        int tpp_status;
        double use_money, no_use_money;
        transient byte[] avatar;
        transient List<String> tokens = new ArrayList<String>();
        Auto auto = new Auto();
    }

    static final class Auto {
        int status;
        String time_types = "1,2,3";
        double apr_min = 8, tender_money = 1000, money_min = 0, money_max = 0;
        int repay_style;
    }

    static final class Bank { int id; String name, pic; }

    static final class Card {
        int id, user_id, bank_id;
        String no, province, city;
    }

    static final class Banner { int id; String name, pic, introduction; }

    static final class Product {
        int id, time_limit, is_day, style, status, category;
        long uuid;
        String name, projectType = "1002", pwd, content, borrow_type = "", repayment_source = "", risk_ctrl = "";
        double apr, account, sold, lowest_account, most_account, part_account, copy_account, red_rate, experience_max;
        boolean uprate, flow;
        double each_money;
        int start_copies = 1;
        int start_day, end_day = 30;
        List<String> pics = new ArrayList<String>();
        transient long start_time, put_start_time, put_end_time, addtime;
        transient int tender_times;
    }

    static final class Plan {
        int period, periods, status;
        double capital, interest;
        long time;
    }

    static final class Tender {
        int id, user_id, product_id, type = 2, bond_id, status;
        double money, capital, experience, up_apr;
        int day;
        transient long addtime;
        transient List<Plan> plans = new ArrayList<Plan>();
    }

    static final class Sale { int user_id; double money; }

    static final class Bond {
        int id, tender_id, seller, product_id, status = 1, tender_times;
        long uuid;
        String name;
        double money, apr, sold, payInterest, interest;
        int day;
        List<Sale> sold_to = new ArrayList<Sale>();
        transient long addtime;
        transient List<Rec> records = new ArrayList<Rec>();
    }

    /** A purchase record of a bond (bond/tenderList.html). */
    static final class Rec { int user_id; double money; long time; }

    static final class Coupon {
        int id, user_id, status, type;
        String name;
        double amount, up_apr;
        int expire_day = 30;
        transient long expired_time;
    }

    static final class Msg {
        int id, user_id, status, day;
        String title, content;
        transient long addtime;
    }

    static final class Notice {
        int id, day;
        String nid, title, content;
        transient long addtime;
    }

    static final class Log {
        int id, user_id, day;
        String name, to_user = "", status = "1", order_no = "", remark = "";
        double money, fee;
        transient long addtime;
    }

    /** A pending third-party order: recharge, cash or pay-password. */
    static final class Order {
        String no, kind;
        int user_id, log_id;
        double money;
        boolean done;
        String session_id;
    }

    /** A code sent by SMS / e-mail, and the ticket / session it guards. */
    static final class Code {
        String target, code, purpose;
        int user_id;
        Map<String, String> data = new HashMap<String, String>();
    }

    // seed-mapped lists
    List<Bank> banks = new ArrayList<Bank>();
    List<Banner> banners = new ArrayList<Banner>();
    List<User> users = new ArrayList<User>();
    List<Card> cards = new ArrayList<Card>();
    List<Product> products = new ArrayList<Product>();
    List<Tender> tenders = new ArrayList<Tender>();
    List<Bond> bonds = new ArrayList<Bond>();
    List<Coupon> red_packets = new ArrayList<Coupon>();
    List<Coupon> experiences = new ArrayList<Coupon>();
    List<Coupon> up_rates = new ArrayList<Coupon>();
    List<Msg> messages = new ArrayList<Msg>();
    List<Notice> notices = new ArrayList<Notice>();
    List<Notice> questions = new ArrayList<Notice>();
    List<Log> fund_logs = new ArrayList<Log>();
    List<Log> recharge_logs = new ArrayList<Log>();
    List<Log> cash_logs = new ArrayList<Log>();
    List<Log> auto_logs = new ArrayList<Log>();
    double bond_apr_l = 0.1, bond_apr_h = 2.0;

    // runtime only
    transient Map<String, Map<String, Object>> tenderResults = new HashMap<String, Map<String, Object>>();
    transient Map<String, Order> orders = new LinkedHashMap<String, Order>();
    transient Map<String, Code> tickets = new HashMap<String, Code>();
    transient Map<String, String> lastCodes = new HashMap<String, String>();
    transient Map<String, Integer> sessions = new HashMap<String, Integer>();
    transient List<String[]> feedback = new ArrayList<String[]>();
    transient int seq = 1000;

    int next() { return ++seq; }

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("stubserver/seed.json not on the class path");
        Store s;
        try {
            s = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Store.class);
            in.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        s.init();
        return s;
    }

    /** Turns seed day offsets into times and derives plans, sold amounts and bond sales. */
    private void init() {
        tenderResults = new HashMap<String, Map<String, Object>>();
        orders = new LinkedHashMap<String, Order>();
        tickets = new HashMap<String, Code>();
        lastCodes = new HashMap<String, String>();
        sessions = new HashMap<String, Integer>();
        feedback = new ArrayList<String[]>();
        long now = System.currentTimeMillis();
        for (User u : users) {
            u.tokens = new ArrayList<String>();
            if (u.auto == null) u.auto = new Auto();
        }
        for (Product p : products) {
            p.start_time = now + p.start_day * DAY;
            p.put_start_time = p.start_time;
            p.put_end_time = now + p.end_day * DAY;
            p.addtime = p.start_time - DAY;
            if (p.pics == null) p.pics = new ArrayList<String>();
        }
        for (Tender t : tenders) {
            Product p = product(t.product_id);
            t.addtime = now + t.day * DAY;
            t.capital = t.money;
            t.plans = makePlans(p, t.money, t.experience, t.up_apr, t.addtime);
            p.sold += t.money;
            p.tender_times++;
            markDue(t, now);
        }
        for (Coupon c : red_packets) c.expired_time = now + c.expire_day * DAY;
        for (Coupon c : experiences) c.expired_time = now + c.expire_day * DAY;
        for (Coupon c : up_rates) c.expired_time = now + c.expire_day * DAY;
        for (Msg m : messages) m.addtime = now + m.day * DAY;
        for (Notice n : notices) n.addtime = now + n.day * DAY;
        for (Notice n : questions) n.addtime = now + n.day * DAY;
        for (List<Log> l : java.util.Arrays.asList(fund_logs, recharge_logs, cash_logs, auto_logs))
            for (Log g : l) g.addtime = now + g.day * DAY;
        List<Bond> seeded = bonds;
        bonds = new ArrayList<Bond>();
        for (Bond b : seeded) {
            Bond made = BondApi.create(this, tender(b.tender_id), b.money, b.apr, b.name, now + b.day * DAY);
            made.id = b.id;
            made.uuid = b.uuid != 0 ? b.uuid : 2000000000L + b.id;
            for (Sale sale : b.sold_to) BondApi.sell(this, made, user(sale.user_id), sale.money, made.addtime + DAY);
            if (b.status == 3) made.status = 3;
        }
    }

    /** Marks the plan periods already due as repaid (seed only: nothing moves time forward later). */
    static void markDue(Tender t, long now) {
        boolean left = false;
        for (Plan pl : t.plans) {
            if (pl.time * 1000L <= now) pl.status = 1;
            else left = true;
        }
        if (!left && !t.plans.isEmpty()) t.status = 8;
    }

    // ---- look-ups ----

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User byToken(String token) {
        if (token == null || token.length() == 0) return null;
        for (User u : users) if (u.tokens.contains(token)) return u;
        return null;
    }

    User byName(String name) {
        if (name == null) return null;
        for (User u : users)
            if (name.equalsIgnoreCase(u.username) || name.equals(u.phone) || name.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    Product product(int id, long uuid) {
        Product p = product(id);
        if (p != null) return p;
        for (Product q : products) if (q.uuid == uuid) return q;
        return null;
    }

    Tender tender(int id) {
        for (Tender t : tenders) if (t.id == id) return t;
        return null;
    }

    Bond bond(int id, long uuid) {
        for (Bond b : bonds) if (b.id == id || (uuid != 0 && b.uuid == uuid)) return b;
        return null;
    }

    Bank bank(int id) {
        for (Bank b : banks) if (b.id == id) return b;
        return null;
    }

    // ---- money math ----

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /** Total interest of an amount over the product's term. */
    static double interest(Product p, double amount, double upApr) {
        double years = p.is_day == 1 ? p.time_limit / 365.0 : p.time_limit / 12.0;
        return r2(amount * (p.apr + upApr) / 100 * years);
    }

    /** Repayment plan: style 2 (or days) one period; 3 monthly interest, capital last; 1 equal parts. */
    static List<Plan> makePlans(Product p, double money, double experience, double upApr, long start) {
        List<Plan> plans = new ArrayList<Plan>();
        double total = interest(p, money + experience, upApr);
        int n = (p.is_day == 1 || p.style == 2) ? 1 : Math.max(1, p.time_limit);
        double capLeft = money, intLeft = total;
        for (int k = 1; k <= n; k++) {
            Plan pl = new Plan();
            pl.period = k;
            pl.periods = n;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(start);
            if (p.is_day == 1) c.add(Calendar.DAY_OF_MONTH, p.time_limit);
            else c.add(Calendar.MONTH, n == 1 ? p.time_limit : k);
            pl.time = c.getTimeInMillis() / 1000;
            if (k == n) {
                pl.capital = r2(capLeft);
                pl.interest = r2(intLeft);
            } else {
                pl.capital = p.style == 1 ? r2(money / n) : 0;
                pl.interest = r2(total / n);
                capLeft -= pl.capital;
                intLeft -= pl.interest;
            }
            plans.add(pl);
        }
        return plans;
    }

    static double pendingCapital(Tender t) {
        double s = 0;
        for (Plan pl : t.plans) if (pl.status == 0) s += pl.capital;
        return r2(s);
    }

    static double pendingInterest(Tender t) {
        double s = 0;
        for (Plan pl : t.plans) if (pl.status == 0) s += pl.interest;
        return r2(s);
    }

    static double paidInterest(Tender t) {
        double s = 0;
        for (Plan pl : t.plans) if (pl.status == 1) s += pl.interest;
        return r2(s);
    }

    /** Face value of a holding still locked in transfers on sale. */
    double locked(Tender t) {
        double s = 0;
        for (Bond b : bonds) if (b.tender_id == t.id && b.status == 1) s += b.money - b.sold;
        return r2(s);
    }

    int unread(User u) {
        int n = 0;
        for (Msg m : messages) if (m.user_id == u.id && m.status == 0) n++;
        return n;
    }

    void msg(User u, String title, String content) {
        Msg m = new Msg();
        m.id = next();
        m.user_id = u.id;
        m.title = title;
        m.content = content;
        m.addtime = System.currentTimeMillis();
        messages.add(m);
    }

    Log log(List<Log> list, User u, String name, double money, String toUser) {
        Log g = new Log();
        g.id = next();
        g.user_id = u.id;
        g.name = name;
        g.money = r2(money);
        g.to_user = toUser == null ? "" : toUser;
        g.addtime = System.currentTimeMillis();
        list.add(g);
        return g;
    }
}
