/*
 * Collects three photos for a licence check, ID front, ID rear and driving licence, as slots 0, 1
 * and 2, and submits their server keys. Tapping a photo view sets submitType to the slot and opens
 * the picker with that slot as request code. onActivityResult compresses the first picked file,
 * and the handler receives the compressor's events. uploadImage then fetches a token and key and
 * starts the file upload, whose listener callbacks return through the same handler. Next step
 * needs keys 0 and 1; commit needs key 2 and sends all three.
 */
package com.lorvario.kuaitu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.bean.CommitCertificateBean;
import com.lorvario.kuaitu.bean.UploadImageBean;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.DriveDialog;
import com.lorvario.kuaitu.utils.FileUtils;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.michael.selectimage.PhotoPickerActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

public class LisenceFragment extends Fragment implements UploadListener {


    @BindView(R.id.drive_iv_idcard_front)
    ImageView driveIvIdcardFront;
    @BindView(R.id.drive_iv_idcard_rear)
    ImageView driveIvIdcardRear;
    @BindView(R.id.drive_next_step)
    TextView driveNextStep;
    @BindView(R.id.drive_ll_idcard)
    AutoLinearLayout driveLlIdcard;
    @BindView(R.id.drive_iv_drive)
    ImageView driveIvDrive;
    @BindView(R.id.drive_commit)
    TextView driveCommit;
    @BindView(R.id.drive_ll_ivDrive)
    AutoLinearLayout driveLlIvDrive;
    @BindView(R.id.progressBar_drive_commit)
    AutoLinearLayout progressBarDriveCommit;

    private Context mContext;


    private WantuService wantuService;

    /**
     * Both arrays are indexed by slot, and an empty entry marks a slot with no key yet. A key is
     * stored as soon as the server issues it, before the file upload ends. It is cleared again if
     * compression or upload fails or the upload is cancelled.
     */
    private String[] picTokenArray = {"", "", ""};
    private String[] picKeyArray = {"", "", ""};
    /**
     * Set when a photo view is tapped, or for the front slot when its dialog is confirmed. Every
     * later step reads it when it runs.
     */
    private int submitType; // 图片类型：0：身份证正面，1，身份证反面，2，驾驶证
    /**
     * Passed to the upload service; it is this fragment, so the onUpload methods below receive
     * each upload's outcome.
     */
    private UploadListener mListener = this;
    private LisenceFragment fragment = this;
    private File originalFile;
    /**
     * The most recent compressed image. uploadImage uploads it, and handler case 4 previews it.
     */
    private File compressFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // HTTP DNS and logging are switched on and the shared service instance starts its async
        // init here, before any photo can be picked and uploaded.
        WantuService.enableHttpDNS();
        WantuService.enableLog();
        wantuService = WantuService.getInstance();
        wantuService.asyncInit(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certify_driving, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    // 提交驾驶证认证信息
    private void confirmDriveCommit() {
        // While this bar is visible, onClick ignores taps on the photo views.
        progressBarDriveCommit.setVisibility(View.VISIBLE);
        // The three slot keys are sent in slot order: front, rear, licence.
        ApiClient.getInstance().getService("https://api.carshare.example/").uploadLicense(
                ((MyApplication) getActivity().getApplication()).buildRequestParams(),
                picKeyArray[0], picKeyArray[1], picKeyArray[2]
        )
                .enqueue(new retrofit2.Callback<CommitCertificateBean>() {
                    @Override
                    public void onResponse(Call<CommitCertificateBean> call, Response<CommitCertificateBean> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            progressBarDriveCommit.setVisibility(View.GONE);
                            ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getStatus() == 200) {
                            progressBarDriveCommit.setVisibility(View.GONE);
                            final DriveDialog dialog = new DriveDialog(mContext);
                            dialog.setTitle("");
                            dialog.setMessage("恭喜您证照认证信息已提交成功!");
                            // Only the confirm button stores 1 under userTripMethod and opens
                            // MainActivity; the cancel button has an empty label and just
                            // dismisses.
                            dialog.setYesButton("确定", new DriveDialog.YesListener() {
                                @Override
                                public void onYesClick() {
                                    SharedPrefsHelper.getInstance(mContext).putInt("userTripMethod", 1);

                                    startActivity(new Intent(mContext, MainActivity.class));
                                    dialog.dismiss();
                                }
                            });

                            dialog.setCancelButton("", new DriveDialog.CancelListener() {
                                @Override
                                public void onCancelClick() {
                                    dialog.dismiss();
                                }
                            });
                            // The response can arrive after the fragment has left its activity, so
                            // the dialog is shown only while the fragment is still added.
                            if (isAdded()) {
                                dialog.show();
                            }

                        } else {
                            progressBarDriveCommit.setVisibility(View.GONE);
                            ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommitCertificateBean> call, Throwable t) {
                        progressBarDriveCommit.setVisibility(View.GONE);
                        ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Asks the server for an upload token and key with fixed arguments. On status 200 it stores
     * both in the current slot and starts the file upload with the token. The bar shown at
     * compression start is left visible on success and is hidden later by the upload callbacks.
     * Every failure path here hides it at once.
     */
    private void uploadImage(final File imageFile) {
        ApiClient.getInstance().getService("https://api.carshare.example/").uploadImage(
                ((MyApplication) mContext.getApplicationContext()).buildRequestParams(),
                "jpg", "", "", "", "1", "0", "kuaitu"
        )
                .enqueue(new retrofit2.Callback<UploadImageBean>() {
                    @Override
                    public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            progressBarDriveCommit.setVisibility(View.GONE);
                            ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getStatus() == 200) {
                            // submitType is read when the response arrives, so the token and key
                            // go to whichever slot is current at that moment.
                            picTokenArray[submitType] = response.body().getAttachment().getToken();
                            picKeyArray[submitType] = response.body().getAttachment().getKey();
                            wantuService.upload(imageFile, mListener, picTokenArray[submitType]);
                        } else {
                            progressBarDriveCommit.setVisibility(View.GONE);
                            ToastUtil.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadImageBean> call, Throwable t) {
                        progressBarDriveCommit.setVisibility(View.GONE);
                        ToastUtil.makeText(mContext, mContext.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Upload progress is not reported; the bar simply stays visible until the upload completes,
     * fails or is cancelled.
     */
    @Override
    public void onUploading(UploadTask uploadTask) {

    }

    /**
     * The upload callbacks only package their outcome into a message with arg1 code 5 for failed,
     * 4 for complete or 6 for cancelled. They pass it to the handler, which does the view work.
     */
    @Override
    public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
        Message message = new Message();
        message.arg1 = 5;
        Bundle bundle = new Bundle();
        bundle.putString("failReason", failReason.getMessage());
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void onUploadComplete(UploadTask uploadTask) {
        Message message = new Message();
        message.arg1 = 4;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        handler.sendMessage(message);

    }

    @Override
    public void onUploadCancelled(UploadTask uploadTask) {
        Message message = new Message();
        message.arg1 = 6;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * While the bar is visible, a photo view tap does nothing, so no new pick can start. The
     * next-step and commit views still respond.
     */
    @OnClick({R.id.drive_iv_idcard_front, R.id.drive_iv_idcard_rear, R.id.drive_next_step, R.id.drive_iv_drive, R.id.drive_commit})
    public void onClick(View view) {
        if (progressBarDriveCommit.getVisibility() == View.VISIBLE
                && view.getId() != R.id.drive_next_step && view.getId() != R.id.drive_commit) {
            return;
        }
        switch (view.getId()) {
            case R.id.drive_iv_idcard_front:
                // For the front slot a notice dialog comes first. submitType becomes 0 and the
                // picker opens only on confirm; cancel leaves submitType unchanged.
                final ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("注意：需要上传本人手持身份证照片，须看清脸部五官以及身份证件编号。");
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submitType = 0;
                        Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                        // Picker options are camera shown, select mode 0 and no cropping; the same
                        // three extras are used for every slot.
                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("select_mode", 0);
                        intent.putExtra("is_crop_image", false);
                        startActivityForResult(intent, submitType);
                        dialog.dismiss();

                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.drive_iv_idcard_rear:
                submitType = 1;
                Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 0);
                intent.putExtra("is_crop_image", false);
                startActivityForResult(intent, submitType);
                break;
            case R.id.drive_next_step:
                // for umeng analytics
                MobclickAgent.onEvent(getActivity(), "license_verification");


                // Both ID slots need a key before the ID panel is swapped for the licence panel;
                // the licence slot is not checked here.
                if (picKeyArray[0].equals("") || picKeyArray[1].equals("")) {
                    ToastUtil.makeText(mContext, this.getString(R.string.uploadIdCard), Toast.LENGTH_LONG).show();
                } else {
                    driveLlIdcard.setVisibility(View.GONE);
                    driveLlIvDrive.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.drive_iv_drive:
                submitType = 2;
                Intent intentDrive = new Intent(mContext, PhotoPickerActivity.class);
                intentDrive.putExtra("is_show_camera", true);
                intentDrive.putExtra("select_mode", 0);
                intentDrive.putExtra("is_crop_image", false);
                startActivityForResult(intentDrive, submitType);
                break;
            case R.id.drive_commit:
                // for umeng analytics
                MobclickAgent.onEvent(getActivity(), "license_verification");


                // Only the licence key is checked here; the ID keys were checked at next step.
                if (picKeyArray[2].equals("")) {
                    ToastUtil.makeText(mContext, this.getString(R.string.uploadDriverLicense), Toast.LENGTH_LONG).show();
                } else {
                    confirmDriveCommit();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if its request code still equals the current slot and the picker
        // returned OK. An empty or missing path list is ignored, and only the first path is
        // compressed.
        if (requestCode == submitType && resultCode == Activity.RESULT_OK) {
            final ArrayList<String> pickedPaths = data.getStringArrayListExtra("picker_result");
            if (pickedPaths == null || pickedPaths.size() == 0) {
                return;
            }

            originalFile = new File(pickedPaths.get(0));
            // The compressor reports start, success and error through this listener. Each event is
            // forwarded to the handler as arg1 1, 2 or 3, carrying the original or compressed path
            // in the bundle.
            Luban.with(mContext)
                    .load(originalFile)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            Message message = new Message();
                            message.arg1 = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("originalPath", pickedPaths.get(0));
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Message message = new Message();
                            message.arg1 = 2;
                            Bundle bundle = new Bundle();
                            bundle.putString("compressPath", file.getAbsolutePath());
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            Message message = new Message();
                            message.arg1 = 3;
                            handler.sendMessage(message);
                        }
                    })
                    .launch();
        }
    }


    /**
     * Bound to the looper of the thread that builds the fragment, so compressor and upload events
     * are handled there before any view is touched. Codes are 1 compression start, 2 compressed
     * file ready, 3 compression error, 4 upload complete, 5 upload failed and 6 upload cancelled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    progressBarDriveCommit.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    String compressPath = msg.getData().getString("compressPath");
                    // The compressed path is recorded so onDestroy can delete it; then the upload
                    // of that file starts.
                    pics.add(compressPath);
                    compressFile = new File(compressPath);
                    uploadImage(compressFile);
                    break;
                case 3:
                    progressBarDriveCommit.setVisibility(View.GONE);
                    // Clearing the current slot's key makes next step or commit reject that slot
                    // until a new photo is uploaded.
                    picKeyArray[submitType] = "";
                    ToastUtil.makeText(mContext, "图片压缩失败，请重试", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    // The slot's key was already stored by uploadImage, so completion only hides
                    // the bar and shows the preview.
                    progressBarDriveCommit.setVisibility(View.GONE);

                    // The preview is picked by slot. compressFile holds the most recent compressed
                    // image; no other slot can be picked while it uploads.
                    if (submitType == 0) {
                        ImageLoader.getInstance().loadFile(mContext.getApplicationContext(), compressFile, driveIvIdcardFront);
                    } else if (submitType == 1) {
                        ImageLoader.getInstance().loadFile(mContext.getApplicationContext(), compressFile, driveIvIdcardRear);
                    } else if (submitType == 2) {
                        ImageLoader.getInstance().loadFile(mContext.getApplicationContext(), compressFile, driveIvDrive);
                    }
                    break;
                case 5:
                    progressBarDriveCommit.setVisibility(View.GONE);
                    // As in case 3, the key already stored by uploadImage is cleared, and the
                    // upload service's failure text is shown.
                    picKeyArray[submitType] = "";
                    String errorMsg = msg.getData().getString("failReason");
                    ToastUtil.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    progressBarDriveCommit.setVisibility(View.GONE);
                    picKeyArray[submitType] = "";
                    ToastUtil.makeText(mContext, "图片上传取消", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the paths of compressed images made during this fragment's life. onDestroy deletes
     * each one, and the picked originals are left in place.
     */
    private ArrayList<String> pics = new ArrayList<>();// 用于存放上传转换的图片数据

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; an empty list deletes nothing.
        if (pics != null && pics.size() != 0) {
            for (int i = 0; i < pics.size(); i++) {
                FileUtils.delete(pics.get(i));
            }
        }
    }
}
