/*
 * Builds a master-slave flip-flop from two FlipFlop blocks, four 2-input NANDs and a NOT. 入力[2]
 * gates the master-side NANDs directly and the slave-side NANDs through the NOT. The outputs come
 * from the slave.
 */
package logic;

public	class	RSMasterSlaveFF	extends	回路
{

    public	RSMasterSlaveFF(String	name_set)	{
	// Three inputs, two outputs and seven sub-circuits, matching the slots 0 to 6 filled below.
	super(name_set,3,2,7);
	回路 use回路0 = new	FlipFlop(name	+	"_Master");
	回路 use回路1 = new	FlipFlop(name	+	"_Slave");
	回路 use回路2 = new	NAND(name	+	"_nand_ms", 2);
	回路 use回路3 = new	NAND(name	+	"_nand_mr", 2);
	回路 use回路4 = new	NAND(name	+	"_nand_ss", 2);
	回路 use回路5 = new	NAND(name	+	"_nand_sr", 2);
	回路 use回路6 = new	NOT(name	+	"_NOT");

	putCircuit(0,	use回路0);
	putCircuit(1,	use回路1);
	putCircuit(2,	use回路2);
	putCircuit(3,	use回路3);
	putCircuit(4,	use回路4);
	putCircuit(5,	use回路5);
	putCircuit(6,	use回路6);

	//{入力[0],入力[1],入力[2]}	->	{出力[0],出力[1]}
	入力[0]	= use回路2.入力[0];
	入力[1]	= use回路3.入力[0];
	入力[2]	= use回路6.入力[0];
	出力[0]	= use回路1.出力[0];
	出力[1]	= use回路1.出力[1];

	// Both master gates read the NOT's input terminal, which is the raw 入力[2].
	use回路2.入力[1].connect(use回路6.入力[0]);
	use回路3.入力[1].connect(use回路6.入力[0]);

	use回路0.入力[0].connect(use回路2.出力[0]);
	use回路0.入力[1].connect(use回路3.出力[0]);
	
	//スレーブ側のゲートは入力[2]をNOTで反転したものを使う
	use回路4.入力[0].connect(use回路0.出力[0]);
	use回路5.入力[0].connect(use回路0.出力[1]);
	use回路4.入力[1].connect(use回路6.出力[0]);
	use回路5.入力[1].connect(use回路6.出力[0]);
	
	use回路1.入力[0].connect(use回路4.出力[0]);
	use回路1.入力[1].connect(use回路5.出力[0]);
    }
}
