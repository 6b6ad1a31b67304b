/*
 * Lays out and paints the board. Init places a centre node view and four arms of five node views
 * around the board centre, binding each one to the matching node of m_QiPan. Draw paints the
 * background, guide lines and arcs, and then the pieces. HitTest maps a touch point to the first
 * node view whose rectangle contains it. m_QiPan must be set before Init, and Init must run before
 * Draw or HitTest, since both use the views and paints that Init creates.
 */
package TorviTia;

import MibeVo.QiPan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class QiPanView {

    /**
     * Pixel distance between successive nodes along an arm; the inner circle has this radius and
     * the outer circle three times it.
     */
    public int bchang = 60;
    /**
     * Half of bchang; together with dx and dy it places each arm's two side nodes between the
     * second and third nodes, 165 pixels out from the centre.
     */
    public int bbchang = 30;
    public int dx = 15;
    public int dy = 15;
    public Rect m_Rect;
    public YuChaView m_dongYuCha;
    public YuChaView m_xiYuCha;
    public YuChaView m_nanYuCha;
    public YuChaView m_beiYuCha;
    public JieDianView m_zhongXin;
    public JieDianView m_CurrJieDian = null;
    public QiPan m_QiPan = null;
    public Paint m_Paint_Line;
    public Paint m_Paint_Brush;

    public boolean Init() {
        boolean ret =  true;
        m_Rect = new Rect();
        // The square is shifted by -20, so its centre is (220,220). A node rect is 40 wide, so
        // offsetting it by a point puts its centre 20 further on, which matches the +20 that Draw
        // adds back. For example, the centre node ends at (220,220)-(260,260), centred on 240.
        m_Rect.set(0, 0, 480, 480);
        m_Rect.offset(-20, -20);  
        m_Paint_Line = new Paint();
        m_Paint_Line.setAntiAlias(true);
        m_Paint_Line.setARGB(255, 255, 0, 0);
        m_Paint_Line.setStyle(Paint.Style.STROKE);
        m_Paint_Line.setStrokeWidth(3);
        m_Paint_Brush = new Paint();
        m_Paint_Brush.setAntiAlias(true);
        m_Paint_Brush.setARGB(255, 192, 192, 192);
        m_Paint_Brush.setStyle(Paint.Style.FILL);
        m_dongYuCha = new YuChaView();
        m_xiYuCha = new YuChaView();
        m_nanYuCha = new YuChaView();
        m_beiYuCha = new YuChaView();
        m_zhongXin = new JieDianView();

        m_zhongXin.m_Rect.offset(m_Rect.centerX(), m_Rect.centerY());
        m_zhongXin.m_JieDian = m_QiPan.m_zhongXin;

        m_dongYuCha.Init(m_QiPan.m_dongYuCha);
        // On the east arm, nodes sit 60, 120 and 180 pixels right of the centre, so the last one
        // (centre x 420) lies on the outer circle. The side nodes are 165 pixels right and 75
        // above or below, with centres (405,165) and (405,315).
        m_dongYuCha.m_yaoDian.m_Rect.offset(m_Rect.centerX() + bchang, m_Rect.centerY());         
        m_dongYuCha.m_chaZhong.m_Rect.offset(m_Rect.centerX() + bchang + bchang, m_Rect.centerY());
        m_dongYuCha.m_zhongChaJian.m_Rect.offset(m_Rect.centerX() + bchang + bchang + bchang, m_Rect.centerY());
        m_dongYuCha.m_zuoChaJian.m_Rect.offset(m_Rect.centerX() + bchang + bchang + bbchang + dx , m_Rect.centerY() - bchang - dy);        
        m_dongYuCha.m_youChaJian.m_Rect.offset(m_Rect.centerX() + bchang + bchang + bbchang + dx, m_Rect.centerY() + bchang + dy);
        
        m_xiYuCha.Init(m_QiPan.m_xiYuCha);
        m_xiYuCha.m_yaoDian.m_Rect.offset(m_Rect.centerX() - bchang, m_Rect.centerY());         
        m_xiYuCha.m_chaZhong.m_Rect.offset(m_Rect.centerX() - bchang - bchang, m_Rect.centerY());
        m_xiYuCha.m_zhongChaJian.m_Rect.offset(m_Rect.centerX() - bchang - bchang - bchang, m_Rect.centerY());
        m_xiYuCha.m_zuoChaJian.m_Rect.offset(m_Rect.centerX() - bchang - bchang - bbchang - dx , m_Rect.centerY() + bchang + dy);
        m_xiYuCha.m_youChaJian.m_Rect.offset(m_Rect.centerX() - bchang - bchang - bbchang - dx, m_Rect.centerY() - bchang - dy);
        
        m_nanYuCha.Init(m_QiPan.m_nanYuCha);
        m_nanYuCha.m_yaoDian.m_Rect.offset(m_Rect.centerX() , m_Rect.centerY() + bchang);         
        m_nanYuCha.m_chaZhong.m_Rect.offset(m_Rect.centerX() , m_Rect.centerY() + bchang + bchang);
        m_nanYuCha.m_zhongChaJian.m_Rect.offset(m_Rect.centerX() , m_Rect.centerY() + bchang + bchang + bchang);
        // On the south arm zuoChaJian is on the +x side and youChaJian on the -x side, the mirror
        // of the north arm; the arcs in Draw take their left and right edges from this order.
        m_nanYuCha.m_zuoChaJian.m_Rect.offset(m_Rect.centerX() + bchang + dx, m_Rect.centerY() + bchang + bchang + bbchang + dy);
        m_nanYuCha.m_youChaJian.m_Rect.offset(m_Rect.centerX() - bchang - dx, m_Rect.centerY() + bchang + bchang + bbchang + dy);
        
        m_beiYuCha.Init(m_QiPan.m_beiYuCha);
        m_beiYuCha.m_yaoDian.m_Rect.offset(m_Rect.centerX() , m_Rect.centerY() - bchang);         
        m_beiYuCha.m_chaZhong.m_Rect.offset(m_Rect.centerX() , m_Rect.centerY() - bchang - bchang);
        m_beiYuCha.m_zhongChaJian.m_Rect.offset(m_Rect.centerX() , m_Rect.centerY() - bchang - bchang - bchang);
        m_beiYuCha.m_zuoChaJian.m_Rect.offset(m_Rect.centerX() - bchang - dx , m_Rect.centerY() - bchang - bchang - bbchang - dy);
        m_beiYuCha.m_youChaJian.m_Rect.offset(m_Rect.centerX() + bchang + dx, m_Rect.centerY() - bchang - bchang - bbchang - dy);
        return ret;
    }

    JieDianView HitTest(int x, int y) {
        JieDianView jieDianView;
        // The centre is tested first, then east, west, south and north; the first rectangle
        // containing the point wins, and null means no node was hit.
        jieDianView = m_zhongXin.HitTest(x, y);
        if (jieDianView == null) {
            jieDianView = m_dongYuCha.HitTest(x, y);
        }
        if (jieDianView == null) {
            jieDianView = m_xiYuCha.HitTest(x, y);
        }
        if (jieDianView == null) {
            jieDianView = m_nanYuCha.HitTest(x, y);
        }
        if (jieDianView == null) {
            jieDianView = m_beiYuCha.HitTest(x, y);
        }
        return jieDianView;
    }

    public void Draw(Canvas canvas)
    {   
        // Copies m_Rect and undoes its -20 shift, so the grey background covers (0,0)-(480,480).
        Rect trect = new Rect(); 
        trect.set(m_Rect);       
        trect.offset(20, 20);  
        canvas.drawRect(trect, m_Paint_Brush);
        // 中心X
        canvas.drawCircle(m_zhongXin.m_Rect.centerX(), m_zhongXin.m_Rect.centerY(), bchang, m_Paint_Line);
        canvas.drawLine(m_xiYuCha.m_zhongChaJian.m_Rect.centerX(), m_xiYuCha.m_zhongChaJian.m_Rect.centerY(), 
        m_dongYuCha.m_zhongChaJian.m_Rect.centerX(), m_dongYuCha.m_zhongChaJian.m_Rect.centerY(), m_Paint_Line);
        canvas.drawLine(m_beiYuCha.m_zhongChaJian.m_Rect.centerX(), m_beiYuCha.m_zhongChaJian.m_Rect.centerY(), 
            m_nanYuCha.m_zhongChaJian.m_Rect.centerX(), m_nanYuCha.m_zhongChaJian.m_Rect.centerY(), m_Paint_Line);
        
        canvas.drawCircle(m_zhongXin.m_Rect.centerX(), m_zhongXin.m_Rect.centerY(), bchang * 3, m_Paint_Line);  
        // 弧线
        RectF rect;
        rect = new RectF();
        // Each arc's oval is bounded by an arm's nodes. For the west arm it spans x 60 to 120 and
        // y 165 to 315, and drawArc sweeps 240 degrees clockwise from 3 o'clock, starting here at
        // 240.
        rect.set(m_xiYuCha.m_chaZhong.m_Rect.centerX() - bchang, m_xiYuCha.m_youChaJian.m_Rect.centerY(), m_xiYuCha.m_chaZhong.m_Rect.centerX(), 
        m_xiYuCha.m_zuoChaJian.m_Rect.centerY());
        canvas.drawArc(rect, 240, 240, false, m_Paint_Line);

        rect = new RectF();
        rect.set(m_dongYuCha.m_chaZhong.m_Rect.centerX(), m_dongYuCha.m_zuoChaJian.m_Rect.centerY(), m_dongYuCha.m_chaZhong.m_Rect.centerX() + bchang, 
        m_dongYuCha.m_youChaJian.m_Rect.centerY());
        // The east oval mirrors the west one (x 360 to 420), so its start angle is 180 degrees
        // further round, at 60.
        canvas.drawArc(rect, 60, 240, false, m_Paint_Line);

        rect = new RectF();
        rect.set(m_beiYuCha.m_zuoChaJian.m_Rect.centerX(), m_beiYuCha.m_zhongChaJian.m_Rect.centerY()
             , m_beiYuCha.m_youChaJian.m_Rect.centerX(), m_beiYuCha.m_zhongChaJian.m_Rect.centerY()+ bchang);
        // The north oval spans x 165 to 315 and y 60 to 120, at the outer end of that arm.
        canvas.drawArc(rect, 330, 240, false, m_Paint_Line);

        rect = new RectF();
        rect.set(m_nanYuCha.m_youChaJian.m_Rect.centerX(), m_nanYuCha.m_chaZhong.m_Rect.centerY()
         , m_nanYuCha.m_zuoChaJian.m_Rect.centerX(), m_nanYuCha.m_chaZhong.m_Rect.centerY() + bchang);
        canvas.drawArc(rect, 150, 240, false, m_Paint_Line);
        // Node views are drawn last so the pieces sit on top of the lines and arcs.
        m_dongYuCha.Draw(canvas);
        m_xiYuCha.Draw(canvas);
        m_nanYuCha.Draw(canvas);
        m_beiYuCha.Draw(canvas);
        m_zhongXin.Draw(canvas);
    }

    public STATE m_state = STATE.None;

    public enum STATE
    {
      None,
      Begin,
      End
    }
}
