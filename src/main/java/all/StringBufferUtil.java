/*
 * Evaluates an arithmetic expression held in buffer in three stages. analysis splits the text into
 * operator and operand nodes using a DListExpression's delimiter list. getReversePolish reorders
 * the nodes into reverse Polish order by getOrder. calculate feeds that list to the expression's
 * evaluatePolishStack. setReversePolishDList1 must run before calculate, since it builds both
 * lstExpression and listReversePolishList; calculate1 does both for a new string. Values given to
 * setVariable live in a table that survives re-parsing, and the final stack value is looked up
 * there when it is not a literal number.
 */
package all;

import java.util.Hashtable;

// 数式を逆ポーランド記法に変換して計算する。
public class StringBufferUtil {
    /**
     * Source text; calculate1 replaces it.
     */
    public StringBuffer buffer;

    DList listReversePolishList;

    /**
     * Created anew for every calculate; its first node is read as the answer once tmpList is
     * empty.
     */
    DList calcuStack;

    DListExpression lstExpression;

    /**
     * Name to value table; values are stored as strings.
     */
    Hashtable variables = new Hashtable();

    public StringBufferUtil(String str) {
        buffer = new StringBuffer(str);
    }

    // 入力された情報(式)を演算子と、数値(変数)に分割する。
    public DList analysis(DListExpression lstExp) {
        // Every delimiter is a candidate token boundary; text between delimiters collects in
        // strItem.
        DList lstDelimiter = lstExp.get区切文字列();
        DList itemDList = new DList();
        String strItem = ""; // 対応するリストがない場合に、そこには、ItemOfExpressionが入る。
        int idx = 0;

        int idxLast = buffer.length();
        while (idx < idxLast) // (1)
        {
            // Tests delimiters at the current position; the first one in list order that matches
            // wins, so when one delimiter is a prefix of another, their order decides.
            String strNow = buffer.toString().substring(idx);
            // 先頭の区切り文字列をサーチ 区切り文字列１つ見つかるか、見つからないかで終了.　//(2)
            DNode node = lstDelimiter.firstNode;
            for (; node != null; node = node.toNext) {
                if (strNow.startsWith(node.data)) {
                    break;
                }
            }
            // 先頭に区切り文字列があった場合
            if (node != null) {
                // Pending operand text is flushed before the delimiter. A name known to lstExp is
                // cloned so that the node lstExp holds is not itself put in itemDList; other text
                // becomes a new ItemOfExpression. For "10+x", "1" and "0" collect into "10", then
                // "+" flushes it.
                if (!strItem.equals("")) { // (4)
                    // strItemが存在した場合、searchにより検索して、なければ、そこに、ItemOfExpressionを加える。
                    DNode ditmp = lstExp.searchByFront(0, strItem);
                    if (ditmp == null) {
                        itemDList.append(new ItemOfExpression(strItem));
                    } else {
                        itemDList.append((DNode) ditmp.clone());
                    }
                    strItem = "";
                }
                // A delimiter with no node in lstExp is consumed but yields no token.
                DNode nodeNew = lstExp.searchByFront(0, node.data);
                if (nodeNew != null) {
                    itemDList.append((OpItem) nodeNew.clone());
                }
                // Skip the whole delimiter, not one character.
                idx += node.data.length();
            }
            // 先頭に、区切り文字列の見つからなかった場合
            else {
                strItem = strItem + buffer.charAt(idx);
                idx++;
            }

        }
        // Trailing text, such as "x" in "10+x", becomes an ItemOfExpression without a lookup in
        // lstExp.
        if (!strItem.equals("")) {
            itemDList.append(new ItemOfExpression(strItem));
        }

        return itemDList;
    }

    // 逆ポーランド記法の方法は、
    // １．引数lst(演算子と数値で構成されている)から、先頭を取り出す。
    // ２．取り出した先頭が、数値の場合は、そのまま、下記の
    // スタック（先頭lastNode）に、追加する。
    // ３．取り出した先頭が、演算子の場合は、現在のスタックの内容と比較して、
    // 自分以上の優先度のものを取り出し、最終リストに追加する。(自分)演算子は、スタックに移動する。
    // ４．すべてlstが空になったら、スタックに演算子をすべて取り出し。最終リストに加える。
    DList getReversePolish(DList lst) {
        // lstThis is the operator stack, its lastNode the top; lstResult collects the output
        // order.
        DList lstResult = new DList();
        DList lstThis = new DList();
        // Every node is cast to OpItem, operands included; empty input gives null, which calculate
        // reports as "Syntax Error".
        OpItem current = (OpItem) lst.firstNode;
        if (current == null) {
            return null;
        }
        // ループ１
        for (; current != null; current = (OpItem) lst.firstNode) // ループ１は
        {
            // lst is consumed as it is read.
            lst.remove(current); // 先頭の演算子を取り出す。

            int priority = current.getOrder(); // 自分の優先順位を取得

            OpItem onCompare = null; // 比較演算の対象ノード
            if (lstThis.lastNode == null) // 現在あるリストが空の場合
            {
                lstThis.append(current); // そのまま加えて、次に
                continue;
            }

            // 現在あるリストの最後から、先頭に向かって処理して、自分以上の優先順位の
            // ものは最終結果リストに加える。
            for (onCompare = (OpItem) lstThis.lastNode; onCompare != null; onCompare = (OpItem) lstThis.lastNode) // ループ２
            {
                // 比較の対象となる演算子の優先順位を得る。
                int priorityBefore = onCompare.getOrder();
                // 比較対象の演算子自身の単項演算の場合は、結果処理に入れない。
                if (priority == DListExpression1.OrderMonadic
                        && priority == priorityBefore) {
                    // A monadic operator does not pop another monadic one, so the inner function
                    // of "sin sqrt" is unstacked, and so output, first.
                    break;
                }

                // Only strictly higher priority stops popping; equal priority pops, so "^" at
                // order 4 groups from the left: in a^b^c the first "^" is output before the second
                // is stacked.
                if (priority > priorityBefore) {
                    // 比較対象より、自分のほうが順位が高いので、ループ２を抜ける。
                    break;
                } else if (onCompare instanceof OpParenthesisOpen) {
                    // 比較対象が開き括弧のときにも、ループ２を抜ける。
                    break;
                } else {
                    // 比較対象を、最終的なリストに加える。そして、次の比較対象に。
                    lstThis.remove(onCompare);
                    // Operators of at least the current priority move to the output, newest first.
                    lstResult.append(onCompare);
                    continue;
                }
            }

            // 閉じ括弧のときは、比較対象の開き括弧を捨てる。
            if (current instanceof OpParenthesisClose) {
                // A ")" at order 0 pops everything down to "(", which loop two leaves in onCompare
                // and which is dropped here; with "(" "+" stacked, "+" is output, and neither
                // parenthesis ever reaches lstResult.
                lstThis.remove(onCompare);
                continue;
            }
            // それ以外は、自分をスタックに積む。
            else {
                // Everything else, "(" included, is pushed.
                lstThis.append(current);
                continue;
            }
        }
        // スタックに残った演算子を最終リストに加える。
        for (OpItem current2 = (OpItem) lstThis.lastNode; current2 != null; current2 = (OpItem) lstThis.lastNode) // ループ３は残りの演算子を処理
        {
            // 開き括弧が残っている場合は、
            // 開き括弧の入れ方が間違っている。もしくは閉じ括弧の入れ方が間違っている。
            if (current2 instanceof OpParenthesisOpen) {
                // An unmatched "(" makes the whole conversion null.
                return null;
            }
            lstThis.remove(current2);
            lstResult.append(current2);
        }
        return lstResult;
    }

    /**
     * Each call parses buffer against a new DListExpression1; do演算子優先度変更 runs on the token list
     * between tokenizing and conversion.
     */
    public void setReversePolishDList1() {
        lstExpression = new DListExpression1();
        DList lstTmp = analysis(lstExpression);
        DListExpression.do演算子優先度変更(lstTmp);
        listReversePolishList = getReversePolish(lstTmp);
    }

    /**
     * 変数 name に value をセットする。この変数は、setReversePolishDList1した後でも値が、変数が変更可能。
     */
    public void setVariable(String name, double value) {
        // The table survives calculate1, so variables set once apply to later expressions.
        if (variables == null) {
            variables = new Hashtable();
        }
        // Stored as text because calculate reads the final node with Double.valueOf; 3.14159
        // becomes "3.14159".
        String strValue = Double.toString(value);
        variables.put(name, strValue);
    }

    // 逆ポーランドスタックを実際に演算を行う。
    public double calculate() throws Exception {
        // Null follows empty input or an unmatched "(".
        if (listReversePolishList == null) {
            throw new Exception("Syntax Error");
        }
        calcuStack = new DList();
        double result = 0.0;
        // Evaluation works on a clone of the converted list and repeats until its count reaches 0.
        DList tmpList = (DList) listReversePolishList.clone();
        while (tmpList.count != 0) // リストがからになるまで(つまり演算がすべて終了するまで）
        {
            lstExpression.evaluatePolishStack(this, tmpList);
        }
        // 結果を取り出す。
        DNode dFirst = calcuStack.firstNode; // 敢えて、OpItemでないが、firstNode
        // のみ取り出す。
        if (dFirst.data.equals("")) // 式が空の場合
        {
			// An empty result node means an empty expression, which evaluates to 0.
			return 0.0;
		} else if (Character.isDigit(dFirst.data.charAt(0))
                || dFirst.data.charAt(0) == '-' || dFirst.data.equals("Infinity") || dFirst.data.equals("NaN")) // それが、定数(数値)だったら、
            // (マイナス数値)
        {
			// A leading digit or '-' marks a literal, so "-2.5" parses directly; so do the results
			// Infinity and NaN.
			result = Double.valueOf(dFirst.data);
		} else // 変数だとしたら、
		{
			// Any other text is a variable name; an unknown name makes this line throw a
			// NullPointerException.
			result = Double.valueOf((String) variables.get(dFirst.data));
		}
		return result;
	}

	public double calculate1(String str) throws Exception {
		// Replaces the text and reparses, keeping the variables table.
		buffer = new StringBuffer(str);
		setReversePolishDList1();
		return calculate();
	}

	public static void main(String args[]) {
		// Variables are set after parsing, which works because names are resolved only during
		// calculation; the result of "10+x" is discarded.
		StringBufferUtil sb = new StringBufferUtil("x = 3+6");
		sb.setReversePolishDList1();
		try {
			sb.setVariable("e", 2.71828);
			sb.setVariable("σ", 1.0);
			sb.setVariable("m", 0.0);
			sb.setVariable("π", 3.14159);
			double dTot = 0.0;

			dTot = sb.calculate();
			System.out.println(dTot);

			sb.calculate1("10+x");
			dTot = sb.calculate1("10");

			System.out.println(dTot);

		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

}
