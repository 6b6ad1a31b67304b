package MibeVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Black's choice of move: the capture flags of CalcDu and the alpha-beta search.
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
}
