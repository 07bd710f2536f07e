package com.zenterix.app.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.ForgetpasswordOneActivity;
import com.zenterix.app.ui.center.activity.ForgotpasswordActivity;
import com.zenterix.app.ui.center.activity.ForgotpasswordNextActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.activity.RegistererActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity and the screens it opens (register, forgot password). */
public class LoginJobsTest extends AccountTestBase {

    private LoginActivity login;

    /** The Me tab's "登录" button opens the login screen. */
    private void openLogin() {
        openMe();
        tap(me.findViewById(R.id.btn_login));
        login = next(LoginActivity.class);
    }

    private void logIn(String username, String password) {
        type(login, R.id.userloginname, username);
        type(login, R.id.userloginpassword, password);
        tap(login, R.id.btn_login);
    }

    /** The login record and token are stored, the server knows the token, the Me tab shows the user. */
    @Test
    public void loginWithUsernameAndPasswordStoresTheRecordAndToken() throws Exception {
        openLogin();
        type(login, R.id.userloginname, "alice");
        type(login, R.id.userloginpassword, "alice123");
        tap(login, R.id.ll_user_login);   // to the phone panel and back
        tap(login, R.id.ll_user_login);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.btn_login);
        waitUntil(() -> login.isFinishing() && "小爱同学".equals(text(me, R.id.tv_user_nickname)));
        assertEquals("登录成功", toast());
        assertTrue(prefs("UserInfo").contains("\"username\":\"alice\""));
        assertEquals("alice", api("/v1/user/info", prefs("token")).getJSONObject("data").getJSONObject("info").getString("username"));
    }

    /** Empty fields are refused with the code's toasts, a wrong password with the server's message. */
    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        openLogin();
        logIn(" ", "alice123");
        assertEquals("请输入用户名", toast());
        logIn("alice", "");
        assertEquals("请输入密码", toast());
        logIn("alice", "wrong-pass");
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", prefs("token"));
        assertEquals("", prefs("UserInfo"));
    }

    /** A login the server no longer knows opens the login screen, which then returns to the launcher. */
    @Test
    public void anEndedLoginAsksToLogInAgainThenOpensTheLauncher() throws Exception {
        loginAs("alice", "alice123");
        api("/v1/user/update-password", tokenOf("alice", "alice123"), "old_password", "alice123", "new_password", "alice2024");
        openMe(); // the profile request is answered with code 401
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent again = started(LoginActivity.class);
        assertTrue(again.getBooleanExtra("firstLoginApp", false) && again.getBooleanExtra("iscenter", false));
        login = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        logIn("alice", "alice2024");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        started(MainActivity.class);
    }

    /** The code the server sent, with the 60 s timer on its button, logs the phone's user in. */
    @Test
    public void loginWithPhoneAndSmsCode() {
        openLogin();
        tap(login, R.id.ll_user_login);
        assertEquals("用户名登录", text(login, R.id.tv_login_type));
        type(login, R.id.phone_userloginname, "13800000001");
        TextView getCode = (TextView) login.findViewById(R.id.phone_Forgotpassword);
        tap(getCode);
        waitUntil(() -> "验证码已发送".equals(toast()));
        assertTrue(getCode.getText().toString().matches("(60|59)s") && !getCode.isEnabled());
        type(login, R.id.phone_userloginpassword, server.lastSmsCode("13800000001"));
        tap(login, R.id.btn_login);
        waitUntil(() -> login.isFinishing() && "小爱同学".equals(text(me, R.id.tv_user_nickname)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    /** A wrong code is refused with the server's message; no phone, no code request. */
    @Test
    public void phoneLoginRefusesAWrongCodeAndAnEmptyPhone() {
        openLogin();
        tap(login, R.id.ll_user_login);
        tap(login, R.id.phone_Forgotpassword);
        assertEquals("请填写手机号", toast());
        type(login, R.id.phone_userloginname, "13800000001");
        tap(login, R.id.phone_Forgotpassword);
        waitUntil(() -> server.lastSmsCode("13800000001") != null);
        type(login, R.id.phone_userloginpassword, server.lastSmsCode("13800000001").equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals("", prefs("token"));
    }

    /** QQ sign-in goes through the QQ stand-in, which answers that it is not available. */
    @Test
    public void qqSignInShowsTheAnswerOfTheQqStandIn() {
        openLogin();
        tap(login, R.id.ll_QQ_login);
        assertEquals("QQ授权失败", toast());
        assertEquals("", prefs("token"));
    }

    /** Register; the login screen gets the username back and the new user logs in. */
    @Test
    public void registerHandsTheUsernameBackToTheLoginScreen() {
        openLogin();
        tap(login, R.id.Registerer);
        RegistererActivity register = next(RegistererActivity.class);
        type(register, R.id.et_register_userName, "erin");
        type(register, R.id.et_register_pasd, "erin2024");
        type(register, R.id.et_register_nikename, "小艾");
        tap(register, R.id.Register);
        waitUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        back(login, register);
        assertEquals("erin", text(login, R.id.userloginname));
        type(login, R.id.userloginpassword, "erin2024");
        tap(login, R.id.btn_login);
        waitUntil(() -> login.isFinishing() && "小艾".equals(text(me, R.id.tv_user_nickname)));
    }

    /** Username, bound phone and its code, new password; the new one logs in, the old one not. */
    @Test
    public void forgotPasswordInThreeSteps() throws Exception {
        openLogin();
        tap(login, R.id.Forgotpassword);
        ForgetpasswordOneActivity one = next(ForgetpasswordOneActivity.class);
        server.answerOnce("/v1/user/phone-number", "{\"code\":200,\"message\":\"用户不存在\"}");   // success, no data
        type(one, R.id.userName, "nobody");
        tap(one, R.id.btn_next);
        waitUntil(() -> "用户不存在".equals(toast()));
        assertFalse(one.isFinishing());
        type(one, R.id.userName, "alice");
        tap(one, R.id.btn_next);
        waitUntil(one::isFinishing);
        ForgotpasswordActivity two = next(ForgotpasswordActivity.class);
        assertTrue(shows(two, "已绑定的手机:138****0001"));
        type(two, R.id.userPhone, "13800000001");
        tap(two, R.id.tv_send_message_code);
        waitUntil(() -> "验证码已发送".equals(toast()));
        type(two, R.id.usermesgcode, server.lastSmsCode("13800000001"));
        tap(two, R.id.Forgotpassword);
        waitUntil(two::isFinishing);
        ForgotpasswordNextActivity three = next(ForgotpasswordNextActivity.class);
        type(three, R.id.forgetnewpassword, "alice2024");
        type(three, R.id.forgetrestnewpassword, "alice2024");
        tap(three, R.id.forgetpassword);
        waitUntil(three::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());
        assertEquals("alice", text(login, R.id.userloginname));
        assertEquals("", tokenOf("alice", "alice123"));
        type(login, R.id.userloginpassword, "alice2024");
        tap(login, R.id.btn_login);
        waitUntil(() -> login.isFinishing() && "小爱同学".equals(text(me, R.id.tv_user_nickname)));
    }
}
