/*
 * Downloads an APK through the system DownloadManager in one of three modes and reacts when the
 * download finishes. download enqueues the request and registers a completion receiver; in force
 * mode it also saves the download id, watches the downloads content provider and shows a
 * non-cancelable progress dialog fed through progressHandler. On completion the receiver checks
 * that the file is signed like the running app and posts an install notification; in force mode it
 * also starts the installer and then exits the app. downloadId, downloadMode, progressDialog and
 * progressBar are shared across these paths.
 */
package com.lorvario.kuaitu.utils;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.receiver.NotificationClickReceiver;
import com.lorvario.kuaitu.widget.NumberProgressBar;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;

public class AppDownloader {
	public static final int MODE_NORMAL = 0;//正常模式
	public static final int MODE_FORCE = 1;//强制更新模式
	public static final int MODE_WIFI_SILENT = 2;//wifi下静默更新，不弹出对话框
	private DownloadManager downloadManager;
	private Context context;
	private long downloadId;
	private int downloadMode;
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog progressDialog;
	private NumberProgressBar progressBar;
	private DownloadObserver observer;
	private ScheduledExecutorService executor;
	private String fileName;
	public AppDownloader(Context context){
		this.context=context;
		downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * download app
	 * @param url app's url
	 * @param filename app's name ,for eg: "exam.apk"
	 */
	public void download(String url,String filename,int mode){
		// Kept for the receiver, which picks its notification text and whether to install from the
		// last mode passed here.
		downloadMode=mode;
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setVisibleInDownloadsUi(false);
		request.setTitle("星途用车");
		// Registered on every call and not tied to downloadId, so the receiver reacts to any
		// download-complete broadcast.
		context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		if(mode==MODE_NORMAL){
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
			downloadId = downloadManager.enqueue(request);
		}else if(mode==MODE_WIFI_SILENT){
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
			request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
			downloadId = downloadManager.enqueue(request);
		}else if(mode==MODE_FORCE){
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
			request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
			downloadId = downloadManager.enqueue(request);
			// Only force mode persists the id; AppUpdater reads it to drop a broken download, and
			// it is removed once the installer starts.
			SharedPrefsHelper.getInstance(context).putLong("downloadId",downloadId);
			registerObserver();
			showProgressDialog();
		}
	}

	private BroadcastReceiver downloadReceiver = new BroadcastReceiver(){
		private DownloadManager downloadManager;
		@Override
		public void onReceive(Context context, Intent intent) {
			downloadManager=(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			String action = intent.getAction();
			if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
				// The id comes from the broadcast, so the row queried is the download that
				// finished, which need not be downloadId.
				long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(id);
				Cursor cursor = downloadManager.query(query);
				if(cursor.moveToFirst()){
					// A null path makes hasAppSignature return false, so neither a notification
					// nor an install follows.
					String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					boolean signatureMatches = hasAppSignature(filePath);
					if (signatureMatches) {
						showDownloadNotification(context, filePath);
					}
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// With the three modes this holds only in force mode; normal and silent
					// downloads rely on the notification instead.
					if (filePath != null && downloadMode != AppDownloader.MODE_NORMAL&&downloadMode != AppDownloader.MODE_WIFI_SILENT) {
						File apkPackage = new File(filePath);
						if (apkPackage.exists() && signatureMatches) {
							Intent installIntent = new Intent(Intent.ACTION_VIEW);
							installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							installIntent.setDataAndType(FileProvider.getUriForFile(AppDownloader.this.context, "com.lorvario.fileprovider", apkPackage), "application/vnd.android.package-archive");
							AppDownloader.this.context.startActivity(installIntent);
							SharedPrefsHelper.getInstance(AppDownloader.this.context).remove("downloadId");
						}
					}
					// Force mode exits the app right after completion, whether or not the
					// installer was started.
					if(downloadMode ==AppDownloader.MODE_FORCE){
						ActivityStack.getInstance().exitApp(AppDownloader.this.context);
					}
				}
			}
		}
		// Tapping sends a one-shot broadcast to NotificationClickReceiver carrying the file path;
		// notification id 0 makes each new one replace the previous.
		private void showDownloadNotification(Context context, String filePath) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
			Intent intent = new Intent(context, NotificationClickReceiver.class);
			intent.putExtra("filePath", filePath);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT); // 一次性广播
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
			notificationBuilder.setContentTitle("星途用车");
			notificationBuilder.setPriority(Notification.PRIORITY_MAX);
			notificationBuilder.setTicker("星途用车发现新版本啦");
			// Force mode gets no content text here.
			if (downloadMode==AppDownloader.MODE_WIFI_SILENT) {
				notificationBuilder.setContentText("新版本已在WiFi下为您下载好，点击安装吧！");
			}else if(downloadMode==AppDownloader.MODE_NORMAL){
				notificationBuilder.setContentText("新版本已为您下载好，点击安装吧！");
			}
			notificationBuilder.setContentIntent(pendingIntent);
			// 初始化通知栏的各种属性
			notificationBuilder.setDefaults(Notification.DEFAULT_ALL);// 使用全部默认效果
			notificationBuilder.setAutoCancel(true);
			// 根据Builder构建Notification，并发送Notification
			Notification notification = notificationBuilder.build();
			notificationManager.notify(0, notification);
		}
	};

	private void registerObserver(){
		// A null handler makes onChange run on a binder thread; progressHandler carries the value
		// to the thread that created this object.
		observer = new DownloadObserver(null);
		if(observer != null){
			// Watches every descendant of the app's downloads URI, so each progress write triggers
			// onChange.
			context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, observer);
		}
	}

	class DownloadObserver extends ContentObserver{//内容观察者
		public DownloadObserver(Handler handler) {
			super(handler);
		}
		@Override
		public void onChange(boolean selfChange) {//观察下载进度，由系统下载管理器自动调用
			// queryProgress runs twice per change, once for the log and once for the message, so
			// the two values can differ.
			Log.i("downrate",""+queryProgress());
			progressHandler.sendMessage(progressHandler.obtainMessage(queryProgress()));//向主UI更新进度
		}
	}


	private int queryProgress(){//由观察者调用，每次数据库改变会回调刷新最新进度
		int myProgress=0;
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		// Defaults are downloaded -1, total -1, status 0, and stay when the query finds no row.
		int []params={-1,-1,0};//已下载，总大小，下载状态	
		Cursor cursor = null;
		try{
			cursor = downloadManager.query(query);
			if(cursor != null && cursor.moveToFirst()){
				params[0]=cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));//已下载字节数
				params[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));//总字节数
				params[2]=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}

		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		// Example: 2,500,000 of 10,000,000 bytes gives 25. With no row both values stay -1 and the
		// result is 100; while the total is still -1, a positive byte count yields a negative
		// percent.
		if(params[1]!=0){
			myProgress=(int)((float)params[0]/params[1]*100);//计算当前下载百分比
		}
		return myProgress;
	}

	public Handler progressHandler=new Handler() {//更新UI
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// msg.what carries the percent; progressBar exists only after showProgressDialog,
			// which only force mode calls.
			progressBar.setProgress(msg.what);//设置进度条
		};
	};


	private void showProgressDialog(){
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setIcon(R.mipmap.ic_launcher);
		dialogBuilder.setTitle("下载中...");
		View progress = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
		progressBar = (NumberProgressBar) progress.findViewById(R.id.number_bar);
		dialogBuilder.setView(progress);
		progressBar.setProgress(0);
		// Not cancelable, so the dialog stays until the completion receiver dismisses it.
		dialogBuilder.setCancelable(false);
		progressDialog = dialogBuilder.show();
	}

	/**
	 * True only when the archive parses, names this app's package and its signature set equals the
	 * installed one; set comparison ignores order and duplicates.
	 */
	private boolean hasAppSignature(String path){
		if (path == null) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || !context.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return installedInfo.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installedInfo.signatures)).equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
