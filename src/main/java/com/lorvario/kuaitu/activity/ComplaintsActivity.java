/*
 * Runs a feedback screen with two tabs: a native complaint form and a web page loaded by user
 * type. The form fetches tag names from the server into a flow layout and can take an optional
 * license, filled by hand or by scanning a code. It also takes one picked photo, which is
 * compressed with Luban and uploaded through Wantu. Submitting checks the tags and any required
 * photo, then gets a location if none is known yet and posts the complaint. Compression and upload
 * callbacks post numbered messages to a handler, which updates the progress overlay, thumbnail and
 * toasts.
 */
package com.lorvario.kuaitu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.media.WantuService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bean.ComplaintsBean;
import com.lorvario.kuaitu.bean.ComplaintsTagBean;
import com.lorvario.kuaitu.bean.UploadImageBean;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.BikeLicenseUtil;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.FileUtils;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.zxing.android.CaptureActivity;
import com.michael.selectimage.PhotoPickerActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the Wantu upload listener and the AMap location listener, so both services report back
 * into this activity.
 */
public class ComplaintsActivity extends AppCompatActivity implements UploadListener, AMapLocationListener {

    //上下文
    private Context context = this;
    //UploadListener
    private UploadListener uploadListener = this;
    /**
     * Kept so anonymous classes can use the activity as an Intent context without writing
     * ComplaintsActivity.this.
     */
    private ComplaintsActivity self = this;
    //upload相关的东西
    private String[] uploadToken = {""};
    /**
     * One-element array holding the key the server returned for the last uploaded photo; it is
     * sent with the complaint, and an empty string means no photo is attached.
     */
    private String[] uploadKey = {""};
    /**
     * Initialised in initServices before any upload can start, since uploadImage is only reached
     * after a photo is picked.
     */
    private WantuService uploadService;

    @BindView(R.id.radioGroup_complaints)
    RadioGroup radioGroupComplaints;
    @BindView(R.id.button_complaints)
    RadioButton buttonComplaints;
    @BindView(R.id.button_question)
    RadioButton buttonQuestion;
    @BindView(R.id.layout_complaints)
    ScrollView layoutComplaints;
    @BindView(R.id.webView_compliants)
    WebView webViewCompliants;
    @BindView(R.id.progressBar)
    AutoLinearLayout progressBar;
    @BindView(R.id.flowLayout_complaints)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.iv_scan_compliant)
    ImageView ivScanCompliant;
    @BindView(R.id.editText_compliant)
    EditText editTextCompliant;
    @BindView(R.id.imageView_compliant)
    ImageView imageviewCompliant;
    @BindView(R.id.editText_license)
    EditText editTextLicense;
    @BindView(R.id.complaints_pic_cancel)
    ImageView complaintsPicCancel;

    //定位相关
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    //用户经纬度
    private LatLng location;
    //订单ID
    private String orderId;
    // 用户类型
    private int userType = 0;
    // 用户意见
    private String content;
    //车牌号
    private String license;
    //图片文件
    private File originalFile,compressedFile;
    //存放标签信息
    private Set<Integer> selectedTags;
    /**
     * Comma-joined ids of the selected tags, rebuilt on every selection change; an empty string
     * blocks submission.
     */
    private String tagIds = "";
    /**
     * Server tag list in display order, so a selected position from the flow layout indexes
     * straight into it.
     */
    private List<ComplaintsTagBean.AttachmentBean> tags = new ArrayList<>();

    //存放压缩路径
    private ArrayList<String> compressedPaths = new ArrayList();

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, the main thread. Compression and upload callbacks send messages here and their UI
     * work runs on that thread.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // arg1 carries the step: 1 compression started, 2 compressed, 3 compression failed, 4
            // uploaded, 5 upload failed, 6 upload cancelled.
            switch (msg.arg1){
                //luban压缩开始
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    break;

                //压缩完成，获取上传凭据
                case 2:
                    // The compressed path is recorded so onDestroy can delete the file, then it is
                    // passed to uploadImage. The progress overlay stays visible until message 4, 5
                    // or 6 arrives.
                    String compressPath = msg.getData().getString("compressPath");
                    compressedPaths.add(compressPath);
                    compressedFile = new File(compressPath);
                    uploadImage(compressedFile);
                    break;
                //压缩失败
                case 3:
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.makeText(context,"图片压缩失败，请重试",Toast.LENGTH_LONG).show();
                    break;
                //上传成功状态
                case 4:
                    progressBar.setVisibility(View.GONE);
                    // The thumbnail is shown only after the upload completes, so a visible image
                    // means uploadKey already holds that upload's key.
                    ImageLoader.getInstance().loadFile(getApplicationContext(),compressedFile,imageviewCompliant);
                    break;
                //上传失败状态
                case 5:
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.makeText(context,msg.getData().getString("failReason"),Toast.LENGTH_SHORT).show();
                    break;
                //取消上传状态
                case 6:
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.makeText(context, "图片上传取消", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }


            super.handleMessage(msg);
        }
    };

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliants);
        ButterKnife.bind(this);
        // Pushed onto the app's activity stack, which the shown code never pops here.
        ActivityStack.getInstance().push(this);
        Intent orderIntent=getIntent();
        // The trip mode decides the H5 page, the tag request, the license hint and scan
        // visibility, and the success message text.
        userType=((MyApplication)getApplication()).getTripMode();
        orderId=orderIntent.getStringExtra("orderId");
        license=orderIntent.getStringExtra("licenseTag");
        // Services and listeners must be set up before loadTags, because its response binds into
        // the flow layout and later uploads rely on uploadService.
        initServices();
        loadTags();
    }

    public void initServices() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorPrimaryWhite),0,true);
        //开启HttpDNS
        WantuService.enableHttpDNS();
        //开启日志打印
        WantuService.enableLog();
        //上传服务
        uploadService = WantuService.getInstance();
        // Asynchronous init of the Wantu SDK; uploads start only after a photo pick and a token
        // request, so normally well after this call.
        uploadService.asyncInit(this);
        //定位服务
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks AMap for a single fix, so every startLocation call yields one onLocationChanged
        // callback and one submission attempt.
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);

        // Switches between the native form and the web page. The web page is configured and
        // reloaded each time the second button is chosen, because loadWebView runs on every
        // switch.
        radioGroupComplaints.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the complaints button is treated as the question tab.
                if (i==buttonComplaints.getId()){
                    buttonComplaints.setChecked(true);
                    buttonQuestion.setChecked(false);
                    layoutComplaints.setVisibility(View.VISIBLE);
                    webViewCompliants.setVisibility(View.GONE);
                }else{
                    buttonComplaints.setChecked(false);
                    buttonQuestion.setChecked(true);
                    webViewCompliants.setVisibility(View.VISIBLE);
                    layoutComplaints.setVisibility(View.GONE);
                    loadWebView();
                }
            }
        });
    }

    /**
     * JavaScript on, wide viewport, no cache, and on Lollipop and later mixed content allowed, so
     * each switch to this tab fetches the page again.
     */
    private void loadWebView() {
        // 设置与Js交互的权限
        webViewCompliants.getSettings().setJavaScriptEnabled(true);
        //扩大比例的缩放
        webViewCompliants.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        webViewCompliants.getSettings().setLoadWithOverviewMode(true);
        webViewCompliants.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            webViewCompliants.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //不使用缓存：
        webViewCompliants.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //按用户类型加载H5页面
        if (userType==1){
            webViewCompliants.loadUrl("http://app.example/h5/app/feedBackCar.html");
        }else{
            webViewCompliants.loadUrl("http://app.example/h5/app/feedBack.html");
        }
    }

    //加载问题类型标签
    private void loadTags() {

        // For user type 1 the scan icon is hidden and the license field asks for typed input only.
        if (userType==1){
            ivScanCompliant.setVisibility(View.GONE);
            editTextLicense.setHint("请输入车牌号");
        }
        // Pre-fills the license passed in the launching intent under "licenseTag"; it may be null
        // when the caller sent none.
        editTextLicense.setText(license);
        // Requests the tag list for the current user type. The tags stay unbound on a non-200
        // status, an error response or a network failure, and only a toast is shown.
        ApiClient.getInstance().getService("https://api.app.example/").getComplaintTags(((MyApplication) getApplication()).buildRequestParams(),"" + userType)
                                                                               .enqueue(new Callback<ComplaintsTagBean>() {
            @Override
            public void onResponse(Call<ComplaintsTagBean> call, Response<ComplaintsTagBean> response) {
                if (response.isSuccessful()&&response.body()!=null){
                    if (response.body().getStatus()==200){
                        if (response.body().getAttachment()!=null){
                            // Replaces the tag list wholesale, so positions reported later by the
                            // flow layout match this list.
                            tags=response.body().getAttachment();
                            int size=tags.size();
                            String[] str=new String[size];
                            for (int i=0;i<size;i++){
                                str[i]=tags.get(i).getTagName();
                            }
                            // Only the names go to the adapter; ids and the photo flag stay in
                            // tags and are looked up by position.
                            bindTags(str);
                        }
                    }else{
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    ToastUtil.makeText(context,getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ComplaintsTagBean> call, Throwable t) {
                ToastUtil.makeText(context,getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Each name is inflated into its own TextView; the layout tracks selection and reports it
     * through the select listener below.
     */
    private void bindTags(String[] str) {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        mFlowLayout.setAdapter(new TagAdapter<String>(str) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_complaints, mFlowLayout, false);
                tv.setText(tag);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Example: selecting positions 0 and 2 whose tag ids are 5 and 9 gives "5,9,",
                // with a trailing comma; order follows the set's iteration order.
                selectedTags=selectPosSet;
                tagIds = "";
                if (selectPosSet.size() != 0) {
                    for (Integer x : selectPosSet) {
                        tagIds += tags.get(x).getTagId() + ",";
                    }
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks from these six views here, keyed by view id.
     */
    @OnClick({R.id.return_compliant, R.id.iv_scan_compliant,
            R.id.imageView_compliant, R.id.complaints_pic_cancel,
            R.id.textView_commit_compliant,R.id.hotLine_compliant})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            //返回键被点击
            case R.id.return_compliant:
                finish();
                break;
            //拨打客服电话
            case R.id.hotLine_compliant:
                final ConfirmDialog dialog=new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话"+((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                          Intent intent=new Intent();
                          intent.setAction(Intent.ACTION_DIAL);
                          // Opens the dialer with the hot line number filled in but does not place
                          // the call.
                          intent.setData(Uri.parse("tel:"+((MyApplication) getApplication()).getHotLine()));
                        startActivity(intent);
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
            //点击扫一扫
            case R.id.iv_scan_compliant:
                i = new Intent(self, CaptureActivity.class);
                i.putExtra("title", "意见反馈");
                // Request code 20 is matched in onActivityResult, along with result code 1 from
                // the scanner.
                startActivityForResult(i, 20);
                break;

            //点击添加图片
            case R.id.imageView_compliant:
                i = new Intent(self, PhotoPickerActivity.class);
                // 是否显示拍摄图片
                i.putExtra("is_show_camera", true);
                // 选择模式
                i.putExtra("select_mode", 0);
                // 是否裁剪图片
                i.putExtra("is_crop_image", false);
                // Single-select mode without cropping; onActivityResult uses only the first
                // returned path.
                startActivityForResult(i, REQUEST_PICK_IMAGE);
                break;

            //点击取消图片
            case R.id.complaints_pic_cancel:
                imageviewCompliant.setImageDrawable(null);
                // Clearing the key together with the image detaches the photo from the next
                // submission; the compressed file stays listed for deletion on destroy.
                uploadKey[0] = "";
                complaintsPicCancel.setVisibility(View.GONE);
                break;

            //点击提交按钮
            case R.id.textView_commit_compliant:
                // Concatenating with an empty string turns the editor text into a String.
                content=""+editTextCompliant.getText();
                //判断是否选择了问题类型
                if (TextUtils.isEmpty(tagIds)){
                    ToastUtil.makeText(context,"请选择问题类型",Toast.LENGTH_SHORT).show();
                    break;
                }
                //判断是否需要上传照片
                if (isPhotoRequired()){
                    // The photo check only runs when at least one selected tag sets isUploadPhoto.
                    if (uploadKey[0].equals("")||uploadKey[0]==null){
                        ToastUtil.makeText(context,"请您上传照片",Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                //点击后显示圆圈
                progressBar.setVisibility(View.VISIBLE);
                // The first submission has no location yet and goes through requestLocation;
                // onLocationChanged then submits. Later submissions reuse the stored location and
                // post at once.
                if (location==null){
                    requestLocation();
                }else {
                    submitComplaint();
                }

                break;

            default:
                break;
        }

    }

    /****************判断加载的标签是否需要上传条件方法事件********************/

    private boolean isPhotoRequired() {
        // Returns true as soon as any selected position maps to a tag that requires a photo; an
        // empty selection yields false.
        if (selectedTags.size() != 0) {
            for (Integer x : selectedTags) {
                if (tags.get(x).isUploadPhoto()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /********************提交反馈请求********************/

    private void submitComplaint() {
        // The license is read at send time, so a value scanned or typed after the location request
        // still goes out.
        license=""+editTextLicense.getText();
        // Null order id and content become empty strings before the request, and the order-id
        // check in the success dialog depends on this.
        if (orderId==null){
            orderId="";
        }
        if (content==null){
            content="";
        }
        // Sends content, photo key (possibly empty), user type, order id, license and tag ids. The
        // progress overlay is hidden on every outcome.
        ApiClient.getInstance().getService("https://api.app.example/").addComplaint(((MyApplication) getApplication()).buildRequestParams(), content, uploadKey[0], "" + userType, orderId, license, tagIds)
                .enqueue(new Callback<ComplaintsBean>() {
            @Override
            public void onResponse(Call<ComplaintsBean> call, Response<ComplaintsBean> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()&&response.body()!=null){
                    if (response.body().getStatus()==200){
                        final ConfirmDialog dialog = new ConfirmDialog(ComplaintsActivity.this);
                        dialog.setTitle(getString(R.string.dialogTitle));
                        dialog.setSingleButton(true);
                        //userType为2且有订单时多一条提醒
                        if (userType==2&&!orderId.equals("")){
                            // Extra wording only for user type 2 when the screen was opened with
                            // an order id.
                            dialog.setMessage("感谢您的反馈，我们会及时处理，请尽快关闭车锁，还车结束行程。");
                        }else{
                            dialog.setMessage("感谢您的反馈，我们会及时处理");
                        }
                        dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        // Not cancelable, so the only way out is the confirm button, which
                        // dismisses the dialog and finishes the activity.
                        dialog.setCancelable(false);
                        // Skips showing the dialog if the activity is already finishing when the
                        // response arrives.
                        if (!isFinishing()){
                            dialog.show();
                        }
                    }else{
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    ToastUtil.makeText(context,getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ComplaintsBean> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.makeText(context,getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**************用户位置获取接口方法************************/

    //请求用户当前定位
    private void requestLocation() {
        //判断是否需要检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later, coarse location must be granted at runtime before starting
            // the client; older versions start at once.
            int checkedPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // 检查是否已经获得权限
            if (checkedPermission != PackageManager.PERMISSION_GRANTED) {
                // 提示用户用户授权弹框
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 30);
            } else {
                locationClient.startLocation();
            }
        }else{
            locationClient.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 30 from requestLocation. A grant starts the location client and a
        // denial hides the progress overlay.
        if (requestCode == 30) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationClient.startLocation();
            } else {
                progressBar.setVisibility(View.GONE);
                ToastUtil.makeText(context, "获取位置信息失败，请重试...", Toast.LENGTH_LONG).setGravity(Gravity.CENTER,0,0).show();
            }
        }
    }

    /******************上传图片接口方法*********************/

    // 上传图片
    private void uploadImage(File file){
        //获取图片上传的token
        ApiClient.getInstance().getService("https://api.app.example/").uploadImage(((MyApplication) getApplication()).buildRequestParams(),"jpg","","",
                                                              "","1","0","kuaitu")
                .enqueue(new Callback<UploadImageBean>() {
            @Override
            public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                if (response.isSuccessful()&&response.body()!=null){
                    if (response.body().getStatus()==200){
                        // The token authorises the Wantu upload, and the key is stored right away
                        // for the complaint, before the upload itself reports success.
                        uploadToken[0]=response.body().getAttachment().getToken();
                        uploadKey[0]=response.body().getAttachment().getKey();
                        // The result comes back through the UploadListener methods below, which
                        // pass it to the handler.
                        uploadService.upload(file,uploadListener,uploadToken[0]);
                    }else{
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.makeText(context,getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadImageBean> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.makeText(context,getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /***************获取图片上传状态方法*****************/

    @Override
    public void onUploading(UploadTask uploadTask) {

    }
    //图片上传失败
    @Override
    public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
        // Wraps the SDK's failure message in a bundle so the handler can show it as a toast.
        Message message=new Message();
        message.arg1=5;
        Bundle bundle=new Bundle();
        bundle.putString("failReason",failReason.getMessage());
        message.setData(bundle);
        handler.sendMessage(message);

    }
    //图片上传成功
    @Override
    public void onUploadComplete(UploadTask uploadTask) {
        // An empty bundle is attached to match the other messages; the handler reads only arg1 for
        // this case.
        Message message = new Message();
        message.arg1 = 4;
        message.setData(new Bundle());
        handler.sendMessage(message);
    }

    @Override
    public void onUploadCancelled(UploadTask uploadTask) {
        Message message=new Message();
        message.arg1=6;
        message.setData(new Bundle());
        handler.sendMessage(message);
    }

    /****************判断定位是否成功方法**********************/

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is treated as a valid fix; anything else hides the overlay and asks the
        // user to retry.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Stores the fix both here, so later submits skip locating, and in the application.
            location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            ((MyApplication) getApplication()).savePosition(location.latitude + "", location.longitude + "");
            //定位完成后，向服务器发送请求
            submitComplaint();
        } else {
            progressBar.setVisibility(View.GONE);
            ToastUtil.makeText(context, "获取位置信息失败，请重试...", Toast.LENGTH_LONG).setGravity(Gravity.CENTER,0,0).show();
        }
    }

    /*********************获取回调数据方法**************************/

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking uses the class simple name as the page name, started here and ended
        // in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Request code for the photo picker, checked in onActivityResult against RESULT_OK.
     */
    private static final int REQUEST_PICK_IMAGE = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner reports success with result code 1, not RESULT_OK.
        if (requestCode == 20
                && resultCode == 1) {
            String codedInfo = data.getStringExtra("codedContent");
            // 过滤单车二维码
            if (codedInfo.length() == 52) {
                // The result must be 52 characters long and its first 44 characters must match the
                // fixed prefix. The last 8 characters are the license candidate.
                String str = codedInfo.substring(0, 44);
                if (str.equals("https://qr.app.example/app/qrcode.html?bike=")) {
                    String scannedLicense = codedInfo.substring(44, 52);
                    if (BikeLicenseUtil.isValidLicense(scannedLicense)) {
                        // The candidate is only written to the license field if BikeLicenseUtil
                        // accepts it; all other scan results produce the same toast.
                        editTextLicense.setText(codedInfo.substring(44, 52));
                    } else {
                        ToastUtil.makeText(context,
                                "请扫描速行单车的二维码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER,0,0).show();
                    }
                } else {
                    ToastUtil.makeText(context,
                            "请扫描速行单车的二维码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER,0,0).show();
                }
            } else {
                ToastUtil.makeText(context,
                        "请扫描速行单车的二维码", Toast.LENGTH_LONG).setGravity(Gravity.CENTER,0,0).show();
            }
        }
        //选择图片
        else if (requestCode == REQUEST_PICK_IMAGE
                && resultCode == RESULT_OK) {

            // Only the first picked path is used, in line with the single-select mode set when the
            // picker was launched.
            final ArrayList<String> pickerResult = data.getStringArrayListExtra("picker_result");
            if (pickerResult!=null&&pickerResult.size()!=0){
                //原始图片路径
                originalFile = new File(pickerResult.get(0));
                // Luban compresses the image off the calling flow and reports start, success and
                // error through the listener. Each callback only posts a numbered message to the
                // handler.
                Luban.with(this).load(originalFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // The original path is bundled but the handler's case 1 only shows
                                // the progress overlay.
                                Message message=new Message();
                                message.arg1=1;
                                Bundle bundle=new Bundle();
                                bundle.putString("originalPath",pickerResult.get(0));
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file's absolute path travels in the bundle; the
                                // handler records it and starts the upload.
                                Message message=new Message();
                                message.arg1=2;
                                Bundle bundle=new Bundle();
                                bundle.putString("compressPath",file.getAbsolutePath());
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // No bundle is set; the handler's case 3 shows a fixed toast.
                                Message message=new Message();
                                message.arg1=3;
                                handler.sendMessage(message);
                            }
                        }).launch();
                }
           }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时删除压缩图片
        if (compressedPaths!=null&&compressedPaths.size()!=0){
            // Deletes every compressed image created during this screen's lifetime, including ones
            // later cleared or replaced.
            for (int i=0;i<compressedPaths.size();i++){
                FileUtils.delete(compressedPaths.get(i));
            };
        }
    }

}
