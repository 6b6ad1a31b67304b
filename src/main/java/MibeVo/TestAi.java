/*
 * Records one candidate move between two nodes, with degree totals for both sides, per-capture
 * ratios and degrees, an executable flag and a score.
 */
package MibeVo;

import java.util.Vector;

public class TestAi {
	//移动来源
	public	JieDian 			m_SrcJieDian 			= null;
	public	JieDian 			m_DestJieDian 			= null;
	//加入本方，当前度数，不同于棋子的度数
	public	int					m_BenJue_Du				= 0;
	//对方当前承受的度数,最近受到的攻击
	public	int					m_DuiJue_Du				= 0;
	//本方所有棋子总度数
	public	int					m_BenJue_PowerDu		= 0;
	//对方所有棋子总度数
	public	int					m_DuiJue_PowerDu		= 0;
	
	public	Vector<Float>		m_fDuiJue_DuBi_v		= new Vector<Float>();//吃掉后战力值的比率
	public	Vector<Integer>		m_DuiJue_Du_v			= new Vector<Integer>();//攻击的敌方的棋子度数
	
	public	boolean				m_bAct					= false;//是否本次移动可执行
	
	public  int					m_Score					= 0;
}
