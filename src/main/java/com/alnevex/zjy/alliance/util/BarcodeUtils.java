/*
 * Renders a string as a CODE_128 barcode bitmap with ZXing, optionally with the same text drawn
 * beneath it. encodeBarcode turns the bit matrix into black and white pixels. createTextBitmap
 * renders a centered TextView offscreen into its drawing cache. combineBitmaps stacks the two on
 * one canvas.
 */
package com.alnevex.zjy.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeUtils {

    public static Bitmap createBarcodeBitmap(Context context, String data, int width, int height, boolean addText) {
        BarcodeFormat format = BarcodeFormat.CODE_128;
        // The label is made 40 pixels wider than the barcode and placed at y = height, directly
        // under it; width 300 and height 80 give a 340-wide label drawn from (0, 80).
        if (addText)
            return combineBitmaps(encodeBarcode(data, format, width, height), createTextBitmap(
                    data, width + 40, height, context), new PointF(0, height));
        return encodeBarcode(data, format, width, height);
    }

    private static Bitmap encodeBarcode(String data, BarcodeFormat format, int width, int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            // The bitmap size below comes from the matrix rather than the arguments; an encoding
            // failure returns null, which makes combineBitmaps return null too.
            matrix = writer.encode(data, format, width, height, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Pixels are stored row by row, so (x, y) sits at index y * w + x, matching the stride w
        // passed to setPixels.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bm.setPixels(pixels, 0, w, 0, 0, w, h);
        return bm;
    }

    private static Bitmap createTextBitmap(String data, int width, int height, Context context) {
        TextView alertTV = new TextView(context);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        alertTV.setLayoutParams(params);
        alertTV.setText(data);
        alertTV.setHeight(height);
        alertTV.setGravity(Gravity.CENTER_HORIZONTAL);
        alertTV.setWidth(width);
        alertTV.setDrawingCacheEnabled(true);
        alertTV.setTextColor(Color.BLACK);
        // UNSPECIFIED lets the view size itself from the setWidth and setHeight calls, and layout
        // gives it bounds before buildDrawingCache draws it.
        alertTV.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        alertTV.layout(0, 0, alertTV.getMeasuredWidth(), alertTV.getMeasuredHeight());
        alertTV.buildDrawingCache();
        return alertTV.getDrawingCache();
    }

    private static Bitmap combineBitmaps(Bitmap bitmap, Bitmap alertBitmap, PointF location) {
        Bitmap result = null;
        if (bitmap != null && alertBitmap != null && location != null) {
            // The barcode is drawn 20 pixels in from the left, so the canvas is at least that wide
            // plus 20 and as tall as both images; a 300x80 barcode with a 340x80 label gives
            // 340x160.
            result = Bitmap.createBitmap(Math.max(bitmap.getWidth() + 20, alertBitmap.getWidth()),
                    bitmap.getHeight() + alertBitmap.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 20, 0, null);
            canvas.drawBitmap(alertBitmap, location.x, location.y, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return result;
    }
}
