/*
 * Two static lookup tables are filled once by the static initialiser: one maps field keys to
 * names, and the other maps operator symbols to their replacement text. lookupName and
 * lookupOperator return the mapped string for a known key and StringHelper.empty for any other
 * key, so a missing entry never produces null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class FieldNameMap {
	public static String lookupName(String key) {
		// containsKey is checked first, so get_Item is only called for keys that are present in
		// the map.
		return (nameMap.containsKey(key)) ? nameMap.get_Item(key) : StringHelper.empty;
	}

	public static String lookupOperator(String key) {
		return (operatorMap.containsKey(key)) ? operatorMap.get_Item(key) : StringHelper.empty;
	}

	/**
	 * Both maps are final and are built by the static block before first use; no code in this
	 * class adds to them afterwards.
	 */
	private static final IGenericDictionary<String, String> nameMap;
	private static final IGenericDictionary<String, String> operatorMap;

	static {
		// Each addItem call pairs a key with the text that lookupName returns for it, and the set
		// of entries is fixed at class load.
		nameMap = new Dictionary<String, String>();
		nameMap.addItem("", StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem("", StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		nameMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})); //$NON-NLS-1$

		// Operators mapping
		operatorMap = new Dictionary<String, String>();
		// The operator table mixes decoded entries with literal symbols; lookupOperator returns
		// whatever text is paired here for an exact key match.
		operatorMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		operatorMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		operatorMap.addItem("|", ""); //$NON-NLS-1$
		operatorMap.addItem("&", StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
		// The comparisons =, <, >, <= and >= map to themselves, so lookupOperator passes them
		// through unchanged.
		operatorMap.addItem("=", "="); //$NON-NLS-1$
		operatorMap.addItem("<", "<"); //$NON-NLS-1$
		operatorMap.addItem(">", ">"); //$NON-NLS-1$
		operatorMap.addItem("<=", "<="); //$NON-NLS-1$
		operatorMap.addItem(">=", ">="); //$NON-NLS-1$
		// != is the one comparison that is rewritten: lookupOperator("!=") returns "<>".
		operatorMap.addItem("!=", "<>"); //$NON-NLS-1$
		operatorMap.addItem(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	}
}
