/*
 * Tracks declared names against referenced names. Kind 1 declares a name, kind 2 references one
 * name and kind 3 references an array of names. References that have not been declared yet are
 * kept in a pending list, which hasPending and getValue report.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;

class NameRestrictionSet {
	public NameRestrictionSet() {
	}

	private ArrayList pending;
	private Hashtable entries = new Hashtable();
	private String current;

	/**
	 * Creates the pending list lazily; hasPending reads the field directly so that checking does
	 * not allocate.
	 */
	private ArrayList getPending() {
		if (pending == null)
			return this.pending = new ArrayList();
		else
			return pending;
	}

	public void reset() {
		current = null;
	}

	public String apply(TextFormatter dt, Object val, String s) {
		String str = val instanceof String ? (String) val : null;
		switch (dt.getKind()) {
		case 2:
			if (!entries.contains(str) && !getPending().contains(str))
				getPending().addItem(str);
			break;
		case 1:
			// Only one declaration is allowed until reset clears current. A second declaration, or
			// a name already present in entries, returns a message instead of null.
			if (current != null) {
				return Messages.get("");
			}
			current = str;
			if (entries.containsKey(str))
				return Messages.get("");
			entries.addItem(str, s);
			// A declaration resolves any earlier forward reference to the same name.
			if (getPending().contains(str))
				getPending().removeItem(str);
			break;
		case 3: {
			String[] lst = (String[]) val;

			for (int i = 0; i < lst.length; i++) {
				String t = lst[i];
				if (!entries.contains(t) && !getPending().contains(t))
					getPending().addItem(t);
			}
		}
			break;

		}
		return null;
	}

	public boolean hasPending() {
		return pending != null && pending.size() > 0;
	}

	public String getValue() {
		Object o = Array.unboxing(getPending().toArray(Converter2.typeOf(String.class)));
		return StringUtils.join(Messages.get(""), o instanceof String[] ? (String[]) o : null);
	}
}
