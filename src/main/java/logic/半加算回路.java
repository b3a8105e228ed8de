/*
 * Builds a half adder. The XOR gives the sum, and the AND, wired to the XOR's input terminals,
 * gives the carry from the same two bits.
 */
package logic;

public class	半加算回路	extends	回路
{
    public	半加算回路(String	name_set)	{
	super(name_set, 2, 2, 2);
	
	回路 xorGate = new XOR(name + "_XOR1");
	回路 andGate = new AND(name + "_AND1", 2);
	
	入力[0] = xorGate.入力[0];
	入力[1] = xorGate.入力[1];
	出力[0] = xorGate.出力[0];
	出力[1] = andGate.出力[0];
	
	putCircuit(0, xorGate);
	putCircuit(1, andGate);
	
	andGate.入力[0].connect(xorGate.入力[0]);
	andGate.入力[1].connect(xorGate.入力[1]);
    }
}
