/*
 * Chooses a move by a fixed-depth negamax alpha-beta search over the shared board m_QiPan,
 * ordering each node's moves by a history table. SearchAGoodMove records both sides' starting
 * totals and then calls AlphaBeta_HH. AlphaBeta_HH checks for a lost position, generates moves
 * into its depth's row of m_Move_v, scores them from HistoryTable, sorts them with MergeSort, and
 * tries each on the live board with DoMove and UnDoMove. Leaves are scored by Eveluate against the
 * starting totals, and the chosen root move is left in m_BestMove. m_QiPan must be set before a
 * search.
 */
package MibeVo;

public class Ai {
	public int WHITE = 1;
	public int BLACK = 0;
	/**
	 * This is the number of rows in m_Move_v, and rows are indexed by remaining depth up to
	 * m_nMaxSearchDepth, so m_nMaxSearchDepth must stay below 15.
	 */
	public final  int m_MaxDepth   = 15;
	/**
	 * GenerateMove yields at most four targets for each of DuiJue.COUNT pieces, so one row holds
	 * every move a node can generate.
	 */
	public final  int m_MaxMoves   = DuiJue.COUNT * 4;
	/**
	 * This is the side length of HistoryTable, so node name ordinals must be below 30.
	 */
	public final  int MaxHistMoves = 30;
	public boolean m_bSearchOver =false;
	public int MaxValue      = 10000;

	public ChessMove[][] m_Move_v;
	public int[][] HistoryTable;
	ChessMove[] cmTargetBuffer;
	public int m_nMoveCount;
	public QiPan m_QiPan;
	public int    m_nMaxSearchDepth;
	public ChessMove m_BestMove;
	// Totals of the position the search starts from; the leaves weigh their change from these.
	public int    m_nBaiQiDu;
	public int    m_nHeiQiDu;

	public Ai()
	{
		// Every ChessMove is built once here and reused for each search; AddMoveToQueue only
		// rewrites its endpoints.
		m_Move_v = new ChessMove[m_MaxDepth][m_MaxMoves];
		for(int i = 0; i< m_MaxDepth; i++)
		{
			for(int j = 0; j< m_MaxMoves; j++)
			{	
				m_Move_v[i][j] = new ChessMove();
			}
		}
		
		HistoryTable = new int[MaxHistMoves][MaxHistMoves];
		cmTargetBuffer = new ChessMove[MaxHistMoves];
		
		ResetHistoryTable();			
		
		m_nMoveCount 	= 0;
		m_QiPan  		= null;	
		m_nMaxSearchDepth = 3;	
		m_BestMove  = null;	
	}

	/**
	 * A single move from one node to another, with its ordering score.
	 * */
	public class ChessMove
	{
		public JieDian m_From;
		public JieDian m_To;
		int m_Score;
		public ChessMove()
		{
			m_From = null;
			m_To   = null;
			m_Score = 0;
		}
	}

	public void ResetHistoryTable()
	{
		
		for(int i = 0; i<MaxHistMoves;i++)
		{
			for(int j=0; j<MaxHistMoves;j++)
			{
				HistoryTable[i][j] = 0;
			}
		}
	}

	public int GetHistoryScore(ChessMove move)
	{
		int   nFrom = move.m_From.m_sName.ordinal();
		int   nTo   = move.m_To.m_sName.ordinal();
		return HistoryTable[nFrom][nTo];
	}

	/**
	 * Rewards a good move in the history table; deeper nodes weigh more.
	 */
	public void EnterHistoryScore(ChessMove move, int nDepth)
	{
		int nFrom = move.m_From.m_sName.ordinal();
		int nTo   = move.m_To.m_sName.ordinal();
		// 2<<nDepth equals 2 to the power nDepth+1, so a best move with 3 plies left adds 16 and
		// one with 1 ply left adds 4.
		HistoryTable[nFrom][nTo] += (2<<nDepth);
	}

	/**
	 * Bottom-up merge sort, descending by score; each loop pass merges
	 * into the buffer and back again.
	 * */
	public void MergeSort(ChessMove[] cmSource, int nCount)
	{
		// nLength doubles both in the body and in the update, so passes run with lengths 1, 2, 4,
		// 8 and so on, and the second pass of each pair copies the data back into cmSource. With
		// nCount 0 or 1 nothing is touched.
		for(int nLength = 1; nLength < nCount; nLength+= nLength)
		{
			MergePass(cmSource, cmTargetBuffer, nLength, nCount);
			nLength += nLength;
			MergePass(cmTargetBuffer, cmSource, nLength, nCount);
		}
	}
	
	public void MergePass(ChessMove[] cmSource, ChessMove[] cmTarget, int nLength, int nCount)
	{
		int i;
		// This merges whole pairs of runs. For example, with nCount 5 and nLength 2 it merges 0..3
		// and stops at i 4.
		for(i = 0;i+nLength*2<=nCount;i+= nLength*2)
		{
			Merge_Desc(cmSource, cmTarget, i, i+nLength-1, nLength*2+i-1);
		}

		// Here a full run plus a shorter one remain and get merged. If only one run or part of one
		// is left, it is copied; in the example above, element 4 is copied.
		if(i+nLength < nCount)
		{
			Merge_Desc(cmSource, cmTarget, i, i+nLength-1,nCount-1);
		}
		else
		{
			for(int j = i; j<nCount;j++)
			{
				cmTarget[j] =  cmSource[j];
			}
		}
	}

	public void Merge_Desc(ChessMove[] cmSource, ChessMove[] cmTarget, int beginOne, int endOne, int endTwo)
	{
		int i,j,k;
		for(i = beginOne,j = endOne+1,k= beginOne; (i<=endOne)&&(j<=endTwo);)
		{
			// Using >= takes from the left run on ties, so moves with equal scores keep their
			// order.
			cmTarget[k++] = (cmSource[i].m_Score>=cmSource[j].m_Score)?cmSource[i++]:cmSource[j++];
		}
		if(i <= endOne)
		{
			for(int q = i; q<=endOne;)
			{
				cmTarget[k++] = cmSource[q++];
			}
		}
		else
		{
			for(int q = j; q<=endTwo;)
			{
				cmTarget[k++] = cmSource[q++];
			}
		}	
	}

	/**
	 * Alpha-beta search with history heuristic; returns the best move found.
	 * */
	public  ChessMove SearchAGoodMove() {
		ResetHistoryTable();
		m_bSearchOver = false;
		m_nBaiQiDu = m_QiPan.m_QiJue.m_BaiQi.getZongDu();
		m_nHeiQiDu = m_QiPan.m_QiJue.m_HeiQi.getZongDu();
		AlphaBeta_HH(m_nMaxSearchDepth, -MaxValue, MaxValue);
		m_bSearchOver = true;
		return m_BestMove;
	}

	/**
	 * Returns -MaxValue if the side to move has lost, otherwise 0.
	 * */
	public int IsGameOver(int fWhoseTurn)
	{
		int  nScore = 0;
		if (fWhoseTurn == WHITE)
		{
			if(1 == m_QiPan.m_QiJue.BeLow2())
			{
				nScore = -MaxValue;
			}
			else nScore = 0; 
		}
		else
		{
			if(0 == m_QiPan.m_QiJue.BeLow2())
			{
				nScore = -MaxValue;
			}
			else nScore = 0;
		}
		return nScore;
	}

	public int AlphaBeta_HH(int nDepth, int alpha,  int beta) {
		// The side to move comes from the number of plies played. At the root it is 0 (BLACK), and
		// it alternates from there. A lost position returns -MaxValue without searching.
		int i=IsGameOver((m_nMaxSearchDepth-nDepth)%2);
		if(i==0)
		{
			int whose=(m_nMaxSearchDepth-nDepth)%2;
			if (nDepth == 0) {
					int currBenjueDu = (whose == 1) ? m_nBaiQiDu : m_nHeiQiDu;
					int currDuijueDu = (whose == 1) ? m_nHeiQiDu : m_nBaiQiDu;
				return  Eveluate(whose,currBenjueDu,currDuijueDu);	 
			}
			// Each depth fills its own row, so the children at nDepth-1 cannot overwrite the list
			// this loop is still walking. GenerateMove resets m_nMoveCount, which is why the count
			// is kept locally.
			int nCount = GenerateMove((m_nMaxSearchDepth-nDepth)%2,nDepth);
			if(nDepth == m_nMaxSearchDepth)
			{
				// This is a fallback if no root move raises alpha. It keeps the object that was
				// first before sorting.
				m_BestMove = m_Move_v[nDepth][0];
			}
				for(i= 0; i< nCount;i++)
				{
					m_Move_v[nDepth][i].m_Score  = GetHistoryScore(m_Move_v[nDepth][i]);
				
				}
				MergeSort(m_Move_v[nDepth], nCount);
				int iBestmove = -1;
				for( i= 0; i< nCount;i++)
				{
					DoMove(m_Move_v[nDepth][i]);
					// The child's score is from the other side's view, so it is negated and the
					// window is swapped.
					int nScore = -AlphaBeta_HH(nDepth - 1, -beta, -alpha);
					UnDoMove(m_Move_v[nDepth][i]);
					if (nScore > alpha) {
							alpha = nScore;
						if(nDepth == m_nMaxSearchDepth)
							{
							m_BestMove = m_Move_v[nDepth][i];
						}
						iBestmove = i;
					}
					if (nScore >= beta) {
						iBestmove = i;
						break;
					}
				}
				// Only the last move that raised alpha, or the move that caused the cutoff, is
				// rewarded.
				if (iBestmove != -1) EnterHistoryScore(m_Move_v[nDepth][iBestmove], nDepth);
			return alpha;
		}
		else return i;
	}

	public void DoMove(ChessMove BestMove)
	{
		// DoMove overwrites the target's piece and UnDoMove empties it, so a pair restores the
		// board only when the target was empty. Nested moves must be undone in reverse order.
		BestMove.m_To.m_QiZi = BestMove.m_From.m_QiZi;
		BestMove.m_To.m_QiZi.m_JieDian = BestMove.m_To;
		BestMove.m_From.m_QiZi = null;
	
	}

	public void UnDoMove(ChessMove BestMove) {
			BestMove.m_From.m_QiZi = BestMove.m_To.m_QiZi;
			BestMove.m_From.m_QiZi.m_JieDian = BestMove.m_From;
			BestMove.m_To.m_QiZi = null;
	}

	/**
	 * Scores the position for the given side: a win or loss when some group
	 * has no liberty left, otherwise the liberty difference, weighted when
	 * liberties changed by two or more.
	 * */
	public int Eveluate(int fWhoseTurn,int curr_benjue_du,int curr_duijue_du) {
		int baiqi_du = m_QiPan.m_QiJue.m_BaiQi.getZongDu();
		int heiqi_du = m_QiPan.m_QiJue.m_HeiQi.getZongDu();
		if(fWhoseTurn == WHITE)
		{
			// The first loop looks at groups reached through m_toJue, and the second at white's
			// own groups.
			int size_dui=m_QiPan.m_QiJue.m_BaiQi.m_toJue.m_Dui_v.size();
			boolean duiju_bAct=false;
			boolean benjue_bAct=false;
			for (int n = 0; n < size_dui; n++)
				if (m_QiPan.m_QiJue.m_BaiQi.m_toJue.m_Dui_v.get(n).m_Du == 0) duiju_bAct = true;
			size_dui=m_QiPan.m_QiJue.m_BaiQi.m_Dui_v.size();
			for (int n = 0; n < size_dui; n++)
				if (m_QiPan.m_QiJue.m_BaiQi.m_Dui_v.get(n).m_Du == 0) benjue_bAct = true;
			// Example: the starting totals are white 10 and black 12, and the current totals are
			// white 11 and black 9. Then 12-9 is 3, which is at least 2, so the score is
			// (11-9)<<3, which is 16.
			return (duiju_bAct)?MaxValue: (benjue_bAct)?-MaxValue:(curr_duijue_du-heiqi_du>=2)?(baiqi_du-heiqi_du)<<3:
				((baiqi_du - curr_benjue_du >= 2) ? (baiqi_du - heiqi_du) << 2 : (baiqi_du - heiqi_du));
		}
		else
		{
			int size_dui=m_QiPan.m_QiJue.m_HeiQi.m_toJue.m_Dui_v.size();
			boolean duiju_bAct=false;
			boolean benjue_bAct=false;
			for (int n = 0; n < size_dui; n++)
				if (m_QiPan.m_QiJue.m_HeiQi.m_toJue.m_Dui_v.get(n).m_Du == 0) duiju_bAct = true;
			size_dui=m_QiPan.m_QiJue.m_HeiQi.m_Dui_v.size();
			for (int n = 0; n < size_dui; n++)
				if (m_QiPan.m_QiJue.m_HeiQi.m_Dui_v.get(n).m_Du == 0) benjue_bAct = true;
			return duiju_bAct?MaxValue: (benjue_bAct)?-MaxValue:(curr_duijue_du-baiqi_du>=2)?(heiqi_du-baiqi_du)<<3:
				((heiqi_du - curr_benjue_du >= 2) ? (heiqi_du - baiqi_du) << 2 : (heiqi_du - baiqi_du));
		}
		
	}

	public void AddMoveToQueue(JieDian tFrom, JieDian tTo, int nDepth)
	{
		m_Move_v[nDepth][m_nMoveCount].m_From =  tFrom;
		m_Move_v[nDepth][m_nMoveCount++].m_To = tTo;
	}

	/**
	 * Fills the move list at the given depth with every move of the side's
	 * active pieces and returns how many there are.
	 * */
	public int GenerateMove(int fSide, int nDepth)
	{	
		// The counter is shared, so it must restart at 0 before AddMoveToQueue fills this row.
		m_nMoveCount = 0;
		int r;
		if (fSide == WHITE)
		{
			for(int i = 0; i< DuiJue.COUNT; i++)
			{
				
				// GetWay fills A with up to four target nodes and returns how many it filled.
				JieDian A[] = new JieDian[4];
				JieDian jieDian = m_QiPan.m_QiJue.m_BaiQi.m_QiZi_v[i].m_JieDian;
				if(m_QiPan.m_QiJue.m_BaiQi.m_QiZi_v[i].m_bAct)
				{
					r=m_QiPan.m_QiJue.m_BaiQi.GetWay(jieDian, A);
					for(int j = 0; j< r; j++)
					{
						AddMoveToQueue(jieDian, A[j], nDepth);
					}
				}
			}
		} 
		else
		{
			for(int i = 0; i< DuiJue.COUNT; i++)
			{
				JieDian A[] = new JieDian[4];
				JieDian jieDian = m_QiPan.m_QiJue.m_HeiQi.m_QiZi_v[i].m_JieDian;
				if(m_QiPan.m_QiJue.m_HeiQi.m_QiZi_v[i].m_bAct)
				{
					r = m_QiPan.m_QiJue.m_HeiQi.GetWay(jieDian, A);
					for(int j = 0; j< r; j++)
					{
						AddMoveToQueue(jieDian,A[j], nDepth);
					}
				}
			}
		}
		return m_nMoveCount;
	}


}
