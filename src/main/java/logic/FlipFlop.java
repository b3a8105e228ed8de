/*
 * Wires two 2-input NANDs as a latch. Each NAND's input 0 is an outer input and its output an
 * outer output, while its input 1 takes the other NAND's output.
 */
package logic;

/**
 * NANDによるRSフリップフロップ。入力[0]がセット、入力[1]がリセットで、どちらも0で働く。
 * 出力[0]がQ、出力[1]がその反転。
 */
public	class	FlipFlop	extends	回路
{

    public	FlipFlop(String	name_set)	{
	super(name_set,2,2,2);
	回路 use回路0 = new	NAND(name	+	"_nand_s", 2);
	回路 use回路1 = new	NAND(name	+	"_nand_r", 2);

	putCircuit(0,	use回路0);
	putCircuit(1,	use回路1);

	入力[0]	= use回路0.入力[0];
	入力[1]	= use回路1.入力[0];
	出力[0]	= use回路0.出力[0];
	出力[1]	= use回路1.出力[0];

	// たすき掛け
	use回路0.入力[1].connect(use回路1.出力[0]);
	use回路1.入力[1].connect(use回路0.出力[0]);
    }
}
