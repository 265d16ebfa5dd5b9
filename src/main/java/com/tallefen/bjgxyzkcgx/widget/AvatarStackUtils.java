/*
 * Draws a group avatar onto the caller's canvas. Up to five bitmaps are each scaled, cropped to a
 * circle, optionally bitten by a neighbouring circle, and placed where AvatarLayout says.
 * drawAvatarStack caps the count and picks the scale row, drawAvatarStackScaled adds the default
 * overlap of 0.15, and drawAvatarStackWithOverlap does the drawing through createCircleBitmap.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

/**
 * 头像合成工具类
 */

public class AvatarStackUtils {


    /**
     * 合成头像，最多取 AvatarLayout.getMaxCount() 张
     */
    public static final void drawAvatarStack(Canvas c, int width, List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return;
        }
        int meaningfulCount = Math.min(bitmaps.size(), AvatarLayout.getMaxCount());
        drawAvatarStackScaled(c, width, bitmaps, meaningfulCount, AvatarLayout.getScales(meaningfulCount));
    }

    public static final void drawAvatarStackScaled(Canvas c, int width, List<Bitmap> bitmaps, int meaningfulCount, float[] scales) {
        drawAvatarStackWithOverlap(c, width, bitmaps, meaningfulCount, scales, 0.15F);
    }

    public static final void drawAvatarStackWithOverlap(Canvas c, int width, List<Bitmap> bitmaps, int meaningfulCount, float[] scales, float overlap) {
        if (bitmaps == null) {
            return;
        }

        float[] angles = AvatarLayout.getAngles(meaningfulCount);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrixScaleAll = new Matrix();

        // 缩放所有的
        float scaleAll = scales[0];
        matrixScaleAll.postScale(scaleAll, scaleAll);

        c.save();
        for (int i = 0; i < meaningfulCount; i++) {
            Bitmap child = bitmaps.get(i);
            Matrix matrix = new Matrix();
            float requiredWidth = (float) width;
            // Each bitmap is first stretched to width by width, then matrixScaleAll shrinks it to
            // scales[0] * width, the avatar size AvatarLayout assumes. For width 100 and two
            // avatars, each becomes 50 by 50.
            matrix.postScale(requiredWidth / (float) child.getWidth(), requiredWidth / (float) child.getHeight());
            // This save and the matching restore undo the translate, so every position is measured
            // from the same origin instead of adding up.
            c.save();
            matrix.postConcat(matrixScaleAll);
            float[] coordinateXY = AvatarLayout.getPosition(meaningfulCount, i, requiredWidth, scales);
            c.translate(coordinateXY[0], coordinateXY[1]);
            Bitmap childScaled = Bitmap.createBitmap(child, 0, 0, child.getWidth(), child.getHeight(), matrix, true);
            Bitmap ss = createCircleBitmap(childScaled, childScaled.getWidth(), childScaled.getHeight(), (int) angles[i], overlap);
            c.drawBitmap(ss, 0, 0, paint);
            c.restore();
        }
        c.restore();
    }

    public static final Bitmap createCircleBitmap(Bitmap source, int width, int height, int mAngelFrom, float overlap) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // f is the radius and the circle is centred on (f, f), so the crop assumes a square
        // source, as drawAvatarStackWithOverlap produces.
        float f = ((float) width) / 2.0F;
        float left = 0;
        float top = 0;

        canvas.drawCircle(Math.round(f), Math.round(f), Math.round(f), paint);

        // SRC_IN keeps source pixels only where the circle was painted, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, left, top, paint);

        // 扇形结果
        if (mAngelFrom != 360) {
            Matrix matrix = new Matrix();
            // Before rotation, the cleared circle is centred (1 - overlap) * width to the right of
            // the avatar's centre. It cuts a crescent overlap * width deep: for width 50 and
            // overlap 0.15 it clears x 42.5 to 50. The rotation turns that cut toward the
            // neighbouring avatar, and height is used only for the pivot.
            matrix.setRotate(mAngelFrom, width / 2, height / 2);
            canvas.setMatrix(matrix);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle((1.5F - overlap) * f * 2, Math.round(f), Math.round(f), paint);
        }

        return bitmap;
    }

}
