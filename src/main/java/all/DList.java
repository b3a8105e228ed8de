/*
 * A doubly linked list of DNode items, linked through each node's toNext and toPrev fields, with
 * the two end nodes and an item count kept in step by append, insert and remove. Callers pass in
 * and get back the nodes themselves, so a node belongs to one list at a time. clone builds a
 * second list from copies of each node.
 */
package all;

///////// 双方向リスト /////////  

public class DList implements  Cloneable {
	public DNode firstNode ;
	public DNode lastNode ;
	/**
	 * Changed only by append, insert, remove and clone; length reports it without walking the
	 * list.
	 */
	int count ;

	////// 本対象の項目数を返す。
	public int length() {
		return count; // 項目数を返す。
	}

	////////// 特定要素がリストの何番目にあるかを返す。 ///////////////////
	public int indexOf(DNode aItem) {
		int off = 0;
		DNode ptr = this.firstNode;
		while (ptr != null) {
			if (ptr == aItem) {
				return off;
			}
			ptr = ptr.toNext;
			off++;
		}
		return -1;
	}

	//////  要素位置を指定して項目を返す。前半なら先頭から、後半なら末尾からたどる。 //////
	public  DNode nodeAt(int i)
	{
		DNode item = null;
		// Any index at or past the end gives null.
		if ( i >= this.count) {
			return item;
		}
		// For a count of 5, index 2 is reached in two steps from the front, and index 3 in one
		// step back from the end.
		if ( i <= this.count / 2 ) {
			DNode ptr = this.firstNode;
			for (int off = 0; off != i; off++) {
				ptr = ptr.toNext;
			}
			item = ptr;
			return item;
		}
		if ( i > this.count / 2 ) {
			DNode ptr = this.lastNode;
			for (int off = this.count-1; off != i; off--) {
				ptr = ptr.toPrev;
			}
			item = ptr;
			return item;
		}
		return item;
	}

	////////// item を接続リストから切り離す。/////////////////////////////
	public boolean remove(DNode item) {
		boolean ret = false;
		if (item == null) {
			return ret;
		}
		// A node with no links is this list's sole element only when it is firstNode; any other,
		// such as one already removed, is refused and the list is left as it was.
		if (item.toNext == null && item.toPrev == null) {
			if (item != firstNode) {
				return ret;
			}
			ret = true;
			firstNode = null;
			// Both ends become null when the only node is removed.
			lastNode = firstNode;
			count = 0;
		} else {
			// A node with no toPrev link must be firstNode; its successor becomes the new head.
			if (item.toPrev == null) {
				if (item != firstNode) {
					return ret;
				}
				ret = true;
				firstNode = item.toNext;
				firstNode.toPrev = null;
				item.toNext = null;
				count--;
			} else {
				// A node with no toNext link must be lastNode; its predecessor becomes the new
				// tail.
				if (item.toNext == null) {
					if (item != lastNode) {
						return ret;
					}
					ret = true;
					lastNode=item.toPrev;
					lastNode.toNext = null;
					item.toPrev = null;
					count--;
				} else {
					ret = true;
					item.toPrev.toNext=item.toNext;
					item.toNext.toPrev=item.toPrev;
					item.toPrev = null;
					item.toNext= null;
					count--;

				}
			}
		}
		return ret;
	}

	public String toString() {
		String newLine = "\r\n";
		String ret1 = "all.DList[";
		int off = 0;
		DNode ptr = this.firstNode;
		while (ptr != null) {
			if (off != 0) {
				ret1 = ret1 + ",";
			}
			ret1 = ret1 + newLine + ptr.toString();
			ptr = ptr.toNext;
			off++;
		}
		ret1 = ret1 + "]";
		return ret1;
	}

	/**
	 * Does not check or clear the item's own links, so the item should not be linked into another
	 * list.
	 */
	public void append(DNode item) {
		if(firstNode == null ){
			this.firstNode = item;
			this.lastNode = item;
		}else{
			item.toPrev = this.lastNode;
			this.lastNode.toNext = item;
			this.lastNode= item;
		}
		this.count++;
	}

	////// 未接続の item を insNode の直前に挿入する。
	public boolean insert(DNode insNode , DNode item) {
		boolean ret = false;
		if (insNode == null || item == null) {
			return ret;
		}
		// Only a node with no links may be inserted, so a node already in a list is refused.
		if (item.toNext != null || item.toPrev != null) {
			return ret;
		}
		ret = true;
		if( insNode == firstNode ){
			item.toNext = insNode;
			insNode.toPrev = item;
			firstNode = item;
		}else{
			insNode.toPrev.toNext = item;
			item.toPrev = insNode.toPrev;
			item.toNext = insNode;
			insNode.toPrev = item;
			
		}
		count++;
		return ret;
	}

	////// 各ノードを複製した新しいリストを返す。
	public Object clone() {
		Object ret1 = null;

		try {
			// super.clone copies the head, tail and count fields, which are cleared here so the
			// copy gets its own chain of node clones.
			DList df = (DList)super.clone();
			df.firstNode= null;
			df.lastNode = null;
			df.count=0;
			DNode ptr = this.firstNode;
			while (ptr != null) {
				df.append((DNode)ptr.clone());
				ptr = ptr.toNext;
			}
			ret1 = df;
		} catch( Exception ee ) {
			throw new InternalError(ee.getMessage()); /// Object のcloneメソッドの不具合等
		}

		return ret1;
	}

}
