/*
 * Loads an image from the app's assets into an ImageView, using a separate placeholder drawable
 * for each of three image kinds. Each public method only picks the placeholder and delegates to
 * loadImage. loadImage shows the placeholder first, normalizes the file name, and swaps in the
 * decoded bitmap only when decoding succeeds.
 */
package com.soldevel.feicuizhiguang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.soldevel.feicuizhiguang.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 统一的assets图片加载工具类：
 * 1. 统一处理路径格式（seal_01.jpg -> seal-01.jpg，无扩展名时补 .jpg）
 * 2. 分类、满堂、传说三类图片各自使用默认占位资源
 * 3. 加载失败时展示占位图，避免页面空白
 */
public final class AssetImageLoader {

    private AssetImageLoader() {
    }

    public static void loadCategoryImage(Context context, String rawFileName, ImageView imageView) {
        loadImage(context, rawFileName, imageView, R.drawable.ic_jade_placeholder);
    }

    public static void loadMantangImage(Context context, String rawFileName, ImageView imageView) {
        loadImage(context, rawFileName, imageView, R.drawable.ic_mantang_placeholder);
    }

    public static void loadChuanShuoImage(Context context, String rawFileName, ImageView imageView) {
        loadImage(context, rawFileName, imageView, R.drawable.ic_chuanshuo_placeholder);
    }

    private static void loadImage(Context context,
                                  String rawFileName,
                                  ImageView imageView,
                                  @DrawableRes int placeholderResId) {
        if (imageView == null) {
            return;
        }

        // Set up front so the view shows the placeholder on every early return and never keeps an
        // image bound earlier.
        imageView.setImageResource(placeholderResId);

        if (context == null || TextUtils.isEmpty(rawFileName)) {
            return;
        }

        String normalized = normalizeAssetFileName(rawFileName);

        try (InputStream is = context.getAssets().open(normalized)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // decodeStream returns null for data it cannot decode, and that case falls back to
                // the placeholder just as an unopenable file does.
                imageView.setImageResource(placeholderResId);
            }
        } catch (IOException ignore) {
            imageView.setImageResource(placeholderResId);
        }
    }

    private static String normalizeAssetFileName(String rawFileName) {
        String result = rawFileName == null ? "" : rawFileName.trim();
        // Example: " seal_01 " trims to "seal_01" and becomes "seal-01". Since it has none of the
        // four extensions, ".jpg" is appended, giving "seal-01.jpg".
        result = result.replace('_', '-');

        if (!result.endsWith(".jpg")
                && !result.endsWith(".jpeg")
                && !result.endsWith(".png")
                && !result.endsWith(".webp")) {
            return result + ".jpg";
        }
        return result;
    }
}
