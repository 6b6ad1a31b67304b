package com.mibevo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Starts the game: the board view fills the window, and the options menu holds 新局 and 悔棋.
 */
public class TorviTiaActivity extends Activity {

    static final int XINJUE = 1;
    static final int HUIQI = 2;

    public TorviTia_2 m_TorviTia_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_TorviTia_2 = new TorviTia_2(this);
        setContentView(m_TorviTia_2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, XINJUE, Menu.NONE, "新局");
        menu.add(Menu.NONE, HUIQI, Menu.NONE, "悔棋");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case XINJUE:
                m_TorviTia_2.m_Mgr.XinJue();
                break;
            case HUIQI:
                m_TorviTia_2.m_Mgr.m_QiPan.m_QiJue.huiQi();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        m_TorviTia_2.m_Mgr.m_QiPanView.m_CurrJieDian = null;
        m_TorviTia_2.invalidate();
        return true;
    }

    @Override
    protected void onDestroy() {
        m_TorviTia_2.m_Mgr.TingZhi();
        super.onDestroy();
    }
}
