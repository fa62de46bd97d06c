/*
 * Stand-in for the lending backend's extras (notices, help, invite, feedback) and web pages, the
 * avatar / picture images, and for the third-party payment service's pages (recharge, withdraw,
 * pay password): each page has a confirm link whose GET applies the change.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.StubServer.*;

final class WebApi {

    static void routes(StubServer s) {
        s.api("extra/noticeList.html", 0, new Handler() {
            public Object handle(Req r) {
                return paged(r, "notice_list", notices(r.s("nid", "notice")), new Mapper<Store.Notice>() {
                    public Object map(Store.Notice n) {
                        return m("id", String.valueOf(n.id), "nid", n.nid, "title", n.title,
                                "addtime", fmt(n.addtime, "yyyy-MM-dd"));
                    }
                });
            }
        });
        s.api("extra/noticeDetail.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Notice n = notice(r.i("id", 0));
                return m("id", String.valueOf(n.id), "nid", n.nid, "title", n.title,
                        "add_time", fmt(n.addtime, "yyyy-MM-dd HH:mm"), "content", n.content);
            }
        });
        s.api("extra/userInvite.html", 1, new Handler() {
            public Object handle(Req r) {
                return m("web_register_url", base + "wx/open/invite.html?inviter=" + r.user().id);
            }
        });
        s.api("extra/feedback.html", 0, new Handler() {
            public Object handle(Req r) {
                String c = r.s("content");
                if (c == null) throw no("你尚未填写任何意见及建议");
                if (c.length() > 200) throw no("反馈内容不能超过200字");
                db.feedback.add(new String[]{r.user == null ? "" : r.user.username, c});
                return m("count", db.feedback.size());
            }
        });

        s.web("extra/questions.html", 0, new Handler() {
            public Object handle(Req r) {
                String nid = r.s("nid", "");
                String title = "regtion".equals(nid) ? "注册问题" : "charney".equals(nid) ? "充值问题"
                        : "investment".equals(nid) ? "投资问题" : "常见问题";
                return page(title, qa(nid));
            }
        });
        s.web("wx/open/app_question.html", 0, new Handler() {
            public Object handle(Req r) { return page("帮助中心", qa(null)); }
        });
        s.web("wx/open/notice.html", 0, new Handler() {
            public Object handle(Req r) {
                StringBuilder b = new StringBuilder();
                if (r.s("id") != null) {
                    Store.Notice n = notice(r.i("id", 0));
                    b.append("<h3>").append(esc(n.title)).append("</h3><p>").append(fmt(n.addtime, "yyyy-MM-dd"))
                            .append("</p><div>").append(n.content).append("</div>");
                    return page(n.title, b.toString());
                }
                b.append("<ul>");
                for (Store.Notice n : notices(r.s("nid", "notice")))
                    b.append("<li><a href=\"").append(base).append("wx/open/notice.html?id=").append(n.id).append("\">")
                            .append(esc(n.title)).append("</a> <small>").append(fmt(n.addtime, "yyyy-MM-dd")).append("</small></li>");
                return page("平台公告", b.append("</ul>").toString());
            }
        });
        s.web("bond/bondSellProtocolPreview2.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Product p = db.product(r.i("id", 0));
                String seller = r.user == null ? "转让人" : r.user.realname != null ? r.user.realname : r.user.username;
                return page("债权转让协议", "<h3>债权转让协议（预览）</h3><p>转让人：" + esc(seller) + "</p><p>标的："
                        + esc(p == null ? "" : p.name) + "</p><p>转让人将其持有的上述标的项下的部分或全部债权，按约定的折让率"
                        + "转让给受让人；受让人支付转让价款后，取得对应的待收本金和利息。转让期间未售出的部分仍归转让人所有。</p>");
            }
        });
        s.web("imgurl.html", 0, new Handler() {
            public Object handle(Req r) {
                int size = "big".equals(r.s("size")) ? 160 : 80;
                String key = r.s("pic");
                if (key == null) {
                    Store.User u = db.user(r.i("userId", 0));
                    if (u != null && u.avatar != null && u.avatar.length > 0) {
                        byte[] a = u.avatar;
                        String type = a.length > 3 && (a[0] & 0xff) == 0xff && (a[1] & 0xff) == 0xd8 ? "image/jpeg"
                                : a.length > 3 && a[1] == 'P' && a[2] == 'N' && a[3] == 'G' ? "image/png"
                                : "application/octet-stream";
                        return new Page(type, a);
                    }
                    key = "avatar" + r.s("userId", "");
                }
                return new Page("image/png", png(size, size, 0x404040 | (key.hashCode() & 0xbfbfbf)));
            }
        });

        // ---- the payment service ----
        s.web("pay/page.html", 0, new Handler() {
            public Object handle(Req r) { return new Page("text/html; charset=utf-8", payPage(order(r.s("order"))).getBytes(UTF8)); }
        });
        s.web("pay/session.html", 0, new Handler() {
            public Object handle(Req r) {
                String sid = r.s("session_id");
                Store.Order last = null;
                for (Store.Order o : db.orders.values()) if (sid != null && sid.equals(o.session_id)) last = o;
                if (last == null) throw no("订单不存在或已失效");
                return new Page("text/html; charset=utf-8", payPage(last).getBytes(UTF8));
            }
        });
        s.web("pay/confirm.html", 0, new Handler() {
            public Object handle(Req r) {
                Store.Order o = order(r.s("order"));
                String msg = AccountApi.settle(o, r.s("paypwd"));
                return page("完成", "<p id=\"done\">" + esc(msg) + "</p><p>订单号：" + o.no + "</p><p>请返回应用。</p>");
            }
        });
    }

    static Store.Order order(String no) {
        Store.Order o = no == null ? null : db.orders.get(no);
        if (o == null) throw no("订单不存在");
        return o;
    }

    static List<Store.Notice> notices(String nid) {
        List<Store.Notice> src = "question".equals(nid) ? db.questions : db.notices;
        List<Store.Notice> l = new ArrayList<Store.Notice>();
        for (int i = src.size() - 1; i >= 0; i--) l.add(src.get(i));
        return l;
    }

    static Store.Notice notice(int id) {
        for (Store.Notice n : db.notices) if (n.id == id) return n;
        for (Store.Notice n : db.questions) if (n.id == id) return n;
        throw no("公告不存在");
    }

    static String qa(String nid) {
        StringBuilder b = new StringBuilder("<dl>");
        for (Store.Notice n : db.questions)
            if (nid == null || nid.length() == 0 || nid.equals(n.nid))
                b.append("<dt>").append(esc(n.title)).append("</dt><dd>").append(n.content).append("</dd>");
        return b.append("</dl>").toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static Page page(String title, String body) {
        return new Page("text/html; charset=utf-8", html(title, body).getBytes(UTF8));
    }

    /** The payment service's page for an order, with its confirm link. */
    static String payPage(Store.Order o) {
        String what = "recharge".equals(o.kind) ? "充值" : "cash".equals(o.kind) ? "提现" : "设置支付密码";
        String link = base + "pay/confirm.html?order=" + o.no + ("paypwd".equals(o.kind) ? "&paypwd=123456" : "");
        StringBuilder b = new StringBuilder();
        b.append("<p><small>本页面模拟第三方支付服务（stand-in for the payment service）。</small></p>");
        b.append("<h3>").append(what).append("</h3><p>订单号：").append(o.no).append("</p>");
        if (!"paypwd".equals(o.kind)) b.append("<p>金额：").append(money(o.money)).append(" 元</p>");
        else b.append("<form action=\"").append(base).append("pay/confirm.html\" method=\"get\">")
                .append("<input type=\"hidden\" name=\"order\" value=\"").append(o.no).append("\">")
                .append("<input name=\"paypwd\" type=\"password\" maxlength=\"6\" placeholder=\"6位数字支付密码\">")
                .append("<button type=\"submit\">提交</button></form><p>或使用默认支付密码 123456：</p>");
        if (o.done) b.append("<p id=\"done\">该订单已处理</p>");
        else b.append("<a id=\"confirm\" href=\"").append(esc(link)).append("\">确认</a>");
        return html("第三方支付 - " + what, b.toString());
    }

    /** A plain one-colour PNG with a lighter frame. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    boolean edge = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                    int c = edge ? 0xe0e0e0 : rgb;
                    z.write(c >> 16 & 0xff);
                    z.write(c >> 8 & 0xff);
                    z.write(c & 0xff);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
