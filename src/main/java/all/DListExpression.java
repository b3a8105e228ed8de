/*
 * Adds expression evaluation to the linked list: each node is an OpItem, either an operand
 * (ItemOfExpression) or an operator. do演算子優先度変更 marks the binary operators that stand in unary
 * position. evaluatePolishStack takes items off the front of a tree list, pushes operands onto
 * acontrol.calcuStack, and applies the first operator it meets to the top of that stack. Variable
 * values are read from and written to acontrol.
 */
package all;

/////////////DList に　構文木を構成するための演算記号を足した構造と機能を定義する。
abstract class DListExpression extends DList {
	public abstract DList get区切文字列();

	////afrom 番目以降の要素で、var の条件で一致したら、その要素を返す。
	OpItem searchByFront(int afrom,String var){
		// Starts at node afrom and walks forward, matching each node against var with OpItem's
		// equals; an afrom past the end gives null.
		DNode df = this.nodeAt(afrom);
		while(df != null ){
			OpItem df1 = (OpItem) df;
			if( df1.equals(var))  return df1 ;
			df = df.toNext;
		}

		return null;
	}



	////// 先頭、または被演算項目や閉じ括弧以外の後に来た二項演算子を、単項演算の順位に変更する。
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void do演算子優先度変更(DList asrc){
		// True at the start and after any item that is not an operand or a closing parenthesis,
		// which is where a binary operator must act as a unary one.
		boolean first =true;
		OpItem item=(OpItem) asrc.firstNode;
		while( item != null ){
			// In "- 3" and "( - 3" the '-' gets the unary order; in "2 - 3" it follows an operand
			// and stays binary.
			if( first && (item instanceof OpBinomial) ){
				item.setOrder(DListExpression1.OrderMonadic);
			}
			if( (item instanceof ItemOfExpression) || (item instanceof OpParenthesisClose) ){
				first = false;
			}else{
				first = true;
			}
			item = (OpItem)item.toNext;
		}
	}
	////////////// treeTop の先頭から演算子を一つ取り出して計算し、その結果を calcuStack に積む。 ///////////////////
	public void evaluatePolishStack(StringBufferUtil acontrol,DList treeTop) throws Exception {
		double op1=0,op2=0;
		OpItem item = (OpItem) treeTop.firstNode;
		// remove on an empty list gets null and returns false, so the loop below ends at once.
		treeTop.remove(item);
		while( item != null && (item instanceof ItemOfExpression) ){
			acontrol.calcuStack.append(item);
			item = (OpItem) treeTop.firstNode; 
			treeTop.remove(item);
		}
		// The tree held only operands, so they are all left on the stack and nothing is
		// calculated.
		if( item == null ){
			return ;
		}

		if( item.getOrder() == DListExpression1.OrderMonadic ){
			DNode aa= acontrol.calcuStack.lastNode;
			acontrol.calcuStack.remove(aa);
			// A value stored under the operand's text in acontrol.variables is used in place of
			// the text.
			String result = (String) acontrol.variables.get(aa.data);
			if( result != null ){
				op2 = Double.valueOf(result).doubleValue(); //////// 変数なら、その値を使う。
			}else{
				op2 = Double.valueOf(aa.data).doubleValue();
			}
			if( item instanceof OpMonadic ){
				op2 = ((OpMonadic)item).calculate(op2) ; 
			}else if( item instanceof OpBinomial ){
				op2 = ((OpBinomial)item).calculate(op2) ; 
			}
			acontrol.calcuStack.append(new ItemOfExpression(String.valueOf(op2))); 
		}else{
			// The top of the stack is the right operand and the item below it the left, so for "8
			// 2" the call is calculate(8, 2).
			DNode aa= acontrol.calcuStack.lastNode;
			acontrol.calcuStack.remove(aa);
			String result = (String) acontrol.variables.get(aa.data);
			if( result != null ){
				op2 = Double.valueOf(result).doubleValue();
			}else{
				op2 = Double.valueOf(aa.data).doubleValue();
			}
			aa= acontrol.calcuStack.lastNode;
			acontrol.calcuStack.remove(aa);
			result = (String) acontrol.variables.get(aa.data);
			if( result != null ){
				op1 = Double.valueOf(result).doubleValue();
			}else{
				// For op1, a name not found in variables that does not start with a digit or '-',
				// and is not an earlier result of Infinity or NaN, reads as 0; an unset name as op2
				// makes Double.valueOf throw.
				if(Character.isDigit(aa.data.charAt(0))|| aa.data.charAt(0) == '-' || aa.data.equals("Infinity") || aa.data.equals("NaN") ){
					op1 = Double.valueOf(aa.data).doubleValue();
				}else{
					op1 = 0.0 ; //////// 未設定の変数は 0 とする。
				}
			}
			if( item instanceof Opsubstitution ){
				////////// 代入演算の左項は変数でなければならない。
				if(  Character.isDigit(aa.data.charAt(0))|| aa.data.charAt(0) == '-' ){
					throw new Exception(" = の左項が設定できない表現です。");
				}
				// With the stack holding x and 5, "=" stores 5 under x and pushes "5.0" as the
				// result of the assignment.
				acontrol.setVariable(aa.data,op2);
				acontrol.calcuStack.append(new ItemOfExpression(String.valueOf(op2))); 
			}else{
				op1 = ((BinomialOperation)item).calculate(op1,op2)  ; 
				acontrol.calcuStack.append(new ItemOfExpression(String.valueOf(op1))); 
			}
		}
	}
}
