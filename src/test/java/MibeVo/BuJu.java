package MibeVo;

/**
 * Sets up a position for a test: white's and black's pieces go on the named points, in order; a
 * side's remaining pieces are off the board, and it is white's turn.
 */
public class BuJu {

	public static QiJue Bai(QiPan qipan, String[] bai, String[] hei) {
		qipan.Init();
		QiJue qijue = qipan.m_QiJue;
		// Both sides' opening points are cleared before either side is placed, so clearing never
		// wipes a piece just put down.
		for (int i = 0; i < DuiJue.COUNT; i++) {
			qijue.m_BaiQi.m_QiZi_v[i].m_JieDian.m_QiZi = null;
			qijue.m_HeiQi.m_QiZi_v[i].m_JieDian.m_QiZi = null;
		}
		Fang(qijue, qijue.m_BaiQi, bai);
		Fang(qijue, qijue.m_HeiQi, hei);
		return qijue;
	}

	static void Fang(QiJue qijue, DuiJue side, String[] names) {
		for (int i = 0; i < DuiJue.COUNT; i++) {
			QiZi qizi = side.m_QiZi_v[i];
			// Names beyond COUNT are ignored; an unnamed piece keeps its old point but is marked
			// inactive.
			if (i < names.length) {
				qizi.m_JieDian = qijue.FindJieDian(names[i]);
				qizi.m_JieDian.m_QiZi = qizi;
			} else {
				qizi.m_bAct = false;
			}
		}
	}
}
