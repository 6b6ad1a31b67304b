/*
 * Drives the game. It owns the QiPan model and the QiPanView that paints it, turns taps into
 * moves, and runs a 300 ms timer. Init must run first, because it wires the view to the model and
 * creates the Handler that TingZhi later clears. Every move, whether it comes from a tap or from
 * the timer, passes through go, which validates it, applies it, switches the side to move and
 * reports results in toasts. The selected node is m_QiPanView.m_CurrJieDian, which both the tap
 * path and the timer read and clear.
 */
package TorviTia;

import MibeVo.Ai;
import MibeVo.JieDian;
import MibeVo.QiPan;
import MibeVo.TestAi;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import com.mibevo.TorviTiaView;

public class Mgr {

    public QiPan m_QiPan = new QiPan();
    public QiPanView m_QiPanView = new QiPanView();
    TorviTiaView m_Parent;
    Handler m_Handler;

    /**
     * Resets the model only; the view's current selection and the timer are left as they are.
     */
    public void XinJue() {
        m_QiPan.Init();
    }

    public boolean Init(TorviTiaView pParent) {
        boolean rt = true;
        m_Parent = pParent;
        m_QiPan.Init();
        m_QiPanView.m_QiPan = m_QiPan;
        m_QiPanView.Init();
        // The no-argument Handler binds to the calling thread's Looper, so Init must run on a
        // thread that has one, and the runnable then runs on that same thread.
        Handler handler = new Handler();
        m_Handler = handler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Flipping m_bSelect on every tick makes the selected piece blink, because
                // JieDianView.Draw skips selected nodes; only that node's rectangle is redrawn.
                if (m_QiPanView.m_CurrJieDian != null) {
                    m_QiPanView.m_CurrJieDian.m_bSelect = !m_QiPanView.m_CurrJieDian.m_bSelect;
                    m_Parent.invalidate(m_QiPanView.m_CurrJieDian.m_Rect);
                }
                // Side 1 is played by the timer; the human only acts when m_HeiBai is 0. Once a
                // side has won, the timer makes no move.
                if(m_QiPan != null && m_QiPan.m_QiJue != null && m_QiPan.m_QiJue.m_HeiQi != null && m_QiPan.m_QiJue.m_HeiBai == 1
                        && m_QiPan.m_QiJue.ChkYJue() == -1) {
                    TestAi ai = m_QiPan.m_QiJue.m_HeiQi.getZuiYou();
                    if(ai.m_bAct) {
                        go(ai.m_SrcJieDian, ai.m_DestJieDian);
                    }
                    else {
                        Ai.ChessMove m = m_QiPan.m_QiJue.m_HeiQi.getZuiYou2();
                        go(m.m_From, m.m_To);
                    }
                    // The move changed the board, so any piece the human had selected is
                    // deselected and the whole view is redrawn.
                    if (m_QiPanView.m_CurrJieDian != null) {
                        m_QiPanView.m_CurrJieDian.m_bSelect = false;
                        m_Parent.invalidate();
                        m_QiPanView.m_CurrJieDian = null;
                    }
                }                
                // Reposts itself, so the loop runs until TingZhi removes it.
                handler.postDelayed(this, 300);
            }
        };
        handler.postDelayed(runnable, 300);
        return rt;
    }

    /**
     * Stops the clock when the screen is destroyed.
     */
    public void TingZhi() {
        // Passing null removes every pending callback and message on this handler, including the
        // self-reposting runnable; calling this before Init would hit a null m_Handler.
        m_Handler.removeCallbacksAndMessages(null);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Taps are ignored while side 1 is to move, so the human acts only on side 0's
                // turn.
                if (m_QiPan.m_QiJue.m_HeiBai == 0) {
                    JieDianView jieDianView = m_QiPanView.HitTest((int) x, (int) y);
                    Action(jieDianView);
                }
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }

    public void go(JieDian curr, JieDian dest) {
        // Only the case where both nodes are null returns here; a single null node is passed on to
        // Check.
        if (curr == null && dest == null) {
            return;
        }
        boolean bResult = m_QiPan.m_QiJue.Check(curr, dest);
        if (bResult) {
            m_QiPan.m_QiJue.Move(curr, dest);
            // The turn passes to the other side only after a valid move; an invalid move leaves
            // the side unchanged and redraws nothing.
            m_QiPan.m_QiJue.m_HeiBai = m_QiPan.m_QiJue.m_HeiBai == 0 ? 1 : 0;
            if (m_QiPan.m_QiJue.m_tips != "") {
                Context context = m_Parent.getContext();
                Toast toast = Toast.makeText(context, m_QiPan.m_QiJue.m_tips, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
            m_QiPan.m_QiJue.ChkChiZi2();

            int iResult = m_QiPan.m_QiJue.ChkYJue();
            if (iResult != -1) {
                String s;
                // A result of 0 picks the side-0 message, and any other value except -1 picks the
                // side-1 message.
                if (     iResult == 0) {
                    s = "白棋赢！";
                }
                else {
                    s = "黑棋赢！";
                }
                Context context = m_Parent.getContext();
                Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
            if (m_QiPan.m_QiJue.ChkHeJue()) {
                String s = "和棋！";
                Context context = m_Parent.getContext();
                Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }            
            m_Parent.invalidate();
        }
    }

    public void Action(JieDianView jieDianView) {
        if (jieDianView != null) {
            // Tapping a different node while one is selected tries a move there, and the selection
            // is cleared whether or not go accepted it.
            if (m_QiPanView.m_CurrJieDian != null && m_QiPanView.m_CurrJieDian != jieDianView) {
                go(m_QiPanView.m_CurrJieDian.m_JieDian, jieDianView.m_JieDian);
                m_QiPanView.m_CurrJieDian.m_bSelect = false;
                m_Parent.invalidate();
                m_QiPanView.m_CurrJieDian = null;
            } 
            // Runs after the move attempt, so a tapped node that holds a side-0 piece at this
            // point becomes the new selection; tapping the selected node again keeps it selected.
            if (jieDianView.m_JieDian.m_QiZi != null && jieDianView.m_JieDian.m_QiZi.m_HeiBai == 0) {
                m_QiPanView.m_CurrJieDian = jieDianView;
                m_QiPanView.m_CurrJieDian.m_bSelect = true;
            } 
        }                             
        else if (m_QiPanView.m_CurrJieDian != null) {
            m_QiPanView.m_CurrJieDian.m_bSelect = false;
            m_Parent.invalidate(m_QiPanView.m_CurrJieDian.m_Rect);
            m_QiPanView.m_CurrJieDian = null;
        } 
    }

    public void Draw(Canvas canvas) {
       m_QiPanView.Draw(canvas);
    }
}
