/*
 * Builds the board graph and its starting position, then answers adjacency queries over it. Init
 * links m_QiJue and its two sides to this board and to each other, has each of the four YuCha name
 * its five nodes, and seats six pieces per side, writing each link from piece to node and from
 * node to piece. GetNearJieDian is a fixed table keyed by a node's m_sName, so it only works once
 * Init has named every node.
 */
package MibeVo;

public class QiPan {
	public YuCha 		m_dongYuCha		= new YuCha();
	public YuCha 		m_xiYuCha		= new YuCha();
	public YuCha 		m_nanYuCha		= new YuCha();
	public YuCha 		m_beiYuCha		= new YuCha();
	
	public JieDian		m_zhongXin		= new JieDian();
	
	public QiJue		m_QiJue			= new QiJue();
	
	public boolean		Init()
	{
		// Called first, because every later step writes into m_BaiQi, m_HeiQi and their m_QiZi_v
		// arrays.
		m_QiJue.Init();
		m_QiJue.m_QiPan				= this;
		m_QiJue.m_BaiQi.m_QiPan		= this;
		m_QiJue.m_HeiQi.m_QiPan		= this;
		
		// The two sides point at each other through m_toJue, so each can reach its opponent
		// directly.
		m_QiJue.m_BaiQi.m_toJue		= m_QiJue.m_HeiQi;
		m_QiJue.m_HeiQi.m_toJue		= m_QiJue.m_BaiQi;
		
		//------初始化东边岔-------
		{
			// m_sName and m_strName must be set before YuCha.Init, which uses the enum to name the
			// five nodes and the string as the prefix of their display names.
			m_dongYuCha.m_sName 	= YuCha.YUCHA.DYC;
			m_dongYuCha.m_strName 	= "东";
			m_dongYuCha.Init();

			// Each placement is written in both directions; setting only one would let the piece
			// and the node disagree about where the piece is. White piece 5 takes this arm's left
			// tip and black piece 0 its right tip.
			m_QiJue.m_BaiQi.m_QiZi_v[5].m_JieDian 	= m_dongYuCha.m_zuoChaJian;
			m_QiJue.m_HeiQi.m_QiZi_v[0].m_JieDian 	= m_dongYuCha.m_youChaJian;
			
			m_dongYuCha.m_zuoChaJian.m_QiZi		= m_QiJue.m_BaiQi.m_QiZi_v[5];
			m_dongYuCha.m_youChaJian.m_QiZi		= m_QiJue.m_HeiQi.m_QiZi_v[0];
			
			// Empty nodes are set to null explicitly. Twelve of the twenty-one nodes start
			// occupied: the dong and xi side tips, and the nan and bei chaZhong and three tips.
			m_dongYuCha.m_zhongChaJian.m_QiZi	= null;
			m_dongYuCha.m_chaZhong.m_QiZi		= null;
			m_dongYuCha.m_yaoDian.m_QiZi		= null;
		}
		//------初始化西边岔-------
		{
			m_xiYuCha.m_sName 		= YuCha.YUCHA.XYC;
			m_xiYuCha.m_strName 	= "西";
			m_xiYuCha.Init();

			// This mirrors the dong arm with the sides swapped: white piece 0 takes the right tip
			// and black piece 5 the left tip.
			m_QiJue.m_BaiQi.m_QiZi_v[0].m_JieDian 	= m_xiYuCha.m_youChaJian;
			m_QiJue.m_HeiQi.m_QiZi_v[5].m_JieDian 	= m_xiYuCha.m_zuoChaJian;
			
			m_xiYuCha.m_youChaJian.m_QiZi			= m_QiJue.m_BaiQi.m_QiZi_v[0];
			m_xiYuCha.m_zuoChaJian.m_QiZi			= m_QiJue.m_HeiQi.m_QiZi_v[5];
			
			m_xiYuCha.m_zhongChaJian.m_QiZi			= null;
			m_xiYuCha.m_chaZhong.m_QiZi				= null;
			m_xiYuCha.m_yaoDian.m_QiZi				= null;
		}
		//------初始化南边岔-------
		{
			m_nanYuCha.m_sName 		= YuCha.YUCHA.NYC;
			m_nanYuCha.m_strName 	= "南";
			m_nanYuCha.Init();
			
			// Black pieces 1 to 4 go on the nan arm, so each black index from 0 to 5 is placed
			// exactly once.
			m_QiJue.m_HeiQi.m_QiZi_v[3].m_JieDian 	= m_nanYuCha.m_chaZhong;
			m_QiJue.m_HeiQi.m_QiZi_v[1].m_JieDian 	= m_nanYuCha.m_zuoChaJian;
			m_QiJue.m_HeiQi.m_QiZi_v[2].m_JieDian 	= m_nanYuCha.m_zhongChaJian;
			m_QiJue.m_HeiQi.m_QiZi_v[4].m_JieDian 	= m_nanYuCha.m_youChaJian;
			
			m_nanYuCha.m_chaZhong.m_QiZi		= m_QiJue.m_HeiQi.m_QiZi_v[3];
			m_nanYuCha.m_zuoChaJian.m_QiZi		= m_QiJue.m_HeiQi.m_QiZi_v[1];
			m_nanYuCha.m_zhongChaJian.m_QiZi	= m_QiJue.m_HeiQi.m_QiZi_v[2];
			m_nanYuCha.m_youChaJian.m_QiZi		= m_QiJue.m_HeiQi.m_QiZi_v[4];
			
			m_nanYuCha.m_yaoDian.m_QiZi			= null;
		}
		//------初始化北边岔-------
		{
			m_beiYuCha.m_sName		= YuCha.YUCHA.BYC;
			m_beiYuCha.m_strName	= "北";
			m_beiYuCha.Init();
			
			// White pieces 1 to 4 go on the bei arm, which completes white's six pieces.
			m_QiJue.m_BaiQi.m_QiZi_v[3].m_JieDian 	= m_beiYuCha.m_chaZhong;
			m_QiJue.m_BaiQi.m_QiZi_v[1].m_JieDian 	= m_beiYuCha.m_zuoChaJian;
			m_QiJue.m_BaiQi.m_QiZi_v[2].m_JieDian 	= m_beiYuCha.m_zhongChaJian;
			m_QiJue.m_BaiQi.m_QiZi_v[4].m_JieDian 	= m_beiYuCha.m_youChaJian;
			
			m_beiYuCha.m_chaZhong.m_QiZi			= m_QiJue.m_BaiQi.m_QiZi_v[3];
			m_beiYuCha.m_zuoChaJian.m_QiZi			= m_QiJue.m_BaiQi.m_QiZi_v[1];
			m_beiYuCha.m_zhongChaJian.m_QiZi		= m_QiJue.m_BaiQi.m_QiZi_v[2];
			m_beiYuCha.m_youChaJian.m_QiZi			= m_QiJue.m_BaiQi.m_QiZi_v[4];
			
			m_beiYuCha.m_yaoDian.m_QiZi				= null;
		}
		
		//------初始化中心点-------
		{
			// The center belongs to no YuCha, so it is named and weighted here and starts empty.
			m_zhongXin.m_sName		= JieDian.JIEDIAN.ZX;
			m_zhongXin.m_strName	= "中心";
			m_zhongXin.m_QiZi		= null;
			m_zhongXin.m_Power_Du	= 4;
		}
		return true;
	}

	//查找最近的节点，返回节点个数
	public int	GetNearJieDian(JieDian srcJieDian,JieDian[] DestJieDianArr)
	{
		// Writes the neighbors of srcJieDian into DestJieDianArr from index 0 and returns how many
		// there are. The count is 4 for the center, a yaoDian or a chaZhong, and 3 for a tip. The
		// array needs at least four slots, and slots past the count keep their old values. A name
		// with no case returns 0 and writes nothing.
		int		jiedian_n = 0;
		// The order of entries differs between cases, so callers should read only the first count
		// entries and not rely on their positions. Each link is listed from both ends.
		switch(srcJieDian.m_sName)//查找最近的节点，包括中心点
		{
			case ZX:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_dongYuCha.m_yaoDian;
				DestJieDianArr[1] = m_xiYuCha.m_yaoDian;
				DestJieDianArr[2] = m_nanYuCha.m_yaoDian;
				DestJieDianArr[3] = m_beiYuCha.m_yaoDian;
				break;
			// Each yaoDian joins its own chaZhong, the center and the yaoDian of two other arms:
			// dong and xi each reach nan and bei, and nan and bei each reach dong and xi.
			case DYC_YD:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_dongYuCha.m_chaZhong;
				DestJieDianArr[1] = m_zhongXin;
				DestJieDianArr[2] = m_nanYuCha.m_yaoDian;
				DestJieDianArr[3] = m_beiYuCha.m_yaoDian;
				break;
			case DYC_CZ:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_dongYuCha.m_yaoDian;
				DestJieDianArr[1] = m_dongYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_dongYuCha.m_zhongChaJian;
				DestJieDianArr[3] = m_dongYuCha.m_youChaJian;
				break;
			// Side tips link across arms in a ring: dong left to bei right, dong right to nan
			// left, xi left to nan right, and xi right to bei left.
			case DYC_ZCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_beiYuCha.m_youChaJian;
				DestJieDianArr[1] = m_dongYuCha.m_chaZhong;
				DestJieDianArr[2] = m_dongYuCha.m_zhongChaJian;
				break;
			// The middle tip stays inside its arm and reaches only its chaZhong and the two side
			// tips.
			case DYC_CCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_dongYuCha.m_chaZhong;
				DestJieDianArr[1] = m_dongYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_dongYuCha.m_youChaJian;
				break;
			case DYC_YCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_dongYuCha.m_chaZhong;
				DestJieDianArr[1] = m_dongYuCha.m_zhongChaJian;
				DestJieDianArr[2] = m_nanYuCha.m_zuoChaJian;
				break;
			case XYC_YD:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_xiYuCha.m_chaZhong;
				DestJieDianArr[1] = m_zhongXin;
				DestJieDianArr[2] = m_nanYuCha.m_yaoDian;
				DestJieDianArr[3] = m_beiYuCha.m_yaoDian;
				break;
			case XYC_CZ:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_xiYuCha.m_yaoDian;
				DestJieDianArr[1] = m_xiYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_xiYuCha.m_zhongChaJian;
				DestJieDianArr[3] = m_xiYuCha.m_youChaJian;
				break;
			case XYC_ZCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_nanYuCha.m_youChaJian;
				DestJieDianArr[1] = m_xiYuCha.m_zhongChaJian;
				DestJieDianArr[2] = m_xiYuCha.m_chaZhong;
				break;
			case XYC_CCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_xiYuCha.m_chaZhong;
				DestJieDianArr[1] = m_xiYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_xiYuCha.m_youChaJian;
				break;
			case XYC_YCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_beiYuCha.m_zuoChaJian;
				DestJieDianArr[1] = m_xiYuCha.m_zhongChaJian;
				DestJieDianArr[2] = m_xiYuCha.m_chaZhong;
				break;
			case NYC_YD:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_nanYuCha.m_chaZhong;
				DestJieDianArr[1] = m_zhongXin;
				DestJieDianArr[2] = m_dongYuCha.m_yaoDian;
				DestJieDianArr[3] = m_xiYuCha.m_yaoDian;
				break;
			case NYC_CZ:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_nanYuCha.m_yaoDian;
				DestJieDianArr[1] = m_nanYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_nanYuCha.m_zhongChaJian;
				DestJieDianArr[3] = m_nanYuCha.m_youChaJian;
				break;
			case NYC_ZCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_dongYuCha.m_youChaJian;
				DestJieDianArr[1] = m_nanYuCha.m_zhongChaJian;
				DestJieDianArr[2] = m_nanYuCha.m_chaZhong;
				break;
			case NYC_CCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_nanYuCha.m_youChaJian;
				DestJieDianArr[1] = m_nanYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_nanYuCha.m_chaZhong;
				break;
			case NYC_YCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_xiYuCha.m_zuoChaJian;
				DestJieDianArr[1] = m_nanYuCha.m_zhongChaJian;
				DestJieDianArr[2] = m_nanYuCha.m_chaZhong;
				break;
			case BYC_YD:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_beiYuCha.m_chaZhong;
				DestJieDianArr[1] = m_zhongXin;
				DestJieDianArr[2] = m_dongYuCha.m_yaoDian;
				DestJieDianArr[3] = m_xiYuCha.m_yaoDian;
				break;
			case BYC_CZ:
				jiedian_n 		= 4;
				DestJieDianArr[0] = m_beiYuCha.m_yaoDian;
				DestJieDianArr[1] = m_beiYuCha.m_zuoChaJian;
				DestJieDianArr[2] = m_beiYuCha.m_youChaJian;
				DestJieDianArr[3] = m_beiYuCha.m_zhongChaJian;
				break;
			case BYC_ZCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_xiYuCha.m_youChaJian;
				DestJieDianArr[1] = m_beiYuCha.m_chaZhong;
				DestJieDianArr[2] = m_beiYuCha.m_zhongChaJian;
				break;
			case BYC_CCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_beiYuCha.m_youChaJian;
				DestJieDianArr[1] = m_beiYuCha.m_chaZhong;
				DestJieDianArr[2] = m_beiYuCha.m_zuoChaJian;
				break;
			case BYC_YCJ:
				jiedian_n 		= 3;
				DestJieDianArr[0] = m_dongYuCha.m_zuoChaJian;
				DestJieDianArr[1] = m_beiYuCha.m_chaZhong;
				DestJieDianArr[2] = m_beiYuCha.m_zhongChaJian;
				break;
			default:
				break;
		}
		return jiedian_n;
	}
}
