/*
 * Runs a user-started repair of a bike's lock for one order, choosing between two routes by
 * lockType. For lockType 1 the repair goes through server commands: sendOperateCommand sends
 * "open", and if the user reports failure, sendCloseCommand sends "close" as a second and last
 * attempt. For lockType 2, 3 or 4, queryLockInfo fetches the lock's MAC, key and password, then
 * Bluetooth is switched on if needed and the lock is found and connected. A token is then
 * requested, and bikeStateListener asks for lock data and shows the result. repairStep is shared
 * by onClick, onTokenReceived and onRepairFailed and decides whether a newly received token leads
 * to a lock data request. Each stage reports through reportRepairStatus, and the server-command
 * route also uploads operation logs.
 */
package com.lorvario.kuaitu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.bluetooth.BikeLockManager;
import com.lorvario.kuaitu.bluetooth.BleHelper;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.HeartBean;
import com.lorvario.kuaitu.bean.OperateBean;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.NetworkUtil;
import com.lorvario.kuaitu.utils.RepairDialog;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairBTBikeActivity extends BaseActivity {
    private String logTag = "BTBikeSteps-Repair";
    @BindView(R.id.bikeLicense_bike_repair)
    TextView bikeLicenseBikeRepair;
    /**
     * Shown by initView, so readIntentExtras must have filled it before initView runs.
     */
    private String bikeLicense;
    private String bikeId;
    private String orderId;
    private int lockType;
    /**
     * Taken from the intent only for lockTypes 2 to 4, then overwritten by queryLockInfo with the
     * server's value; it is compared with scan results and used to connect.
     */
    private String bikeMac;
    /**
     * A new dialog is created at each repair stage and the field is pointed at it, so every
     * callback dismisses whichever dialog is current; none can be cancelled, so the user has to
     * wait for a result.
     */
    private ProgressDialog progressDialog;
    private Context context = this;
    /**
     * Fixed sizes: queryLockInfo fills exactly 6 password bytes and 16 key bytes before they are
     * passed to connect.
     */
    private byte[] bikePassword = new byte[6];
    private byte[] bikeKey = new byte[16];
    /**
     * -1 until a Bluetooth repair starts, 0 for the first attempt and 1 after the user asks for a
     * retry.
     */
    private int repairStep = -1;
    /**
     * Sent with every status report.
     */
    private String phoneModel = Build.MODEL;
    /**
     * Chooses which branch of the three log helpers runs.
     */
    private static final int MODE_OPEN = 0;//开锁
    private static final int MODE_CLOSE = 1;//关锁
    /**
     * Used only in the uploaded operation logs.
     */
    private String address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_btbike;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        bikeLicenseBikeRepair.setText(bikeLicense);
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        bikeLicense = intent.getStringExtra("bikeLicense");
        bikeId = intent.getStringExtra("bikeId");
        orderId = intent.getStringExtra("orderId");
        // Defaults to -1 when the extra is missing; then neither repair branch in onClick matches,
        // so the repair button does nothing.
        lockType = intent.getIntExtra("lockType", -1);
        address = intent.getStringExtra("address");
        // For lockType 1 bikeMac stays null, because that route never uses Bluetooth.
        if (lockType == 2 || lockType == 3 || lockType == 4) {
            bikeMac = intent.getStringExtra("mac");
        }
    }

    /**
     * All three views are wired to this method by the generated binding class, which calls it for
     * each click.
     */
    @OnClick({R.id.return_bike_repair, R.id.hotLine_bike_repair, R.id.repair_bike_repair})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_bike_repair:
                finish();
                break;
            case R.id.hotLine_bike_repair:
                // ACTION_DIAL only opens the dialer with the hotline number filled in; the user
                // still has to place the call.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //跳转到拨号界面拨打客服电话
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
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
            case R.id.repair_bike_repair:
                // Server-command route. It reports attempt "1" started ("0") for lock kind "1",
                // then asks the server to send "open".
                if (lockType == 1) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在修复中，请耐心等待...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    reportRepairStatus("0", "1", "1");
                    sendOperateCommand("open");
                } else if (lockType == 2 || lockType == 3 || lockType == 4) {
                    // Bluetooth route. It reports attempt "1" started for lock kind "2", then
                    // fetches the lock's credentials before any Bluetooth work.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在修复中，请耐心等待...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Set before queryLockInfo so the first token in onTokenReceived leads on
                    // to requestLockData.
                    repairStep = 0;
                    reportRepairStatus("0", "1", "2");
                    queryLockInfo(bikeId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送操作指令接口
     *
     * @param command 操作类型  open close
     */
    private void sendOperateCommand(final String command) {
        // Logs the start under MODE_OPEN and posts the command with the order and bike ids.
        // Retrofit delivers the callback on the main thread, so the dialogs below can be shown
        // directly.
        logOperationStart(MODE_OPEN);//开锁
        ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .sendLockCommand(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId, "1", command).enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                // Each of the four outcomes dismisses the progress dialog. Status 200 asks the
                // user for the result; any other status shows the server's message; an HTTP error
                // or empty body shows serverError; a transport failure shows badNetwork.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        progressDialog.dismiss();
                        final RepairDialog dialog = new RepairDialog(context);
                        dialog.setTitle("");
                        dialog.setMessage("已向车锁发出修复指令，请尝试手动关闭车锁。");
                        // Retry: logs the failure with httpCode 0, reports attempt 1 as failed
                        // ("2","1","1") and attempt 2 as started ("0","2","1"), then sends
                        // "close". The new progress dialog is created after the call is enqueued,
                        // but because the response is posted to the main thread and arrives after
                        // this handler finishes, it is this new dialog that gets dismissed.
                        dialog.setYesButton("失败，重新修复", new RepairDialog.YesListener() {
                            @Override
                            public void onYesClick() {
                                logOperationFailure(MODE_OPEN, 0, "失败，重新修复");
                                reportRepairStatus("2", "1", "1");
                                reportRepairStatus("0", "2", "1");
                                sendCloseCommand("close");
                                dialog.dismiss();
                                progressDialog = new ProgressDialog(RepairBTBikeActivity.this);
                                progressDialog.setMessage("正在修复中，请耐心等待...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            }
                        });
                        // The user confirms the lock is closed: logs success, reports attempt 1 as
                        // done ("1","1","1") and closes the screen.
                        dialog.setNoButton("关锁成功", new RepairDialog.NoListener() {
                            @Override
                            public void onNoClick() {
                                logOperationSuccess(MODE_OPEN);
                                dialog.dismiss();
                                reportRepairStatus("1", "1", "1");
                                finish();
                            }
                        });
                        dialog.show();
                        // Made non-cancellable so the user has to pick one of the two buttons; the
                        // hotline stays hidden on the first attempt.
                        dialog.setCancelable(false);
                        dialog.setHotlineVisible(false);
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressDialog.dismiss();
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 发送关锁指令接口
     *
     * @param command 操作类型  open close
     */
    private void sendCloseCommand(final String command) {
        // The second and last server-command attempt. The result dialog offers the hotline instead
        // of another retry, so this route never goes beyond two attempts.
        logOperationStart(MODE_CLOSE);//关锁
        ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .sendLockCommand(((MyApplication) getApplication()).buildRequestParams(), orderId, bikeId, "1", command).enqueue(new Callback<OperateBean>() {
            @Override
            public void onResponse(Call<OperateBean> call, Response<OperateBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        progressDialog.dismiss();
                        final RepairDialog dialog = new RepairDialog(context);
                        dialog.setTitle("");
                        dialog.setMessage("操作完成，请手动关闭车锁。");
                        // Opens the dialer and reports attempt 2 as failed ("2","2","1"), but
                        // leaves the screen open.
                        dialog.setYesButton("  联系客服", new RepairDialog.YesListener() {
                            @Override
                            public void onYesClick() {
                                logOperationFailure(MODE_CLOSE, 0, "失败联系客服");
                                //跳转到拨号界面拨打客服电话
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                                startActivity(intent);
                                dialog.dismiss();
                                reportRepairStatus("2", "2", "1");
                            }
                        });
                        // Reports attempt 2 as done ("1","2","1") and closes the screen.
                        dialog.setNoButton("关锁成功", new RepairDialog.NoListener() {
                            @Override
                            public void onNoClick() {
                                logOperationSuccess(MODE_CLOSE);
                                dialog.dismiss();
                                reportRepairStatus("1", "2", "1");
                                finish();
                            }
                        });
                        dialog.show();
                        dialog.setCancelable(false);
                        // Unlike the first attempt, this dialog shows the hotline.
                        dialog.setHotlineVisible(true);
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OperateBean> call, Throwable t) {
                progressDialog.dismiss();
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 蓝牙状态监听
     */
    private final BluetoothStateListener bluetoothStateListener = new BluetoothStateListener() {
        // Registered only by queryLockInfo when Bluetooth was off. Turning Bluetooth on starts the
        // same search and connect that queryLockInfo starts directly; if it stays off, the wait
        // ends with a toast.
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            //当蓝牙状态改变（开启/关闭）时，此方法会被调用
            if (openOrClosed) {
                //开启搜索和连接
                BikeLockManager.getInstance().startSearch(10000, searchCallback, bikeStateListener);
            } else {
                progressDialog.dismiss();
                ToastUtil.makeText(context, "蓝牙未开启", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 扫描蓝牙回调
     */
    private final SearchResponse searchCallback = new SearchResponse() {
        @Override
        public void onSearchStarted() {

        }

        @Override
        public void onDeviceFounded(SearchResult searchResult) {
            // A result is used only when scanRecord bytes 5 and 6 are 1 and 2 and getAddress()
            // equals bikeMac. Other results are ignored.
            if (searchResult.scanRecord[5] == 1 && searchResult.scanRecord[6] == 2) {
                // String equals, so the advertised address must match the stored MAC exactly,
                // including letter case.
                if (searchResult.getAddress().equals(bikeMac)) {
                    Log.i(logTag, "搜索到了=" + bikeId);
                    //停止搜索连接设备
                    BleHelper.getInstance().stopSearch();
                    // Uses the key and password filled by queryLockInfo. After connecting, a token
                    // is requested, and it arrives in bikeStateListener.onTokenReceived, where the
                    // repair continues.
                    BikeLockManager.getInstance().connect(bikeMac, bikePassword, bikeKey, new BikeLockManager.ConnectCallback() {
                        @Override
                        public void onConnected() {
                            BikeLockManager.getInstance().requestToken();
                        }

                        @Override
                        public void onConnectFailed() {
                            // Both buttons only dismiss and disconnect; to try again the user taps
                            // repair, which fetches the lock info again.
                            progressDialog.dismiss();
                            final ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitle(getString(R.string.dialogTitle));
                            dialog.setMessage("对不起！未能连接到这个单车，您可以再次尝试");
                            dialog.setConfirmButton("确认", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    BleHelper.getInstance().disconnect(bikeMac);
                                }
                            });
                            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    BleHelper.getInstance().disconnect(bikeMac);
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        }

        @Override
        public void onSearchStopped() {
            // When the search ends, this dismisses the progress dialog and shows the not-found
            // dialog; both of its buttons only close it.
            progressDialog.dismiss();
            final ConfirmDialog dialog = new ConfirmDialog(RepairBTBikeActivity.this);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage("未扫描到该单车，请将手机靠近车锁再试");
            dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public void onSearchCanceled() {

        }
    };

    /**
     * 连接蓝牙设备后执行的操作被监听
     */
    private BikeLockManager.LockCallback bikeStateListener = new BikeLockManager.LockCallback() {
        // Receives results for the connected lock and shows a result dialog for the user to
        // confirm.
        @Override
        public void onTokenReceived(byte[] data) {
            //当收到通信密钥时会被调用，保存通信密钥
            ((MyApplication) getApplication()).setBtToken(data);

            //首次修复时继续请求车锁数据
            if (repairStep == 0) {
                BikeLockManager.getInstance().requestLockData();
            }
        }

        @Override
        public void onRepairResult(boolean isSuccessed) {
            // Chooses between two result dialogs; the flag is passed on to them but not read.
            if (isSuccessed) {
                onRepairSuccess(isSuccessed);
            } else {
                onRepairFailed(isSuccessed);
            }
        }

        /**
         * 修复成功的回调
         * */
        private void onRepairSuccess(boolean isSuccessed) {
            // Success offers the hotline or a confirmation. Both paths report with attempt "2" and
            // lock kind "2": ("2","2","2") after opening the dialer and ("1","2","2") before
            // closing the screen.
            progressDialog.dismiss();
            final RepairDialog dialog = new RepairDialog(context);
            dialog.setTitle("");
            dialog.setMessage("操作完成，请手动关闭车锁。");
            dialog.setYesButton("  " + "联系客服", new RepairDialog.YesListener() {
                @Override
                public void onYesClick() {
                    //跳转到拨号界面拨打客服电话
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                    startActivity(intent);
                    dialog.dismiss();
                    reportRepairStatus("2", "2", "2");
                }
            });
            dialog.setNoButton("关锁成功", new RepairDialog.NoListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                    reportRepairStatus("1", "2", "2");
                    finish();
                }
            });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setHotlineVisible(true);
        }

        /**
         * 修复失败的回调
         * */
        private void onRepairFailed(boolean isSuccessed) {
            // Failure offers a retry or a confirmation that the lock closed, which reports
            // ("1","1","2").
            progressDialog.dismiss();
            final RepairDialog dialog = new RepairDialog(context);
            dialog.setTitle("");
            dialog.setMessage("已向车锁发出修复指令，请尝试手动关闭车锁。");
            dialog.setYesButton("失败，重新修复", new RepairDialog.YesListener() {
                @Override
                public void onYesClick() {
                    // Marks attempt 1 as failed and attempt 2 as started for lock kind "2".
                    reportRepairStatus("2", "1", "2");
                    reportRepairStatus("0", "2", "2");
                    // Set before the repair is sent again so later tokens are only stored and do not
                    // request lock data again.
                    repairStep = 1;
                    // Sent on the existing connection without a new search, connect or token.
                    BikeLockManager.getInstance().requestLockData();
                    dialog.dismiss();
                    progressDialog = new ProgressDialog(RepairBTBikeActivity.this);
                    progressDialog.setMessage("正在修复中，请耐心等待...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
            dialog.setNoButton("关锁成功", new RepairDialog.NoListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                    reportRepairStatus("1", "1", "2");
                    finish();
                }
            });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setHotlineVisible(false);

        }


    };

    /*service接口*/
    private void reportRepairStatus(String status, String attempt, String lockKind) {
        // Status report sent in the background; the repair flow never waits for it. Values used in
        // this class: status "0" when an attempt starts, "1" when the user confirms the lock
        // closed and "2" when the user reports failure; attempt "1" or "2"; lock kind "1" for the
        // server-command route and "2" for Bluetooth.
        ApiClient.getInstance().getService("https://u.bikeshare.example/")
                .resetCount(((MyApplication) getApplication()).buildRequestParams()
                        , status
                        , attempt
                        , lockKind
                        , phoneModel
                        , orderId
                        , bikeLicense
                        , "android"
                        , ((MyApplication) getApplication()).getAppVersion()
                ).enqueue(new Callback<HeartBean>() {
            @Override
            public void onResponse(Call<HeartBean> call, Response<HeartBean> response) {
                // errorCode 0 only writes a log line, a non-zero code shows the server's message,
                // an HTTP error is ignored and a transport failure shows badNetwork.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        Log.i("repair", "repair");
                    } else {
                        ToastUtil.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HeartBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取车锁蓝牙信息接口
     *
     * @param bikeID bike id
     */
    private void queryLockInfo(final String bikeID) {
        // The fixed "0" and the bike id are the only query parameters. On status 200 it loads the
        // credentials and then picks one of three Bluetooth paths.
        ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .queryBikeLockStatus(((MyApplication) getApplication()).buildRequestParams(),
                        bikeID, "0").enqueue(new Callback<QueryLockBean>() {
            @Override
            public void onResponse(Call<QueryLockBean> call, Response<QueryLockBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        bikeMac = response.body().getAttachment().getBikeMachineUnique();
                        String keyStr = response.body().getAttachment().getBikeMachineKey();
                        String pwdStr = response.body().getAttachment().getBikeMachinePassword();
                        // Key and password come as comma-separated decimal bytes, each between
                        // -128 and 127. For example "12,-3,…" gives bikeKey[0]=12 and
                        // bikeKey[1]=-3. Entries beyond 16 or 6 are ignored; fewer entries or a
                        // non-numeric entry throw inside this callback.
                        String[] bikeKeyStr = keyStr.split(",");
                        String[] bikePwdStr = pwdStr.split(",");
                        for (int i = 0; i < 16; i++) {
                            bikeKey[i] = Byte.parseByte(bikeKeyStr[i]);
                        }
                        for (int i = 0; i < 6; i++) {
                            bikePassword[i] = Byte.parseByte(bikePwdStr[i]);
                        }
                        //判断蓝牙是否打开
                        if (BleHelper.getInstance().isBluetoothEnabled()) {
                            // An already connected lock skips the search. The listener is added
                            // and the repair command is sent directly.
                            if (BikeLockManager.getInstance().isConnected(bikeMac)) {
                                // The search path hands bikeStateListener to startSearch; here no
                                // search runs, so the listener has to be set explicitly.
                                BikeLockManager.getInstance().setLockCallback(bikeStateListener);

                                //发送修复命令
                                BikeLockManager.getInstance().requestLockData();
                            } else {
                                // Matches in searchCallback lead to connect; bikeStateListener
                                // then receives the token and the repair result.
                                BikeLockManager.getInstance().startSearch(10000, searchCallback, bikeStateListener); //开启搜索和连接
                            }
                        } else {
                            // The listener must be registered before Bluetooth is switched on, so
                            // it receives the state change and starts the search; onDestroy
                            // unregisters it.
                            BleHelper.getInstance().registerStateListener(bluetoothStateListener); //添加蓝牙状态监听
                            BleHelper.getInstance().openBluetooth(); //打开蓝牙
                        }
                    } else {
                        // Non-200 status: the server's message is shown centred, and no Bluetooth
                        // work starts.
                        progressDialog.dismiss();
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG)
                                .setGravity(Gravity.CENTER, 0, 0).show();
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG)
                            .setGravity(Gravity.CENTER, 0, 0).show();
                }
            }

            @Override
            public void onFailure(Call<QueryLockBean> call, Throwable t) {
                progressDialog.dismiss();
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG)
                        .setGravity(Gravity.CENTER, 0, 0).show();
            }
        });
    }

    /*日志处理*/
    private void logOperationStart(int mode) {
        // The start, success and failure helpers differ only in the stage argument ("1", "2",
        // "3"). MODE_OPEN and MODE_CLOSE differ only in the operation argument ("3" or "4"). Any
        // other mode value uploads nothing.
        switch (mode) {
            case MODE_OPEN:
                //操作开始
                NetworkUtil.uploadLog(RepairBTBikeActivity.this, address, bikeId, bikeLicense, lockType + "", orderId, "", "3", "1", "0", "", "");
                break;
            case MODE_CLOSE:
                //操作开始
                NetworkUtil.uploadLog(RepairBTBikeActivity.this, address, bikeId, bikeLicense, lockType + "", orderId, "", "4", "1", "0", "", "");
                break;
        }
    }

    /**
     * Also sends "200" as the code; only the server-command route calls this.
     */
    private void logOperationSuccess(int mode) {
        switch (mode) {
            case MODE_OPEN:
                //操作成功
                NetworkUtil.uploadLog(RepairBTBikeActivity.this, address, bikeId, bikeLicense, lockType + "", orderId, "", "3", "2", "0", "200", "");
                break;
            case MODE_CLOSE:
                //操作成功
                NetworkUtil.uploadLog(RepairBTBikeActivity.this, address, bikeId, bikeLicense, lockType + "", orderId, "", "4", "2", "0", "200", "");
                break;
        }
    }


    /**
     * Also sets the flag argument to "1" and sends httpCode and desc; callers in this class always
     * pass 0.
     */
    private void logOperationFailure(int mode, int httpCode, String desc) {
        switch (mode) {
            case MODE_OPEN:
                //操作失败
                NetworkUtil.uploadLog(RepairBTBikeActivity.this, address, bikeId, bikeLicense, lockType + "", orderId, "", "3", "3", "1", httpCode + "", desc);
                break;
            case MODE_CLOSE:
                //操作失败
                NetworkUtil.uploadLog(RepairBTBikeActivity.this, address, bikeId, bikeLicense, lockType + "", orderId, "", "4", "3", "1", httpCode + "", desc);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleHelper.getInstance().unregisterStateListener(bluetoothStateListener);
    }
}
