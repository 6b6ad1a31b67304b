/*
 * Holds one piece's state: its side, two degree counters, active and selected flags, and its node.
 */
package MibeVo;

public class QiZi {
	//黑白棋
	public	int			m_HeiBai		= 0;
	//度
	public	int			m_Du			= 0;
	public  int			m_PowerDu		= 0;
	//是否可用
	public	boolean	 	m_bAct			= true;
	//是否选中移动
	public	boolean		m_bSelect		= false;
	//棋子所在的节点
	public	JieDian		m_JieDian		= null;
	
	
}
