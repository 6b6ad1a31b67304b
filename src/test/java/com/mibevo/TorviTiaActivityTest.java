/*
 * Starts the Activity through Start.QiDong before each test and keeps the QiJue held by the view's
 * Mgr. Each test then drives the game with taps at pixel points, Start.DengYiMiao to let black's
 * timed reply run, and menu titles. Positions are set with BuJu.Bai. The checks read the move
 * record, m_HeiBai for whose turn it is, ZaiPanShang for pieces on the board, and the toasts
 * shown.
 */
package com.mibevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MibeVo.BuJu;
import MibeVo.DuiJue;
import MibeVo.DuiJueTest;
import MibeVo.QiJue;
import MibeVo.QiZi;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The game as the manifest launches it: taps on the board view, black's clock and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TorviTiaActivityTest {

    /** Black's six pieces are one group whose only free point is 西右叉尖, beside 西中叉尖. */
    static final String[] BAI_XIYOU = { "西叉中", "东腰点", "南腰点", "北左叉尖", "东左叉尖", "东右叉尖" };
    /**
     * Two tests use this pair: white's 东腰点 to 中心 keeps all six black pieces on the board, while
     * white's 北左叉尖 to 西右叉尖 captures every one.
     */
    static final String[] HEI_XIYOU = { "西中叉尖", "南左叉尖", "南中叉尖", "南叉中", "南右叉尖", "西左叉尖" };

    TorviTiaActivity m_Activity;
    QiJue m_QiJue;

    @Before
    public void QiDong() throws Exception {
        m_Activity = Start.QiDong();
        m_QiJue = m_Activity.m_TorviTiaView.m_Mgr.m_QiPan.m_QiJue;
    }

    static int ZaiPanShang(DuiJue side) {
        int count = 0;
        for (QiZi qizi : side.m_QiZi_v) {
            // A piece counts only if it is active and its point still refers back to it, so pieces
            // that BuJu.Bai leaves off the board are not counted.
            if (qizi.m_bAct && qizi.m_JieDian.m_QiZi == qizi) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void opensWithSixPiecesASide() {
        assertEquals(6, ZaiPanShang(m_QiJue.m_BaiQi));
        assertEquals(6, ZaiPanShang(m_QiJue.m_HeiQi));
        // m_HeiBai is 0 on white's turn and 1 on black's, as the move tests below show.
        assertEquals(0, m_QiJue.m_HeiBai);
    }

    @Test
    public void tapsMoveTheSelectedPieceToANeighbour() {
        // (240,120) lands on 北叉中 and (240,180) on 北腰点, as the asserts confirm; the first tap
        // selects and the second moves.
        Start.Dian(m_Activity, 240, 120);
        Start.Dian(m_Activity, 240, 180);
        assertEquals(Arrays.asList("白：北叉中 到 北腰点"), m_QiJue.m_sRecord_v);
        assertEquals(1, m_QiJue.m_HeiBai);
        assertNull(m_QiJue.FindJieDian("北叉中").m_QiZi);
        assertEquals(0, m_QiJue.FindJieDian("北腰点").m_QiZi.m_HeiBai);
    }

    @Test
    public void tapOnAPointThatIsNoNeighbourMovesNothing() {
        Start.Dian(m_Activity, 240, 120);
        // (240,240) is 中心, empty but not next to 北叉中, so the selected piece stays and the turn
        // does not pass.
        Start.Dian(m_Activity, 240, 240);
        assertTrue(m_QiJue.m_sRecord_v.isEmpty());
        assertEquals(0, m_QiJue.m_HeiBai);
        assertNotNull(m_QiJue.FindJieDian("北叉中").m_QiZi);
        assertNull(m_QiJue.FindJieDian("中心").m_QiZi);
    }

    @Test
    public void blackAnswersOnTheClock() {
        Start.Dian(m_Activity, 240, 120);
        Start.Dian(m_Activity, 240, 180);
        // Without this wait black has not answered; the second record entry appears only once the
        // looper runs.
        Start.DengYiMiao();
        assertEquals(2, m_QiJue.m_sRecord_v.size());
        assertTrue(m_QiJue.m_sRecord_v.get(1).startsWith("黑："));
        assertEquals(0, m_QiJue.m_HeiBai);
    }

    @Test
    public void aDestroyedScreenHasNoClock() {
        Start.Dian(m_Activity, 240, 120);
        Start.Dian(m_Activity, 240, 180);
        // Destroying before the looper runs means black's pending reply never lands.
        Start.m_Controller.pause().stop().destroy();
        Start.DengYiMiao();
        assertEquals(1, m_QiJue.m_sRecord_v.size());
    }

    @Test
    public void aSelectionEndsWithBlacksAnswerAndWithTheMenu() {
        BuJu.Bai(m_QiJue.m_QiPan, new String[] { "北右叉尖", "东中叉尖", "西叉中", "西左叉尖", "西右叉尖" },
                new String[] { "东叉中", "东右叉尖", "北中叉尖" });
        Start.Dian(m_Activity, 315, 75); // 北右叉尖
        Start.Dian(m_Activity, 405, 165); // 东左叉尖
        Start.DengYiMiao();
        assertEquals(Arrays.asList("白：北右叉尖 到 东左叉尖", "黑：北中叉尖 到 北右叉尖"), m_QiJue.m_sRecord_v);
        // A tap on a white piece after black's reply must not pass the turn.
        Start.Dian(m_Activity, 420, 240); // 东中叉尖, beside the captured piece's point
        assertEquals(0, m_QiJue.m_HeiBai);
        Start.Dian(m_Activity, 120, 240); // 西叉中
        // The menu clears the pending selection of 西叉中, so the next tap on 西腰点 moves nothing.
        Start.CaiDan(m_Activity, "新局");
        assertFalse(m_Activity.m_TorviTiaView.m_Mgr.m_QiPanView.m_xiYuCha.m_chaZhong.m_bSelect);
        Start.Dian(m_Activity, 180, 240); // 西腰点, beside 西叉中, empty in the opening
        assertEquals(0, m_QiJue.m_HeiBai);
        assertTrue(m_QiJue.m_sRecord_v.isEmpty());
    }

    @Test
    public void xinJuePutsTheOpeningBack() {
        Start.Dian(m_Activity, 240, 120);
        Start.Dian(m_Activity, 240, 180);
        Start.DengYiMiao();
        Start.CaiDan(m_Activity, "新局");
        assertTrue(m_QiJue.m_sRecord_v.isEmpty());
        assertEquals(0, m_QiJue.m_HeiBai);
        assertEquals(6, ZaiPanShang(m_QiJue.m_BaiQi));
        assertEquals(6, ZaiPanShang(m_QiJue.m_HeiQi));
        assertNotNull(m_QiJue.FindJieDian("北叉中").m_QiZi);
        assertNull(m_QiJue.FindJieDian("北腰点").m_QiZi);
    }

    @Test
    public void huiQiTakesBackTheLastMove() {
        Start.Dian(m_Activity, 240, 120);
        Start.Dian(m_Activity, 240, 180);
        Start.CaiDan(m_Activity, "悔棋");
        assertTrue(m_QiJue.m_sRecord_v.isEmpty());
        assertNotNull(m_QiJue.FindJieDian("北叉中").m_QiZi);
        assertNull(m_QiJue.FindJieDian("北腰点").m_QiZi);
    }

    @Test
    public void blackTakesACaptureOnTheClock() {
        // Setting m_HeiBai to 1 hands the turn to black with no white move, so the clock alone
        // must produce black's capture.
        BuJu.Bai(m_QiJue.m_QiPan, DuiJueTest.BAI_BEIZHONG, DuiJueTest.HEI_BEIZHONG).m_HeiBai = 1;
        Start.DengYiMiao();
        assertEquals(Arrays.asList("黑：北腰点 到 北叉中"), m_QiJue.m_sRecord_v);
        assertNull(m_QiJue.FindJieDian("北中叉尖").m_QiZi);
        // White started with four pieces; 北中叉尖 is taken, leaving three.
        assertEquals(3, ZaiPanShang(m_QiJue.m_BaiQi));
    }

    @Test
    public void aConnectedGroupWithAFreePointStays() {
        BuJu.Bai(m_QiJue.m_QiPan, BAI_XIYOU, HEI_XIYOU);
        Start.Dian(m_Activity, 300, 240); // 东腰点
        Start.Dian(m_Activity, 240, 240); // 中心
        assertEquals(Arrays.asList("白：东腰点 到 中心"), m_QiJue.m_sRecord_v);
        assertEquals(6, ZaiPanShang(m_QiJue.m_HeiQi));
    }

    @Test
    public void blackDownToTwoPiecesShowsWhiteWins() {
        // The sides are swapped from DuiJueTest: white's 北腰点 to 北叉中 takes 北中叉尖, leaving black two
        // pieces, which is enough for the win toast.
        BuJu.Bai(m_QiJue.m_QiPan, DuiJueTest.HEI_BEIZHONG, new String[] { "北中叉尖", "南叉中", "南中叉尖" });
        Start.Dian(m_Activity, 240, 180); // 北腰点
        Start.Dian(m_Activity, 240, 120); // 北叉中
        assertEquals(2, ZaiPanShang(m_QiJue.m_HeiQi));
        assertTrue(ShadowToast.showedToast("白棋赢！"));
    }

    @Test
    public void capturingAllOfBlackShowsWhiteWinsAndStopsTheClock() {
        BuJu.Bai(m_QiJue.m_QiPan, BAI_XIYOU, HEI_XIYOU);
        Start.Dian(m_Activity, 165, 75); // 北左叉尖
        Start.Dian(m_Activity, 75, 165); // 西右叉尖
        assertEquals(0, ZaiPanShang(m_QiJue.m_HeiQi));
        assertTrue(ShadowToast.showedToast("白棋赢！"));
        // The win stops the clock, so a second later black still has no entry in the record.
        Start.DengYiMiao();
        assertEquals(1, m_QiJue.m_sRecord_v.size());
    }

    @Test
    public void moreThanSixtyMovesWithoutACaptureShowDraw() {
        // One step below HEJUE_NUM: white's move reaches it but shows no toast, and the draw toast
        // appears only after black's reply.
        m_QiJue.m_BuShu = QiJue.HEJUE_NUM - 1;
        Start.Dian(m_Activity, 240, 120);
        Start.Dian(m_Activity, 240, 180);
        assertFalse(ShadowToast.showedToast("和棋！"));
        Start.DengYiMiao();
        assertEquals(2, m_QiJue.m_sRecord_v.size());
        assertTrue(ShadowToast.showedToast("和棋！"));
    }

    @Test
    public void huiQiOnTheMoveOfACapturedPieceThrowsNothing() {
        BuJu.Bai(m_QiJue.m_QiPan, new String[] { "中心", "东中叉尖", "西中叉尖", "北中叉尖" },
                new String[] { "南叉中", "东腰点", "西腰点", "北腰点" });
        Start.Dian(m_Activity, 240, 240); // 中心
        Start.Dian(m_Activity, 240, 300); // 南腰点
        Start.DengYiMiao();
        assertEquals(Arrays.asList("白：中心 到 南腰点", "黑：北腰点 到 中心"), m_QiJue.m_sRecord_v);
        assertNull(m_QiJue.FindJieDian("南腰点").m_QiZi);
        // Two takebacks undo black's capturing move and then white's move; neither may throw, and
        // black's piece returns to 北腰点.
        Start.CaiDan(m_Activity, "悔棋");
        Start.CaiDan(m_Activity, "悔棋");
        assertTrue(m_QiJue.m_sRecord_v.isEmpty());
        assertEquals(1, m_QiJue.FindJieDian("北腰点").m_QiZi.m_HeiBai);
        assertNull(m_QiJue.FindJieDian("中心").m_QiZi);
    }
}
