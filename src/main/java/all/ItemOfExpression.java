/*
 * An expression item whose getOrder is fixed at 6, one above DListExpression1.OrderMonadic.
 */
package all;

class ItemOfExpression extends OpItem {
   public ItemOfExpression(String para) {
      super(para);
   }

   public int getOrder() {
      return (6);
   }
}
