/*
 * Keeps a list of terminals with a column label and an index for each, and prints them as a table:
 * a header row of labels, then one row of 0/1 values read from the terminals on each call. The
 * circuit constructor fills the inputs first and the outputs after them.
 */
package logic;

public	class	Probes	{
	端子[]	point;
	String[]	name;
	int[]	idx;

	int	idx区切り = -1;




	public	Probes(int	i_children)	{
		// The array's runtime type is 出力用端子[], so only that terminal kind can be stored in it
		// through connect.
		point = new 出力用端子[i_children];
		name = new String[i_children];
		idx = new int[i_children];
	}

	public	Probes(回路	_回路)	{
		point = new 端子[(_回路.入力.length + _回路.出力.length)];
		name = new String[(_回路.入力.length + _回路.出力.length)];
		idx = new int[(_回路.入力.length + _回路.出力.length)];

		int	i = 0;
		for (int j = 0; j < _回路.入力.length; j++)	{
			point[i] = _回路.入力[j];
			name[i] = _回路.name + "[" + j + "]";
			idx[i++] = j;
		}
		// Marks the last input column; -1 stays when the circuit has no inputs.
		set区切り位置(i - 1);

		for (int j = 0; j < _回路.出力.length; j++)	{
			connect(i++, _回路, j);
		}
	}

	public	void	connect(int	_idx, 回路	_回路, int	_idx_接続子)	{
		point[_idx] = _回路.出力[_idx_接続子];

		name[_idx] = _回路.name + "[" + _idx_接続子 + "]";
		idx[_idx] = _idx_接続子;
	}


	public	void	set区切り位置(int	_idx区切り)	{
		idx区切り = _idx区切り;
	}


	public	void	printTitle()	{
		System.out.print("|");
		for (int i = 0; i < point.length; i++)	{
			System.out.print(name[i] + "|");
		}
		System.out.println();
	}

	public	void	printData()	{
		System.out.print("|");
		for (int i = 0; i < point.length; i++)	{
			String	数字;
			if (point[i].getValue())	{
				// The digit is padded to 15 characters and cut to the label's length, so a label
				// such as "fa[0]" gets "1" plus four spaces.
				数字 = "1" + "              ";
			}
			else	{
				数字 = "0" + "              ";
			}
			System.out.print(
				(数字.substring(0, name[i].length())) + "|"
				);
		}
		System.out.println();
	}
}
