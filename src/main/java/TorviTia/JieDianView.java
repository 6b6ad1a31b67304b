/*
 * Draws one board node as a filled circle and reports whether a touch point falls inside it. The
 * circle fills m_Rect, which QiPanView.Init moves into place. Drawing is skipped while m_bSelect
 * is set, so Mgr's timer toggling that flag makes a selected piece blink.
 */
package TorviTia;

import MibeVo.JieDian;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class JieDianView {

    /**
     * Starts as a 40-pixel square at the origin. Offsetting it by the board centre (220,220) gives
     * (220,220)-(260,260), so the circle is centred at 240 with radius 20.
     */
    public Rect m_Rect = new Rect(0, 0, 40, 40);
    public JieDian m_JieDian = null;
    public boolean m_bSelect = false;

    public void Draw(Canvas canvas) {
        if (m_JieDian == null || m_JieDian.m_QiZi == null || !m_JieDian.m_QiZi.m_bAct || m_bSelect) {
            return;
        }
        if (m_JieDian.m_QiZi.m_HeiBai == 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setARGB(255, 255, 255, 255);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(m_Rect.centerX(), m_Rect.centerY(), m_Rect.width() / 2, paint);
        }
        else if (m_JieDian.m_QiZi.m_HeiBai == 1) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setARGB(255, 0, 0, 0);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(m_Rect.centerX(), m_Rect.centerY(), m_Rect.width() / 2, paint);
        }
    }

    public JieDianView HitTest(int x, int y) {
        JieDianView rt = null;
        if (m_Rect.contains(x, y)) {
            rt = this;
        }
        return rt;
    }
}
