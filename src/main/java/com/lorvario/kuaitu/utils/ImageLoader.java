package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorvario.kuaitu.R;

import java.io.File;

public class ImageLoader {

    public static final String SLASH = "/";
    public static final String RESOURCE_SCHEME = "android.resource://";

    private ImageLoader() {
    }

    /**
     * Holder idiom: INSTANCE is created lazily on first getInstance, and class loading makes that
     * thread-safe.
     */
    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static final ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 直接加载图片
     * @param context 当前执行的Activity
     * @param uri 需要加载的图片Url地址
     * @param imageView 需要显示的ImageView对象
     */
    public void loadImage(Context context, String uri, ImageView imageView) {
        Glide.with(context).load(uri).crossFade().into(imageView);
    }

    /**
     * 使用占位图加载图片
     *
     * @param context     当前执行的Activity
     * @param uri         需要加载的图片Url地址
     * @param imageView   需要显示的ImageView对象
     * @param placeholder 占位图
     */
    public void loadImageWithPlaceholder(Context context, String uri, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(uri)
                .placeholder(placeholder)
                .error(R.mipmap.ic_launcher)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载本地图片(File对象图片)
     * @param context 当前执行的Activity
     * @param file  需要加载的图片的文件
     * @param imageView 需要显示的ImageView对象
     */
    public void loadFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).centerCrop().into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param context   当前执行的Activity
     * @param file      需要加载的图片的文件
     * @param imageView 需要显示的ImageView对象
     * @param w       期望图片显示的宽度
     * @param h      期望图片显示的高度
     */
    public void loadFileResized(Context context, File file, ImageView imageView, int w, int h) {
        Glide.with(context).load(file).override(w, h).centerCrop().into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context    当前执行的Activity
     * @param uri        需要加载的图片的Url地址
     * @param imageView  需要显示的ImageView对象
     * @param w        期望图片显示的宽度
     * @param h       期望图片显示的高度
     */
    public void loadImageResized(Context context, String uri, ImageView imageView, int w, int h) {
        Glide.with(context).load(uri).centerCrop().override(w, h).crossFade().into(imageView);
    }

    /**
     * 加载Drawable资源图片
     *
     * @param context    当前执行的Activity
     * @param id         需要加载的图片资源Id
     * @param imageView  需要显示的ImageView对象
     */
    public void loadResourceImage(Context context, int id, ImageView imageView) {
        Glide.with(context).load(getResourceUri(context, id)).crossFade().into(imageView);
    }

    /**
     * 加载Drawable图片资源并将其转换成圆形
     *
     * @param context   当前执行的Activity
     * @param id        需要加载的Drawable资源Id
     * @param imageView 需要显示的ImageView对象
     */
    public void loadResourceCircle(Context context, int id, ImageView imageView) {
        Glide.with(context)
                .load(getResourceUri(context, id))
                .crossFade()
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    /**
     * 加载网络图片并将其转换成圆形
     *
     * @param context    当前执行的Activity
     * @param uri        需要加载图片的Url
     * @param imageView  需要显示的ImageView对象
     */
    public void loadImageCircle(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载本地图片并将其转换成圆形
     *
     * @param context    当前执行的Activity
     * @param file       需要加载图片的文件
     * @param imageView  需要显示的ImageView对象
     */
    public void loadFileCircle(Context context, File file, ImageView imageView) {
        Glide.with(context)
                .load(file)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imageView);
    }

    /**
     * 加载网络图片，并将其转换成圆角
     *
     * @param context    当前执行的Activity
     * @param uri        需要加载图片的Url地址
     * @param imageView  需要显示的ImageView对象
     */
    public void loadImageRounded(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, 10)})
                .crossFade()
                .into(imageView);
    }

    public Uri getResourceUri(Context context, int resId) {
        return Uri.parse(RESOURCE_SCHEME + context.getPackageName()
                + SLASH + resId);
    }
}
