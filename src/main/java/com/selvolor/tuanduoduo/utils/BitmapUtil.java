package com.selvolor.tuanduoduo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps for WeChat share cards.
 */
public class BitmapUtil {

    /**
     * A width x height card on white with the whole bitmap scaled to fit in its middle.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        Bitmap card = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        float scale = Math.min((float) card.getWidth() / bitmap.getWidth(),
                (float) card.getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((card.getWidth() - bitmap.getWidth() * scale) / 2f,
                (card.getHeight() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return card;
    }

    /**
     * A width x height card on white with the bitmap scaled to the card's width from the top;
     * what falls below the card is cut off.
     */
    public static Bitmap drawWXMiniBitmap2(Bitmap bitmap, int width, int height) {
        Bitmap card = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        float scale = (float) card.getWidth() / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return card;
    }

    /**
     * Whether the bitmap, compressed as PNG (as it is sent), is bigger than maxSize kilobytes.
     */
    public static boolean isOverSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.size() > maxSize * 1024;
    }

    /**
     * The bitmap scaled to newWidth x newHeight.
     */
    public static Bitmap resizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
