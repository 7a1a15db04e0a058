/*
 * Shows and edits the signed-in user's profile. On each resume it fetches the profile from the
 * server and fills the nickname, phone, gender, birth date, avatar and deposit-free status,
 * locking gender and birth date once the account is verified. Edits to nickname, gender and birth
 * date all go back through one update call that sends the three fields together. A new avatar
 * passes through a chain: the picked image is shrunk and saved, the server issues an upload token
 * and key, the WantuService SDK uploads the file, and its listener callbacks are posted as
 * Messages to a main-thread Handler that commits the key. Logging out calls the server, clears
 * stored user data except a few app-wide flags, and returns to the main screen.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.media.WantuService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.ChangeInfoBean;
import com.lorvario.kuaitu.bean.CommitCertificateBean;
import com.lorvario.kuaitu.bean.LogoffBean;
import com.lorvario.kuaitu.bean.PersonalInfoBean;
import com.lorvario.kuaitu.bean.RechargeAdBean;
import com.lorvario.kuaitu.bean.UploadImageBean;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.AppUpdater;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.FileUtils;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.EasyTransitionStarter;
import com.michael.selectimage.PhotoPickerActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的主页
 */
public class PersonalInfoActivity extends AppCompatActivity implements UploadListener {

    @BindView(R.id.activity_personnal_info)
    AutoRelativeLayout activityPersonnalInfo;
    /**
     * Full-screen loading overlay shared by the profile load, the logout and the avatar upload
     * chain; each of those paths sets it back to GONE when it ends.
     */
    @BindView(R.id.progress_bar_PersonalInfo)
    AutoRelativeLayout progressBarPersonalInfo;
    @BindView(R.id.personalinfo_return)
    ImageView personalinfoReturn;
    @BindView(R.id.personalinfo_toolbar)
    AutoRelativeLayout personalinfoToolbar;
    @BindView(R.id.personalinfo_headerRl)
    AutoRelativeLayout personalinfoHeaderRl;
    @BindView(R.id.personalinfo_niRl)
    AutoRelativeLayout personalinfoNiRl;
    @BindView(R.id.personalinfo_sexRl)
    AutoRelativeLayout personalinfoSexRl;
    @BindView(R.id.personalinfo_bathRl)
    AutoRelativeLayout personalinfoBathRl;
    @BindView(R.id.personalinfo_phoneRl)
    AutoRelativeLayout personalinfoPhoneRl;
    @BindView(R.id.personalinfo_freeTv)
    TextView personalinfoFreeTv;
    /**
     * Row leading to the recharge screen; loadPersonalInfo and loadAdStatus switch its
     * clickability from the server's deposit-free status and ad list.
     */
    @BindView(R.id.personalinfo_freeRl)
    AutoRelativeLayout personalinfoFreeRl;
    @BindView(R.id.personalinfo_logOut)
    TextView personalinfoLogOut;
    @BindView(R.id.personalinfo_tvPhone)
    TextView personalinfoTvPhone;
    @BindView(R.id.personalinfo_tvFree)
    TextView personalinfoTvFree;
    @BindView(R.id.personalinfo_tvBath)
    TextView personalinfoTvBath;
    @BindView(R.id.personalinfo_tvSex)
    TextView personalinfoTvSex;
    @BindView(R.id.personalinfo_tvNi)
    TextView personalinfoTvNi;
    @BindView(R.id.personalinfo_arow)
    ImageView personalinfoArow;
    @BindView(R.id.personalinfo_arow1)
    ImageView personalinfoArow1;
    /**
     * personalinfoArow2 and personalinfoArow3 are the arrows of the gender and birth date rows;
     * they are hidden when the account is verified, together with those rows becoming unclickable.
     */
    @BindView(R.id.personalinfo_arow2)
    ImageView personalinfoArow2;
    @BindView(R.id.personalinfo_arow3)
    ImageView personalinfoArow3;
    @BindView(R.id.personalinfo_arow4)
    ImageView personalinfoArow4;
    /**
     * Arrow on the deposit-free row; its visibility is always switched together with the row's
     * clickability, so the row looks tappable only when it is.
     */
    @BindView(R.id.personalinfo_arow5)
    ImageView personalinfoArow5;
    /**
     * Avatar image; a click on it opens the photo picker exactly like a click on the header row.
     */
    @BindView(R.id.center_head)
    ImageView personalinfoIvHead;

    /**
     * The activity itself, kept as a field so the anonymous callbacks below can pass it to toasts
     * and preferences.
     */
    private Context context = this;
    /**
     * Request code for the photo picker, matched in onActivityResult; the nickname screen uses the
     * separate literal 22.
     */
    private final static int REQUEST_PICK_IMAGE = 200;

    /**
     * Listener handed to WantuService.upload; it is this activity, so upload events arrive in the
     * onUpload methods below.
     */
    private UploadListener uploadListener = this;
    private int retryCount = 0;
    private boolean loadEnabled = true;
    /**
     * Nickname, gender and birth date are sent together by updateUserInfo; each starts empty and
     * is filled only when that field is edited here, so fields not changed in this instance go out
     * as empty strings. Gender holds "1" or "2", birth date year-month-day.
     */
    private String nickname = "";
    private String gender = "";
    private String birthDate = "";
    private String userName;
    private String phoneNum;

    private PushAgent pushAgent;
    /**
     * Raised when the user starts editing the avatar or nickname; while true, loadPersonalInfo
     * leaves the nickname text and avatar image alone, so the reload on return from the picker or
     * nickname screen does not replace the local choice. Nothing here sets it back to false once
     * it is true.
     */
    private boolean isEditing = false;

    private File photoFile;
    /**
     * Small JPEG made by compressImage and stored by the handler; commitAvatar later saves its
     * path and shows it, so it must be set before the upload completes.
     */
    private File compressedFile;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private String[] cachedItems;

    /**
     * Upload SDK instance, initialised asynchronously in onCreate and used later by uploadImage.
     */
    private WantuService mediaService;
    /**
     * Token and key issued by the server in uploadImage: the token is handed to the SDK upload,
     * and the key is later sent by commitAvatar to name the uploaded picture.
     */
    private String uploadToken;
    private String uploadKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnal_info);
        // Binding must follow setContentView so the @BindView ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        ActivityStack.getInstance().push(this);

        //读取用户信息
        userName = SharedPrefsHelper.getInstance(context).getString("userName");
        phoneNum = SharedPrefsHelper.getInstance(context).getString("phoneNum");
        // 开启HttpDNS
        WantuService.enableHttpDNS();
        // 开启log
        WantuService.enableLog();
        // 获取上传服务
        mediaService = WantuService.getInstance();
        // Initialisation runs asynchronously; the instance kept in mediaService is the one
        // uploadImage later uploads with.
        mediaService.asyncInit(this);

        pushAgent=PushAgent.getInstance(this);
        // Reports app start to the push SDK; the same agent is used at logout to remove the user's
        // alias.
        pushAgent.onAppStart();

        // Plays the 500 ms accelerating enter transition; the matching exit transitions in onClick
        // and onBackPressed use 300 ms.
        EasyTransitionStarter.playEnterAnimation(this, 500,
                new AccelerateInterpolator(), null);
    }

    /**
     * Decides whether the deposit-free row leads anywhere. It asks the server for recharge ads
     * and, on status 200, makes the row clickable with its arrow only when the ad list is present
     * and non-empty. It is called only from loadPersonalInfo when the user is not deposit-free. A
     * non-200 status toasts the server message, and HTTP errors or network failure toast generic
     * text while leaving the row as it was.
     */
    private void loadAdStatus() {
        ApiClient.getInstance().getService("https://api.rental-app.example/")
                .getRechargeAd(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new retrofit2.Callback<RechargeAdBean>() {
                    @Override
                    public void onResponse(Call<RechargeAdBean> call, Response<RechargeAdBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // A null list and an empty list are treated the same: both hide
                                // the arrow and disable the row.
                                if ((response.body().getAttachment().getAdList()!=null)&&(response.body().getAttachment().getAdList().size()!=0)) {
                                    personalinfoArow5.setVisibility(View.VISIBLE);
                                    personalinfoFreeRl.setClickable(true);
                                }else {
                                    personalinfoArow5.setVisibility(View.INVISIBLE);
                                    personalinfoFreeRl.setClickable(false);
                                }
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<RechargeAdBean> call, Throwable t) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the profile and fills the rows. It runs on every onResume, so it also refreshes
     * after returning from the picker, nickname or recharge screens. The overlay is shown first
     * and hidden on every response and failure path; only status 200 updates the views, any other
     * status toasts the server message.
     */
    private void loadPersonalInfo() {
        progressBarPersonalInfo.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rental-app.example/")
                .getPersonalInfo(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new retrofit2.Callback<PersonalInfoBean>() {
                    @Override
                    public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // authStatus 0 leaves gender and birth date editable with their
                                // arrows; 1 locks both rows and hides the arrows. Any other value
                                // matches neither branch, so clickability, arrows and those two
                                // texts stay as they were.
                                if (response.body().getAttachment().getAuthStatus() == 0) {
                                    personalinfoSexRl.setClickable(true);
                                    personalinfoBathRl.setClickable(true);
                                    personalinfoArow2.setVisibility(View.VISIBLE);
                                    personalinfoArow3.setVisibility(View.VISIBLE);
                                    // Gender code 1 shows 男 and 2 shows 女; any other code leaves
                                    // the previous text in place.
                                    if (response.body().getAttachment().getGender() == 1) {
                                        personalinfoTvSex.setText("男");
                                    } else if (response.body().getAttachment().getGender() == 2) {
                                        personalinfoTvSex.setText("女");
                                    }
                                    personalinfoTvBath.setText(response.body().getAttachment().getDateOfBirth());
                                } else if (response.body().getAttachment().getAuthStatus() == 1) {
                                    personalinfoSexRl.setClickable(false);
                                    personalinfoBathRl.setClickable(false);
                                    personalinfoArow2.setVisibility(View.INVISIBLE);
                                    personalinfoArow3.setVisibility(View.INVISIBLE);
                                    if (response.body().getAttachment().getGender() == 1) {
                                        personalinfoTvSex.setText("男");
                                    } else if (response.body().getAttachment().getGender() == 2) {
                                        personalinfoTvSex.setText("女");
                                    }
                                    personalinfoTvBath.setText(response.body().getAttachment().getDateOfBirth());
                                }

                                // Phone is taken from the server on every successful load, unlike
                                // the nickname and avatar below, which are skipped once isEditing
                                // is set.
                                personalinfoTvPhone.setText(response.body().getAttachment().getPhoneNum());
                                if (!isEditing){
                                    personalinfoTvNi.setText(response.body().getAttachment().getNick());
                                    isEditing=false;
                                }
                                if (!isEditing) {
                                    // The avatar URL is the application's image base URL joined
                                    // directly with the picture path from the response, with no
                                    // separator added here.
                                    ImageLoader.getInstance().loadImageCircle(getApplicationContext(), (((MyApplication)
                                            getApplication()).getImageUrl() + response.body().getAttachment().getPicture()), personalinfoIvHead);
                                    isEditing=false;
                                }
                                // isBikeBailFree 0 shows 未通过 and calls loadAdStatus to decide the
                                // row's clickability; 1 shows 通过 and disables the row outright.
                                // Other values change nothing.
                                if (response.body().getAttachment().getIsBikeBailFree() == 0) {
                                    personalinfoTvFree.setText("未通过");
                                    loadAdStatus();
                                } else if (response.body().getAttachment().getIsBikeBailFree() == 1) {
                                    personalinfoTvFree.setText("通过");
                                    personalinfoArow5.setVisibility(View.INVISIBLE);
                                    personalinfoFreeRl.setClickable(false);
                                }
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            progressBarPersonalInfo.setVisibility(View.GONE);
                        } else {
                            progressBarPersonalInfo.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                        progressBarPersonalInfo.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * One ButterKnife handler for every tappable row; the header row and the avatar image share a
     * single branch.
     */
    @OnClick({R.id.personalinfo_return, R.id.personalinfo_headerRl, R.id.personalinfo_niRl,
            R.id.personalinfo_sexRl, R.id.personalinfo_bathRl, R.id.personalinfo_freeRl, R.id.personalinfo_logOut,
    R.id.center_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personalinfo_return:
                EasyTransitionStarter.playExitAnimation(PersonalInfoActivity.this, 300, new AccelerateInterpolator());
                break;
            case R.id.personalinfo_headerRl:
            case R.id.center_head:
                //头像

                isEditing=true;
                // Picker opens with the camera allowed, select_mode 0 and cropping on; the result
                // comes back to onActivityResult under REQUEST_PICK_IMAGE. isEditing is raised
                // first so the reload in onResume does not replace the avatar.
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 0);
                intent.putExtra("is_crop_image", true);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.personalinfo_niRl:
                //昵称
                isEditing=true;
                // The nickname screen receives the current text under name and must answer with
                // result code 22 and a name extra, which onActivityResult checks.
                intent = new Intent();
                intent.putExtra("name", personalinfoTvNi.getText().toString());
                intent.setClass(this, ChangeNameActivity.class);
                startActivityForResult(intent, 22);
                break;
            case R.id.personalinfo_sexRl:

                // The dialog's two buttons serve as the two gender choices: confirm picks 男 (code
                // 1) and cancel picks 女 (code 2). Each one sets the text and the gender field,
                // then sends the full profile update.
                final ConfirmDialog dialog=new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("请选择性别");


                dialog.setConfirmButton("男", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        personalinfoTvSex.setText("男");
                        gender = "1";
                        updateUserInfo();
                        dialog.dismiss();
                    }
                });
                dialog.setCancelButton("女", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        personalinfoTvSex.setText("女");
                        gender = "2";
                        updateUserInfo();
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();

                break;
            case R.id.personalinfo_bathRl:
                //生日
                View contentView = getLayoutInflater().inflate(R.layout.birthpick_popupwindow, null);
                // Full-screen popup shown under the toolbar; a background drawable is set because
                // PopupWindow only dismisses on outside touch when it has a background on older
                // platform releases.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                //给popupWindow设置背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(findViewById(R.id.personalinfo_toolbar), 0, 0);
                final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datePicker);
                contentView.findViewById(R.id.datePicker_confim).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months run from 0, hence the +1; parts are not zero-padded,
                        // so month index 2 and day 7 give the month-day part 3-7.
                        String year = datePicker.getYear()+"";
                        String month = (datePicker.getMonth() + 1) +"";
                        String day = datePicker.getDayOfMonth()+"";
                        birthDate = year+"-"+month+"-"+day;
                        personalinfoTvBath.setText(birthDate);
                        // The picked date is sent at once, together with whatever nickname and
                        // gender this instance holds.
                        updateUserInfo();
                        popupWindow.dismiss();
                    }
                });

                break;

            case R.id.personalinfo_freeRl:
                startActivity(new Intent(this, ChargeMoneyActivity.class));

                break;

            case R.id.personalinfo_logOut:
                // The uid is read before logOff because a successful logout clears the
                // preferences, and the uid is still needed there to remove the push alias.
                String uid = SharedPrefsHelper.getInstance(context).getString("uid");
                logOff(uid);
                break;

        }
    }

    /**
     * Logs out on the server and, on status 200, removes the push alias, clears preferences while
     * keeping six app-wide int flags, drops the user id and token held by the application, records
     * the current version code as oldVersionCode, then opens MainActivity with isContinue false
     * and finishes. A non-200 status toasts the server message and leaves everything in place.
     */
    private void logOff(final String uid) {
        progressBarPersonalInfo.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rental-app.example/")
                .logout(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new retrofit2.Callback<LogoffBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<LogoffBean> call, Response<LogoffBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                ToastUtil.makeText(context, getResources().getString(R.string.logoffSuccess), Toast.LENGTH_SHORT).show();
                                try {
                                    // Alias removal errors are caught and printed, so a push SDK
                                    // problem cannot stop the rest of the logout; the callback
                                    // result is ignored.
                                    pushAgent.removeAlias(uid, "USER", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean b, String s) {

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These six flags are read before clear and written back after it,
                                // so deposit and feature settings survive logout while user data
                                // is dropped; any further flag that must survive needs adding to
                                // both lists.
                                int depositBike = SharedPrefsHelper.getInstance(context).getInt("depositBike");
                                int depositCar = SharedPrefsHelper.getInstance(context).getInt("depositCar");
                                int isAliPayOpen = SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen");
                                int isWxPayOpen = SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen");
                                int isShareInvite = SharedPrefsHelper.getInstance(context).getInt("isShareInvite");
                                int isCarPrepare = SharedPrefsHelper.getInstance(context).getInt("isCarPrepare");
                                SharedPrefsHelper.getInstance(context).clear();//清除用户数据
                                SharedPrefsHelper.getInstance(context).putInt("depositBike", depositBike);
                                SharedPrefsHelper.getInstance(context).putInt("depositCar", depositCar);
                                SharedPrefsHelper.getInstance(context).putInt("isAliPayOpen", isAliPayOpen);
                                SharedPrefsHelper.getInstance(context).putInt("isWxPayOpen", isWxPayOpen);
                                SharedPrefsHelper.getInstance(context).putInt("isShareInvite", isShareInvite);
                                SharedPrefsHelper.getInstance(context).putInt("isCarPrepare", isCarPrepare);
                                ((MyApplication) getApplication()).setUserId(null);
                                ((MyApplication) getApplication()).setToken(null);
                                AppUpdater appUpdater = new AppUpdater(context);
                                // Written after the clear, so the installed version code stays
                                // stored for the next start.
                                SharedPrefsHelper.getInstance(context).putInt("oldVersionCode", appUpdater.getVersionCode());
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("isContinue",false);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            progressBarPersonalInfo.setVisibility(View.GONE);
                        } else {
                            progressBarPersonalInfo.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<LogoffBean> call, Throwable t) {
                        progressBarPersonalInfo.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                        Log.i("neterror", "011" + t);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname edit returns with both request and result code 22; the new name is shown
        // and sent along with the current gender and birth date.
        if (requestCode == 22 && resultCode == 22) {
            nickname = data.getStringExtra("name");
            personalinfoTvNi.setText(nickname);
            updateUserInfo();
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("picker_result");
            if (images != null && images.size() != 0) {
                // The overlay goes up here and stays until the upload chain ends in the handler or
                // in a failed request.
                progressBarPersonalInfo.setVisibility(View.VISIBLE);
                compressImage(images.get(0));
            }
        }
    }

    /**
     * Created with no looper argument, so it binds to the thread constructing the activity, the
     * main thread; work posted from the upload callbacks therefore runs on the main thread. arg1
     * picks the step: 2 requests the upload token with the compressed file, 4 commits the avatar,
     * 3 and 5 report failure, 6 reports cancellation.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 2:
                    Bundle bundle = msg.getData();
                    String compressPath = bundle.getString("compressPath");
                    // Kept in the field because commitAvatar, several callbacks later, stores and
                    // shows this file.
                    compressedFile = new File(compressPath);
                    uploadImage(compressedFile);
                    break;
                case 3:
                    progressBarPersonalInfo.setVisibility(View.GONE);
                    ToastUtil.makeText(context, "图片压缩失败，请重试", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    commitAvatar();
                    break;
                case 5:
                    //上传失败
                    progressBarPersonalInfo.setVisibility(View.GONE);
                    String message = msg.getData().getString("failReason");
                    ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    progressBarPersonalInfo.setVisibility(View.GONE);
                    ToastUtil.makeText(context, "图片上传取消", Toast.LENGTH_SHORT).show();
                    break;
            }
            // super.handleMessage runs after every case; arg1 values with no case only reach this
            // call.
            super.handleMessage(msg);
        }
    };

    /**
     * Decodes the picked image through the picker library's helper with 100 by 100 as the
     * requested size, saves it via FileUtils under a name made from Photo and .jpg, and posts arg1
     * 2 with the file's path. That path is built as the external cache directory plus the name, so
     * it must match where FileUtils.saveBitmap writes. It runs on the main thread, called from
     * onActivityResult.
     */
    private void compressImage(String path) {
        Bitmap bitmap = com.michael.selectimage.utils.BitmapUtils.decodeBitmap(path, 100, 100);
        String compressFileName = FileUtils.createFileName("Photo", ".jpg");
        FileUtils.saveBitmap(bitmap, compressFileName, this);
        Message message = new Message();
        message.arg1 = 2;
        Bundle bundle = new Bundle();
        bundle.putString("compressPath", getExternalCacheDir().getAbsolutePath() + File.separator + compressFileName);
        message.setData(bundle);
        // Posting to the handler instead of calling uploadImage directly keeps each step of the
        // chain on the handler's queue.
        messageHandler.sendMessage(message);
    }

    /**
     * Sends nickname, gender and birth date in one request, whichever field changed. Status 200
     * shows 修改成功 and other statuses toast the server message; an HTTP error is silent. In every
     * case the text already shown on screen is left as set.
     */
    private void updateUserInfo() {
        ApiClient.getInstance().getService("https://api.rental-app.example/")
                .updateUserInfo(((MyApplication) getApplication()).buildRequestParams(), nickname, gender, birthDate)
                .enqueue(new retrofit2.Callback<ChangeInfoBean>() {
                    @Override
                    public void onResponse(Call<ChangeInfoBean> call, Response<ChangeInfoBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                ToastUtil.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeInfoBean> call, Throwable t) {
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * First network step of the avatar change: asks the server for an upload token and key for a
     * jpg with the fixed arguments shown, then hands the file and token to the SDK, which reports
     * back through the onUpload methods. Each failure before that point hides the overlay and
     * toasts.
     */
    private void uploadImage(final File compressedFile) {
        ApiClient.getInstance().getService("https://api.rental-app.example/")
                .uploadImage(((MyApplication) getApplication()).buildRequestParams(), "jpg", "", "",
                        "", "1", "0", "kuaitu")
                .enqueue(new retrofit2.Callback<UploadImageBean>() {
                    @Override
                    public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // The key must be saved before the upload starts, because the
                                // completion path reaches commitAvatar only through the handler
                                // and reads it from the field.
                                uploadToken = response.body().getAttachment().getToken();
                                uploadKey = response.body().getAttachment().getKey();
                                //图片上传到服务器
                                mediaService.upload(compressedFile, uploadListener, uploadToken);
                            } else {
                                progressBarPersonalInfo.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBarPersonalInfo.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadImageBean> call, Throwable t) {
                        progressBarPersonalInfo.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Progress events are ignored; the overlay stays as it is until a final callback.
     */
    @Override
    public void onUploading(UploadTask task) {
        //上传图片
    }

    /**
     * SDK callbacks post to messageHandler instead of touching views; the failure text travels in
     * the bundle under failReason.
     */
    @Override
    public void onUploadFailed(UploadTask task, FailReason failReason) {
        //上传失败，发送消息给handler
        Message message = new Message();
        message.arg1 = 5;
        Bundle bundle = new Bundle();
        bundle.putString("failReason", failReason.getMessage());
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    /**
     * Cancellation posts arg1 6; its empty bundle is never read.
     */
    @Override
    public void onUploadCancelled(UploadTask task) {
        Message message = new Message();
        message.arg1 = 6;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    /**
     * Completion posts arg1 4, which makes the handler call commitAvatar with the key saved in
     * uploadImage.
     */
    @Override
    public void onUploadComplete(UploadTask task) {
        //上传成功，发送消息给handler
        Message message = new Message();
        message.arg1 = 4;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    /**
     * Last step: sends uploadKey to the server as the new head picture, with a single space as the
     * second argument. The overlay is hidden first on every response. On status 200 the local
     * compressed file's path is saved as avatarPath and the file is shown at once, so the new
     * avatar appears without a reload.
     */
    private void commitAvatar() {
        ApiClient.getInstance().getService("https://api.rental-app.example/")
                .submitUserHead(((MyApplication) getApplication()).buildRequestParams(), " ", uploadKey)
                .enqueue(new retrofit2.Callback<CommitCertificateBean>() {
                    @Override
                    public void onResponse(Call<CommitCertificateBean> call, Response<CommitCertificateBean> response) {
                        progressBarPersonalInfo.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                SharedPrefsHelper.getInstance(context).putString("avatarPath",compressedFile.getAbsolutePath());
                                ImageLoader.getInstance().loadFileCircle(getApplicationContext(), compressedFile, personalinfoIvHead);
                                ToastUtil.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommitCertificateBean> call, Throwable t) {
                        progressBarPersonalInfo.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                        Log.i("neterror", "007");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate; this is what fills the
        // screen initially.
        loadPersonalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only plays the 300 ms exit transition, the same as the
        // return button.
        EasyTransitionStarter.playExitAnimation(PersonalInfoActivity.this, 300, new AccelerateInterpolator());
    }
}
