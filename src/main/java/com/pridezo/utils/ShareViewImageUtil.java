/*
 * Builds a 750-pixel-wide share image on a background thread: a square product photo on top, with
 * name, subtitle, price and a QR code below. The result goes back to a listener on the activity's
 * UI thread. init loads the photo synchronously with Universal Image Loader, then
 * createShareBitmap lays out the canvas and drawLine draws each clipped text line.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.pridezo.bean.ShareInfo;

/**
 * 生成分享图片：商品首图、名称、副标题、价格和二维码，在子线程绘制，主线程回调
 */
public class ShareViewImageUtil {
    private static ShareViewImageUtil util;

    /**
     * 图片宽度、边距、二维码边长（px）
     */
    private static final int WIDTH = 750;
    private static final int PADDING = 30;
    /**
     * With these sizes the bitmap is 750 by 980: photo 690 square at (30,30), lower block from y
     * 750, QR at x 520.
     */
    private static final int QR_SIZE = 200;

    public static ShareViewImageUtil getInstance() {
        if (util == null) {
            util = new ShareViewImageUtil();
        }
        return util;
    }

    /**
     * 生成分享图片
     *
     * @param activity 上下文，回调在它的主线程执行
     * @param info     分享信息
     * @param listener 生成结果的回调，失败时图片为null
     */
    public void init(final Activity activity, final ShareInfo info, final CreateBitmapListener listener) {
        // A new thread per call, because loadImageSync and drawing block.
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // Any failure in loading or drawing leaves bitmap null, so the listener still gets
                // a call.
                bitmap = createShareBitmap(loadImage(info.imgUrl), info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            // The listener is always called on the UI thread, with null on failure despite the
            // method name success.
            activity.runOnUiThread(() -> listener.success(result));
        }).start();
    }

    /**
     * 同步加载商品图片，失败时返回null
     */
    private Bitmap loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            int size = WIDTH - 2 * PADDING;
            // The 690-pixel target size lets the loader decode a bitmap near the drawn size
            // instead of full resolution.
            return ImageLoader.getInstance().loadImageSync(url, new ImageSize(size, size));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 绘制分享图片：上方正方形商品图，下方左边文字、右边二维码
     */
    private Bitmap createShareBitmap(Bitmap image, ShareInfo info) {
        int imageSize = WIDTH - 2 * PADDING;
        // Top of the text and QR block: padding, photo and padding, 30 + 690 + 30 = 750.
        int bottomTop = PADDING + imageSize + PADDING;
        int height = bottomTop + QR_SIZE + PADDING;
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        // 商品图（居中裁剪成正方形），没有图片时画灰色块
        Rect dst = new Rect(PADDING, PADDING, PADDING + imageSize, PADDING + imageSize);
        if (image != null) {
            // Centre-crops the largest square: for an 800x600 image side is 600, left 100 and top
            // 0, then it is scaled into dst.
            int side = Math.min(image.getWidth(), image.getHeight());
            int left = (image.getWidth() - side) / 2;
            int top = (image.getHeight() - side) / 2;
            // FILTER_BITMAP_FLAG smooths the scaling.
            canvas.drawBitmap(image, new Rect(left, top, left + side, top + side), dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            Paint paint = new Paint();
            paint.setColor(0xFFEEEEEE);
            canvas.drawRect(dst, paint);
        }

        // 文字：名称、副标题、价格
        float textWidth = WIDTH - 3 * PADDING - QR_SIZE;
        // Baselines at 790, 840 and 920 place name, subtitle and price top to bottom; an empty
        // name or subtitle leaves its slot blank.
        drawLine(canvas, info.name, 36, 0xFF333333, true, bottomTop + 40, textWidth);
        drawLine(canvas, info.info, 28, 0xFF666666, false, bottomTop + 90, textWidth);
        // The price line appears only when money is non-empty, with a ¥ prefix.
        if (!TextUtils.isEmpty(info.money)) {
            drawLine(canvas, "¥" + info.money, 40, 0xFFF53425, true, bottomTop + 170, textWidth);
        }

        // 二维码
        Bitmap qrBitmap = CreateQRBarCodeUtil.createQRImage(info.qrCode, QR_SIZE, QR_SIZE, null);
        // The QR code is drawn only when a bitmap comes back, top-aligned with the text block at
        // the right padding.
        if (qrBitmap != null) {
            canvas.drawBitmap(qrBitmap, WIDTH - PADDING - QR_SIZE, bottomTop, null);
        }
        return bitmap;
    }

    /**
     * 画一行文字，超出宽度时末尾显示省略号
     */
    private void drawLine(Canvas canvas, String text, float textSize, int color, boolean bold, float baseline, float maxWidth) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Cuts the text to fit maxWidth, ending with an ellipsis when it is too long.
        CharSequence line = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END);
        // Every line starts at the left padding x.
        canvas.drawText(line, 0, line.length(), PADDING, baseline, paint);
    }

    /**
     * 分享图片生成的回调
     */
    public interface CreateBitmapListener {
        /**
         * Runs on the UI thread; bitmap is null when generation failed.
         */
        void success(Bitmap bitmap);
    }
}
