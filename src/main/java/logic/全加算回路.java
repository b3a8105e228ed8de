/*
 * Builds a full adder from two half adders and an OR. 出力[0] is the sum and 出力[1] the carry. For
 * inputs 1,1,1: sum 0, carry 1, then sum 1, carry 0, so the outputs are 1 and 1.
 */
package logic;

public class	全加算回路	extends	回路
{
    public	全加算回路(String	name_set)	{
	super(name_set, 3, 2, 3);

	回路 halfAdderC = new 半加算回路(name + "_ha_c");
	回路 halfAdder = new 半加算回路(name + "_hadd");
	回路 orGate = new OR(name + "_or", 2);
	
	// 入力
	入力[0] = halfAdderC.入力[0];
	入力[1] = halfAdder.入力[0];
	入力[2] = halfAdder.入力[1];
	
	// 出力
	出力[0] = halfAdderC.出力[0];
	出力[1] = orGate.出力[0];
	
	// 部品登録
	putCircuit(0, halfAdderC);
	putCircuit(1, halfAdder);
	putCircuit(2, orGate);
	
	// 接続
	halfAdderC.入力[1].connect(halfAdder.出力[0]);
	orGate.入力[0].connect(halfAdderC.出力[1]);
	orGate.入力[1].connect(halfAdder.出力[1]);
    }
}
