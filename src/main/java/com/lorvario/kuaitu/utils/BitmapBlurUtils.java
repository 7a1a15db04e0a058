/*
 * Produces a blurred bitmap in three steps: it shrinks the input to a tenth of each side, runs
 * RenderScript's intrinsic blur on the small copy, then copies the result once more. The returned
 * bitmap is a tenth of the input's width and height, so 1000x800 comes back as 100x80. Callers
 * that need the original size must scale it up themselves.
 */
package com.lorvario.kuaitu.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 图片模糊工具类
 */
public class BitmapBlurUtils {


    /**
     * 模糊图片的具体方法
     *
     * @param context   上下文对象
     * @param bitmap    需要模糊的图片
     * @return          模糊处理后的图片
     */
    @TargetApi(17)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap){
        System.currentTimeMillis();

        // 将需要模糊的图片缩小
        Bitmap inputBitmap = shrinkBitmap(bitmap);

        // 复制缩小后的图片作为输出图像
        Bitmap outputBitmap = inputBitmap.copy(inputBitmap.getConfig(), true);

        // 初始化RenderScript
        RenderScript rs = RenderScript.create(context);

        // 创建需要的Allocation，并把位图数据填充进去
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());

        // 设置渲染的模糊程度, 范围1f~25f
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The radius applies to the shrunken image, so on the original scale the blur spreads
        // about ten times wider.
        float radius = 10f;
        blurScript.setRadius(radius);

        // 设置blurScript对象的输入内存
        blurScript.setInput(input);

        // 将输出数据保存到输出内存中
        blurScript.forEach(output);

        // 将输出内存中的数据复制到位图中
        output.copyTo(outputBitmap);

        //得到的模糊后的图片
        Bitmap blurOldBitmap = copyBitmap(outputBitmap);

        // 销毁RenderScript
        rs.destroy();

        return blurOldBitmap;
    }

    /**
     * 克隆一个Bitmap
     * @param input  输入的Bitmap
     * @return       输出过后的Bitmap
     */
    private static Bitmap copyBitmap(Bitmap input){
        Matrix matrix = new Matrix();
        // A scale of 1 on both axes leaves the size unchanged, so this yields a same-sized copy of
        // the blurred bitmap.
        matrix.postScale(1, 1);

        return Bitmap.createBitmap(input, 0, 0,
                input.getWidth(), input.getHeight(), matrix, true);
    }

    /**
     * 返回缩小后的一张图片
     * @param input  输入的bitmap
     * @return  输出的bitmap
     */
    private static Bitmap shrinkBitmap(Bitmap input){
        Matrix matrix = new Matrix();
        // A 1000x800 input becomes 100x80; the final true turns on filtering while scaling.
        matrix.postScale(0.1f, 0.1f);
        return Bitmap.createBitmap(input, 0, 0,
                input.getWidth(), input.getHeight(), matrix, true);
    }
}
