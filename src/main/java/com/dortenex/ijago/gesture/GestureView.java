/*
 * Draws a 3 by 3 grid of circles and turns a touch drag into an ordered list of cell indices.
 * Touch events fill path, onDraw paints it, and encode turns it into the string passed to the
 * callback. Progress is reported on each new cell and the full gesture once on finger up.
 */
package com.dortenex.ijago.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势。完成时的手势串是九个格子的值（第几个划到，未划到为 0）组成的 JSON 数组，
 * 每个字节与 2 异或。
 */
public class GestureView extends View {
    /**
     * May be null; every call site checks it before use.
     */
    public Callback callback;
    /**
     * Cell indices in the order they were reached, row by row from 0 at top left to 8 at bottom
     * right; each cell appears at most once.
     */
    public final List<Integer> path = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public interface Callback {
        void onStart();

        void onEnd();

        void onProgress(String passWord);

        void onComplete(String passWord);
    }

    /** 坐标所在的格子，不在格子圆内为 -1 */
    public int cellAt(float x, float y) {
        // The view is split into three equal columns and rows, and a point counts only inside a
        // circle of radius one third of the smaller cell side. Example in a 300 by 300 view:
        // (150,150) is cell 4 at its centre, while (120,180) is 42 from the centre, more than the
        // 33.3 radius, so it gives -1.
        float w = getWidth() / 3f, h = getHeight() / 3f;
        int col = (int) (x / w), row = (int) (y / h);
        if (col < 0 || col > 2 || row < 0 || row > 2) return -1;
        float dx = x - (col + 0.5f) * w, dy = y - (row + 0.5f) * h;
        float r = Math.min(w, h) / 3f;
        return dx * dx + dy * dy <= r * r ? row * 3 + col : -1;
    }

    public String encode() {
        JSONArray cells = new JSONArray();
        for (int k = 0; k < 9; k++) {
            // indexOf gives -1 for a cell not in path, so the +1 yields 0 there and the 1-based
            // order elsewhere; path [4,0] gives [2,0,0,0,1,0,0,0,0].
            cells.put(path.indexOf(k) + 1);
        }
        // Uses the platform default charset both here and in new String; the JSON text is plain
        // ASCII digits, commas and brackets.
        byte[] bytes = cells.toString().getBytes();
        for (int k = 0; k < bytes.length; k++) {
            bytes[k] ^= 2;
        }
        return new String(bytes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new press starts a fresh gesture; the same event is then still hit-tested, so the
            // first cell can be taken on touch down.
            path.clear();
            if (callback != null) callback.onStart();
        }
        int cell = cellAt(event.getX(), event.getY());
        // Moves that stay in an already-used cell or between circles add nothing and fire no
        // progress.
        if (cell >= 0 && !path.contains(cell)) {
            path.add(cell);
            if (callback != null) callback.onProgress(encode());
        }
        if (action == MotionEvent.ACTION_UP) {
            if (callback != null) {
                callback.onEnd();
                // A tap or drag that touched no circle gives onEnd but no onComplete.
                if (!path.isEmpty()) callback.onComplete(encode());
            }
            // Cleared after the callbacks ran, so they still saw the full path, and the grid is
            // redrawn empty.
            path.clear();
        }
        invalidate();
        // Returning true claims the whole gesture, so later move and up events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f, r = Math.min(w, h) / 3f;
        for (int k = 0; k < 9; k++) {
            // Cells in path are filled in the accent colour, the rest drawn as grey outlines.
            paint.setStyle(path.contains(k) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(path.contains(k) ? Color.parseColor("#B83533") : Color.GRAY);
            canvas.drawCircle((k % 3 + 0.5f) * w, (k / 3 + 0.5f) * h, r, paint);
        }
        // Joins each pair of consecutive cells from centre to centre, tracing the order of the
        // drag.
        for (int i = 1; i < path.size(); i++) {
            int a = path.get(i - 1), b = path.get(i);
            canvas.drawLine((a % 3 + 0.5f) * w, (a / 3 + 0.5f) * h, (b % 3 + 0.5f) * w, (b / 3 + 0.5f) * h, paint);
        }
    }
}
