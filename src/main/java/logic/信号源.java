/*
 * A circuit with no inputs whose outputs hold a fixed value. The animated form starts at false,
 * and change() flips it while updating the label and fill colour.
 */
package logic;

import anime.AnimeList;

public	class	信号源	extends	回路
{
	public	信号源(String	_name, boolean	_on)	{
		super(_name, 0, 1, 0);

		出力[0].setValue(_on);
	}

	public	信号源(String	_name, int	_子数, boolean	_on)	{
		super(_name, 0, _子数, 0);

		for (int i = 0; i < _子数; i++)	{
			出力[i].setValue(_on);
		}
	}

	public	信号源(AnimeList	_アニメスレッド)	{
		super(_アニメスレッド);
		Anime信号源	アニメ信号源 = new	Anime信号源();
		pointList	= アニメ信号源;
		do出力端子数変更(1);
		出力[0].setValue(false);
		// Half the terminal's size is taken off so the terminal rect is centred on the source's
		// m_端子 point.
		int	ヨコ = 出力[0].rect.width/2;
		int	タテ = 出力[0].rect.height/2;
		出力[0].rect.setLocation(アニメ信号源.m_端子.x- ヨコ, アニメ信号源.m_端子.y - タテ);
	}

	public	void	change()	{
		Anime信号源	ss = (Anime信号源)pointList;
		if (出力[0].val)	{
			出力[0].val = false;
			ss.rect.setString("0");
			ss.rect.colorOfFill = colorFalse;
		}
		else	{
			出力[0].val = true;
			ss.rect.setString("1");
			ss.rect.colorOfFill = 回路.colorTrue;
		}
	}
}
