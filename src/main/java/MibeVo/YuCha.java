/*
 * Models one arm of the board as five nodes, each given a display name and an enum name derived
 * from the arm's own names. Init must run after m_sName and m_strName are set. FindJieDian then
 * turns a display name back into one of the five nodes.
 */
package MibeVo;

public class YuCha {
	public	enum YUCHA
	{
		NO,		//无
		DYC,	//东
		XYC,	//西
		NYC,	//南
		BYC,	//北
	};
	
	/**
	 * NO is the default. Init with NO still sets display names and weights but leaves each node's
	 * m_sName at JieDian's default.
	 */
	public	YUCHA			m_sName		= YUCHA.NO;
	public	String			m_strName	= "";
		
		//腰点
	public				JieDian m_yaoDian		= new JieDian();
		//中点腰点的下一个点	
	public				JieDian m_chaZhong		= new JieDian();
		//左叉尖
	public				JieDian m_zuoChaJian 	= new JieDian();
		//中叉尖
	public				JieDian m_zhongChaJian 	= new JieDian();
		//右叉尖
	public				JieDian m_youChaJian 	= new JieDian();
	
	public boolean Init()
	{
		// Each display name is m_strName plus a fixed suffix, so node names are unique across the
		// board only while each arm's m_strName differs.
		m_chaZhong.m_strName = m_strName+"叉中";
		// Weights set here are 4 for chaZhong and yaoDian and 2 for zhongChaJian. The two side
		// tips keep JieDian's starting value.
		m_chaZhong.m_Power_Du = 4;
		
		m_yaoDian.m_strName = m_strName+"腰点";
		m_yaoDian.m_Power_Du = 4;
		
		m_zuoChaJian.m_strName = m_strName+"左叉尖";
		
		m_zhongChaJian.m_strName = m_strName+"中叉尖";
		m_zhongChaJian.m_Power_Du = 2;
		
		m_youChaJian.m_strName = m_strName+"右叉尖";
		
		switch(m_sName)
		{
			case DYC:
			{
				m_chaZhong.m_sName		= JieDian.JIEDIAN.DYC_CZ;
				m_yaoDian.m_sName		= JieDian.JIEDIAN.DYC_YD;
				m_zuoChaJian.m_sName	= JieDian.JIEDIAN.DYC_ZCJ;
				m_zhongChaJian.m_sName	= JieDian.JIEDIAN.DYC_CCJ;
				m_youChaJian.m_sName	= JieDian.JIEDIAN.DYC_YCJ;
			}break;
			case XYC:
			{
				m_chaZhong.m_sName		= JieDian.JIEDIAN.XYC_CZ;
				m_yaoDian.m_sName		= JieDian.JIEDIAN.XYC_YD;
				m_zuoChaJian.m_sName	= JieDian.JIEDIAN.XYC_ZCJ;
				m_zhongChaJian.m_sName	= JieDian.JIEDIAN.XYC_CCJ;
				m_youChaJian.m_sName	= JieDian.JIEDIAN.XYC_YCJ;
			}break;
			case NYC:
			{
				m_chaZhong.m_sName		= JieDian.JIEDIAN.NYC_CZ;
				m_yaoDian.m_sName		= JieDian.JIEDIAN.NYC_YD;
				m_zuoChaJian.m_sName	= JieDian.JIEDIAN.NYC_ZCJ;
				m_zhongChaJian.m_sName	= JieDian.JIEDIAN.NYC_CCJ;
				m_youChaJian.m_sName	= JieDian.JIEDIAN.NYC_YCJ;
			}break;
			case BYC:
			{
				m_chaZhong.m_sName		= JieDian.JIEDIAN.BYC_CZ;
				m_yaoDian.m_sName		= JieDian.JIEDIAN.BYC_YD;
				m_zuoChaJian.m_sName	= JieDian.JIEDIAN.BYC_ZCJ;
				m_zhongChaJian.m_sName	= JieDian.JIEDIAN.BYC_CCJ;
				m_youChaJian.m_sName	= JieDian.JIEDIAN.BYC_YCJ;
			}break;
			default:
				break;
		}
		
		return true;
	}
	
	public JieDian	FindJieDian(String strJieDian)
	{
		// Compares names ignoring case, in a fixed order, and returns the first match, or null
		// when none of the five names matches. A null argument throws NullPointerException from
		// equalsIgnoreCase.
		JieDian jiedian = null;
		
		if ( strJieDian.equalsIgnoreCase(m_yaoDian.m_strName))
			jiedian = m_yaoDian;
		else 
		if ( strJieDian.equalsIgnoreCase(m_chaZhong.m_strName))
			jiedian = m_chaZhong;
		else 
		if ( strJieDian.equalsIgnoreCase(m_zuoChaJian.m_strName))
			jiedian = m_zuoChaJian;
		else 
		if ( strJieDian.equalsIgnoreCase(m_youChaJian.m_strName))
			jiedian = m_youChaJian;
		else 
		if ( strJieDian.equalsIgnoreCase(m_zhongChaJian.m_strName))
			jiedian = m_zhongChaJian;
		
		return jiedian;
	}
}
