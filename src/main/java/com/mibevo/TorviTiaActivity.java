/*
 * Hosts the board view as the whole window and offers two options menu items. Choosing either
 * calls into the view's Mgr, then runs Mgr.Action(null) and redraws; destroying the Activity calls
 * Mgr.TingZhi before the framework's own teardown.
 */
package com.mibevo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Starts the game: the board view fills the window, and the options menu holds 新局 and 悔棋.
 */
public class TorviTiaActivity extends Activity {

    /**
     * Menu item ids that onOptionsItemSelected switches on, so each must stay distinct.
     */
    static final int XINJUE = 1;
    static final int HUIQI = 2;

    public TorviTiaView m_TorviTiaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_TorviTiaView = new TorviTiaView(this);
        setContentView(m_TorviTiaView);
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
                m_TorviTiaView.m_Mgr.XinJue();
                break;
            case HUIQI:
                m_TorviTiaView.m_Mgr.m_QiPan.m_QiJue.huiQi();
                break;
            default:
                // Any other id goes to the framework and skips the Action call and redraw below.
                return super.onOptionsItemSelected(item);
        }
        m_TorviTiaView.m_Mgr.Action(null);
        m_TorviTiaView.invalidate();
        return true;
    }

    @Override
    protected void onDestroy() {
        m_TorviTiaView.m_Mgr.TingZhi();
        super.onDestroy();
    }
}
