package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.resource.bitmap.e;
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
        l.c(context).a(uri).f().a(imageView);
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
        l.c(context)
                .a(uri)
                .d(placeholder)
                .j(R.mipmap.ic_launcher)
                .d()
                .f()
                .a(imageView);
    }

    /**
     * 加载本地图片(File对象图片)
     * @param context 当前执行的Activity
     * @param file  需要加载的图片的文件
     * @param imageView 需要显示的ImageView对象
     */
    public void loadFile(Context context, File file, ImageView imageView) {
        l.c(context).a(file).d().a(imageView);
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
        l.c(context).a(file).e(w, h).d().a(imageView);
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
        l.c(context).a(uri).d().e(w, h).f().a(imageView);
    }

    /**
     * 加载Drawable资源图片
     *
     * @param context    当前执行的Activity
     * @param id         需要加载的图片资源Id
     * @param imageView  需要显示的ImageView对象
     */
    public void loadResourceImage(Context context, int id, ImageView imageView) {
        l.c(context).a(getResourceUri(context, id)).f().a(imageView);
    }

    /**
     * 加载Drawable图片资源并将其转换成圆形
     *
     * @param context   当前执行的Activity
     * @param id        需要加载的Drawable资源Id
     * @param imageView 需要显示的ImageView对象
     */
    public void loadResourceCircle(Context context, int id, ImageView imageView) {
        l.c(context)
                .a(getResourceUri(context, id))
                .f()
                .a(new e[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    /**
     * 加载网络图片并将其转换成圆形
     *
     * @param context    当前执行的Activity
     * @param uri        需要加载图片的Url
     * @param imageView  需要显示的ImageView对象
     */
    public void loadImageCircle(Context context, String uri, ImageView imageView) {
        l.c(context)
                .a(uri)
                .a(new e[]{new CircleCropTransformation(context)})
                .f()
                .a(imageView);
    }

    /**
     * 加载本地图片并将其转换成圆形
     *
     * @param context    当前执行的Activity
     * @param file       需要加载图片的文件
     * @param imageView  需要显示的ImageView对象
     */
    public void loadFileCircle(Context context, File file, ImageView imageView) {
        l.c(context)
                .a(file)
                .a(new e[]{new CircleCropTransformation(context)})
                .a(imageView);
    }

    /**
     * 加载网络图片，并将其转换成圆角
     *
     * @param context    当前执行的Activity
     * @param uri        需要加载图片的Url地址
     * @param imageView  需要显示的ImageView对象
     */
    public void loadImageRounded(Context context, String uri, ImageView imageView) {
        l.c(context)
                .a(uri)
                .a(new e[]{new RoundedCornersTransformation(context, 10)})
                .f()
                .a(imageView);
    }

    public Uri getResourceUri(Context context, int resId) {
        return Uri.parse(RESOURCE_SCHEME + context.getPackageName()
                + SLASH + resId);
    }
}
