/*
 * Decides how to offer an update from the latest version name, a force flag and dialog texts.
 * checkUpdate compares version names, then checks whether a previously downloaded APK is present,
 * validly signed and of the expected version, and chooses among installing it, a force or optional
 * dialog, or a silent download on Wi-Fi. Downloads go through AppDownloader and installs through a
 * FileProvider URI. The static apkPath is set by checkUpdate and read by the dialogs and
 * installApk, so those depend on it having run.
 */
package com.lorvario.kuaitu.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.lorvario.kuaitu.R;

import android.content.pm.Signature;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater {
    private Context context;
    private AppDownloader downloader;
    /**
     * Static, so every instance shares the last path computed by checkUpdate.
     */
    public static String apkPath;
    public AppUpdater(Context context){
        this.context=context;
    }

    public String getVersionName(){
        // Returns "" when the package lookup fails.
        String versionString = "";
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            versionString = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionString;
    }
    public int getVersionCode(){
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    public  void checkUpdate(String latestVersionName,String force,String message,String title){
        // Version digits are joined, so "1.2.10" becomes 1210 and is compared with the cached APK's
        // versionCode. This works only if versionCode follows the same joining scheme.
        String[] VersionArray = latestVersionName.split("\\.");
        StringBuilder versionBuffer = new StringBuilder();
        for (int i = 0; i < VersionArray.length; i ++) {
            versionBuffer.append(VersionArray[i]);
        }
        // parseInt throws NumberFormatException if any part holds a non-digit, before any
        // comparison runs.
        int latestVersionCode = Integer.parseInt("" + versionBuffer);//服务器当前最新版本code
        final String fileName="XingtuV"+latestVersionName+".apk";
        final String downloadUrl="http://down.xingtu.example/android/"+fileName;

        // Nothing happens unless the latest name is strictly newer than the installed one by
        // compareVersionNames.
        if (compareVersionNames(latestVersionName, getVersionName()) > 0){//提醒或强制更新
            apkPath=FileUtils.getExternalFilesDirPath(context, Environment.DIRECTORY_DOWNLOADS) +File.separator+fileName;
            downloader=new AppDownloader(context);

            // Only the exact string "1" selects the forced path; any other value takes the
            // optional one.
            if (force.equals("1")){//强制升级
                if (FileUtils.exists(apkPath)){//每次启动先检查安装包是否存在
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                    // A present file must parse as an APK and carry this app's package name and
                    // signatures before it is reused.
                    if (packageInfo != null && hasAppSignature(apkPath)){
                        // Equal codes mean the cached file is the wanted version and can be
                        // installed directly; otherwise a fresh download is offered.
                        if(latestVersionCode == packageInfo.versionCode){
                            showInstallReadyDialog(downloadUrl,fileName,title);
                        }else{
                            showForceUpdateDialog(downloadUrl,fileName,message,title);
                        }
                    }else{//安装包损坏
                        DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                        // The stored id comes from a force-mode download; removing it drops that
                        // task, and deleting the path clears any file left behind.
                        long taskId = SharedPrefsHelper.getInstance(context).getLong("downloadId");//删除下载任务
                        dm.remove(taskId);
                        FileUtils.delete(apkPath);
                        showForceUpdateDialog(downloadUrl,fileName,message,title);
                    }
                }else{//安装包不存在
                    showForceUpdateDialog(downloadUrl,fileName,message,title);
                }
            }else{//非强制升级
                if (FileUtils.exists(apkPath)){//每次启动先检查安装包是否存在
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null && hasAppSignature(apkPath)){
                        if(latestVersionCode == packageInfo.versionCode){
                            showInstallPrompt(title);
                        }else{
                            // An outdated but valid cached APK is deleted before a new download
                            // starts.
                            FileUtils.delete(apkPath);
                            // On Wi-Fi the download runs silently with no dialog; otherwise the
                            // user is asked first.
                            if(NetworkUtil.isWifi(context)){
                                downloader.download(downloadUrl,fileName,AppDownloader.MODE_WIFI_SILENT);
                            }else{
                                showOptionalUpdateDialog(downloadUrl,fileName,message,title);
                            }
                        }
                    }else{//安装包损坏
                        DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                        long taskId = SharedPrefsHelper.getInstance(context).getLong("downloadId");//删除下载任务
                        dm.remove(taskId);
                        FileUtils.delete(apkPath);
                        if(NetworkUtil.isWifi(context)){
                            downloader.download(downloadUrl,fileName,AppDownloader.MODE_WIFI_SILENT);
                        }else{
                            showOptionalUpdateDialog(downloadUrl,fileName,message,title);
                        }
                    }
                }else{//安装包不存在
                    if(NetworkUtil.isWifi(context)){
                        downloader.download(downloadUrl,fileName,AppDownloader.MODE_WIFI_SILENT);
                    }else{
                        showOptionalUpdateDialog(downloadUrl,fileName,message,title);
                    }
                }
            }
        }
    }

    /**
     * 强制更新Dialog
     * @param downloadUrl
     * @param message
     */
    private void showForceUpdateDialog(final String downloadUrl, final String fileName, String message, String title){
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        // The title comes from a string resource; the title argument is not used here.
        confirmDialog.setTitle(context.getString(R.string.dialogTitle));
        confirmDialog.setMessage(message);
        confirmDialog.setConfirmButton("点我升级", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The old file is removed first so the download writes a fresh copy under the same
                // name.
                FileUtils.delete(apkPath);
                downloader.download(downloadUrl,fileName,AppDownloader.MODE_FORCE);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Cancel shows a toast but leaves the non-cancelable dialog open, so confirming is
                // the only way on.
                ToastUtil.makeText(context, "您的应用太老了，需要升级才能使用",Toast.LENGTH_LONG).show();
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }
    /**
     * 通知安装可爱的新版本
     * @param title
     */
    private void showInstallReadyDialog(final String downloadUrl,final String fileName, String title){
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage("新版本安装包已为您准备好啦，请升级吧！");
        confirmDialog.setConfirmButton("点我升级", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Starts the installer without dismissing, so the dialog stays behind it.
                installApk();
            }
        });
        confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
              ToastUtil.makeText(context, "您的应用太老了，需要升级才能使用",Toast.LENGTH_LONG).show();
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }


    /**
     * 可选升级Dialog
     * @param downloadUrl
     * @param message
     */
    private void showOptionalUpdateDialog(final String downloadUrl, final String fileName, String message, String title){
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(message);
        confirmDialog.setConfirmButton("现在升级", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                downloader.download(downloadUrl,fileName,AppDownloader.MODE_NORMAL);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCancelButton("推迟升级", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Both buttons dismiss, so the user may postpone until checkUpdate runs again.
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private void showInstallPrompt(String title){
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage("新版本安装包已为您准备好啦，请升级吧！");
        confirmDialog.setConfirmButton("现在安装", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Same installer path as the forced dialog, but here the user may put it off.
                installApk();
            }
        });
        confirmDialog.setCancelButton("推迟安装", new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private void installApk(){
        File apkPackage = new File(apkPath);
        // Existence and signature are checked again at install time, since the file may have
        // changed after checkUpdate.
        if(apkPackage.exists() && hasAppSignature(apkPath)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the FileProvider content URI;
            // NEW_TASK allows starting from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.lorvario.fileprovider", apkPackage), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The stored download id is cleared once the installer is launched.
        SharedPrefsHelper.getInstance(context).remove("downloadId");
        }
    }

    /**
     * Compares dot-separated names part by part as integers and returns 1, -1 or 0; a null b is
     * treated as "".
     */
    private int compareVersionNames(String a, String b){
        String[] x = a.split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each part keeps only its leading digits, so "2-beta" becomes 2, while a part
            // starting with a non-digit or a missing part counts as 0. Example: "1.10" vs "1.9.3"
            // gives 1 since 10 > 9; "2.0" vs "2" gives 0.
            String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            int pv = p.isEmpty() ? 0 : Integer.parseInt(p);
            int qv = q.isEmpty() ? 0 : Integer.parseInt(q);
            if (pv != qv) {
                return pv > qv ? 1 : -1;
            }
        }
        return 0;
    }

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
