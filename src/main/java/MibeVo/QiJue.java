/*
 * Holds the state of one game on a board of named nodes and applies the game's rules. Callers test
 * a step with Check and perform it with Move, which records the step as text and counts it.
 * ChkChiZi2 then removes groups that ComputeDu leaves at zero, ChkHeJue applies the draw limit,
 * and ChkYJue decides a win by piece count. huiQi plays the last text record backwards, using
 * FindJieDian to turn the recorded names back into nodes. Init must run first, and m_QiPan must be
 * assigned after it because every lookup reads the board.
 */
package MibeVo;

import java.util.Vector;

public class QiJue {
	public QiPan m_QiPan;
	public int m_BuShu; // 下棋的步数
	public int m_HeiBai; // 表示目前轮到黑白走子，0为白方走子，1为黑方走子
	/**
	 * Prompt that Move sets when the piece belongs to the side not on turn; Move clears it on each
	 * attempt that gets past its occupancy checks.
	 */
	public String m_tips;
	/**
	 * Sticky: once ChkHeJue sets it, it stays true until Init runs again.
	 */
	public boolean m_bHeJue;
	/**
	 * One entry per completed Move, newest last; huiQi pops and splits these on spaces, so node
	 * names must not contain spaces.
	 */
	public Vector<String> m_sRecord_v;
	public DuiJue m_BaiQi;
	public DuiJue m_HeiQi;
	/**
	 * The draw fires once m_BuShu exceeds this, so at 61 counted moves with the default value.
	 */
	public static int HEJUE_NUM = 60;

	public boolean Init() {
		m_BuShu = 0;
		m_bHeJue = false;
		m_HeiBai = 0;
		// Left null here, so the board must be assigned before FindJieDian or huiQi run, or they
		// throw NullPointerException.
		m_QiPan = null;
		// DuiJue 0 is white and 1 is black, the same codes that Move compares with m_HeiBai.
		m_BaiQi = new DuiJue(0);
		m_HeiQi = new DuiJue(1);
		m_sRecord_v = new Vector<String>();
		m_sRecord_v.clear();
		m_tips = "";
		return true;
	}

	/**
	 * Returns true only when NextJieDian is empty and its name appears in the list for
	 * CurrJieDian's name. Any name without a case keeps the initial false. Move does not call
	 * this, so callers must.
	 */
	public boolean Check(JieDian CurrJieDian, JieDian NextJieDian) {
		boolean ret = false;
		if (NextJieDian.m_QiZi != null) {
			ret = false;
		} else {
			// The pairs are symmetric: ZX to DYC_YD is allowed both ways, and DYC_YD to XYC_YD is
			// refused both ways.
			switch (CurrJieDian.m_sName) {
			case ZX:
				switch (NextJieDian.m_sName) {
				case DYC_YD:
				case XYC_YD:
				case NYC_YD:
				case BYC_YD:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case DYC_YD:
				switch (NextJieDian.m_sName) {
				case ZX:
				case DYC_CZ:
				case NYC_YD:
				case BYC_YD:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case DYC_CZ:
				switch (NextJieDian.m_sName) {
				case DYC_YD:
				case DYC_ZCJ:
				case DYC_CCJ:
				case DYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case DYC_ZCJ:
				switch (NextJieDian.m_sName) {
				case DYC_CZ:
				case DYC_CCJ:
				case BYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case DYC_CCJ:
				switch (NextJieDian.m_sName) {
				case DYC_CZ:
				case DYC_ZCJ:
				case DYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case DYC_YCJ:
				switch (NextJieDian.m_sName) {
				case DYC_CZ:
				case DYC_CCJ:
				case NYC_ZCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case XYC_YD:
				switch (NextJieDian.m_sName) {
				case ZX:
				case XYC_CZ:
				case NYC_YD:
				case BYC_YD:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case XYC_CZ:
				switch (NextJieDian.m_sName) {
				case XYC_YD:
				case XYC_ZCJ:
				case XYC_CCJ:
				case XYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case XYC_ZCJ:
				switch (NextJieDian.m_sName) {
				case XYC_CZ:
				case XYC_CCJ:
				case NYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case XYC_CCJ:
				switch (NextJieDian.m_sName) {
				case XYC_CZ:
				case XYC_ZCJ:
				case XYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case XYC_YCJ:
				switch (NextJieDian.m_sName) {
				case XYC_CZ:
				case XYC_CCJ:
				case BYC_ZCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case NYC_YD:
				switch (NextJieDian.m_sName) {
				case ZX:
				case DYC_YD:
				case XYC_YD:
				case NYC_CZ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case NYC_CZ:
				switch (NextJieDian.m_sName) {
				case NYC_YD:
				case NYC_ZCJ:
				case NYC_CCJ:
				case NYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case NYC_ZCJ:
				switch (NextJieDian.m_sName) {
				case DYC_YCJ:
				case NYC_CZ:
				case NYC_CCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case NYC_CCJ:
				switch (NextJieDian.m_sName) {
				case NYC_CZ:
				case NYC_ZCJ:
				case NYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case NYC_YCJ:
				switch (NextJieDian.m_sName) {
				case XYC_ZCJ:
				case NYC_CZ:
				case NYC_CCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case BYC_YD:
				switch (NextJieDian.m_sName) {
				case ZX:
				case DYC_YD:
				case XYC_YD:
				case BYC_CZ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case BYC_CZ:
				switch (NextJieDian.m_sName) {
				case BYC_YD:
				case BYC_ZCJ:
				case BYC_CCJ:
				case BYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case BYC_ZCJ:
				switch (NextJieDian.m_sName) {
				case XYC_YCJ:
				case BYC_CZ:
				case BYC_CCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case BYC_CCJ:
				switch (NextJieDian.m_sName) {
				case BYC_CZ:
				case BYC_ZCJ:
				case BYC_YCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			case BYC_YCJ:
				switch (NextJieDian.m_sName) {
				case DYC_ZCJ:
				case BYC_CZ:
				case BYC_CCJ:
					ret = true;
					break;
				default:
					ret = false;
				}
				break;
			}
		}
		return ret;
	}

	public boolean Move(JieDian CurrJieDian, JieDian DestJieDian) {

		// An occupied target or an empty source does nothing, adds no record and still returns
		// true.
		if (DestJieDian.m_QiZi != null || CurrJieDian.m_QiZi == null) {
			return true;
		}
		m_tips = "";
		// Only a piece of the side on turn may move. Otherwise the board, the record and the
		// counter stay as they were, and only m_tips changes.
		if (CurrJieDian.m_QiZi.m_HeiBai == m_HeiBai) {
			String str;
			if (m_HeiBai == 0) {
				str = "白：" + CurrJieDian.m_strName + " 到 " + DestJieDian.m_strName;
			} else {
				str = "黑：" + CurrJieDian.m_strName + " 到 " + DestJieDian.m_strName;
			}
			// huiQi reads this format back: field 0 split on the full-width colon gives the
			// source, and space-separated field 2 gives the destination.
			m_sRecord_v.add(str);
			DestJieDian.m_QiZi = CurrJieDian.m_QiZi;
			// The piece keeps a back-link to its node, which ChkChiZi2 later uses to clear the
			// node.
			DestJieDian.m_QiZi.m_JieDian = DestJieDian;
			CurrJieDian.m_QiZi = null;
			m_BuShu++;
		} else {
			if (m_HeiBai == 0) {
				m_tips = "该白棋走子！";
			} else {
				m_tips = "该黑棋走子！";
			}
		}
		return true;
	}

	public boolean ChkHeJue() {
		boolean ret = false;
		// For example, with m_BuShu at 61 this returns true and sets the flag, and later calls
		// return true even if m_BuShu has been reset.
		if (m_BuShu > HEJUE_NUM || m_bHeJue) {
			ret = true;
			m_bHeJue = true;
		}
		return ret;
	}

	public boolean ChkChiZi() {
		return true;
	}

	/**
	 * ComputeDu runs first so that each group's m_Du is current. Every group whose m_Du is zero
	 * loses all its pieces, black groups first and then white. The result is always false.
	 */
	public boolean ChkChiZi2() {
		ComputeDu();
		boolean ret = false;
		int ii, j;
		int dui_size = m_HeiQi.m_Dui_v.size();
		for (ii = 0; ii < dui_size; ii++) {
			Dui tDui = m_HeiQi.m_Dui_v.get(ii);
			if (tDui.m_Du == 0) {
				int qizi_size = tDui.m_QiZi_v.size();
				for (j = 0; j < qizi_size; j++) {
					QiZi qizi = tDui.m_QiZi_v.get(j);
					// Deactivating the piece is what BeLow2 counts, and clearing the node frees it
					// for Check and Move.
					qizi.m_bAct = false;
					qizi.m_JieDian.m_QiZi = null;
				}
				// Resetting the counter makes the draw limit count only the moves since the last
				// removal.
				m_BuShu = 0;
			}
		}
		dui_size = m_BaiQi.m_Dui_v.size();
		for (ii = 0; ii < dui_size; ii++) {
			Dui tDui = m_BaiQi.m_Dui_v.get(ii);
			if (tDui.m_Du == 0) {
				int qizi_size = tDui.m_QiZi_v.size();
				for (j = 0; j < qizi_size; j++) {
					QiZi qizi = tDui.m_QiZi_v.get(j);
					qizi.m_bAct = false;
					qizi.m_JieDian.m_QiZi = null;
				}
				m_BuShu = 0;
			}
		}

		return ret;
	}

	public int ChkYJue() {
		return BeLow2();
	}

	/**
	 * Returns 1 when white has two active pieces or fewer, 0 when black does, and -1 otherwise. A
	 * side with no active pieces has lost too. White is checked first, so white's shortage wins if
	 * both apply.
	 */
	public int BeLow2() {
		int ret = -1, ii; // -1：未分胜负

		int count = 0;
		// Scans all DuiJue.COUNT slots of each side's fixed piece array, counting active pieces
		// whether or not they are on the board.
		for (ii = 0; ii < DuiJue.COUNT; ii++) {
			if (m_BaiQi.m_QiZi_v[ii].m_bAct) {
				count++;
			}
		}
		if (count <= 2) {
			ret = 1;
		} else {
			count = 0;

			for (ii = 0; ii < DuiJue.COUNT; ii++) {
				if (m_HeiQi.m_QiZi_v[ii].m_bAct) {
					count++;
				}
			}

			if (count <= 2) {
				ret = 0;
			}
		}
		return ret;
	}

	/**
	 * Returns -1 with an empty record; otherwise it removes the newest entry and returns 0, even
	 * when the board could not be changed back.
	 */
	public int huiQi() {
		int size_record=m_sRecord_v.size();
		if(size_record<=0){
			return -1;
		}
		String str = m_sRecord_v.get(size_record - 1);
		m_sRecord_v.remove(size_record - 1);
		String[] tRecord = str.split(" ");
		String[] tdest = tRecord[0].split("：");
		// Field 2 is where the piece went, so it is the source of the undo, and the text after the
		// colon is where the piece returns.
		JieDian srcJieDian = FindJieDian(tRecord[2]);
		JieDian destJieDian = FindJieDian(tdest[1]);
		if (srcJieDian != null && destJieDian != null) {
			// The piece goes back only if it is still there and its original square is now empty;
			// the record entry is removed either way.
			if(destJieDian.m_QiZi==null && srcJieDian.m_QiZi!=null)
			{
				destJieDian.m_QiZi=srcJieDian.m_QiZi;
				destJieDian.m_QiZi.m_JieDian=destJieDian;
				srcJieDian.m_QiZi=null;
			}
		}

		return 0;
	}

	/**
	 * Checks the centre node first, ignoring case, then the four regions in a fixed order; the
	 * first match wins, and null means no region knows the name.
	 */
	public JieDian FindJieDian(String name) {
		JieDian jiedian;
		if (name.equalsIgnoreCase(m_QiPan.m_zhongXin.m_strName)) {
			jiedian = m_QiPan.m_zhongXin;
		} else {
			jiedian = m_QiPan.m_dongYuCha.FindJieDian(name);
			if (jiedian == null)
				jiedian = m_QiPan.m_xiYuCha.FindJieDian(name);
			if (jiedian == null)
				jiedian = m_QiPan.m_nanYuCha.FindJieDian(name);
			if (jiedian == null)
				jiedian = m_QiPan.m_beiYuCha.FindJieDian(name);

		}
		return jiedian;

	}

	public boolean IsWay(JieDian JieDian1) {
		JieDian[] Arr=new JieDian[4];
		int j;
		int r=m_QiPan.GetNearJieDian(JieDian1,Arr);
		for(j=0;j<r;j++){
			if(Arr[j].m_QiZi==null){
				continue;
			}
			else{
				break;
			}
		}
		return true;

	}

	/**
	 * Must run before m_Du is read in ChkChiZi2; it refreshes white and then black.
	 */
	public void ComputeDu() {
		this.m_BaiQi.ComputeDu();
		this.m_HeiQi.ComputeDu();
	}
}
