/*
 * Two static tables translate property names and comparison operators into other spellings; both
 * are filled once in the static initializer and are read only through the two lookup methods.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class PropertyNameMap {
	
	// Returns the mapped name, or an empty string if there is none.
	public static String lookupName(String name) {
		// Looks up by exact key, and a name missing from the table gives the empty string rather
		// than null, so callers must test for that result rather than for null.
		return propertyNames.containsKey(name) ? propertyNames.get_Item(name) : StringHelper.EMPTY;
	}
	
	// Returns the mapped operator, or an empty string if there is none.
	public static String lookupOperator(String value) {
		// Example: "!=" gives "<>", "<=" gives "<=" unchanged, and a key not in the table such as
		// "~" gives the empty string.
		return operatorMap.containsKey(value) ? operatorMap.get_Item(value) : StringHelper.EMPTY;
	}

	/**
	 * Created in its declaration, which runs before the static block below because static
	 * initializers run in source order, so the block can add to it straight away.
	 */
	private static final IGenericDictionary<String, String> propertyNames = new Dictionary<String, String>();
	/**
	 * Final with no initializer, so it must be assigned exactly once in the static block, which
	 * does so before filling it.
	 */
	private static final IGenericDictionary<String, String> operatorMap;
	static {
		propertyNames.addItem("", StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem("", StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		propertyNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		operatorMap = new Dictionary<String, String>();
		operatorMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		operatorMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		operatorMap.addItem("|", "");
		operatorMap.addItem("&", StringDecoder.decode(new byte[] {}));
		operatorMap.addItem("=", "=");
		operatorMap.addItem("<", "<");
		operatorMap.addItem(">", ">");
		operatorMap.addItem("<=", "<=");
		operatorMap.addItem(">=", ">=");
		// Among the comparison symbols, "!=" is rewritten to "<>" while the plain comparisons
		// above map to themselves.
		operatorMap.addItem("!=", "<>");
		operatorMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}
}
