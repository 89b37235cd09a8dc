/*
 * Translates property names and operator symbols through two static dictionaries. The static
 * initialiser fills both dictionaries when the class is initialised, before any lookup can run.
 * Both lookups check containsKey first, so a key that is not present gives StringHelper.EMPTY
 * rather than null or an exception.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class OperatorMappings
{
	/**
	 * Maps property names to their translated names; it is read only by lookupName.
	 */
	private static final IGenericDictionary nameMap = new Dictionary();
	/**
	 * Maps operator symbols to the symbols that replace them; it is read only by lookupOperator.
	 */
	private static final IGenericDictionary operatorMap = new Dictionary();

	public static String lookupName(String propertyName)
	{
		return nameMap.containsKey(propertyName) ? (String) nameMap.get_Item(propertyName) : StringHelper.EMPTY;
	}

	public static String lookupOperator(String operatorName)
	{
		return operatorMap.containsKey(operatorName) ? (String) operatorMap.get_Item(operatorName) : StringHelper.EMPTY;
	}

	/**
	 * Runs once at class initialisation, so every entry exists before the first lookup.
	 */
	static
	{
		nameMap.addItem("", StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem("", StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		nameMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		operatorMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		operatorMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		operatorMap.addItem("|", "");
		operatorMap.addItem("&", StringDecoder.decode(new byte[]{}));
		// The comparison symbols map to themselves, so they pass through a lookup unchanged.
		operatorMap.addItem("=", "=");
		operatorMap.addItem("<", "<");
		operatorMap.addItem(">", ">");
		operatorMap.addItem("<=", "<=");
		operatorMap.addItem(">=", ">=");
		// The only comparison symbol that changes: "!=" becomes "<>".
		operatorMap.addItem("!=", "<>");
		operatorMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}
}
