/*
 * A doubly linked list node that holds a string and links to both its neighbours.
 */
package all;

public class DNode implements Cloneable {
   public String data;
   public DNode toNext;
   public DNode toPrev;

   public DNode() {
   }
   public DNode(int para) {
      // Stores the integer as decimal text, so 42 becomes "42".
      data = "" + para;
   }
   public DNode(String para) {
      data = para;
   }

   /**
    * The copy shares the data string but has both links cleared, so it starts detached from any
    * list.
    */
   public Object clone() {
      try {
         DNode v = (DNode) super.clone();
         v.toNext = null;
         v.toPrev = null;
         v.data = data;
         return v;
      } catch (CloneNotSupportedException e) {
         throw new InternalError(e.getMessage());
      }
   }

   public String toString(){
      return(" DNode : "+ data);
   }
}
