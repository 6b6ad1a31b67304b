/*
 * Builds positions with BuJu.Bai and checks black's move choosers against them. CalcDu must flag
 * exactly one candidate, and getZuiYou2 must return a legal move for a side with many moves and a
 * specific move where the leaves' weighing decides. Calc must leave every piece on its point and
 * repeat its answer, and getZuiYou must return null for a side with no move.
 */
package MibeVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Black's choice of move: the capture flags of CalcDu, the alpha-beta search and Calc's lookahead.
 */
public class DuiJueTest {

	/** White's 北中叉尖 has only 北叉中 free; black's 北腰点 can take it there. */
	public static final String[] BAI_BEIZHONG = { "北中叉尖", "南左叉尖", "南中叉尖", "南右叉尖" };
	public static final String[] HEI_BEIZHONG = { "北左叉尖", "北右叉尖", "北腰点" };

	@Test
	public void calcDuFlagsOnlyTheCandidateThatLeavesAWhiteGroupWithNoFreePoint() {
		QiPan qipan = new QiPan();
		QiJue qijue = BuJu.Bai(qipan, BAI_BEIZHONG, HEI_BEIZHONG);
		qijue.m_HeiQi.CalcDu();
		int flagged = 0;
		for (TestAi testAi : qijue.m_HeiQi.m_TestAi_v) {
			if (testAi.m_bAct) {
				flagged++;
				assertEquals("北腰点", testAi.m_SrcJieDian.m_strName);
				assertEquals("北叉中", testAi.m_DestJieDian.m_strName);
			}
		}
		assertEquals(1, flagged);
		// Guards against every candidate being flagged: there is more than one candidate, yet only
		// one is set.
		assertTrue(qijue.m_HeiQi.m_TestAi_v.size() > 1);
	}

	@Test
	public void searchCopesWithASideOfMoreThanTwentyMoves() {
		QiPan qipan = new QiPan();
		QiJue qijue = BuJu.Bai(qipan, new String[] { "东左叉尖", "北左叉尖", "北中叉尖" },
				new String[] { "东叉中", "西叉中", "南腰点", "南左叉尖", "南右叉尖", "北腰点" });
		Ai.ChessMove move = qijue.m_HeiQi.getZuiYou2();
		assertEquals(1, move.m_From.m_QiZi.m_HeiBai);
		assertNull(move.m_To.m_QiZi);
		assertTrue(qijue.Check(move.m_From, move.m_To));
	}

	/** The leaves weigh how far the liberties moved from this position; 北腰点 to 东腰点 is then best. */
	@Test
	public void searchWeighsTheChangeFromThePositionItStartsFrom() {
		QiPan qipan = new QiPan();
		QiJue qijue = BuJu.Bai(qipan, new String[] { "东左叉尖", "中心", "东叉中" },
				new String[] { "北腰点", "东右叉尖", "南右叉尖", "北左叉尖", "南腰点", "西叉中" });
		Ai.ChessMove move = qijue.m_HeiQi.getZuiYou2();
		assertEquals("北腰点", move.m_From.m_strName);
		assertEquals("东腰点", move.m_To.m_strName);
	}

	@Test
	public void calcPutsTheBoardBackAndAnswersAlikeEachTime() {
		QiPan qipan = new QiPan();
		qipan.Init();
		DuiJue hei = qipan.m_QiJue.m_HeiQi;
		// Saves the point of each black piece in the first COUNT slots and each white piece after
		// them, before any search runs.
		JieDian[] jieDian = new JieDian[DuiJue.COUNT * 2];
		for (int i = 0; i < DuiJue.COUNT; i++) {
			jieDian[i] = hei.m_QiZi_v[i].m_JieDian;
			jieDian[DuiJue.COUNT + i] = hei.m_toJue.m_QiZi_v[i].m_JieDian;
		}
		TestAi first = hei.Calc();
		for (int n = 0; n < 2; n++) {
			TestAi testAi = hei.Calc();
			assertSame(first.m_SrcJieDian, testAi.m_SrcJieDian);
			assertSame(first.m_DestJieDian, testAi.m_DestJieDian);
		}
		// Calc may move pieces while it searches; after three calls, each saved point must again
		// hold the same piece.
		for (int i = 0; i < DuiJue.COUNT; i++) {
			assertSame(hei.m_QiZi_v[i], jieDian[i].m_QiZi);
			assertSame(hei.m_toJue.m_QiZi_v[i], jieDian[DuiJue.COUNT + i].m_QiZi);
		}
	}

	@Test
	public void aSurroundedSideHasNoMoveAndAnOpenPointHasAWay() {
		QiPan qipan = new QiPan();
		// Black's one piece on 北中叉尖 has white on 北叉中, 北左叉尖 and 北右叉尖, so getZuiYou finds nothing,
		// while 中心 is empty and IsWay reports it open.
		QiJue qijue = BuJu.Bai(qipan, new String[] { "北叉中", "北左叉尖", "北右叉尖" }, new String[] { "北中叉尖" });
		assertNull(qijue.m_HeiQi.getZuiYou());
		assertTrue(qijue.IsWay(qipan.m_zhongXin));
	}
}
