/*
 * An output terminal; the boolean constructor presets its value through setValue.
 */
package logic;

public	class	出力用端子	extends	端子	{

	public	出力用端子()	{
		super();
	}
	public	出力用端子(boolean	b)	{
		setValue(b);
	}
}
