/*
 * Stand-in for the lending backend: users and security (login, registration, passwords, real
 * name, phone, e-mail, avatar) and bank cards (bound through the payment service's SMS code).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class UserApi {

    static void routes(StubServer s) {
        s.api("user/doLogin.html", -2, new Handler() {
            public Object handle(Req r) { return login(r); }
        });
        s.api("user/doRegister.html", -2, new Handler() {
            public Object handle(Req r) { return register(r); }
        });
        s.api("user/getResetPwdCode.html", -2, new Handler() {
            public Object handle(Req r) {
                String target = r.need("phone_or_email", "手机号或邮箱");
                Store.User u = db.byName(target);
                if (u == null || !(target.equals(u.phone) || target.equalsIgnoreCase(u.email)))
                    throw no("该手机号或邮箱尚未注册");
                ticket("resetPwd", target, u, sendCode(target));
                return m();
            }
        });
        s.api("user/checkResetPwdCode.html", -2, new Handler() {
            public Object handle(Req r) {
                String target = r.need("phone_or_email", "手机号或邮箱");
                Store.Code c = checkCode("resetPwd", target, r.need("code", "验证码"));
                String sid = "R" + token();
                c.data.put("session_id", sid);
                return m("session_id", sid);
            }
        });
        s.api("user/resetPwd.html", -2, new Handler() {
            public Object handle(Req r) {
                Store.Code c = bySession("resetPwd", r.need("session_id", "会话"));
                String pwd = checkNewPwd(r.b64("pwd"));
                Store.User u = db.user(c.user_id);
                u.pwd = pwd;
                u.tokens.clear();
                db.tickets.remove("resetPwd:" + c.target);
                return m();
            }
        });
        s.api("account/getResetPaypwdCode.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                if (u.phone == null) throw no("请先绑定手机号");
                ticket("resetPaypwd", "u" + u.id, u, sendCode(u.phone, r.s("phone_or_email"), u.username));
                return m();
            }
        });
        s.api("account/checkResetPaypwdCode.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Code c = checkCode("resetPaypwd", "u" + r.user().id, r.need("code", "验证码"));
                String sid = "R" + token();
                c.data.put("session_id", sid);
                return m("session_id", sid);
            }
        });
        s.api("account/resetPaypwd.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.Code c = bySession("resetPaypwd", r.need("session_id", "会话"));
                if (c.user_id != r.user().id) throw no("会话已失效，请重新获取验证码");
                r.user().paypwd = checkNewPwd(r.b64("new_paypwd"));
                db.tickets.remove("resetPaypwd:" + c.target);
                return m();
            }
        });
        s.api("account/motifyPwd.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                if (!r.matches("old_pwd", u.pwd)) throw no("原密码错误");
                u.pwd = checkNewPwd(r.b64("new_pwd"));
                return m();
            }
        });
        s.api("user/updateTppPayPwd.html", 1, new Handler() {
            public Object handle(Req r) { return payPwd(r); }
        });
        s.api("account/personalInfo.html", 1, new Handler() {
            public Object handle(Req r) { return personal(r.user()); }
        });
        s.api("account/uploadAvatar.html", 1, new Handler() {
            public Object handle(Req r) {
                String a = r.s("avatar");
                if (a == null) throw no("请选择头像图片");
                try {
                    r.user().avatar = unb64Bytes(a);
                } catch (IllegalArgumentException e) {
                    throw no("图片数据有误");
                }
                return m("avatar", avatarUrl(r.user()));
            }
        });
        s.api("account/realnameIdentify.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                if (u.tpp_status == 1) throw no("您已开通支付账户");
                String name = r.need("realname", "真实姓名");
                String card = r.need("card_id", "身份证号").toUpperCase();
                if (!card.matches("\\d{15}|\\d{17}[0-9X]")) throw no("身份证号格式不正确");
                for (Store.User o : db.users)
                    if (o != u && card.equals(o.card_id)) throw no("该身份证号已被使用");
                u.realname = name;
                u.card_id = card;
                u.tpp_status = 1;
                return m();
            }
        });
        s.api("user/verifyPhoneCode.html", 1, new Handler() {
            public Object handle(Req r) {
                String phone = r.need("verifyPhone", "手机号");
                if (!phone.matches("1\\d{10}")) throw no("手机号格式不正确");
                Store.User o = db.byName(phone);
                if (o != null && o != r.user()) throw no("该手机号已被绑定");
                ticket("phone", phone, r.user(), sendCode(phone));
                return m();
            }
        });
        s.api("user/doVerifyPhone.html", 1, new Handler() {
            public Object handle(Req r) {
                String phone = r.need("verifyPhone", "手机号");
                Store.Code c = checkCode("phone", phone, r.need("code", "验证码"));
                if (c.user_id != r.user().id) throw no("验证码错误");
                r.user().phone = phone;
                db.tickets.remove("phone:" + phone);
                return m();
            }
        });
        s.api("account/getBindEmailCode.html", 1, new Handler() {
            public Object handle(Req r) {
                String email = r.need("email", "邮箱").toLowerCase();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw no("邮箱格式不正确");
                Store.User o = db.byName(email);
                if (o != null && o != r.user()) throw no("该邮箱已被绑定");
                ticket("email", email, r.user(), sendCode(email));
                return m();
            }
        });
        s.api("account/bindEmail.html", 1, new Handler() {
            public Object handle(Req r) {
                String email = r.need("email", "邮箱").toLowerCase();
                Store.Code c = checkCode("email", email, r.need("code", "验证码"));
                if (c.user_id != r.user().id) throw no("验证码错误");
                r.user().email = email;
                db.tickets.remove("email:" + email);
                return m();
            }
        });

        // ---- bank cards ----
        s.api("account/toAddBank.html", 1, new Handler() {
            public Object handle(Req r) {
                List<Object> banks = new ArrayList<Object>();
                for (Store.Bank b : db.banks) banks.add(m("id", b.id, "name", b.name, "pic_path", img(b.pic)));
                Store.User u = r.user();
                return m("supports_bank_list", banks, "realname", u.realname == null ? "" : u.realname,
                        "session_id", session(u));
            }
        });
        s.api("appSinaAction/tppBindBankCard.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                checkSession(r, u);
                if (u.tpp_status != 1) throw no("请先开通支付账户");
                if (u.phone == null) throw no("请先绑定手机号");
                String no = r.need("bankNo", "银行卡号").replace(" ", "");
                if (!no.matches("\\d{15,19}")) throw no("请输入正确的银行卡号");
                Store.Bank bank = db.bank(r.i("dictBankId", 0));
                if (bank == null) throw no("请选择开户银行");
                for (Store.Card c : db.cards) if (c.no.equals(no)) throw no("该银行卡已被绑定");
                String ticket = "T" + token();
                Store.Code c = ticket("bindCard", ticket, u, sendCode(u.phone));
                c.data.put("no", no);
                c.data.put("bank", String.valueOf(bank.id));
                c.data.put("province", r.s("province", ""));
                c.data.put("city", r.s("city", ""));
                return m("ticket", ticket);
            }
        });
        s.api("appSinaAction/tppBindBankCardAdvance.html", 1, new Handler() {
            public Object handle(Req r) {
                String ticket = r.need("ticket", "验证码");
                Store.Code c = checkCode("bindCard", ticket, r.need("validCode", "验证码"));
                if (c.user_id != r.user().id) throw no("验证码错误");
                Store.Card card = new Store.Card();
                card.id = db.next();
                card.user_id = c.user_id;
                card.bank_id = Integer.parseInt(c.data.get("bank"));
                card.no = c.data.get("no");
                card.province = c.data.get("province");
                card.city = c.data.get("city");
                db.cards.add(card);
                db.tickets.remove("bindCard:" + ticket);
                return m("tppCardId", card.id);
            }
        });
        s.api("account/banklist.html", 1, new Handler() {
            public Object handle(Req r) { return m("banklist", cards(r.user())); }
        });
        s.api("account/disableBank.html", 1, new Handler() {
            public Object handle(Req r) {
                Store.User u = r.user();
                Store.Card card = card(u, r.i("tppCardId", 0));
                if (u.phone == null) throw no("请先绑定手机号");
                String ticket = "T" + token();
                Store.Code c = ticket("unbindCard", ticket, u, sendCode(u.phone));
                String sid = session(u);
                c.data.put("card", String.valueOf(card.id));
                c.data.put("session_id", sid);
                return m("ticket", ticket, "session_id", sid);
            }
        });
        s.api("account/disableBankAdvance.html", 1, new Handler() {
            public Object handle(Req r) {
                String ticket = r.need("ticket", "验证码");
                Store.Code c = checkCode("unbindCard", ticket, r.need("validCode", "验证码"));
                if (c.user_id != r.user().id) throw no("验证码错误");
                String sid = r.s("session_id");
                if (sid != null && !sid.equals(c.data.get("session_id"))) throw no("会话已失效，请重试");
                db.cards.remove(card(r.user(), Integer.parseInt(c.data.get("card"))));
                db.tickets.remove("unbindCard:" + ticket);
                return m();
            }
        });
    }

    // ---------------------------------------------------------------- login / register

    static Object login(Req r) {
        String id = r.need("id", "用户名");
        Store.User u = db.byName(id);
        if (u == null || !r.matches("pwd", u.pwd)) throw no("用户名或密码错误");
        String t = token();
        u.tokens.add(t);
        return m("user_id", u.id, "username", u.username, "token", t,
                "hide_username", maskName(u.username), "phone", u.phone == null ? "" : u.phone,
                "hide_phone", maskPhone(u.phone), "email", u.email == null ? "" : u.email,
                "realname_status", u.realname == null ? 0 : 1, "tpp_status", u.tpp_status,
                "avatar", avatarUrl(u));
    }

    static Object register(Req r) {
        String name = r.need("id", "用户名");
        if (!name.matches("[A-Za-z0-9_\\u4e00-\\u9fa5@.]{4,20}")) throw no("用户名为4-20位字母、数字或下划线");
        if (db.byName(name) != null) throw no("该用户名已被注册");
        String pwd = checkNewPwd(r.b64("pwd"));
        Store.User u = new Store.User();
        u.id = db.next();
        u.username = name;
        u.pwd = pwd;
        db.users.add(u);
        // newcomer gifts
        Store.Coupon red = new Store.Coupon();
        red.id = db.next();
        red.user_id = u.id;
        red.name = "新手注册红包";
        red.amount = 10;
        red.expired_time = System.currentTimeMillis() + 30 * Store.DAY;
        db.red_packets.add(red);
        Store.Coupon exp = new Store.Coupon();
        exp.id = db.next();
        exp.user_id = u.id;
        exp.name = "新手体验金";
        exp.amount = 1000;
        exp.expired_time = System.currentTimeMillis() + 30 * Store.DAY;
        db.experiences.add(exp);
        db.msg(u, "注册成功", "欢迎注册！已为您发放新手红包10元和体验金1000元。");
        return m("user_id", u.id, "username", u.username);
    }

    static String checkNewPwd(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) throw no("密码须为6-16位");
        return pwd;
    }

    // ---------------------------------------------------------------- pay password

    static Object payPwd(Req r) {
        Store.User u = r.user();
        if (r.s("new_paypwd") == null) {
            // the payment service's page sets it (pay/confirm.html)
            if (u.tpp_status != 1) throw no("请先开通支付账户");
            Store.Order o = AccountApi.order(u, "paypwd", 0);
            return m("redirectUrl", base + "pay/page.html?order=" + o.no);
        }
        String np = checkNewPwd(r.b64("new_paypwd"));
        if (u.paypwd != null && !"setPayPwd".equals(r.s("type")) && !r.matches("old_paypwd", u.paypwd))
            throw no("原支付密码错误");
        if (u.paypwd != null && "setPayPwd".equals(r.s("type"))) throw no("您已设置过支付密码");
        u.paypwd = np;
        return m();
    }

    // ---------------------------------------------------------------- views

    static Object personal(Store.User u) {
        boolean phone = u.phone != null, email = u.email != null, real = u.realname != null;
        String card = u.card_id == null ? "" : u.card_id.substring(0, 4) + "**********" + u.card_id.substring(u.card_id.length() - 4);
        return m("avatar", avatarUrl(u), "username", u.username, "hide_username", maskName(u.username),
                "phone", phone ? u.phone : "", "phone_status", phone ? 1 : 0,
                "hide_phone", phone ? maskPhone(u.phone) : maskName(u.username),
                "tpp_phone", phone ? maskPhone(u.phone) : "", "tpp_phone_status", phone ? 1 : 0,
                "realname", real ? u.realname : "", "realname_status", real ? 1 : 0,
                "hide_realname", maskRealname(u.realname), "card_id", card,
                "tpp_status", u.tpp_status,
                "email", email ? u.email : "", "email_status", email ? 1 : 0, "hide_email", maskEmail(u.email),
                "has_set_paypwd", u.paypwd != null ? "1" : "0", "is_paypwd_lock", "0",
                "auto_status", u.auto.status == 1,
                "bank_num", userCards(u).size());
    }

    static String avatarUrl(Store.User u) { return base + "imgurl.html?size=big&userId=" + u.id; }

    static List<Store.Card> userCards(Store.User u) {
        List<Store.Card> l = new ArrayList<Store.Card>();
        for (Store.Card c : db.cards) if (c.user_id == u.id) l.add(c);
        return l;
    }

    static List<Object> cards(Store.User u) {
        List<Object> l = new ArrayList<Object>();
        for (Store.Card c : userCards(u)) {
            Store.Bank b = db.bank(c.bank_id);
            l.add(m("id", c.id, "tppCardId", c.id, "securityCardStatus", 1,
                    "bankname", b == null ? "" : b.name, "pic_path", img(b == null ? "bank" : b.pic),
                    "bankAccountNo", c.no, "hide_bank_no", "**** **** **** " + c.no.substring(c.no.length() - 4),
                    "province", c.province == null ? "" : c.province, "city", c.city == null ? "" : c.city));
        }
        return l;
    }

    static Store.Card card(Store.User u, int id) {
        for (Store.Card c : db.cards) if (c.id == id && c.user_id == u.id) return c;
        throw no("银行卡不存在");
    }

    // ---------------------------------------------------------------- codes

    /** Keeps a code under purpose:key (one pending per key). */
    static Store.Code ticket(String purpose, String key, Store.User u, String code) {
        Store.Code c = new Store.Code();
        c.purpose = purpose;
        c.target = key;
        c.code = code;
        c.user_id = u.id;
        db.tickets.put(purpose + ":" + key, c);
        return c;
    }

    static Store.Code checkCode(String purpose, String key, String code) {
        Store.Code c = db.tickets.get(purpose + ":" + key);
        if (c == null) throw no("请先获取验证码");
        if (!c.code.equals(code)) throw no("验证码错误");
        return c;
    }

    static Store.Code bySession(String purpose, String sid) {
        for (Store.Code c : db.tickets.values())
            if (purpose.equals(c.purpose) && sid.equals(c.data.get("session_id"))) return c;
        throw no("会话已失效，请重新获取验证码");
    }

}
