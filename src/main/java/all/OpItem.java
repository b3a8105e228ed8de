/*
 * Base class for expression tokens, all held in the DNode data string. Each subclass fixes its
 * priority through getOrder, which getReversePolish compares. equals(String) compares that token
 * text.
 */
package all;

/* この抽象クラスを継承するとき、
 コンストラクタの引数文字列dataにより、
 その演算オペレータを表現させる。

 　例えば、加法を表すクラスでは、dataに"+"を指定する。
 */
abstract class OpItem extends DNode {
    // この関数をオーバライドして、
    // 優先順位を規定する。
    public abstract int getOrder();

    public OpItem() {
        super();
    }

    public OpItem(String str) {
        super(str);
    }

    public boolean equals(String str) {
        if (data.equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        return "OpItem : " + data + " (" + getOrder() + ")";
    }

    public void setOrder(int ii) {
    }
}
