/*
 * Renders text to Android bitmaps with ZXing. createQRImage draws a black-and-white QR code and
 * can stamp a logo in the centre via addLogo. getBarcode draws a CODE_128 barcode through
 * BitMatrixToBitmap and createBitmap. Empty content or a WriterException gives null instead of a
 * bitmap.
 */
package com.pridezo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class CreateQRBarCodeUtil {
    private static final String CODE = "utf-8"; // 编码方式


    /**
     * 生成二维码 Bitmap
     *
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param logoBm    二维码中心的Logo图标（可以为null）
     * @return 生成的二维码图片，失败时为null
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            // Null or empty content returns null before any encoding.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, CODE);
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置白色边框
            hints.put(EncodeHintType.MARGIN, 1);

            //生成二维码矩阵信息
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];
            // Row-major fill: pixel (x, y) goes to index y * widthPix + x, so x=5, y=2 in a
            // 300-wide image lands at 605. Set bits become opaque black and clear bits opaque
            // white.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * widthPix + x] = 0xff000000;
                    }else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片，未来得及生成透明边距
            Bitmap qrcodeBitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            qrcodeBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            //为二维码添加logo图标
            if (logoBm != null) {
                return addLogo(qrcodeBitmap, logoBm);
            }
            return qrcodeBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     *
     * @param srcBitmap 原二维码图片
     * @param logoBitmap logo图片
     * @return 新的带logo的二维码
     */
    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        if (srcBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return srcBitmap;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }

        //logo宽度为二维码整体宽度的1/8
        float scaleFactor = srcWidth * 1.0f / 8 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the centre after the code is drawn affects only the logo. In the
            // example it is placed at 150–250, centred in unscaled units, and lands at 175–225,
            // still centred and 50 px wide.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }


    public static Bitmap getBarcode(String content, Integer widthPix, Integer heightPix) {
        // Null sizes, or sizes below 200 × 50, are raised to those minimums before encoding.
        if (null == widthPix || widthPix < 200) {
            widthPix = 200;
        }
        if (null == heightPix || heightPix < 50) {
            heightPix = 50;
        }

        try {
            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.CODE_128, widthPix, heightPix, hst);
            // A 1D writer can return a matrix wider than requested, so the conversion reads the
            // size back from the matrix.
            return BitMatrixToBitmap(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * 将矩阵转换为黑白像素的Bitmap
     */
    private static Bitmap BitMatrixToBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];

        for (int y = 0; y < h; y++) {
            // off is where row y starts in the flat array.
            int off = y * w;
            for (int x = 0; x < w; x++) {
                pixels[off + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return createBitmap(w, h, pixels);
    }

    /**
     * 由像素数组生成Bitmap
     */
    private static Bitmap createBitmap(int width, int height, int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because rows sit back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
