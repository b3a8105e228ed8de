/*
 * Unsigned integer of any bit width. binary holds the value least significant byte first,
 * numberOfBits is the width, and masking keeps the bits above the width in the top byte at zero.
 * string10To2 turns decimal text into a bit string and setStrBinary packs it; getStrBinary and
 * getStrDecimal convert back. Arithmetic and logic methods change this in place and return a carry
 * or borrow. sub is built from not, inc and add; multiply, div and cpl combine shifts, adds and
 * subtractions; and createPrime extends a prime list by trial division with div.
 */
package all;

import java.util.Vector;

// BigIntの基本クラス
public class BigInt implements Cloneable
{
  /**
   * binary[0] holds bits 0 to 7; after a string build or a resize the array has ceil(numberOfBits
   * / 8) bytes.
   */
  byte[] binary; //　２進数　リトルエンディアン

    // 幅を超える分を0にする
    static void setMask(BigInt value)
    {
        // The mask keeps the low l % 8 bits of the top byte: for width 10, ~(0x7f << 2) cast to a
        // byte is 0x03. Widths that are a multiple of 8 need no mask.
        int l = value.numberOfBits;
        if(l%8 != 0){
            byte mask = 0x7f ;
            mask = (byte)~(mask <<(l%8));
            value.binary[value.binary.length-1] &= mask;
        }
    }

   // ビット数
    public int numberOfBits;

   // コンストラクタ2進数のBigIntクラスを生成
   public BigInt(){
    
   }
   // コンストラクタ２進数のBigIntクラスを10進数文字列で生成
   public BigInt(String binaryStr){
      // The width equals the number of binary digits: "10" becomes "1010", so numberOfBits is 4
      // and binary is {0x0A}. An empty string is read as "0", one bit wide.
      setStrBinary(string10To2(binaryStr));
   }


    /**
     * Prints from the most significant byte down, two lowercase hex digits per byte: {0x0A, 0x01}
     * gives "010a".
     */
    public String toHexString()
    {
        String hexString = "";
        for(int i=binary.length-1;i>=0;i--){
            String str = Integer.toHexString(binary[i]&0xff);

            if(str.length() < 2){
                str = "0"+str;
            }
            hexString  += str;
        }
        return hexString ;
    }

   public Object clone()
   {
       try{
           // super.clone copies numberOfBits; the byte array is copied so the clone and the
           // original can change independently.
           BigInt o = (BigInt)super.clone();
           o.binary = new byte[this.binary.length];
           for(int i=0;i<this.binary.length;i++){
               o.binary[i] = this.binary[i];
           }
           return o;
       }
       catch(CloneNotSupportedException e){
           throw(new InternalError(e.toString()));
       }
   }

   // サイズを設定する
    public void setBitWidth(int width) 
    {
       // Bytes needed, rounded up: width 10 gives 2. Shrinking keeps the low bytes and masks the
       // new top byte, growing pads with zero bytes, and an unchanged length only masks.
       int length = width/8;
       if(width%8 != 0) {
           length ++;
       }
        if(length < binary.length){
            byte[] tmp = new byte[length];
            for(int i=0;i< tmp.length;i++){
                tmp[i] = this.binary[i];
            }
            if(width%8 != 0){
                byte mask = 0x7f ;
                mask = (byte)~(mask <<(width%8));
                tmp[length-1] &= mask;
            }
            binary = tmp;
        // 0を追加            
        }else if(length > binary.length){
            byte[] tmp = new byte[length];
            for(int i=0;i< tmp.length;i++){
                if(i<this.binary.length){
                    tmp[i] = this.binary[i];
                }else{
                    tmp[i] = 0;
                }
            }
            binary = tmp;
        }else{
        // 追加した状態では以上のことは必要ないが、誰かが変更したら
        // 上に上がりその可能性もある.
            if(width%8 != 0){
                byte mask = 0x7f ;
                mask = (byte)~(mask <<(width%8));
                binary[binary.length-1] &= mask;
            }
         }
        numberOfBits  = width;
    }
   // ゼロかどうかを判定
   public boolean isZero() 
   {
      for(int i=0;i< binary.length;i++) {
         if(binary[i] != 0) return false;
      }
      return true;
   }
   // シフトアップして、あふれたときは、1をリターン
    public int shiftUp(int flag)
   {
      // Moves every bit up one place, passing each byte's top bit into the next byte's low bit;
      // flag's low bit fills bit 0.
      byte carry = 0;
      for(int i=0;i< binary.length;i++) {
         if(carry == 0) {
            carry = (byte)(binary[i] & 0x80);
            binary[i] = (byte)(binary[i] << 1);
         }else{
            carry = (byte)(binary[i] & 0x80);
            binary[i] = (byte)(binary[i] << 1);
            binary[i]++;
         }
      }
      binary[0] |= (flag & 0x01); 
	// あふれ数のチェック
	if(numberOfBits % 8 != 0) {
         // For a partial top byte the result is the bit that moved to position numberOfBits;
         // otherwise it is the bit pushed out of the top byte. Width 4 holding 12 (1100) becomes
         // 0x18 and returns 1.
         int i = binary.length-1;
         int bit = 1 << (numberOfBits % 8);
         int and = binary[i] & bit;
         if(and != 0) {
            carry = 1;
         }else{
            carry = 0;
         }
     }
     return carry == 0 ? 0 : 1;
   }
   // シフトダウン
   public int shiftDown(int flag)
   {
      int carry = 0;
      int i;
      int x = binary.length-1;
      int xbit; 
      // xbit is the top bit of the width within the last byte: width 10 gives 0x02 and a multiple
      // of 8 gives 0x80. A nonzero flag sets it after the shift.
      int idx = numberOfBits%8;
      if(idx != 0) {
         xbit = 1 << (idx-1);
      }else{
         xbit = 0x80;
      }
      for(i=binary.length-1;i>=0;i--){
         if(carry == 0) {
            carry = (binary[i] & 0x01);
            // The byte widens to an int with sign extension, so the 0x7f mask keeps a 1 out of bit
            // 7 before the carry from the byte above is put there. The bit shifted out of bit 0 is
            // returned.
            binary[i] = (byte) ((binary[i] >>> 1) & 0x7f);
         }else{
            carry = (binary[i] & 0x01);
            binary[i] = (byte) ((binary[i] >>> 1) & 0x7f);
            binary[i] |= 0x80;
         }
         if(i == x) {
             if(flag != 0) {
                 binary[i] |= xbit;
             }
         }
     }
     return carry;
   }
   // 1増やす
    public int inc()
   {
       // Adds one, rippling through bytes that wrap from 0xff to 0 and stopping at the first byte
       // that does not wrap. If every byte wraps, the value becomes zero and 1 is returned.
       int carry = 0;
       for(int i=0;i< binary.length;i++){
           if(binary[i] == (byte)0xff){
               binary[i] ++;
               carry = 1;
           }else{
               binary[i] ++;
               carry = 0;
               break;
           }
       }
	// あふれ数のチェック
	if(numberOfBits % 8 != 0) {
         // With a partial top byte the carry lands on bit numberOfBits, which is cleared and
         // reported: width 3 holding 7 becomes 0 and returns 1.
         int i = binary.length-1;
         int bit = 1 << (numberOfBits % 8);
         int and = binary[i] & bit;
         if(and != 0) {
            carry = 1;
            binary[i] &= ~bit;
         }
      }
	 return carry;
   }
   // 値を１増やし、最大値になったら、１ビット幅を増やす。
    public boolean inc2()
   {
       // On overflow inc has wrapped to zero, and a new top bit of 1 gives the true result: width
       // 3 holding 7 becomes width 4 holding 8.
       if(inc() == 1) {
           incNumberOfBits(1);
           return true ;
       }
       return false;
   }

    // 次数を1増やし、flagの値がその最上位に設定される
    public void incNumberOfBits(int flag)
   {
	flag = flag & 1;
	// A partial top byte has room for the new bit. A full one needs an appended byte holding flag
	// as its low bit: width 8 holding 0xFF with flag 1 becomes {0xFF, 0x01}, which is 511 in 9
	// bits.
	if(numberOfBits %8 != 0) {
	    binary[numberOfBits/8] |= flag << (numberOfBits%8);
	    numberOfBits ++;
	}else{
            // 後で の処理を最小限にする.
	    numberOfBits ++;
            byte[] tmp  = new byte[binary.length+1];
            for(int i=0;i< binary.length;i++){
               tmp[i] = binary[i];
            }
            tmp[binary.length] = (byte)flag;
            binary = tmp;
	} 
    }
   // 1減らす
    public int dec()
    {
        // Subtracts one, borrowing through bytes that wrap from 0 to 0xff, and returns 0 at the
        // first byte that does not wrap.
        int carry = 0;
        for(int i=0;i< binary.length;i++){
            binary[i] --;
            if((0xff & binary[i]) == 255) {
                carry = 1;
            }else{
                // 繰り下がりがなければそのまま終了
                carry = 0;
                return carry;
            }
        }
        // Reached only when every byte wrapped, that is, when the value was zero. The all-ones
        // result is masked to the width and 1 is returned, so width 4 holding 0 becomes 15.
        if(numberOfBits%8 != 0){
            byte mask = 0x7f ;
            mask = (byte)~(mask <<(numberOfBits%8));
            binary[binary.length-1] &= mask;
        }

        return carry;
    }

   // ２進数文字列をバイナリにセット
   public void setStrBinary(String binaryStr)
   {
      // The width is the string length, leading zeros included. Characters are read from the end,
      // with key walking bits 0 to 7 of byte cbc, and any character other than '1' counts as 0.
      // "100000000" gives {0x00, 0x01} with 9 bits.
      StringBuffer binString;
      binString = new StringBuffer(binaryStr);
      int size = binaryStr.length();
      numberOfBits = size;
      int length = 0;
      if(size % 8 == 0) {
          length = size/8;
      }else{
          length = size/8+1;
      }
      byte[] tmp = new byte[length];
      for(int i=0;i< tmp.length;i++){
         tmp[i] = 0;
      }
      int key = 1;
      int cbc=0;
      for(int i=size-1;i>=0;i--){
         if(binString.charAt(i) == '1') {
            tmp[cbc] |= key;
         }
         key <<= 1;
	 if(key > 128) {
            cbc ++;
	     key = 1;
	  }
      }
      binary = tmp;
   }

   // ２進数文字列を取得
   public String getStrBinary()
   {
      int byteCount;
      int and;

      StringBuffer binString;
      binString = new StringBuffer();
      // Starts at bit numberOfBits - 1, so width 10 begins at byte 1 with mask 0x02. Exactly
      // numberOfBits characters are produced, most significant first, leading zeros kept.
      if(numberOfBits%8 != 0) {
         byteCount = numberOfBits/8;
         and = 1 << ((numberOfBits%8)-1) ;
      }else{
         byteCount = numberOfBits/8 -1;
         and = 0x80 ;
      }
      int count = 0;
      while(count < numberOfBits) {
         if((binary[byteCount] & and) == 0) {
            binString.append("0");
         }else{
            binString.append("1");
         }
         if(and !=1 ){
            and >>= 1;
         }else{ 
            and = 0x80;
            byteCount --;
         }
         count ++;
      }
      return binString.toString();
   }
   // ２進数文字列を10進数文字列に変換

   public String getStrDecimal()
   {
      // Works on decimal digit strings stored least significant digit first. For each binary digit
      // from the lowest, keyBuf holds its power of two, is added into resBuf when the digit is 1,
      // and is then doubled. For "101", 1 is added, 2 is skipped and 4 is added, giving "5".
      String resString = "";// 最終的な答えを格納する変数
      StringBuffer strDecimal = new StringBuffer(getStrBinary());
      StringBuffer keyBuf = new StringBuffer("1");
      StringBuffer resBuf = new StringBuffer("0");
      int carry = 0;

      for(int i =  strDecimal.length()-1; i>=0;i--) {
         //答えのバッファkeyNumのサイズが
         //積やキーが増えている。
         if(keyBuf.length() > resBuf.length()) 
            resBuf.append("0");

         // キーの値が1なら
         if(strDecimal.charAt(i) == '1') {
            // resBuf gains a zero digit whenever keyBuf grows longer, so digit j exists in both. A
            // final carry, at most 1, becomes a new top digit.
            for(int j=0;j<resBuf.length();j++){
               // resの計算用
               int key = keyBuf.charAt(j) - '0'; // keyBufの１桁
               int res = resBuf.charAt(j) - '0'; // resの１桁

               // すでに格納されたあけ数と、key , resを足す
               int result = res+key+carry;
               if(result >= 10) {
                  carry = result/10;  // 繰り上がりがあるとき
                  result %= 10; // digit = result/10 の余り
               }else{
                  carry = 0;// 繰り上がりがない場合

               }

               resBuf.setCharAt(j, (char)(result+'0'));
            }
            if(carry != 0) {
               resBuf.append(carry);
            }
         }

         //keyNumが２倍に,carryも忘れずに
         carry = 0;
         // Doubling with carry: 8 becomes "61", which is 16 with its digits reversed.
         for(int k=0;k<keyBuf.length();k++){
            int key = (keyBuf.charAt(k) - '0')*2 + carry;
            if(key >= 10) {
               carry = key/10; 
               key %= 10;
            }else{
               carry = 0;// 繰り上がりがない場合
            }
            keyBuf.setCharAt(k, (char)(key+'0'));
            
         }
         if(carry != 0)  { 
            keyBuf.append(carry);
         }
         carry = 0;
      }

      resBuf.reverse();
      resString= resBuf.toString();
      
      return  resString;
   }

   /**
    * Pads on the right, not the left: ("101", 5) gives "10100". A string already that long comes
    * back unchanged.
    */
   public static String sprintf0(String str, int length)
   {
       String resStr;
       int strLength = str.length();

       StringBuffer binString = new StringBuffer(str);

       while(strLength < length) {
           binString.append("0");
           strLength ++;
       }
       resStr = binString.toString();

       return resStr;
   }

   // 10進数文字列を2進数文字列に変換
   public static String string10To2(String decimalStr)
   {
      // Repeated halving of the decimal string. Each pass records the parity of the last digit as
      // the next binary digit, then halves every digit, carrying 10 into the next digit when one
      // is odd. "6" yields 0, then "3" yields 1, then "1" yields 1, read back as "110".
      String     resStr = "";
      if(decimalStr.equals("")) decimalStr = "0";
      StringBuffer binString = new StringBuffer(decimalStr);
      Vector    ElementVector = new Vector();

      while(!binString.toString().equals("")) {
	  int strLength = binString.length();
         String s;

	  // 最後の桁が偶数なら０を奇数なら１をセットする。
	  if((binString.charAt(strLength-1)-'0')%2==0) {
	     s = "0";
	  }else{
	     s = "1";
	  }
	  ElementVector.addElement(s);

	  int carry = 0; // 繰り下がり変数
	  for(int i=0;i < strLength ;i++) {
	      int n = binString.charAt(i) - '0' + carry;
              // 割って問題ないなら
	      if(n% 2 == 0) {
		  carry = 0;
		  // 繰り下がり数
	      }else{
		  carry = 10;
	      }
	      binString.setCharAt(i, (char)(n/2+'0'));
	  }
	  // Halving leaves at most one leading zero, so dropping one character per pass keeps the
	  // string free of them; the loop ends when the string becomes empty.
	  if(binString.charAt(0) == '0') {
	      StringBuffer tmpChar = new StringBuffer(binString.toString().substring(1));
	      binString = tmpChar;
	  }
      }
      StringBuffer binStr = new StringBuffer();
      int cbc = ElementVector.size()-1;
      while(cbc >= 0){
         binStr.append( (String)ElementVector.elementAt(cbc) );
         cbc --;
      }
      resStr = binStr.toString();

      return resStr;
   }

   ////////////////////////////////////////////
   // 最大数を取得
    public static int getMaxBit(BigInt value)
   {
       // Returns the number of significant bits, the 1-based position of the highest set bit:
       // 00000101 gives 3. The mask selects bit l - 1 in byte (l - 1) / 8; for l = 10, 0x8080 >> 6
       // masked to 0xff is 0x02. For zero the search runs past 0 and returns -1.
       int l = value.numberOfBits;
       int mask = 0xff & 0x8080 >> (8-(l%8));
       while(l >= 0) {
           if((value.binary[(l-1)/8] & mask) == 0) {
               l --;
           }else{
           break;
           }
           mask = 0xff & 0x8080 >> (8-(l%8));
       }
       return l;
   }

   // 足し算のあふれを返す
   // 結果は thisに変更される
    public int add( BigInt value) 
   {
      // Bytes are read as 0 to 255 and added with carry. Bytes of value beyond its length count as
      // zero, and bytes beyond this one's length are ignored.
      int flag = 0;
      
      for(int i=0;i< binary.length;i++){
         int w1 = 0;
         int w2;
         if( i < value.binary.length) {
             if(value.binary[i] >= 0){
                w1 = value.binary[i];
            }else{
                w1 = 256+value.binary[i];
            }
         }
         if(binary[i] >= 0){
            w2 = binary[i];
         }else{
            w2 = 256+binary[i];
         }

         int sum = w1+(w2+flag);
         binary[i] = (byte)(sum);
         if(sum > 0xff) {
            flag = 1;
         }else{
            flag = 0;
         }
      }
	// あふれ数のチェック
     int i = binary.length-1;
 	// 値が8の倍数なら、あふれビットのチェックは、不要
	if(numberOfBits % 8 != 0) {
	    // With a partial top byte the carry shows as bit numberOfBits, which is cleared and
	    // returned: width 4 holding 9 plus 8 gives 17, leaving 1 and returning 1.
	    int bit = 1 << (numberOfBits % 8);
	    int and = binary[i] & bit;
	    if(and != 0) {
		flag = 1;
		binary[i] &= ~bit;
	    }
	}
        setMask(this);
        return flag;
    }

    /**
     * Where value is shorter, the remaining bytes are taken as zero.
     */
    public void and(BigInt value) 
    {
        byte w = 0;
        for(int i=0;i< binary.length;i++){
            if( i < value.binary.length) w=value.binary[i]; else w=0;
            binary[i] &= w;
        }
    }

    public void or(BigInt value) 
    {
        byte w = 0;
        for(int i=0;i< binary.length;i++){
            if( i < value.binary.length) w=value.binary[i]; else w=0;
            binary[i] |= w;
        }
    }

    public void xor(BigInt value) 
    {
        byte w = 0;
        for(int i=0;i< binary.length;i++){
         if( i < value.binary.length) w=value.binary[i]; else w=0;
            binary[i] ^= w;
        }
	// 合理的な幅にする
	setMask(this);
    }
	// ビット反転
    public void not() 
    {
        // Width 4 holding 5 flips to 0xFA and is masked back to 0x0A.
        for(int i=0;i< binary.length;i++){
            binary[i] = (byte)(~binary[i]);
        }
	// 合理的な幅要にする
	setMask(this);
    }
   // 引き算で借りがあれば1を返す
    public int sub(BigInt value) 
   {
      int flag = 0;

      // Subtracts by adding the two's complement of value at this width, worked on a clone so that
      // value is untouched.
      BigInt tmp = (BigInt)value.clone();
      if(numberOfBits != tmp.numberOfBits){
          tmp.setBitWidth(numberOfBits);
      }
	  tmp.not();
	  // inc carries only when value was zero (all ones after not). Adding zero must report no
	  // borrow, hence the OR with add's carry.
	  flag = tmp.inc();
      flag |= add(tmp);
      // A carry out means this was at least value, so it maps to 0 and its absence to a borrow of
      // 1. At width 4, 3 - 5 adds 3 + 11 = 14 with no carry, leaving 14 (-2 mod 16) and returning
      // 1; 5 - 3 adds 5 + 13 = 18, leaving 2 and returning 0.
      if(flag == 0) {
          flag = 1;
      }else{
          flag = 0;
      }

      return  flag;
   }

   // 大きさ比較 thisがvalueより大きいなら１以上がかえる
    // 小さいなら負の値がかえり、等しいなら0をリターン
    public int cpl(BigInt value) 
    {
	// Both significant lengths are found as in getMaxBit. Different lengths return the longer one,
	// negated if it belongs to value. Equal lengths are compared bit by bit from the top,
	// returning the first differing position signed the same way, or 0 if all bits match. 5
	// against 3 gives 3; 5 against 6 gives -2.
	int r =0;
	int l1 =numberOfBits ;
        int mask = 0xff & 0x8080 >> (8-(l1%8));
        while(l1 >= 0) {
            if((binary[(l1-1)/8] & mask) == 0) {
                l1 --;
            }else{
             	break;
            }
            mask = 0xff & 0x8080 >> (8-(l1%8));
        }

	int l2 = value.numberOfBits;
	mask = 0xff & 0x8080 >> (8-(l2%8));
        while(l2 >= 0) {
            if((value.binary[(l2-1)/8] & mask) == 0) {
                l2 --;
            }else{
             	break;
            }
            mask = 0xff & 0x8080 >> (8-(l2%8));
        }

	// 幅のチェック
	if(l1 < l2){
	    return -l2;
	}else if(l1 > l2) {
	    return l1;
	}
	// 同じ幅
	else{ 
	    int l = l2;
	    int and = 0xff & 0x8080 >> (8-(l%8));
	    while(l >= 0) {
		int and1 = binary[(l-1)/8] & and;
		int and2 = value.binary[(l-1)/8] & and;
		if(and1 != and2) {
		    if(and1 != 0) return l;
		    else{
			return -l;
		    }
		}
		l--;
		and = 0xff & 0x8080 >> (8-(l%8));}
	}
	return r;
    }

   // 掛け算

    public int multiply(BigInt value)
   {
      // Shift-and-add from the multiplier's highest significant bit down: the accumulator doubles
      // at each step and has this added when the bit is 1.
      int count;
      int carry1 = 0;
      int index1;

      // 最大数を取得
      int thisMaxBit = getMaxBit(this);
      int valueMaxBit = getMaxBit(value);

      int and = 0xff & 0x8080 >> (8-(valueMaxBit%8));
      BigInt testVal = new BigInt("0");

      // The accumulator is as wide as the two significant lengths together, or this width if that
      // is larger: 5 (3 bits) times 3 (2 bits) gives width 5.
      int newMaxBit = thisMaxBit + valueMaxBit;
      if(newMaxBit > numberOfBits){
          testVal.setBitWidth(newMaxBit);
      }else{
	// 足し算の計算で&bitの処理で余分なビットをクリアしているはず
          testVal.setBitWidth(numberOfBits);
      }

      while(valueMaxBit > 0){
         testVal.shiftUp(0);
         index1 = valueMaxBit-1;
         if((value.binary[index1/8] & and) != 0) {
             carry1 = testVal.add(this);
		}
	 valueMaxBit --;
	 and = 0xff & 0x8080 >> (8-(valueMaxBit%8));
      }

      //乗数の計算の結果が、被乗数を超えるならしあふれを連結する
      if(carry1 != 0) {
	 // A carry from the last add is kept by widening the result by one bit and setting that top
	 // bit.
	 count = testVal.numberOfBits+1;
	 testVal.setBitWidth(count);
	 and = 0xff & 0x8080 >> (8-(count%8));
         testVal.binary[(count-1)/8]|=and;
      }
	// The product replaces this, and the return value is how many bits the width grew: 5 times 3
	// leaves 15 in 5 bits and returns 2.
	int oldMaxBit = numberOfBits;
	numberOfBits = testVal.numberOfBits;
	binary = testVal.binary;
        return (numberOfBits-oldMaxBit);
   }



    // 割り算
    public BigInt div(BigInt value)
   {
      // Restoring long division at this width: the quotient is returned, and this is left holding
      // the remainder, which createPrime relies on.
      BigInt returnVal = new BigInt("0");
      returnVal.setBitWidth(numberOfBits);
      BigInt stNum =  new BigInt("1");
      BigInt tmp = (BigInt)value.clone();
      stNum.setBitWidth(numberOfBits);
      tmp.setBitWidth(numberOfBits);
      int carry = 0;

	// 割る数と割られる数の最大位置
	int stNum_maxbit = getMaxBit(value);
	int biNum_maxbit = getMaxBit(this);
        stNum.setBitWidth(numberOfBits);
        tmp.setBitWidth(numberOfBits);
          
        // Aligns the divisor's top bit with the dividend's and shifts the quotient bit stNum along
        // with it; carry counts the shifts.
        while(carry < (biNum_maxbit-stNum_maxbit)){ 
            carry ++;
            stNum.shiftUp(0);
            tmp.shiftUp(0);
        }
      // 計算スタート
	if(carry == 0){
	    if(cpl(tmp)< 0){
		// 計算終り
                return returnVal;
            }
        }
      //シフトが必要な数
	while(carry >= 0){
	    // Each position subtracts the shifted divisor when it fits. 7 / 2 aligns the divisor to 4
	    // and subtracts it (quotient 2, remainder 3), then subtracts 2 (quotient 3, remainder 1).
	    if(cpl(tmp) >= 0){
		returnVal.add(stNum);
		sub(tmp);
	    }
	    carry --;
	    stNum.shiftDown(0);
	    tmp.shiftDown(0);
	}
      return returnVal;
   }

   // 素数の計算
    public static void createPrime(Vector c)
   {
       // Appends the next prime to c, which is expected to hold the primes in ascending order from
       // 2; an empty list gets 2.
       if(c.size() == 0) {
           BigInt bInt = new BigInt("2");
           c.addElement(bInt);
           return;
       }
      BigInt b = (BigInt)((BigInt)(c.elementAt(c.size()-1))).clone();
      // inc2 widens the candidate when it overflows, so 3 held in 2 bits becomes 4 in 3 bits.
      b.inc2();
      while(true){
	  boolean flag = true;
	  for(int i=0; i < c.size(); i++) {
	      BigInt p = (BigInt)b.clone();
	      // div leaves the remainder in p, so zero means the candidate is divisible by a listed
	      // prime and the next number is tried. After 3, 4 is rejected by 2 and 5 is added.
	      p.div((BigInt)c.elementAt(i));
	      if(p.isZero()) {
		  flag = false;
		  break;
	      }
	  }
	  if(flag) {
	      c.addElement(b);
	      break;
	  }
	  b.inc2();
    }
      return;
   }

}
