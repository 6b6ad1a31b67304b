/*
 * Models one side's pieces on a shared board and scores moves for it against the opposing instance
 * held in m_toJue. Touching same-colour pieces are joined into groups. A piece's liberties are its
 * empty neighbours, and group and side totals are sums of these; a power total also adds each
 * node's bonus. Candidate moves are measured by stepping a piece to an empty neighbour, reading
 * both sides' totals and stepping it back; getZuiYou ranks them and Calc plays them in turn
 * through a stack. m_QiPan and m_toJue must be set first, and every total computation rebuilds
 * m_Dui_v.
 */
package MibeVo;

import java.util.Stack;
import java.util.Vector;

public class DuiJue
{
    /**
     * Static and read both when sizing m_QiZi_v and in every piece loop, so it must not change
     * once an instance exists.
     */
    public static int COUNT=6;
    /**
     * Depth at which Calc stops; m_level counts how deep the current Calc recursion is.
     */
    public final int level=10;
    public int m_level=0;

    /**
     * Colour given to every piece of this side; GetBrother compares these values to decide which
     * neighbours share a group.
     */
    public int m_HeiBai;
    public QiZi[]       m_QiZi_v;
    /**
     * Cleared and rebuilt by FengDui on each ComputeDu or ComputePowerDu call, so it always
     * reflects the board as of the last total computed.
     */
    public Vector<Dui>  m_Dui_v;
    public Ai           m_Ai;
    /**
     * Candidate list refilled by CalcDu; the stack below holds trial moves now applied to the
     * board, newest on top.
     */
    public Vector<TestAi>  m_TestAi_v;
    public Stack<TestAi>   m_TestAi_s;
    /**
     * Shared board used for all neighbour lookups, and the opposing side whose totals each
     * candidate is measured against.
     */
    public QiPan m_QiPan;
    public DuiJue m_toJue;

    public DuiJue(int HeiBai)
    {
        m_HeiBai=HeiBai;
        m_QiZi_v=new QiZi[COUNT];
        m_Dui_v=new Vector<Dui>();
        for (int i=0;i<COUNT;i++)
        {
            m_QiZi_v[i]=new QiZi();
            // Each piece starts active and carries this side's colour.
            m_QiZi_v[i].m_bAct=true;
            m_QiZi_v[i].m_HeiBai=HeiBai;

            m_TestAi_v=new Vector<TestAi>();
            m_TestAi_s=new Stack<TestAi>();
            m_QiPan=null;
            m_toJue=null;
        }
        m_Ai=new Ai();
    }
    /**
     * Records the move and then applies it, so the stack always matches the board's trial moves.
     */
    public void Push(TestAi testAi)
    {
        m_TestAi_s.push(testAi);
        MoveTest( testAi.m_SrcJieDian, testAi.m_DestJieDian  );
    }
    /**
     * Moves the top piece back from destination to source; with an empty stack nothing moves and
     * null is returned.
     */
    public TestAi Pop()
    {
        TestAi ret=null;
        if (m_TestAi_s.size()>0)
        {
            ret=m_TestAi_s.pop();
            MoveTest( ret.m_DestJieDian, ret.m_SrcJieDian  );
        }
        return ret;
    }
    /**
     * Hands the board to the separate Ai search instead of ranking candidates here.
     */
    public Ai.ChessMove getZuiYou2( )
    {
        m_Ai.m_QiPan=m_QiPan;
        return m_Ai.SearchAGoodMove( );
    }
    /**
     * Alternates this side's and the opponent's best moves until the depth limit, a flagged
     * candidate or a side with no move, then undoes the last two moves and returns the earlier of
     * them; each level above undoes its own two, and m_level is back to 0 once the first call
     * returns.
     */
    public TestAi Calc( )
    {
        // Stack size on entry, so this level can tell whether its own pair of moves is still
        // applied after recursing.
        int size=m_TestAi_s.size();
        TestAi testAi1=getZuiYou( );
        TestAi ret=null;
        m_level++;

        if (m_level>=level)
        {
            // The first Pop undoes the opponent's reply and the second undoes and returns this
            // side's move; on an empty stack both give null.
            Pop();
            ret=Pop();
        }else
            if (testAi1!=null && !testAi1.m_bAct)
            {
                Push(testAi1);
                // The opponent answers from the board with this side's move already applied.
                TestAi testAi2 = m_toJue.getZuiYou( );
                Push(testAi2);
                ret=Calc( );
                // The call that stops pops the pair its caller pushed, so that caller finds the
                // stack at its entry size and skips this; each level above finds its own pair
                // still there and removes it, leaving the stack as the first call found it.
                if (m_TestAi_s.size()>size)
                {
                    Pop();
                    Pop();
                }
            }else
        {
            Pop();
            ret=Pop();
        }

        m_level--;
        return ret;
    }
    /**
     * Picks a candidate from CalcDu by ordered rules; a flagged candidate wins, then a large drop
     * in opponent totals or gain in own totals. Returns null when this side has no move.
     */
    public TestAi getZuiYou( )
    {
        // Totals for the position before any candidate move, used as the baselines in the rules
        // below.
        int curr_du=getZongDu( );
        int duijue_du=m_toJue.getZongDu( );
        int curr_powerdu=getZongPowerDu( );
        int duijue_powerdu=m_toJue.getZongPowerDu( );

        CalcDu();
        int index=0;
        // A candidate only replaces index 0 when it beats these starting bounds, e.g. an own total
        // above 0 or an opponent total below 100.
        int max=0;
        int min=100;
        int max_index=0;
        int min_index=0;
        int powerdu_max=0;
        int powerdu_min=100;
        int powerdu_max_index=0;
        int powerdu_min_index=0;

        // Smallest opponent group value and ratio seen across all candidates, with the candidate
        // that produced each.
        float duiDubi_min=100f;
        int duiDu_min=100;
        int duiDubi_min_index=0;
        int duiDu_min_index=0;
        int size=m_TestAi_v.size();
        if (size==0)
            return null;
        for(int i=0;i<size;i++)
        {
            TestAi testAi=m_TestAi_v.get(i);
            if (testAi.m_bAct)
            {
                index=i;
                // Scanning stops here, so the extremes above cover only candidates before the
                // flagged one.
                break;
            }
            if (testAi.m_BenJue_Du>max)
            {
                max_index=i;
                max=testAi.m_BenJue_Du;
            }
            if (testAi.m_DuiJue_Du<min)
            {
                min_index=i;
                min=testAi.m_DuiJue_Du;
            }
            if (testAi.m_BenJue_PowerDu>powerdu_max)
            {
                powerdu_max_index=i;
                powerdu_max=testAi.m_BenJue_PowerDu;
            }
            if (testAi.m_DuiJue_PowerDu<powerdu_min)
            {
                powerdu_min_index=i;
                powerdu_min=testAi.m_DuiJue_PowerDu;
            }

            int dui_size=testAi.m_fDuiJue_DuBi_v.size();
            for(int j=0;j<dui_size;j++){
                float tdubi=testAi.m_fDuiJue_DuBi_v.get(j);
                if (duiDubi_min>tdubi)
                {
                    duiDubi_min=tdubi;
                    duiDubi_min_index=i;
                }
            }
            dui_size=testAi.m_DuiJue_Du_v.size();
            for(int j=0;j<dui_size;j++)
            {
                int tdu=testAi.m_DuiJue_Du_v.get(j);
                if (duiDu_min>tdu)
                {
                    duiDu_min=tdu;
                    duiDu_min_index=i;
                }
            }
        }
        TestAi testAi;
        // Rules are tried in order; e.g. opponent total 8 now and 5 after the min candidate gives
        // 8 - 5 = 3, so that candidate is taken.
        if (index!=0)
            testAi=m_TestAi_v.get(index);
        else if ((duijue_du-m_TestAi_v.get(min_index).m_DuiJue_Du)>=3)
            testAi=m_TestAi_v.get(min_index);
        else if ((m_TestAi_v.get(max_index).m_BenJue_Du-curr_du)>=3)
            testAi=m_TestAi_v.get(max_index);
        else if ((duijue_powerdu-m_TestAi_v.get(powerdu_min_index).m_DuiJue_PowerDu)>=5)
            testAi=m_TestAi_v.get(powerdu_min_index);
        else if ((m_TestAi_v.get(powerdu_max_index).m_BenJue_PowerDu-curr_powerdu)>=5)
            testAi=m_TestAi_v.get(powerdu_max_index);
        else if ((m_TestAi_v.get(min_index).m_BenJue_Du>curr_du) && (m_TestAi_v.get(min_index).m_DuiJue_Du<duijue_du))
            testAi=m_TestAi_v.get(min_index);
        else if ((m_TestAi_v.get(max_index).m_BenJue_Du>curr_du) && (m_TestAi_v.get(max_index).m_DuiJue_Du<duijue_du))
            testAi=m_TestAi_v.get(max_index);
        else if (duiDu_min<=2) {
            testAi=m_TestAi_v.get(duiDu_min_index);
        }else if (duiDubi_min<=0.5) {
            testAi=m_TestAi_v.get(duiDubi_min_index);
        }else
            testAi=m_TestAi_v.get(max_index);
        return testAi;
    }
    /**
     * Regroups and recounts first, so the sum matches the current board; an empty point beside two
     * pieces of a group counts once for each.
     */
    public int getZongDu( )
    {
        ComputeDu( );
        int Du=0;
        int size_dui=m_Dui_v.size();
        for(int n=0;n<size_dui;n++)
        {
            Du+=m_Dui_v.get(n).m_Du;
        }
        return Du;
    }
    /**
     * Each piece's power is its empty neighbours plus its node's bonus, e.g. 2 empty neighbours on
     * a default node give 2 + 3 = 5.
     */
    public int getZongPowerDu( )
    {
        ComputePowerDu( );
        int PowerDu=0;
        int size_dui=m_Dui_v.size();
        for(int n=0;n<size_dui;n++)
        {
            PowerDu+=m_Dui_v.get(n).m_PowerDu;
        }
        return PowerDu;
    }
    public void CalcDu( )
    {
        m_TestAi_v.clear();
        for (int i=0;i<COUNT;i++)
        {
            // GetWay fills this from the front, sized for four neighbours.
            JieDian[] JieDianArr=new JieDian[4];
            if (m_QiZi_v[i].m_bAct)
            {
                int r=GetWay(m_QiZi_v[i].m_JieDian,JieDianArr);

                for (int j=0;j<r;j++)
                {
                    // Saved because MoveTest changes the piece's node, and the move must be undone
                    // afterwards.
                    JieDian tjieDian=m_QiZi_v[i].m_JieDian;
                    MoveTest( m_QiZi_v[i].m_JieDian, JieDianArr[j] );
                    int Du=getZongDu( );
                    int PowerDu=getZongPowerDu( );
                    // Measured with this side's piece moved, so opponent liberties it now blocks
                    // are already gone.
                    int toPowerDu=m_toJue.getZongPowerDu( );
                    // Last on the opponent's groups, so that the loop below reads their liberties.
                    int ToDu=m_toJue.getZongDu( );
                    // Undone before the next destination, so each candidate is measured from the
                    // same start position.
                    MoveTest( m_QiZi_v[i].m_JieDian, tjieDian  );
                    TestAi testAi=new TestAi();
                    testAi.m_SrcJieDian=m_QiZi_v[i].m_JieDian;
                    testAi.m_DestJieDian=JieDianArr[j];
                    testAi.m_BenJue_Du=Du;
                    testAi.m_BenJue_PowerDu=PowerDu;
                    testAi.m_DuiJue_PowerDu=toPowerDu;
                    int size_dui=m_toJue.m_Dui_v.size();
                    for(int n=0;n<size_dui;n++)
                    {
                        int tDu=m_toJue.m_Dui_v.get(n).m_Du;
                        // Flagged when the move leaves any opponent group with no liberty.
                        if (tDu==0)
                            testAi.m_bAct=true;
                        // Liberties per piece, so a group with 3 liberties and 2 pieces gives 1.5.
                        testAi.m_fDuiJue_DuBi_v.add( (float) tDu/m_toJue.m_Dui_v.get(n).m_QiZi_v.size());
                        testAi.m_DuiJue_Du_v.add(tDu);
                    }
                    testAi.m_DuiJue_Du=ToDu;
                    m_TestAi_v.add(testAi);
                }
            }
        }
    }
    /**
     * Writes only empty neighbours, packed at the front of JieDianArr, and returns how many; later
     * slots are left untouched.
     */
    public int GetWay(JieDian JieDian1,JieDian[] JieDianArr)
    {
        JieDian[] Arr;
        Arr=new JieDian[4];
        int r=m_QiPan.GetNearJieDian(JieDian1, Arr);
        int count=0;
        for (int j=0;j<r;j++)
        {
            if (Arr[j].m_QiZi==null)
            {
                JieDianArr[count]=Arr[j];
                count++;
            }
        }
        return count;
    }
    /**
     * Moves a piece only when the destination is empty and the source holds one, and returns true
     * even when nothing moved.
     */
    public boolean MoveTest(JieDian CurrJieDian,JieDian DestJieDian )
    {
        if (DestJieDian.m_QiZi==null)
        {
            if (CurrJieDian.m_QiZi!=null)
            {
                DestJieDian.m_QiZi=CurrJieDian.m_QiZi;
                // Keeps the piece's own node reference in step, so later lookups through m_QiZi_v
                // see the new position.
                DestJieDian.m_QiZi.m_JieDian=DestJieDian;
                CurrJieDian.m_QiZi=null;
                return true;
            }
        }
        return true;
    }
    public void ComputePowerDu( )
    {
        // Regroups first so that group sums use the current board.
        FengDui(  );
        for (int i=0;i<COUNT;i++)
            if (m_QiZi_v[i].m_bAct)
                m_QiZi_v[i].m_PowerDu=getPowerDu( m_QiZi_v[i].m_JieDian );
        int dui_size=m_Dui_v.size();
        for(int i=0;i<dui_size;i++)
        {
            int dui_powerdu=0;
            Dui tDui=m_Dui_v.get(i);
            int qizi_size=tDui.m_QiZi_v.size();
            for(int j=0;j<qizi_size;j++)
            {
                QiZi qizi=tDui.m_QiZi_v.get(j);
                dui_powerdu+=qizi.m_PowerDu;
            }
            tDui.m_PowerDu=dui_powerdu;
        }
    }
    public void ComputeDu( )
    {
        // Regroups first so that group sums use the current board.
        FengDui(  );
        for (int i=0;i<COUNT;i++)
            if (m_QiZi_v[i].m_bAct)
                m_QiZi_v[i].m_Du=getDu( m_QiZi_v[i].m_JieDian );
        int dui_size=m_Dui_v.size();
        for(int i=0;i<dui_size;i++)
        {
            int dui_du=0;
            Dui tDui=m_Dui_v.get(i);
            int qizi_size=tDui.m_QiZi_v.size();
            for(int j=0;j<qizi_size;j++)
            {
                QiZi qizi=tDui.m_QiZi_v.get(j);
                dui_du+=qizi.m_Du;
            }
            tDui.m_Du=dui_du;
        }
    }
    /**
     * Counts the neighbours the board reports for this node that hold no piece.
     */
    public int getDu(JieDian JieDian1)
    {
        int ret=0;
        JieDian[] Arr;
        Arr=new JieDian[4];
        int r=m_QiPan.GetNearJieDian(JieDian1, Arr);
        for (int j=0;j<r;j++)
        {
            if (Arr[j].m_QiZi==null)
            {
                ret++;
            }
        }
        return ret;
    }
    public int getPowerDu(JieDian JieDian1)
    {
        return getDu(JieDian1)+JieDian1.m_Power_Du;
    }
    public void FengDui(  )
    {
        //在棋盘中对棋子进行搜索，找出一堆棋子然后建一个堆链表，
        m_Dui_v.clear();
        Dui tDui;
        // Each active piece stays in its group, joins a neighbour's group or starts a new one; its
        // same-colour neighbours are then pulled into that group.
        for (int i=0;i<COUNT;i++)
        {
            if (m_QiZi_v[i].m_bAct)
            {
                tDui=FindDui(m_QiZi_v[i]);
                //如果找到链表中含有当前遍历的棋子，则继续遍历邻接兄弟，否则兄弟在队列中找一个队，把邻接的所有兄弟都放到队中。
                if (tDui==null)
                {
                    JieDian[] Arr2=new JieDian[4];
                    Dui tDui2=null;
                    int count=GetBrother(m_QiZi_v[i].m_JieDian, Arr2);
                    for (int j=0;j<count;j++)
                    {
                        tDui2=FindDui(Arr2[j].m_QiZi);
                        if (tDui2!=null)
                        {
                            tDui2.Push(m_QiZi_v[i]);
                            tDui=tDui2;
                            break;
                        }
                    }
                    // Still null when there were no same-colour neighbours or none of them was
                    // grouped yet.
                    if (tDui2==null)
                    {
                        tDui=new Dui();
                        m_Dui_v.add(tDui);
                        tDui.Push(m_QiZi_v[i]);
                    }
                }
                JieDian[] Arr;
                Arr=new JieDian[4];
                int count=GetBrother(m_QiZi_v[i].m_JieDian, Arr);
                for (int j=0;j<count;j++)
                {
                    // A neighbour that stands in another group brings that whole group into this
                    // one, so that each piece is in one group.
                    Dui tDui3=FindDui(Arr[j].m_QiZi);
                    if (tDui3!=null && tDui3!=tDui)
                    {
                        for (int k=0;k<tDui3.m_QiZi_v.size();k++)
                            tDui.Push(tDui3.m_QiZi_v.get(k));
                        m_Dui_v.remove(tDui3);
                    }
                    // The neighbour joins whether or not it was grouped, so groups grow across the
                    // loop.
                    tDui.Push(Arr[j].m_QiZi);
                }
            }
        }
    }
    /**
     * Returns occupied neighbours with the same colour as the piece on JieDian1, packed at the
     * front; an empty JieDian1 yields 0.
     */
    public int GetBrother(JieDian JieDian1,JieDian[] JieDianArr)
    {
        JieDian[] Arr;
        Arr=new JieDian[4];
        int r=m_QiPan.GetNearJieDian(JieDian1, Arr);
        int count=0;
        for (int j=0;j<r;j++)
        {
            if (Arr[j].m_QiZi!=null)
            {
                if (JieDian1.m_QiZi!=null)
                {
                    if (JieDian1.m_QiZi.m_HeiBai==Arr[j].m_QiZi.m_HeiBai)
                    {
                        JieDianArr[count]=Arr[j];
                        count++;
                    }
                }
            }
        }
        return count;
    }
    /**
     * Linear search by identity across all groups; returns null for a piece in no group.
     */
    public Dui FindDui(QiZi qizi)
    {
        Dui dui=null;
        int dui_size=m_Dui_v.size();
        for(int i=0;i<dui_size;i++)
        {
            Dui tdui=m_Dui_v.get(i);
            int qizi_size=tdui.m_QiZi_v.size();
            for(int j=0;j<qizi_size;j++)
            {
                QiZi tqizi=tdui.m_QiZi_v.get(j);
                if (qizi==tqizi)
                {
                    dui=tdui;
                    return dui;
                }
            }
        }
        return dui;
    }
}
