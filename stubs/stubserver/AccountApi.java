// Part of the stand-in server for the app's API: accounts (/v1/user/*, /v1/message/validate,
// /v1/app/statistic): login and register, SMS codes, passwords, phone binding, activation,
// profile and avatar, real-name verification.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.List;

import static stubserver.Reply.obj;

final class AccountApi {
    private final Store s;
    private final Views v;

    AccountApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(ApiServer srv) {
        srv.open("/v1/user/login", this::login);
        srv.open("/v1/user/register", this::registerUser);
        srv.open("/v1/user/send-login-message", this::sendLoginMessage);
        srv.open("/v1/user/phone-login", this::phoneLogin);
        srv.open("/v1/user/phone-number", this::phoneNumber);
        srv.open("/v1/user/send-reset-message", this::sendResetMessage);
        srv.open("/v1/message/validate", this::validate);
        srv.open("/v1/user/reset-password", this::resetPassword);
        srv.login("/v1/user/update-password", this::updatePassword);
        srv.login("/v1/user/info", (r, u) -> Reply.ok(v.loginRecord(u, r.token, "获取成功")));
        srv.login("/v1/user/check-bind-data", this::checkBindData);
        srv.login("/v1/user/check-activation", (r, u) -> Reply.ok(obj("is_mobile_normal", u.guest ? 0 : 1)));
        srv.login("/v1/user/activation", this::activation);
        srv.login("/v1/user/send-bind-message", this::sendBindMessage);
        srv.login("/v1/user/bind-mobile", this::bindMobile);
        srv.login("/v1/user/update", this::update);
        srv.login("/v1/user/avatar", this::avatar);
        srv.login("/v1/user/get-authentication", this::getAuthentication);
        srv.login("/v1/user/authentication", this::authentication);
        srv.open("/v1/app/statistic", this::statistic);
    }

    private Reply login(Req r) {
        if (r.p("username").isEmpty()) {
            return Reply.refuse("请输入用户名");
        }
        if (r.p("password").isEmpty()) {
            return Reply.refuse("请输入密码");
        }
        Model.User u = s.userByName(r.p("username"));
        if (u == null || !u.password.equals(r.p("password"))) {
            return Reply.refuse(400, "用户名或密码错误");
        }
        return Reply.ok(v.loginRecord(u, s.issueToken(u), "登录成功"));
    }

    private Reply registerUser(Req r) {
        String username = r.p("username");
        String nickname = r.p("nickname");
        if (username.isEmpty() || username.contains(" ")) {
            return Reply.refuse("请输入用户名（不能含空格）");
        }
        if (r.p("password").length() < 6) {
            return Reply.refuse("密码不能少于6位");
        }
        if (nickname.isEmpty()) {
            return Reply.refuse("请输入昵称");
        }
        if (s.userByName(username) != null) {
            return Reply.refuse("用户名已被注册");
        }
        if (s.userByNickname(nickname) != null) {
            return Reply.refuse("昵称已被使用");
        }
        Model.User u = new Model.User();
        u.user_id = s.newId();
        u.username = username;
        u.password = r.p("password");
        u.nickname = nickname;
        s.users.put(u.user_id, u);
        return Reply.ok(v.loginRecord(u, s.issueToken(u), "注册成功"));
    }

    private Reply sendLoginMessage(Req r) {
        String phone = r.p("phone_number");
        if (!isPhone(phone)) {
            return Reply.refuse("请输入正确的手机号");
        }
        if (s.userByPhone(phone) == null) {
            return Reply.refuse("该手机号未绑定账号");
        }
        s.sendSms(phone);
        return Reply.done("验证码已发送");
    }

    private Reply phoneLogin(Req r) {
        String phone = r.p("phone_number");
        Model.User u = s.userByPhone(phone);
        if (u == null) {
            return Reply.refuse("该手机号未绑定账号");
        }
        if (!s.smsMatches(phone, r.p("code"))) {
            return Reply.refuse(400, "验证码错误");
        }
        s.useSms(phone);
        return Reply.ok(v.loginRecord(u, s.issueToken(u), "登录成功"));
    }

    private Reply phoneNumber(Req r) {
        Model.User u = s.userByName(r.p("username"));
        if (u == null) {
            return Reply.refuse("用户不存在");
        }
        if (u.phone.isEmpty()) {
            return Reply.refuse("该账号未绑定手机号");
        }
        return Reply.ok(obj("mobile", mask(u.phone), "msg", "ok"));
    }

    private Reply sendResetMessage(Req r) {
        Model.User u = s.userByName(r.p("username"));
        String phone = r.p("phone_number");
        if (u == null) {
            return Reply.refuse("用户不存在");
        }
        if (!isPhone(phone) || !phone.equals(u.phone)) {
            return Reply.refuse("手机号与账号绑定的手机号不一致");
        }
        s.sendSms(phone);
        return Reply.done("验证码已发送");
    }

    /** Checks a code without using it up (the reset that follows sends it again). */
    private Reply validate(Req r) {
        if (!s.smsMatches(r.p("phone_number"), r.p("code"))) {
            return new Reply(400, "验证码错误", obj("verified", false, "msg", "验证码错误"));
        }
        return Reply.ok(obj("verified", true, "msg", "验证成功"));
    }

    private Reply resetPassword(Req r) {
        String phone = r.p("phone_number");
        Model.User u = s.userByName(r.p("username"));
        if (u == null || !phone.equals(u.phone)) {
            return Reply.refuse("账号与手机号不匹配");
        }
        if (!s.smsMatches(phone, r.p("code"))) {
            return Reply.refuse(400, "验证码错误");
        }
        Reply bad = checkNewPassword(r.p("password"));
        if (bad != null) {
            return bad;
        }
        if (!r.p("password").equals(r.p("verify_password"))) {
            return Reply.refuse("两次输入的密码不一致");
        }
        s.useSms(phone);
        u.password = r.p("password");
        s.revokeTokens(u);
        return Reply.done("密码重置成功，请重新登录");
    }

    private Reply updatePassword(Req r, Model.User u) {
        if (!u.password.equals(r.p("old_password"))) {
            return Reply.refuse(400, "原密码错误");
        }
        Reply bad = checkNewPassword(r.p("new_password"));
        if (bad != null) {
            return bad;
        }
        u.password = r.p("new_password");
        s.revokeTokens(u);
        return Reply.done("密码修改成功，请重新登录");
    }

    private static Reply checkNewPassword(String password) {
        if (password.length() < 6 || password.length() > 18) {
            return Reply.refuse("请输入6-18位有效密码");
        }
        return null;
    }

    private Reply checkBindData(Req r, Model.User u) {
        return Reply.ok(obj("bind_mobile_status", u.phone.isEmpty() ? -1 : 1, "bind_mobile_data", u.phone,
                "bind_email_status", u.email.isEmpty() ? -1 : 1, "bind_email_data", u.email));
    }

    /** A guest account becomes a formal one with its own username and password. */
    private Reply activation(Req r, Model.User u) {
        String username = r.p("username");
        if (!u.guest) {
            return Reply.refuse("账号已是正式账号，无需激活");
        }
        if (username.isEmpty() || username.contains(" ")) {
            return Reply.refuse("请输入用户名（不能含空格）");
        }
        Model.User other = s.userByName(username);
        if (other != null && other != u) {
            return Reply.refuse("用户名已被注册");
        }
        Reply bad = checkNewPassword(r.p("password"));
        if (bad != null) {
            return bad;
        }
        u.username = username;
        u.password = r.p("password");
        u.guest = false;
        return Reply.done("激活成功");
    }

    private Reply sendBindMessage(Req r, Model.User u) {
        String phone = r.p("phone_number");
        if (!isPhone(phone)) {
            return Reply.refuse("请输入正确的手机号");
        }
        Model.User owner = s.userByPhone(phone);
        if (owner != null && owner != u) {
            return Reply.refuse("该手机号已绑定其他账号");
        }
        s.sendSms(phone);
        return Reply.done("验证码已发送");
    }

    /** The bound phone confirms the user; then a new phone may be bound with its own code. */
    private Reply bindMobile(Req r, Model.User u) {
        String phone = r.p("phone_number");
        if (!s.smsMatches(phone, r.p("code"))) {
            return Reply.refuse(400, "验证码错误");
        }
        if (phone.equals(u.phone)) {
            s.useSms(phone);
            u.oldPhoneVerified = true;
            return Reply.done("验证成功");
        }
        Model.User owner = s.userByPhone(phone);
        if (owner != null) {
            return Reply.refuse("该手机号已绑定其他账号");
        }
        if (!u.phone.isEmpty() && !u.oldPhoneVerified) {
            return Reply.refuse("请先验证原手机号");
        }
        s.useSms(phone);
        String msg = u.phone.isEmpty() ? "绑定成功" : "更换成功";
        u.phone = phone;
        u.oldPhoneVerified = false;
        return Reply.done(msg);
    }

    /** Empty fields keep their value (the nickname dialog sends only the nickname). */
    private Reply update(Req r, Model.User u) {
        String nickname = r.p("nickname");
        if (nickname.isEmpty()) {
            return Reply.refuse("昵称不能为空");
        }
        Model.User other = s.userByNickname(nickname);
        if (other != null && other != u) {
            return Reply.refuse("昵称已被使用");
        }
        String gender = r.p("gender");
        if (!gender.isEmpty() && !gender.matches("[012]")) {
            return Reply.refuse("性别有误");
        }
        String birthday = r.p("birthday");
        if (!birthday.isEmpty() && !isDate(birthday)) {
            return Reply.refuse("生日格式应为yyyy-MM-dd");
        }
        u.nickname = nickname;
        u.gender = gender.isEmpty() ? u.gender : gender;
        u.birthday = birthday.isEmpty() ? u.birthday : birthday;
        u.description = r.p("description").isEmpty() ? u.description : r.p("description");
        setHome(u, r.p("province"), r.p("city"));
        return Reply.done("修改成功");
    }

    private void setHome(Model.User u, String provinceId, String cityKey) {
        if (provinceId.isEmpty() && cityKey.isEmpty()) {
            return;
        }
        u.province = provinceId;
        u.city = cityKey;
        Model.Province p = Store.first(s.seed.provinces, x -> x.province_id.equals(provinceId));
        Model.City c = p == null ? null : Store.first(p.city.area, x -> x.city_key.equals(cityKey));
        u.province_name = p == null ? "" : p.name;
        u.city_name = c == null ? "" : c.city_name;
    }

    private Reply avatar(Req r, Model.User u) {
        List<Req.Upload> files = r.files("image");
        if (files.isEmpty() || files.get(0).bytes.length == 0) {
            return Reply.refuse("请选择图片");
        }
        u.avatar = s.saveUpload(files.get(0));
        return Reply.ok(obj("user_avatar", u.avatar, "msg", "头像修改成功"));
    }

    /** Top-level code is the state: 200 approved, 300 none, 301 pending, 302 rejected. */
    private Reply getAuthentication(Req r, Model.User u) {
        Model.Auth a = u.auth;
        String message = a.status == 200 ? "已认证" : a.status == 301 ? "审核中" : a.status == 302 ? "未通过" : "未认证";
        String msg = a.status == 300 ? "请完成实名认证" : a.msg;
        return new Reply(a.status, message,
                Collections.singletonList(obj("real_name", a.real_name, "id_card", a.id_card, "msg", msg)));
    }

    private Reply authentication(Req r, Model.User u) {
        if (u.auth.status == 200) {
            return Reply.refuse("已通过实名认证");
        }
        if (u.auth.status == 301) {
            return Reply.refuse("认证审核中，请勿重复提交");
        }
        if (r.p("real_name").isEmpty()) {
            return Reply.refuse("请输入真实姓名");
        }
        if (!isIdCard(r.p("id_card"))) {
            return Reply.refuse("身份证号码有误");
        }
        if (r.files("front_card_img").isEmpty() || r.files("back_card_img").isEmpty()) {
            return Reply.refuse("请上传身份证正反面照片");
        }
        u.auth.real_name = r.p("real_name");
        u.auth.id_card = r.p("id_card").toUpperCase();
        // The photos are kept for the reviewer (served under /uploads/); nothing reads their URLs.
        s.saveUpload(r.files("front_card_img").get(0));
        s.saveUpload(r.files("back_card_img").get(0));
        u.auth.status = 301;
        u.auth.msg = "已提交，预计24小时内完成审核";
        return Reply.done("提交成功，请等待审核");
    }

    /** The app's statistics are taken and not kept. */
    private Reply statistic(Req r) {
        return Reply.done("ok");
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static boolean isDate(String text) {
        try {
            LocalDate.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** 18 characters, the last one the ISO 7064 check of the first 17 digits. */
    static boolean isIdCard(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
