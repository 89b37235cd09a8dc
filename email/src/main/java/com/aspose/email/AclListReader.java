/*
 * Reads access control lists from JSON through JsonReader's readObject and readArray callbacks,
 * turning property names into codes with codeMap. readRules handles the list level and builds each
 * array element with readRule, which calls readScope for a nested scope object. Results leave
 * through one-element arrays passed as output parameters, because the anonymous callbacks can only
 * write into effectively final holders.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class AclListReader extends JsonReader
{
	/**
	 * The scope is created only when the callback runs for a property. Each value is read as a
	 * string before the switch, so properties without a case are consumed too.
	 */
	public final void readScope(StreamReader reader, AclScope[] scope)
	{
		AclScope[] result = new AclScope[] { null };

		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String property)
			{
				String[] value = new String[] { null };

				if (result[0] == null)
				{
					result[0] = new AclScope();
				}

				AclListReader.this.readString(reader, value);

				switch (codeMap.getCode(property))
				{
				case 0:
					// Type becomes 0 for a null or empty value, or for one starting with a certain
					// prefix compared case-insensitively under the current culture; any other text
					// is parsed as an AclScopeType by Enum.parse.
					result[0].setType(!StringHelper.isNullOrEmpty(value[0]) && !StringHelper.startsWith(value[0], StringDecoder.decode(new byte[]{}), StringComparison.CurrentCultureIgnoreCase) ? (int)com.aspose.email.system.Enum.parse(AclScopeType.class, value[0]) : 0);

					break;
				case 1:
					result[0].setValue(value[0]);

					break;
				}

				return true;
			}
		});

		scope[0] = result[0];
	}

	public final void readRule(StreamReader reader, AccessControlRule[] rule)
	{
		AccessControlRule[] result = new AccessControlRule[] { null };

		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String property)
			{
				String[] value = new String[] { null };

				if (result[0] == null)
				{
					result[0] = new AccessControlRule();
				}

				// Unlike readScope, each case reads its own value, because code 5 holds an object
				// rather than a string.
				switch (codeMap.getCode(property))
				{
				case 2:
					AclListReader.this.readString(reader, value);

					// A kind other than ACCESS_CONTROL_RULE_KIND ends reading with
					// GoogleClientException naming both kinds.
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(value[0]))
					{
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND }));
					}

					break;
				case 4:
					AclListReader.this.readString(reader, value);

					result[0].setId(value[0]);

					break;
				case 6:
					AclListReader.this.readString(reader, value);

					// An empty or missing role maps to 0; any other text is parsed as an
					// AccessRole.
					result[0].setRole(StringHelper.isNullOrEmpty(value[0]) ? 0 : (int)com.aspose.email.system.Enum.parse(TypeCaster.typeOf(AccessRole.class), value[0]));

					break;
				// The value is read to move the reader past it, but it is not kept.
				case 3:
					AclListReader.this.readString(reader, value);

					break;
				case 5:
					AclScope[] scope = new AclScope[] { null };

					AclListReader.this.readScope(reader, scope);

					result[0].setScope(scope[0]);

					break;
				}

				return true;
			}
		});

		rule[0] = result[0];
	}

	/**
	 * Fills acl with the rules in array order and passes back the page token and next link, which
	 * stay null when their properties are absent.
	 */
	public final void readRules(StreamReader reader, AccessControlRule[][] acl, String[] pageToken, String[] nextLink)
	{
		final ArrayList[] result = new ArrayList[] { new ArrayList() };
		final String[] token = new String[] { null }, link = new String[] { null };
		final String[] items = new String[] { };

		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String property) {
				switch (codeMap.getCode(property)) {
				case 7:
					AclListReader.this.readString(reader, token);
					break;

				case 8:
					AclListReader.this.readString(reader, link);

					break;

				case 9:
					// Each array element is one rule object; the element index is not used.
					AclListReader.this.readArray(reader, new com.aspose.email.system.Action<Integer>() {

						@Override
						public void invoke(Integer index) {
							AccessControlRule[] rule = new AccessControlRule[] { null };

							AclListReader.this.readRule(reader, rule);

							result[0].addItem(rule[0]);
						}

					});

					break;
				}
				
				return true;
			}
		});

		// Converts the collected list, empty if no array was read, into a typed AccessControlRule
		// array.
		acl[0] = TypeCaster.castArray(result[0].toArray(TypeCaster.arrayTypeOf(AccessControlRule.class)),
				AccessControlRule[].class);
		pageToken[0] = token[0];
		nextLink[0] = link[0];
	}

	/**
	 * Holds ten JSON property names, and the readers switch on the codes 0 to 9 that getCode
	 * returns for them.
	 */
	final static CodeMap codeMap = new CodeMap(StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
