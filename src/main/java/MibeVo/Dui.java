package MibeVo;

import java.util.Vector;

public class Dui {
	public int m_Du;
	public int m_PowerDu;
	public Vector<QiZi> m_QiZi_v;

	public Dui() {
		m_Du = 0;
		m_PowerDu = 0;
		m_QiZi_v = new Vector<QiZi>();
	}
	  /**
	   * Adds the piece unless it is already in this group.
	   */
		public void Push(QiZi qizi) {
			// Compared by reference, so a distinct object that equals the piece is still added.
			boolean flag=false;
			int size=m_QiZi_v.size();
			for(int i=0;i<size;i++)
				if(qizi==m_QiZi_v.get(i))
				{
					flag=true;
				}
			if(flag==false)
				m_QiZi_v.add(qizi);
		}
}
