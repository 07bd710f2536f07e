/*
 * Lets the signed-in user edit a profile (nickname, gender, birthday, home province and city,
 * signature) and change the avatar image. On creation it fills the form from the JSON profile
 * cached in SharedPreferences under "UserInfo". It then builds a gender picker, a birthday picker
 * and, from the bundled city.json asset, parallel province and city lists. Saving maps gender and
 * place to codes and hands the form to EditInforController; its success callback asks the
 * controller for the fresh profile, whose own callback caches it, posts a CommentsEvent and closes
 * the screen. Avatar changes go through a gallery pick and crop, then an OkGo upload whose
 * returned URL is cached under "user_avatar".
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.center.bean.Area;
import com.zenterix.app.ui.center.bean.CityData;
import com.zenterix.app.ui.center.bean.CityModleRes;
import com.zenterix.app.ui.center.bean.ProvinceBean;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.ui.center.controller.EditInforController;
import com.zenterix.app.utils.GetJsonDataUtil;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MultiEditInputView;
import com.zenterix.app.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the EditInforListener of its own controller, so the controller's save and reload
 * replies land in the three callback methods at the bottom.
 */
public class EditInformationActivity extends BaseActivity implements EditInforController.EditInforListener {


    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.titlebar_center_text)
    TextView mTitlebarCenterText;
    @BindView(R.id.tv_editinfo)
    TextView mTvEditinfo;
    @BindView(R.id.mRoundImageView)
    RoundImageView mMRoundImageView;
    @BindView(R.id.mRelCamera)
    RelativeLayout mMRelCamera;
    @BindView(R.id.ll_edit_head)
    LinearLayout mLlEditHead;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.et_user_nickname)
    EditText mEtUserNickname;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.mMultiEditInputView)
    MultiEditInputView mMultiEditInputView;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.birthday)
    TextView mBirthday;
    @BindView(R.id.home)
    TextView mHome;
    @BindView(R.id.tv_hometown)
    TextView mTvHometown;
    @BindView(R.id.hometown)
    TextView mHometown;
    @BindView(R.id.nb_sigin)
    RelativeLayout mNbSigin;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    /**
     * Birthday picker, built once in initCustomTimePicker and reused on every tap of the birthday
     * row.
     */
    private TimePickerView pvCustomTime;
    /**
     * Gender picker fed by options1Items; the place picker in ShowPickerView is a separate local
     * instance.
     */
    private OptionsPickerView pvOptions;
    /**
     * Gender choices at indices 0, 1 and 2 for male, female and private; the picker's selected
     * index reads straight into this list.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * Provinces parsed from city.json. Index i here matches index i in cityoptions2Items and
     * listAreas, which is what lets a picker position map to names and keys.
     */
    private List<CityData> cityoptions1Items = new ArrayList<>();
    /**
     * For each province, its city names in file order, used as the second column of the place
     * picker.
     */
    private ArrayList<ArrayList<String>> cityoptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> cityoptions3Items = new ArrayList<>();
    /**
     * For each province, Area pairs of city name and city key, so a picked or typed city name can
     * be turned into the key sent to the server.
     */
    private List<List<Area>> listAreas = new ArrayList<>();
    private EditInforController mEditInforController;
    /**
     * Gender code sent on save: "1" for male, "2" for female, "0" for anything else.
     */
    private String sex;
    /**
     * Province id and city key sent on save. The place picker sets them, and the save path looks
     * them up again from the home text.
     */
    private String province;
    private String city;
    /**
     * Avatar URL returned by the upload; the Glide callback reads this field after the request
     * completes.
     */
    private String user_avatar;

    /**
     * Profile parsed from the cached JSON. initCustomTimePicker reads its birthday, so this must
     * be set before that method runs.
     */
    private RegisterModleRes mRegisterRes;
    private String UserJson;
    /**
     * Start position of the birthday picker.
     */
    private Calendar selectedDate;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void initviews() {

        // Registering this activity as listener is what routes the controller's save and reload
        // replies to the callbacks below.
        mEditInforController = new EditInforController(this);
        mEditInforController.setInforListener(this);

        mTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order of these three adds fixes picker indices 0, 1 and 2. The label text, not the
        // numeric id, later decides the gender code.
        options1Items.add(new ProvinceBean(0,"男", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(1,"女", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(2, "保密","描述部分", "其他数据"));

        mMultiEditInputView.setHintText("秀出你的个性签名");

        try {

            // Read with an empty-string default. When nothing is cached, new JSONObject("") throws
            // JSONException, the catch swallows it and the form stays blank.
            UserJson = (String) SharedPreferencesUtils.getInstance().get(mContext, "UserInfo", "");

            mRegisterRes = new RegisterModleRes(new JSONObject(UserJson));
            if (mRegisterRes != null) {
                mTvUserName.setText(mRegisterRes.getData().getInfo().getUsername());
                mEtUserNickname.setText(mRegisterRes.getData().getInfo().getUserNickname());

                // Gender codes map back to labels the same way the save path maps labels to codes:
                // "1" to male, "2" to female, everything else to private.
                if (mRegisterRes.getData().getInfo().getGender().equals("1")) {
                    mTvSex.setText("男");
                } else if (mRegisterRes.getData().getInfo().getGender().equals("2")) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("保密");
                }
                mTvBirthday.setText(mRegisterRes.getData().getInfo().getBirthday());

                // Home is shown only when both the province and city names exist, as
                // "province-city"; the save path splits on that same hyphen.
                if (!TextUtils.isEmpty(mRegisterRes.getData().getInfo().getProvinceName()) && !TextUtils.isEmpty(mRegisterRes.getData().getInfo().getCityName())) {
                    mTvHome.setText(mRegisterRes.getData().getInfo().getProvinceName() + "-" + mRegisterRes.getData().getInfo().getCityName());
                }
                mMultiEditInputView.setContentText(mRegisterRes.getData().getInfo().getDescription());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The avatar URL is kept apart from the profile JSON, under "user_avatar", which the
        // upload callback rewrites.
        String user_avatar = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "user_avatar", "");

        if (!TextUtils.isEmpty(user_avatar)) {
            // Loads through the application context rather than this activity, and the target sets
            // the bitmap directly on the round image view.
            Glide.with(MyApplication.getInstance())
                    .asBitmap()
                    .load(user_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            mMRoundImageView.setImageBitmap(resource);
                        }
                    });
        }

        // Must come after the profile parse above, since the picker's start date comes from
        // mRegisterRes.
        initCustomTimePicker();

        initOptionPicker();
        // The city lists load after the pickers are built. ShowPickerView reads them at tap time,
        // so they only need to be ready before the home row is tapped.
        initJsonData();
    }

    /**
     * Reads city.json through GetJsonDataUtil and fills the per-province lists so that index i in
     * each refers to the same province. For a file with two provinces holding three and one
     * cities, cityoptions2Items and listAreas each get two entries, sized three and one. If
     * parsing fails, the lists stay empty and the place picker has nothing to show.
     */
    private void initJsonData() {//解析城市数据

        GetJsonDataUtil getJson = new GetJsonDataUtil();
        String cityBean = getJson.getJson(this, "city.json");//获取json文件数据

        try {
            CityModleRes modleRes = new CityModleRes(new JSONObject(cityBean));
            cityoptions1Items = modleRes.getData();
            for (int i = 0; i < modleRes.getData().size(); i++) {//遍历省份
                ArrayList<String> CityList = new ArrayList<>();
                CityList.add(modleRes.getData().get(i).getName());
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
                ArrayList<String> City_AreaList = new ArrayList<>();//该省的所有城市列表
                List<Area> areaList = new ArrayList<>();
                // Each city under getCity().getArea() adds its name to the picker column and a
                // name-key Area to areaList, both at the same position j.
                for (int j = 0; j < modleRes.getData().get(i).getCity().getArea().size(); j++) {//遍历该省份的所有市
                    City_AreaList.add(modleRes.getData().get(i).getCity().getArea().get(j).getCityName());
                    Area area = new Area(modleRes.getData().get(i).getCity().getArea().get(j).getCityName(), modleRes.getData().get(i).getCity().getArea().get(j).getCityKey());
                    areaList.add(area);
                }
                Province_AreaList.add(City_AreaList);
                cityoptions3Items.add(Province_AreaList);
                cityoptions2Items.add(City_AreaList);
                listAreas.add(areaList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("--cityBean-----", e.toString());
        }
    }

    /**
     * Builds the gender picker once. On select it shows the label and sets sex, though the save
     * path recomputes sex from the label anyway.
     */
    private void initOptionPicker() {

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 选中的性别
                String tx = options1Items.get(options1).getPickerViewText();
                mTvSex.setText(tx);

                if (tx.equals("男")) {
                    sex = "1";
                } else if (tx.equals("女")) {
                    sex = "2";
                } else {
                    sex = "0";
                }
            }
        })
                .setDividerColor(Color.RED)
                .setTitleText("选择性别")
                .setContentTextSize(20)
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(options1Items);

    }

    private void initCustomTimePicker() {

        // The start date is the stored birthday parsed as yyyy-MM-dd when present, and today
        // otherwise.
        if (mRegisterRes != null && !TextUtils.isEmpty(mRegisterRes.getData().getInfo().getBirthday())) {

            selectedDate = StrConversionsCalendar(mRegisterRes.getData().getInfo().getBirthday());

        } else {

            selectedDate = Calendar.getInstance();//系统当前时间
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so month 1 is February and month 2 is March. The
        // selectable range runs from 23 February 1900 to 28 March 2100.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as yyyy-MM-dd text. Saving sends that text, and the
                // next launch parses it back with the same pattern.
                mTvBirthday.setText(getTime(date));
            }
        }).setLineSpacingMultiplier(1.6f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel views. returnData
                        // is what fires onTimeSelect, so finish calls it before dismissing, while
                        // cancel only dismisses and leaves the text unchanged.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * Formats with a new SimpleDateFormat on each call; a Date on 5 March 1990 gives "1990-03-05".
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void doBusiness(Context mContext) {

    }

    /**
     * A single handler for the avatar, gender, birthday and home rows and the save button, told
     * apart by view id.
     */
    @OnClick({R.id.mRelCamera, R.id.tv_sex, R.id.tv_birthday, R.id.tv_home, R.id.tv_editinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRelCamera:
                openCamera();
                break;
            case R.id.tv_sex:
                // A picker is shown only once it has been built.
                if (pvOptions != null) {
                    pvOptions.show(view);
                }
                break;
            case R.id.tv_birthday:
                if (pvCustomTime != null) {
                    pvCustomTime.show(view);
                }
                break;
            case R.id.tv_home:
                // A new place picker is built on every tap, so it always reflects the current city
                // lists.
                ShowPickerView();
                break;
            case R.id.tv_editinfo:
                // The edits are sent also after an avatar upload, which the server already holds.
                String userNickname = mEtUserNickname.getText().toString().trim();
                // These values, like the nickname above, come from the visible views rather than
                // fields, so whatever the pickers wrote into the text views is what gets sent.
                String userSex = mTvSex.getText().toString().trim();
                String userBirthday = mTvBirthday.getText().toString().trim();
                String userHome = mTvHome.getText().toString().trim();
                String userDescription = mMultiEditInputView.getContentText().trim();

                // An empty nickname stops the save with a toast; no other field is checked here.
                if (TextUtils.isEmpty(userNickname)) {
                    ToastUtils.showToast("用户昵称不能为空");
                    return;
                }

                // sex is recomputed from the shown label, so an untouched gender row still sends
                // the code matching the cached profile.
                if (userSex.equals("男")) {
                    sex = "1";
                } else if (userSex.equals("女")) {
                    sex = "2";
                } else {
                    sex = "0";
                }

                // Example: home text "P-C" splits into provinces "P" and citys "C". An empty text
                // splits into one empty string, so both names stay empty.
                String[] split = userHome.split("-");
                String provinces = "";
                String citys = "";
                if (split.length >= 2) {
                    provinces = split[0];
                    citys = split[1];
                }
                // A linear search by province name gives the province id and its index, and that
                // index picks the city list searched next. in starts at 0, the first province, and
                // changes only on a match.
                int in = 0;
                for (int i = 0; i < cityoptions1Items.size(); i++) {

                    if (cityoptions1Items.get(i).getName().equals(provinces)) {
                        province = cityoptions1Items.get(i).getProvinceId();

                        in = i;
                        break;
                    }
                }

                // The city key is found by exact name within that province's Area list; without a
                // match, city keeps whatever value it already had.
                for (int j = 0; j < listAreas.get(in).size(); j++) {

                    if (listAreas.get(in).get(j).getCityName().equals(citys)) {
                        city = listAreas.get(in).get(j).getCityKey();
                        break;
                    }
                }
                // The controller reports back through editInforokgonSuccess or
                // editInforokgonError.
                mEditInforController.updateUserInfo(userNickname, sex, userBirthday, city, province, userDescription);

                break;
        }
    }

    /**
     * Opens the PictureSelector gallery for one image, cropped square and compressed; the chosen
     * file comes back through onActivityResult.
     */
    private void openCamera() {

        // The request code must match the case in onActivityResult, or the picked image is
        // ignored.
        PictureSelector.create(EditInformationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)// 单选
                .compress(true)// 压缩
                .enableCrop(true)// 裁剪
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shows a two-level province and city picker. Example: options1 = 2 and options2 = 0 select
     * the third province's first city; the home text becomes the province name, a hyphen and the
     * city name, and city and province take that Area's key and that province's id.
     */
    private void ShowPickerView() {// 弹出选择器

        // This local picker is separate from the gender picker field of the same name, which stays
        // untouched.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是省、市的选中位置
                String tx1 = cityoptions1Items.get(options1).getPickerViewText() + "-" + cityoptions2Items.get(options1).get(options2);
                city = listAreas.get(options1).get(options2).getCityKey();
                province = cityoptions1Items.get(options1).getProvinceId();
                mTvHome.setText(tx1 + "");
                Log.d("-------", "city:" + city + "------province:" + province);
            }
        })
                .setTitleText("")

                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();

        pvOptions.setPicker(cityoptions1Items, cityoptions2Items);//二级选择器
        pvOptions.show();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        String path = "";

        // Any other result code, such as a cancelled pick, changes nothing.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means the first entry is the picked image.
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();

                    // Path choice traced: cut and not compressed gives the crop path; neither cut
                    // nor compressed gives the original; compressed gives the compressed path
                    // whether or not it was cut. Since compress(true) was requested, a compressed
                    // result takes the last branch.
                    if (media.isCut() && !media.isCompressed()) {
                        path = media.getCutPath();//取裁剪后的地址
                    } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                        path = media.getPath();//取源的地址
                    } else {
                        path = media.getCompressPath();//取压缩后的地址
                    }
                    if (media.isCompressed()) {
                        // File size in kilobytes by integer division; 153600 bytes logs "150k".
                        Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                        Log.i("压缩地址::", media.getCompressPath());
                    }
                    ArrayList<File> files = new ArrayList<>();
                    files.add(new File(path));
                    if (!TextUtils.isEmpty(path)) {

                        // Sends the file as the multipart field "image". tag(this) links the
                        // request to this activity so OkGo can cancel it by tag, and
                        // StringDialogCallback shows a progress dialog with the given label.
                        OkGo.<String>post("https://test.mapp.example/v1/user/avatar")
                                .tag(this)
                                .addFileParams("image", files)
                                .execute(new StringDialogCallback(this, true, "头像上传中...") {
                                    @Override
                                    protected void okgonSuccess(String response) {
                                        try {
                                            BaseModleRes baseRes = new BaseModleRes(new JSONObject(response));
                                            // The reply's URL replaces the cached "user_avatar",
                                            // so the next launch of this screen loads the new
                                            // image.
                                            user_avatar = baseRes.getData().getUser_avatar();
                                            if (SharedPreferencesUtils.getInstance().contains(getApplicationContext(), "user_avatar")) {
                                                SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "user_avatar");
                                            }
                                            SharedPreferencesUtils.getInstance().put(getApplicationContext(), "user_avatar", user_avatar);

                                            // Once the bitmap arrives, the view updates,
                                            // CommentsEvent(600) is posted, and result code 100
                                            // with the URL is set for the caller. If the image
                                            // never loads, onResourceReady is not called and none
                                            // of this happens.
                                            Glide.with(MyApplication.getInstance())
                                                    .asBitmap()
                                                    .load(user_avatar)
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                                            mMRoundImageView.setImageBitmap(resource);

                                                            EventBus.getDefault().post(new CommentsEvent(600));

                                                            Intent intent = new Intent();

                                                            intent.putExtra("user_avatar", user_avatar);

                                                            setResult(100, intent);
                                                        }
                                                    });


                                            // The toast shows as soon as the reply is parsed,
                                            // before the image has loaded.
                                            ToastUtils.showToast(baseRes.getData().getMsg());

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    protected void okgonError(String response, int code) {
                                        // The error text from the callback is shown as is.
                                        ToastUtils.showToast(response);
                                    }
                                });
                    }
                    break;
            }
        }
    }

    /**
     * On a successful save it shows the server message, then asks the controller for the fresh
     * profile, which leads to userInfookgonSuccess. The analytics event and the CommentsEvent(2,
     * 0) post run even when the response is empty or fails to parse.
     */
    @Override
    public void editInforokgonSuccess(String response) {

        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes BaseRes = new BaseModleRes(new JSONObject(response));
                ToastUtils.showToast(BaseRes.getData().getMsg());
                if (mEditInforController != null) {
                    mEditInforController.getUserInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MobclickAgent.onEvent(mContext, "event_editresume");
        EventBus.getDefault().post(new CommentsEvent(2, 0));
    }

    /**
     * A failed save only shows a toast; the screen stays open with the edits intact.
     */
    @Override
    public void editInforokgonError(String response, int code) {
        ToastUtils.showToast(response);
    }

    /**
     * Replaces the cached "UserInfo" with the reloaded profile, so the next launch fills from it;
     * an empty response keeps the old cache. The event is posted and the screen closes either way.
     */
    @Override
    public void userInfookgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            if (SharedPreferencesUtils.getInstance().contains(mContext, "UserInfo")) {
                SharedPreferencesUtils.getInstance().remove(mContext, "UserInfo");
            }
            SharedPreferencesUtils.getInstance().put(mContext, "UserInfo", response);
        }
        EventBus.getDefault().post(new CommentsEvent(600));
        finish();
    }


    /**
     * 将字符串转成Calendar
     */
    public Calendar StrConversionsCalendar(String dataStr) {

        // Parses yyyy-MM-dd; "1990-03-05" gives a Calendar at midnight on that day. Null comes
        // back for an empty string or for text that fails to parse.
        if (!TextUtils.isEmpty(dataStr)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = dateFormat.parse(dataStr);
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                return instance;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
