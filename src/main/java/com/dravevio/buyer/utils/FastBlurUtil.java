/*
 * Blurs a bitmap by shrinking it by scaleRatio and then running a box blur of radius 8 twice in
 * each direction; the result stays at the reduced size. blurRows blurs each row and writes it
 * transposed, so two calls with swapped sizes give one horizontal and one vertical pass and end in
 * the original layout.
 */
package com.dravevio.buyer.utils;

import android.graphics.Bitmap;

/**
 * 模糊：先按 scaleRatio 缩小，再做两遍横竖方向的盒式模糊
 */
public class FastBlurUtil {
    private static final int RADIUS = 8;

    public static Bitmap toBlur(Bitmap src, int scaleRatio) {
        if (src == null) {
            return null;
        }
        // scaleRatio must be at least 1, since zero throws ArithmeticException. Math.max keeps
        // each side at least 1: a 3x3 source with ratio 8 becomes 1x1, and 400x300 with ratio 4
        // becomes 100x75.
        int w = Math.max(1, src.getWidth() / scaleRatio);
        int h = Math.max(1, src.getHeight() / scaleRatio);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(pix, 0, w, 0, 0, w, h);
        for (int k = 0; k < 2; k++) {
            blurRows(pix, tmp, w, h);
            blurRows(tmp, pix, h, w);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    // 每行做滑动平均，结果转置写入 dst（dst 为 h 行 w 列）
    private static void blurRows(int[] src, int[] dst, int w, int h) {
        int div = 2 * RADIUS + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            // Seeds the window for x = 0 with indices clamped to the row, so the first pixel
            // counts 9 times of 17. Edges repeat their own color instead of fading.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                add(sum, src[row + Math.min(w - 1, Math.max(i, 0))], 1);
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | (sum[3] / div);
                add(sum, src[row + Math.min(x + RADIUS + 1, w - 1)], 1);
                add(sum, src[row + Math.max(x - RADIUS, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int p, int sign) {
        sum[0] += sign * (p >>> 24);
        sum[1] += sign * ((p >> 16) & 0xff);
        sum[2] += sign * ((p >> 8) & 0xff);
        sum[3] += sign * (p & 0xff);
    }
}
