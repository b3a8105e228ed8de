/*
 * Builds XOR from a two-channel NOT, two ANDs and an OR. Each AND pairs one input with the NOT
 * output of the other channel, and the OR joins them.
 */
package logic;

public class	XOR	extends	回路			//エクスクルーシブOR
{
    public	XOR(String	name_set)	{
	super(name_set, 2, 1, 4);
	回路 notGate = new NOT(name + "_NOT", 2);
	回路 and1 = new AND(name + "_AND1", 2);
	回路 and2 = new AND(name + "_AND2", 2);
	回路 or = new OR(name + "_OR", 2);
	
	putCircuit(0,	notGate);
	putCircuit(1,	and1);
	putCircuit(2,	and2);
	putCircuit(3,	or);
	
	入力[0] = notGate.入力[0];
	入力[1] = notGate.入力[1];
	出力[0] = or.出力[0];
	and1.入力[0].connect(入力[0]);
	and2.入力[0].connect(入力[1]);
	and1.入力[1].connect(notGate.出力[1]);
	and2.入力[1].connect(notGate.出力[0]);
	or.入力[0].connect(and1.出力[0]);
	or.入力[1].connect(and2.出力[0]);
    }
}
