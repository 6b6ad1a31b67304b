/*
 * Board node that may hold one piece, with a position name and a bonus added to piece power.
 */
package MibeVo;

public class JieDian    //节点
{
    public enum JIEDIAN {
        NONE,
        ZX,
        DYC_YD,DYC_CZ,DYC_ZCJ,DYC_CCJ,DYC_YCJ,
        XYC_YD,XYC_CZ,XYC_ZCJ,XYC_CCJ,XYC_YCJ,
        NYC_YD,NYC_CZ,NYC_ZCJ,NYC_CCJ,NYC_YCJ,
        BYC_YD,BYC_CZ,BYC_ZCJ,BYC_CCJ,BYC_YCJ
    };
    public QiZi m_QiZi=null;					//正在使用的棋子
    public JIEDIAN m_sName=JIEDIAN.NONE;		//位置名称
    public String m_strName="";				//位置名称
    /**
     * Defaults to 3, so an unset node adds 3 to each piece's power.
     */
    public int m_Power_Du=3;

    public boolean Init()
    {
        return true;
    }

}
