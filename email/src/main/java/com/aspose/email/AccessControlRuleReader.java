/*
 * Reads access control rule data from a StreamReader by handing readObject a key handler and
 * mapping each key through its index in keyLookup. readRule builds one AccessControlRule and calls
 * readScope for its nested scope. readRules delegates list keys to RuleListPredicate. Every method
 * returns its results through single-element arrays passed in by the caller.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class AccessControlRuleReader extends ResponseReaderBase
{
	public final void readScope(StreamReader reader, AclScope[] scope)
	{
		// A one-slot array lets the anonymous handler assign the result. It stays null if the
		// handler never gets a key, so scope[0] is then null too.
		AclScope[] result = new AclScope[1];
		result[0] = null;
		readObject(reader, new Predicate()
		{
			public boolean handleKey(String key)
			{
				String[] val = new String[1];
				val[0] = null;
				// The scope is created on the first key, so an object with at least one key always
				// yields a non-null AclScope even when no field is set.
				if (result[0] == null)
				{
					result[0] = new AclScope();
				}
				// The value is read before the switch, so a key whose index is neither 0 nor 1
				// still has its value read as a string, and that value is then dropped.
				AccessControlRuleReader.this.readString(reader, val);
				switch (keyLookup.indexOf(key))
				{
					case 0:
						{
							// A null or empty value, or one equal to the decoded text under a
							// case-insensitive current-culture comparison, gives type 0. Any other
							// value is parsed as an AclScopeType name.
							result[0].setType(StringUtil.isNullOrEmpty(val[0]) || StringUtil.areEqualWithComparison(val[0], StringDecoder.decode(new byte[] { }), StringComparison.CurrentCultureIgnoreCase) ? 0 : (int) com.aspose.email.system.Enum.parse(AclScopeType.class, val[0]));
						}
						break;
					case 1:
						{
							result[0].setValue(val[0]);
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
		});

		scope[0] = result[0];
	}

	public final void readRule(StreamReader reader, AccessControlRule[] rule)
	{
		AccessControlRule[] result = new AccessControlRule[1];
		result[0] = null;
		readObject(reader, new Predicate()
		{
			public boolean handleKey(String key)
			{
				String[] val = new String[1];
				val[0] = null;
				if (result[0] == null)
				{
					result[0] = new AccessControlRule();
				}
				// Unlike readScope, each case reads its own value, which lets case 5 parse a
				// nested object instead of a string.
				switch (keyLookup.indexOf(key))
				{
					case 2:
						{
							AccessControlRuleReader.this.readString(reader, val);
							// A kind other than ACCESS_CONTROL_RULE_KIND stops parsing with a
							// GoogleClientException that names both values.
							if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(val[0]))
							{
								throw new GoogleClientException(StringUtil.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { val[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND }));
							}
						}
						break;
					case 3:
						{
							// The value is read only to advance the reader and is not stored.
							AccessControlRuleReader.this.readString(reader, val);
						}
						break;
					case 4:
						{
							AccessControlRuleReader.this.readString(reader, val);
							result[0].setId(val[0]);
						}
						break;
					case 5:
						{
							AclScope[] scope = new AclScope[1];
							scope[0] = null;

							AccessControlRuleReader.this.readScope(reader, scope);
							result[0].setScope(scope[0]);
						}
						break;
					case 6:
						{
							AccessControlRuleReader.this.readString(reader, val);
							// An empty role maps to 0; otherwise the text must parse as an
							// AccessRole name.
							result[0].setRole(StringUtil.isNullOrEmpty(val[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.ky.TypeCaster.typeOf(AccessRole.class), val[0]));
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
		});

		rule[0] = result[0];
	}

	public final void readRules(StreamReader reader, AccessControlRule[][] rules, String[] pageToken, String[] kind)
	{
		ArrayList[] items = new ArrayList[1];
		items[0] = new ArrayList();
		String[] pageTokenValue = new String[1];
		pageTokenValue[0] = null;
		String[] kindValue = new String[1];
		kindValue[0] = null;

		String[] expected = new String[] { };

		// The predicate gets these arrays rather than copies, so what it writes is visible here
		// once readObject returns.
		readObject(reader, new RuleListPredicate(this, reader, expected, pageTokenValue, kindValue, items));

		// Converts the untyped list into an AccessControlRule[] for the caller.
		rules[0] = com.aspose.email.internal.ky.TypeCaster.castTo(items[0].toArray(com.aspose.email.internal.ky.TypeCaster.typeOf(AccessControlRule.class)), AccessControlRule[].class);
		pageToken[0] = pageTokenValue[0];
		kind[0] = kindValue[0];
	}

	/**
	 * Shared with RuleListPredicate. Indices 0–1 are handled by readScope, 2–6 by readRule, and 2,
	 * 3 and 7–9 by the list predicate.
	 */
	static final ColorIndex keyLookup = new ColorIndex(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), "", StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
}
