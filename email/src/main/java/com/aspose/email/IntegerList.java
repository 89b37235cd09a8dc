/*
 * List of Integer values that round-trips a comma-separated string. The string constructor parses
 * each token as an int, and toString joins the values back with commas; for example, 1, 2 and 3
 * give "1,2,3", and an empty list gives "".
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

class IntegerList extends ArrayList {

	public IntegerList() {
		super();
	}

	public IntegerList(String value) {
		super();
		DelimitedTokenizer toker = new DelimitedTokenizer(value, ",");
		while (toker.hasMoreTokens()) {
			this.addInt(StringFormatter.parseInt(toker.nextToken()));
		}
	}

	public boolean addInt(int value) {
		return super.addItem(value) >= 0;
	}

	public int addItem(Object number) {
		// Casting to Integer makes a non-Integer argument throw ClassCastException.
		return super.addItem((Integer) number);
	}

	public void removeAt(int index) {
		super.removeItem(index);
	}

	public String toString() {
		StringBuilderWriter sb = new StringBuilderWriter();
		IEnumerator e = this.iterator();
		while (e.hasNext()) {
			sb.append(e.next()).append(',');
		}

		// drop the trailing comma
		if (sb.getLength() > 0) {
			return sb.substring(0, sb.getLength() - 1);
		} else {
			return sb.toString();
		}
	}

	public Object remove(int index) {
		// Returns 1 whatever element was removed.
		this.removeAt(index); return 1;
	}
}
