/*
 * Builds the ordered operator list for arithmetic expressions: opening parenthesis, the named
 * one-argument functions, "^", "*" and "/", "+" and "-", "=", then the closing parenthesis.
 * get区切文字列 separately supplies the characters that split expression text into tokens. Every
 * one-character operator symbol here also appears in that separator list, but the function names
 * do not, because they are words.
 */
package all;

class DListExpression1 extends DListExpression {

   static int OrderMonadic = 5;
   

   public DListExpression1() {

      append(new OpParenthesisOpen("("));
      append(new OpMonadic("ln"));
      append(new OpMonadic("log"));
      append(new OpMonadic("sin"));
      append(new OpMonadic("cos"));
      append(new OpMonadic("tan"));
      append(new OpMonadic("sqrt"));
      append(new OpBinomial3("^"));
      append(new OpBinomial2("*"));
      append(new OpBinomial2("/"));
      append(new OpBinomial("+"));
      append(new OpBinomial("-"));
      append(new Opsubstitution("="));
      append(new OpParenthesisClose(")"));
   }
   /**
    * Returns a new list on every call, so a caller may change it freely; whitespace (form feed,
    * space, newline, tab) comes first, then the one-character operator symbols.
    */
   public DList get区切文字列() {
      DList v = new DList();
      v.append(new DNode("\f"));
      v.append(new DNode(" "));
      v.append(new DNode("\n"));
      v.append(new DNode("\t"));
      v.append(new DNode("("));
      v.append(new DNode(")"));
      v.append(new DNode("^"));
      v.append(new DNode("*"));
      v.append(new DNode("/"));
      v.append(new DNode("+"));
      v.append(new DNode("-"));
      v.append(new DNode("="));
      return v;
   }
}
