/*
 * Drives the account screens end to end against the test server: each test logs in, walks from the
 * Me tab through settings to one screen, types and taps as a user would, and then checks both the
 * toast or screen text and the server's own state read back through api, info and tokenOf. The
 * private helpers chain the navigation (settings, then security, then changePassword) or answer
 * system dialogs: answerPicker hands a content picker a fixed picture and pick sets the wheels of
 * an option dialog. Steps run in a fixed order: each helper expects the screen before it to have
 * just started the next one. State one step leaves on the server, such as a new password or a
 * bound phone, is what the later steps check.
 */
package com.zenterix.app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.AccountsecurityActivity;
import com.zenterix.app.ui.center.activity.ActivateAccountActivity;
import com.zenterix.app.ui.center.activity.BindphoneActivity;
import com.zenterix.app.ui.center.activity.ChangPasswordActivity;
import com.zenterix.app.ui.center.activity.ChangemobileActivity;
import com.zenterix.app.ui.center.activity.ChangemobileNextActivity;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.activity.RealNameAuthenticationActivity;
import com.zenterix.app.ui.center.activity.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens reached from the Me tab's settings. */
public class AccountJobsTest extends AccountTestBase {

    /** A 1x1 PNG, the picture the picker hands back. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Logs in, opens the Me tab until the nickname shows, then its settings screen. */
    private SettingsActivity settings(String user, String password, String nickname) {
        loginAs(user, password);
        openMe();
        // The nickname appears only once the Me tab has loaded the profile, so settings is not
        // tapped before the login is known; each caller passes its account's nickname, for example
        // 小爱同学 for alice and 未设置昵称 for carol.
        waitUntil(() -> nickname.equals(text(me, R.id.tv_user_nickname)));
        tap(me.findViewById(R.id.Settings));
        return next(SettingsActivity.class);
    }

    /**
     * bindAPhoneThenChangeIt calls this twice on the same settings screen to get a fresh security
     * screen after the binding.
     */
    private AccountsecurityActivity security(SettingsActivity settings) {
        tap(settings, R.id.mAccountsecurity);
        return next(AccountsecurityActivity.class);
    }

    /**
     * Reads the profile straight from the server with the token the app stored, so assertions see
     * what was saved rather than what a screen shows; getJSONObject throws if data or info is
     * absent.
     */
    private JSONObject info() throws Exception {
        return api("/v1/user/info", prefs("token")).getJSONObject("data").getJSONObject("info");
    }

    /** Settings, account and security, the password row. */
    private ChangPasswordActivity changePassword() {
        AccountsecurityActivity security = security(settings("alice", "alice123", "小爱同学"));
        tap(security, R.id.ChangPassword);
        // next is called only after the security screen has started an activity.
        waitUntil(() -> shadowOf(security).peekNextStartedActivity() != null);
        return next(ChangPasswordActivity.class);
    }

    /** Old and new password, then the login screen; the new password logs in, the old one not. */
    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        ChangPasswordActivity change = changePassword();
        type(change, R.id.mEtoldPaswd, "alice123");
        type(change, R.id.mEtNewPaswd, "alice2024");
        tap(change, R.id.btn_login);
        // The screen finishes only after a successful change.
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        // An empty UserInfo preference means the app dropped its login record after the change.
        assertEquals("", prefs("UserInfo"));
        LoginActivity login = next(LoginActivity.class);
        assertEquals("alice", text(login, R.id.userloginname));
        type(login, R.id.userloginpassword, "alice2024");
        tap(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // info() uses the token the new login stored, so this proves the login with alice2024
        // reached the server.
        assertEquals("alice", info().getString("username"));
        // tokenOf gives an empty string for a refused login, so the old password no longer works.
        assertEquals("", tokenOf("alice", "alice123"));
    }

    /** Empty fields and a new password under 6 characters are refused; a wrong old one by the server. */
    @Test
    public void changePasswordRefusesEmptyFieldsAShortAndAWrongPassword() throws Exception {
        ChangPasswordActivity change = changePassword();
        // Only the new password is filled, so the old-password check is the first to fail.
        type(change, R.id.mEtNewPaswd, "alice2024");
        tap(change, R.id.btn_login);
        assertEquals("请输入旧密码", toast());
        type(change, R.id.mEtoldPaswd, "alice123");
        // Old password set and new one cleared: the second check fails instead.
        type(change, R.id.mEtNewPaswd, "");
        tap(change, R.id.btn_login);
        assertEquals("请输入新密码", toast());
        // Five characters, one below the 6-18 range the toast names.
        type(change, R.id.mEtNewPaswd, "a1234");
        tap(change, R.id.btn_login);
        assertEquals("请输入6-18位有效密码", toast());
        // Every local check passes now, so the refusal comes from the server's answer, which is
        // why this toast is waited for and not read at once.
        type(change, R.id.mEtoldPaswd, "nope1234");
        type(change, R.id.mEtNewPaswd, "alice2024");
        tap(change, R.id.btn_login);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertEquals("alice", info().getString("username"));
        // The refused change altered nothing: alice123 still gets a token.
        assertTrue(tokenOf("alice", "alice123").length() > 0);
    }

    /** The phone (masked) and e-mail, and the routes for a normal account with a phone. */
    @Test
    public void accountSecurityShowsPhoneAndMailAndRoutesByActivation() {
        AccountsecurityActivity security = security(settings("alice", "alice123", "小爱同学"));
        // The phone is shown with its middle four digits masked, while the e-mail is shown in
        // full.
        waitUntil(() -> shows(security, "138****0001") && shows(security, "alice@mail.example"));
        tap(security, R.id.Encryptedphone);
        waitUntil(() -> shadowOf(security).peekNextStartedActivity() != null);
        // The bind-phone screen gets the full, unmasked number as its phone extra.
        assertEquals("13800000001", started(BindphoneActivity.class).getStringExtra("phone"));
        tap(security, R.id.ChangPassword);
        waitUntil(() -> shadowOf(security).peekNextStartedActivity() != null);
        started(ChangPasswordActivity.class);
        // The e-mail row opens a dialog, not a screen, so the dialog's texts are searched for the
        // address.
        tap(security, R.id.ChangeMeail);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("alice@mail.example"));
    }

    /** Without a phone the phone row binds one; a guest account is sent to activation from both rows. */
    @Test
    public void accountSecurityRoutesNoPhoneAndGuestAccounts() {
        AccountsecurityActivity carol = security(settings("carol", "carol123", "未设置昵称"));
        settle(); // carol has neither phone nor e-mail to show
        tap(carol, R.id.Encryptedphone);
        waitUntil(() -> shadowOf(carol).peekNextStartedActivity() != null);
        // Without a phone, the same row opens the change-mobile screen titled for binding instead
        // of the bound-phone screen.
        assertEquals("绑定手机号", started(ChangemobileNextActivity.class).getStringExtra("title"));

        AccountsecurityActivity guest = security(settings("guest_8842", "guest123", "游客8842"));
        // For a guest, both the phone row and the password row must lead to activation.
        for (int row : new int[]{R.id.Encryptedphone, R.id.ChangPassword}) {
            tap(guest, row);
            waitUntil(() -> shadowOf(guest).peekNextStartedActivity() != null);
            started(ActivateAccountActivity.class);
        }
    }

    /** A guest account gets its own username and password. */
    @Test
    public void activateAGuestAccount() throws Exception {
        AccountsecurityActivity security = security(settings("guest_8842", "guest123", "游客8842"));
        // The password row is the way in; for a guest it opens activation, as the test above
        // shows.
        tap(security, R.id.ChangPassword);
        waitUntil(() -> shadowOf(security).peekNextStartedActivity() != null);
        ActivateAccountActivity activate = next(ActivateAccountActivity.class);
        type(activate, R.id.userloginname, "gamer42");
        type(activate, R.id.userloginpassword, "gamer4242");
        tap(activate, R.id.btn_login);
        waitUntil(() -> "激活成功".equals(toast()));
        // The server's activation check for the same token now reports is_mobile_normal as 1.
        assertEquals(1, api("/v1/user/check-activation", prefs("token")).getJSONObject("data").getInt("is_mobile_normal"));
        // The new username and password log in on their own.
        assertTrue(tokenOf("gamer42", "gamer4242").length() > 0);
    }

    /** Bind a phone, then change it through a code to the old phone and one to the new phone. */
    @Test
    public void bindAPhoneThenChangeIt() throws Exception {
        SettingsActivity settings = settings("carol", "carol123", "未设置昵称");
        AccountsecurityActivity security = security(settings);
        // carol has no phone to show, so nothing is waited for before the tap.
        settle();
        tap(security, R.id.Encryptedphone);
        waitUntil(() -> shadowOf(security).peekNextStartedActivity() != null);
        ChangemobileNextActivity bind = next(ChangemobileNextActivity.class);
        // Binds 13900000003; confirmPhone also waits for this screen to finish with 绑定成功.
        confirmPhone(bind, "13900000003", "绑定成功");

        // A new security screen from the same settings, so the bound phone is loaded afresh.
        AccountsecurityActivity again = security(settings);
        waitUntil(() -> shows(again, "139****0003"));
        tap(again, R.id.Encryptedphone);
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // BindphoneActivity is built from the started intent and set up by hand so its lifecycle
        // can be driven to destroy at the end.
        ActivityController<BindphoneActivity> boundScreen =
                Robolectric.buildActivity(BindphoneActivity.class, started(BindphoneActivity.class)).setup();
        BindphoneActivity bound = boundScreen.get();
        tap(bound, R.id.Changemobilephonenumber);
        ChangemobileActivity old = next(ChangemobileActivity.class);
        // A change starts with a code sent to the phone already bound, shown masked.
        assertTrue(shows(old, "验证码已发送至：139****0003"));
        tap(old, R.id.Gettheverificationcode);
        // The code is the one the server generated; the test does not know it in advance.
        waitUntil(() -> server.lastSmsCode("13900000003") != null);
        type(old, R.id.mEtPhoneCode, server.lastSmsCode("13900000003"));
        tap(old, R.id.ChangeMobileNext);
        waitUntil(old::isFinishing);
        ChangemobileNextActivity change = next(ChangemobileNextActivity.class);
        assertTrue(shows(change, "更换手机号"));
        // Then the new phone gets its own code and replaces the old one.
        confirmPhone(change, "13900000033", "更换成功");
        // A successful change also finishes the bound-phone screen the flow started from.
        assertTrue(bound.isFinishing());
        boundScreen.pause().stop().destroy();
        // Once destroyed, the bound screen must no longer be registered with the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(bound));
        // The server's bind data holds the new number in full.
        assertEquals("13900000033", api("/v1/user/check-bind-data", prefs("token")).getJSONObject("data").getString("bind_mobile_data"));
    }

    /** The new phone, its code from the server, and the binding. */
    private void confirmPhone(ChangemobileNextActivity screen, String phone, String done) {
        type(screen, R.id.mEtPhone, phone);
        tap(screen, R.id.Gettheverificationcode);
        // Requiring both a code on the server for this phone and the sent toast means the code is
        // never typed before the request has completed.
        waitUntil(() -> server.lastSmsCode(phone) != null && "验证码已发送".equals(toast()));
        type(screen, R.id.mEtPhoneCode, server.lastSmsCode(phone));
        tap(screen, R.id.Tocompletethebinding);
        waitUntil(screen::isFinishing);
        // done is the toast each caller expects: 绑定成功 for a first binding, 更换成功 for a change.
        assertEquals(done, toast());
    }

    /** Nickname, sex, birthday, home city and description are saved and shown again. */
    @Test
    public void editProfileSavesAndShowsItAgain() throws Exception {
        loginAs("alice", "alice123");
        openMe();
        tap(me.findViewById(R.id.ll_edit_head));
        EditInformationActivity edit = next(EditInformationActivity.class);
        // alice's home city is already stored on the server, so the editor opens with it.
        assertEquals("广东-深圳", text(edit, R.id.tv_home));
        type(edit, R.id.et_user_nickname, "爱丽丝");
        tap(edit, R.id.tv_sex);
        // On the server this becomes gender 1.
        pick(0); // 男
        tap(edit, R.id.tv_birthday);
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 is January and the saved birthday reads
        // 2000-01-15.
        find(dateDialog.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(2000, 0, 15);
        tap(dateDialog.findViewById(R.id.tv_finish));
        tap(edit, R.id.tv_home);
        // Province wheel 2 and city wheel 1; the server then holds province 33, city 330200 and
        // city_name 宁波.
        pick(2, 1); // 浙江-宁波
        ((EditText) ((ViewGroup) edit.findViewById(R.id.mMultiEditInputView)).getChildAt(0)).setText("新的签名");
        tap(edit, R.id.tv_editinfo);
        waitUntil(edit::isFinishing);
        // Waiting for the Me tab's nickname checks that the change reached the main screen as well
        // as the server.
        waitUntil(() -> "爱丽丝".equals(text(me, R.id.tv_user_nickname)));
        JSONObject info = info();
        // Province and city are stored as codes next to the city name, and gender as a number.
        assertArrayEquals(new String[]{"爱丽丝", "1", "2000-01-15", "33", "330200", "宁波", "新的签名"},
                new String[]{info.getString("user_nickname"), info.getString("gender"), info.getString("birthday"),
                        info.getString("province"), info.getString("city"), info.getString("city_name"), info.getString("description")});

        tap(me.findViewById(R.id.ll_edit_head));
        EditInformationActivity again = next(EditInformationActivity.class);
        // Reopening the editor shows the saved values in display form: gender 1 as 男, province and
        // city joined as 浙江-宁波.
        assertArrayEquals(new String[]{"爱丽丝", "男", "2000-01-15", "浙江-宁波"}, new String[]{text(again, R.id.et_user_nickname),
                text(again, R.id.tv_sex), text(again, R.id.tv_birthday), text(again, R.id.tv_home)});
        // The description sits inside the multi-line input view, so it is looked for among all
        // texts of the window.
        assertTrue(texts(again.getWindow().getDecorView()).contains("新的签名"));
    }

    /** A picture from the picker is uploaded, kept by the server and shown. */
    @Test
    public void avatarFromThePickerIsUploadedAndShown() throws Exception {
        loginAs("alice", "alice123");
        openMe();
        tap(me.findViewById(R.id.ll_edit_head));
        EditInformationActivity edit = next(EditInformationActivity.class);
        tap(edit, R.id.mRelCamera);
        answerPicker(edit);
        waitUntil(() -> "头像修改成功".equals(toast()));
        String avatar = info().getString("user_avatar");
        // The avatar URL the server keeps is also what the app stored in its preferences.
        assertEquals(avatar, prefs("user_avatar"));
        assertTrue(avatar.startsWith(server.baseUrl()));
        // The screen sets result code 100 with the avatar URL as an extra, for whatever screen
        // opened it.
        waitUntil(() -> shadowOf(edit).getResultCode() == 100);
        assertEquals(avatar, shadowOf(edit).getResultIntent().getStringExtra("user_avatar"));
        type(edit, R.id.et_user_nickname, "爱丽丝");   // an edit after the upload is saved too
        tap(edit, R.id.tv_editinfo);
        waitUntil(edit::isFinishing);
        assertEquals("爱丽丝", info().getString("user_nickname"));
    }

    /** Name and ID card number with both photos are sent; the screen then shows the server's state. */
    @Test
    public void realNameVerificationIsSentAndItsStateShown() throws Exception {
        SettingsActivity settings = settings("bob", "bob12345", "阿博");
        // bob starts with no verification on the server.
        waitUntil(() -> shows(settings, "未认证"));
        tap(settings, R.id.Realnameauthentication);
        RealNameAuthenticationActivity form = next(RealNameAuthenticationActivity.class);
        type(form, R.id.mUserName, "王博");
        type(form, R.id.mUserCard, "11010519491231002X");
        // Each image view opens the picker once: front photo first, then back.
        tap(form, R.id.mIvImageview01);
        answerPicker(form);
        tap(form, R.id.mIvImageview02);
        answerPicker(form);
        tap(form, R.id.btn_login);
        // Submitting first shows a confirmation dialog; its report button sends the request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_report));
        waitUntil(() -> "提交成功，请等待审核".equals(toast()));
        assertTrue(shows(form, "已成功提交认证"));
        // A submitted request not yet reviewed reads as code 301 from the server.
        assertEquals(301, api("/v1/user/get-authentication", prefs("token")).getInt("code"));

        // The server's review for bob is set to pass with an empty reason, so a new settings
        // screen must show the verified state.
        server.reviewRealName("bob", true, "");
        tap(me.findViewById(R.id.Settings));
        SettingsActivity later = next(SettingsActivity.class);
        waitUntil(() -> shows(later, "已认证"));
        tap(later, R.id.Realnameauthentication);
        RealNameAuthenticationActivity done = next(RealNameAuthenticationActivity.class);
        // The verified screen shows the name and ID number that were sent.
        assertTrue(shows(done, "王博") && shows(done, "11010519491231002X"));
    }

    /**
     * A rejected request (code 302) shows the rejected panel with the server's reason, data[0].msg,
     * and offers the form again, filled with the name the server holds.
     */
    @Test
    public void rejectedRealNameOffersTheFormAgain() {
        SettingsActivity settings = settings("carol", "carol123", "未设置昵称");
        // carol's request is already rejected on the server, so settings shows the failed state.
        waitUntil(() -> shows(settings, "未通过"));
        tap(settings, R.id.Realnameauthentication);
        RealNameAuthenticationActivity screen = next(RealNameAuthenticationActivity.class);
        // The reason line is a fixed prefix, then a newline and the server's message.
        assertEquals("审核未通过\n原因:身份证照片不清晰，请重新上传", text(screen, R.id.tv_text));
        // The retry button shows the form panel again.
        tap(screen, R.id.mBtn_RenZheng);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLinearLayout01).getVisibility());
        // The name field is filled from the server's record; the test never typed it.
        assertEquals("王可", text(screen, R.id.mUserName));
    }

    /** Both photos and a valid ID card number are asked for before anything is sent. */
    @Test
    public void realNameVerificationAsksForPhotosAndAValidIdCard() {
        SettingsActivity settings = settings("bob", "bob12345", "阿博");
        waitUntil(() -> shows(settings, "未认证"));
        tap(settings, R.id.Realnameauthentication);
        RealNameAuthenticationActivity form = next(RealNameAuthenticationActivity.class);
        type(form, R.id.mUserName, "王博");
        // This number differs from the one accepted in realNameVerificationIsSentAndItsStateShown
        // only in its last character, so only the format check can refuse it.
        type(form, R.id.mUserCard, "110105194912310021");
        tap(form, R.id.btn_login);
        // The photo checks run before the ID card format is checked, front before back.
        assertEquals("请上传身份证正门照", toast());
        tap(form, R.id.mIvImageview01);
        answerPicker(form);
        tap(form, R.id.btn_login);
        assertEquals("请上传身份证反面照", toast());
        tap(form, R.id.mIvImageview02);
        answerPicker(form);
        tap(form, R.id.btn_login);
        assertEquals("身份证格式有误", toast());
    }

    /** Answers the picker the screen opened with a small picture, as the system picker does (content://). */
    private void answerPicker(Activity activity) {
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        // The resolver is given the PNG bytes for this URI, so the screen can open the picked
        // picture as a stream.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        // Takes the intent the screen started for a result and checks that it is a GET_CONTENT
        // request before answering it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // receiveResult calls the screen's onActivityResult for that request, with RESULT_OK and
        // the URI as data.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Sets the wheels of the shown option picker to these positions and confirms. */
    private static void pick(int... positions) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Wheels are taken in the order find returns them, so positions[i] goes to the i-th
        // NumberPicker; fewer positions leave the later wheels as they are.
        List<NumberPicker> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        // The positive button confirms the dialog so the screen takes the chosen values.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
