/*
 * Small read-only grid showing a gesture: the nine values in cells decide which circles are
 * filled. Nothing here redraws on its own, so whoever changes cells must invalidate the view.
 */
package com.dortenex.ijago.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手势结果小九宫格：cells 为正的格子画实心
 */
public class GestureresultView extends View {
    /**
     * Starts as nine zeros, so all circles are outlines until values are set.
     */
    public final List<Integer> cells = new ArrayList<>(Collections.nCopies(9, 0));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureresultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        for (int k = 0; k < 9; k++) {
            // Any positive value counts as filled, so an order number such as 2 or 5 is enough.
            paint.setStyle(cells.get(k) > 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(cells.get(k) > 0 ? Color.parseColor("#B83533") : Color.GRAY);
            // Radius is a quarter of the smaller cell side, a little smaller than in GestureView.
            canvas.drawCircle((k % 3 + 0.5f) * w, (k / 3 + 0.5f) * h, Math.min(w, h) / 4f, paint);
        }
    }
}
