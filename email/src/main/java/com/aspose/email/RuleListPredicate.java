/*
 * Handles the keys of a rule list object for AccessControlRuleReader.readRules. It maps each key
 * through AccessControlRuleReader.keyLookup and reads values through the owner's helpers. It
 * writes into arrays the caller shares, so the caller sees the results once reading ends.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/** 
 Handles the keys of an access control rule list.
*/
class RuleListPredicate extends Predicate
{
	/**
	 * All of these are the caller's own arrays, not copies.
	 */
	final StreamReader reader;
	final String[] expected;
	final String[] pageToken;
	final String[] kind;
	final ArrayList[] items;
	final AccessControlRuleReader owner;

	RuleListPredicate(AccessControlRuleReader owner, StreamReader reader, String[] expected, String[] pageToken, String[] kind, ArrayList[] items)
	{
		this.owner = owner;
		this.reader = reader;
		this.expected = expected;
		this.pageToken = pageToken;
		this.kind = kind;
		this.items = items;
	}

	public boolean handleKey(String key)
	{
		String[] val = new String[1];
		val[0] = null;
		switch (AccessControlRuleReader.keyLookup.indexOf(key))
		{
			case 2:
				{
					owner.readString(reader, val);
					// The object type read must equal expected[0], otherwise a
					// GoogleClientException names both values.
					if (!StringUtil.areEqual(val[0], expected[0]))
					{
						throw new GoogleClientException(StringUtil.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { val[0], expected[0] }));
					}
				}
				break;
			case 3:
				{
					// The value is read to move past it and is dropped.
					owner.readString(reader, val);
				}
				break;
			case 7:
				{
					// readString writes directly into the caller's pageToken array.
					owner.readString(reader, pageToken);
				}
				break;
			case 8:
				{
					owner.readString(reader, kind);
				}
				break;
			case 9:
				{
					owner.readArray(reader, new RuleAddAction(this));
				}
				break;
		}
		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleKey((String) o);
	}
}
