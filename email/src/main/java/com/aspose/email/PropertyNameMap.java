/*
 * Translates names through two fixed lookup tables built once in the static initializer, one for
 * property names and one for operators. getPropertyName and getOperator return the stored string
 * for a known key and the empty string for an unknown one.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class PropertyNameMap {
	private static final IGenericDictionary propertyNames;
	private static final IGenericDictionary operatorMap;

	static {
		{
			{
				// Filled only here and never changed afterwards in this class, so every lookup
				// sees the same entries.
				propertyNames = new Dictionary();
				propertyNames.addItem("",
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem("",
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				propertyNames.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}
			{
				// Built the same way as the property table and likewise fixed after class
				// initialization.
				operatorMap = new Dictionary();
				operatorMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
				operatorMap.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
				operatorMap.addItem("|", "");
				operatorMap.addItem("&", StringDecoder.decode(new byte[] {}));
				operatorMap.addItem("=", "=");
				operatorMap.addItem("<", "<");
				operatorMap.addItem(">", ">");
				operatorMap.addItem("<=", "<=");
				operatorMap.addItem(">=", ">=");
				// Every comparison operator maps to itself except "!=", which becomes "<>".
				operatorMap.addItem("!=", "<>");
				operatorMap.addItem(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}
		}
	}

	public static String getPropertyName(String key) {
		// The key is checked before it is read, so an absent key never reaches get_Item.
		if (propertyNames.containsKey(key)) {
			return (String) propertyNames.get_Item(key);
		} else {
			// An unknown key gives the empty string, not null.
			return StringUtils.EMPTY_STRING;
		}
	}

	public static String getOperator(String key) {
		if (operatorMap.containsKey(key)) {
			return (String) operatorMap.get_Item(key);
		} else {
			return StringUtils.EMPTY_STRING;
		}
	}
}
