/*
 * An input terminal that reads through to the terminal it is connected to. The animated connect
 * also shares line points with both terminals, and disconnect removes them and the line again.
 */
package logic;

import all.DNode;
import all.MessageFrame;

import anime.AnimeBPoint;
import anime.AnimeBPointBegin;

public	class	入力用端子	extends	端子	{
	public	端子	接続点;	//出力端子
	public	AnimeBPointBegin	m_接続線;	//はじまり

	public	void	connect(端子	t)	{
		接続点	= t;
	}

	/**
	 * つながっていれば、つながった先の値を返す。
	 */
	public	boolean	getValue()	{
		端子	t = 接続点;
		// When connected, the stored val is ignored; reading follows the chain, even through
		// another input terminal.
		if (t	!=	null)	return	t.getValue();
		return	val;
	}
	
	public	void	connect(端子	t, AnimeBPointBegin	b, 回路	c)	{
		// An existing connection is removed first, so a terminal has at most one line.
		if (接続点	!=	null)	{
			disconnect(c);
		}
		接続点		= t;
		m_接続線	= b;
		// The line's second point is shared with this terminal and its third with t.
		AnimeBPoint	a = (AnimeBPoint)b.toNext;	//共有点を作る。
		a.selected	= false;
		m_接続点.addElement(a);
		a = (AnimeBPoint)b.toNext.toNext;	//共有点を作る。
		a.selected	= false;
		t.m_接続点.addElement(a);
	}

	public	void	disconnect(回路	c)	{
		if (接続点	==	null)return;

		if (m_接続線	==	null)	MessageFrame.println("入力用端子.disconnect:m_接続 == null");
		DNode	animeBPointEnd = m_接続線.getAnimeBPointEnd();
		if (animeBPointEnd	==	null)	MessageFrame.print("入力用端子.disconnect:Non AnimeBPointEnd");

		//ここからがアニメ
		if (m_接続点.contains(m_接続線.toNext))	{
			m_接続点.removeElement(m_接続線.toNext);
		}
		// The point before the line's end is looked up in the sub-circuits' terminals, and only
		// the first terminal that matches gets it removed.
		AnimeBPoint a = (AnimeBPoint)	animeBPointEnd.toPrev;
		if (a.getClass()	==	AnimeBPointBegin.class)	{
			MessageFrame.print("入力用端子.disconnect:Non Last AnimeBPoint");
		}
		//逆接続の解除
		int	idx;
		for (int i = 0; i < c.使用回路.length; i++)	{
			if ((idx	=	c.使用回路[i].search入力端子(a))	!=	-1)	{
				c.使用回路[i].入力[idx].m_接続点.removeElement(a);
				break;
			}	else	if ((idx	=	c.使用回路[i].search出力端子(a))	!=	-1)	{
				c.使用回路[i].出力[idx].m_接続点.removeElement(a);
				break;
			}
		}

		// The line is removed from the parent list, and both fields are cleared.
		c.m_親list.remove(m_接続線);
		m_接続線	= null;
		接続点	= null;
	}
}
