/*
 * Groups the five node views of one arm so that QiPanView can bind, draw and hit-test them
 * together. Init copies the five node references out of a YuCha and needs a non-null argument, and
 * QiPanView.Init positions the rectangles afterwards. HitTest returns the first view whose
 * rectangle holds the point, checking chaZhong first and yaoDian last, or null if none does.
 */
package TorviTia;

import MibeVo.YuCha;

import android.graphics.Canvas;

public class YuChaView {
    /**
     * Each view starts at (0,0)-(40,40) until QiPanView.Init offsets it.
     */
    public JieDianView m_yaoDian  = new JieDianView();
    public JieDianView m_chaZhong = new JieDianView();
    public JieDianView m_zuoChaJian = new JieDianView();
    public JieDianView m_zhongChaJian = new JieDianView();
    public JieDianView m_youChaJian = new JieDianView();

    
    public void Draw(Canvas canvas) {        
        m_yaoDian.Draw(canvas);
        m_youChaJian.Draw(canvas);                
        m_zhongChaJian.Draw(canvas);
        m_zuoChaJian.Draw(canvas);
        m_chaZhong.Draw(canvas);
    }

    public boolean Init(YuCha yucha) {
        boolean ret = true;        
        m_chaZhong.m_JieDian = yucha.m_chaZhong;
        m_zhongChaJian.m_JieDian = yucha.m_zhongChaJian;
        m_zuoChaJian.m_JieDian = yucha.m_zuoChaJian;
        m_youChaJian.m_JieDian = yucha.m_youChaJian;        
        m_yaoDian.m_JieDian = yucha.m_yaoDian;
        return ret;
    }

    public JieDianView HitTest(int x, int y) {
        JieDianView jieDianView;        

        jieDianView = m_chaZhong.HitTest(x, y);
        if (jieDianView == null) {
            jieDianView = m_zhongChaJian.HitTest(x, y);
        }
        if (jieDianView == null) {
            jieDianView = m_zuoChaJian.HitTest(x, y);
        }
        if (jieDianView == null) {
            jieDianView = m_youChaJian.HitTest(x, y);
        }
        if (jieDianView == null) {
            jieDianView = m_yaoDian.HitTest(x, y);
        }
        return jieDianView;
    }
}
