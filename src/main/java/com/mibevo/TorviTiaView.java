package com.mibevo;

import TorviTia.Mgr;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The board's view: its Mgr draws the board and takes the taps.
 */
public class TorviTiaView extends View {

    public Mgr m_Mgr = new Mgr();

    public TorviTiaView(Context context) {
        super(context);
        // The Mgr receives this view in the constructor, before any draw or touch can reach it.
        m_Mgr.Init(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        m_Mgr.Draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false to a down event means Android sends this view none of the rest of that
        // gesture.
        return m_Mgr.onTouchEvent(event);
    }
}
