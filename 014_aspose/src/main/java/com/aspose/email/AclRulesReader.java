/*
 * Parses an access-control-rule JSON response, using the member walk from JsonReader. readRules
 * walks the top-level object, hands each rule entry to readRule, and readRule hands its scope
 * member to readScope. Member names are matched by their position in ruleTags. Results go back
 * through one-element array out-parameters. Each callback keeps its object in a final one-element
 * holder array because an anonymous Predicate can only capture final locals.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AclRulesReader extends JsonReader
{
	/**
	 * Builds one AclScope from the current JSON object and stores it in scopes[0]; an object with
	 * no members leaves the holder unset, so scopes[0] becomes null.
	 */
	public final void readScope(final StreamReader reader, AclScope[] scopes)
	{
		// Created lazily on the first member, so the scope exists only if at least one member was
		// seen.
		final AclScope[] holder = new AclScope[1];
		readMembers(reader, new Predicate(){
		@Override
		public boolean invoke(Object value)
		{
			String s = (String)value;
			String[] ttext = new String[1];
			if (holder[0] == null)
			{
				holder[0] = new AclScope();
			}

			// Every member value is read as a string before the switch, so names that match
			// neither tag are still consumed.
			readString(reader, ttext);
			switch (ruleTags.indexOf(s))
			{
				case 0:
					// The type becomes 0 when the text is null, empty or matches the decoded
					// pattern; otherwise the text is parsed by name into an AclScopeType value.
					holder[0].setType(StringHelper.isNullOrEmpty(ttext[0]) || StringHelper.matches(ttext[0], StringDecoder.decodeString(new byte[]{}), (short) 1) ? 0 : (int) com.aspose.email.system.Enum.parse(AclScopeType.class, ttext[0]));
					break;
				case 1:
					holder[0].setValue(ttext[0]);
					break;
			}

			return true;
		}});
		scopes[0] = holder[0];
	}

	/**
	 * Builds one AccessControlRule from the current JSON object; the rule is created on the first
	 * member, so an empty object yields null in rules[0].
	 */
	public final void readRule(final StreamReader reader, AccessControlRule[] rules)
	{
		final AccessControlRule[] holder = new AccessControlRule[1];
		readMembers(reader, new Predicate(){
		@Override
		public boolean invoke(Object value)
		{
			String s = (String)value;
			String[] ttext = new String[1];
			if (holder[0] == null)
			{
				holder[0] = new AccessControlRule();
			}

			switch (ruleTags.indexOf(s))
			{
				// The kind member must equal ACCESS_CONTROL_RULE_KIND; any other value stops
				// parsing with a GoogleClientException naming both strings.
				case 2:
					readString(reader, ttext);
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(ttext[0]))
					{
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{ttext[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
					}

					break;
				// This member's value is read only to advance the reader; nothing is stored.
				case 3:
					readString(reader, ttext);
					break;
				case 4:
					readString(reader, ttext);
					holder[0].setId(ttext[0]);
					break;
				case 5:
					// The scope member is a nested object, parsed recursively by readScope.
					com.aspose.email.AclScope[] tscope = new com.aspose.email.AclScope[1];
					readScope(reader, tscope);
					holder[0].setScope(tscope[0]);
					break;
				case 6:
					readString(reader, ttext);
					// An empty or missing role maps to 0; otherwise the text is parsed by name
					// into an AccessRole value.
					holder[0].setRole(StringHelper.isNullOrEmpty(ttext[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(TypeHelper.<AccessRole>toJavaClass(AccessRole.class), ttext[0]));
					break;
			}

			return true;
		}});
		rules[0] = holder[0];
	}

	/**
	 * Fills rules[0] with every parsed rule in document order, plus etagResult[0] and
	 * countResult[0], which stay null if their members are absent.
	 */
	public final void readRules(final StreamReader reader, AccessControlRule[][] rules, String[] etagResult, String[] countResult)
	{
		final ArrayList[] result = new ArrayList[1];
		result[0] = new ArrayList();
		final String[] rulesETag = new String[1];
		final String[] countRules = new String[1];
		final String[] temp = new String[0];
		readMembers(reader, new Predicate(){
		@Override
		public boolean invoke(Object value)
		{
			String propertyName = (String)value;
			switch (ruleTags.indexOf(propertyName))
			{
				// Each member under this tag is parsed as one rule, and readRule's result is
				// appended, so a null result is appended too.
				case 7:
				{
					com.aspose.email.AccessControlRule[] e = new com.aspose.email.AccessControlRule[1];
					readRule(reader, e);
					result[0].add(e[0]);
				}
					break;
				case 8:
					readString(reader, rulesETag);
					break;
				case 9:
					readString(reader, countRules);
					break;
				// Members with other names are read through readProperty, which keeps the reader
				// in step with the input.
				default:
					readProperty(reader, ruleTags, temp, null, null);
					break;
			}

			return true;
		}});
		// The list becomes a typed array, which is empty when no rule members appeared.
		rules[0] = TypeHelper.<AccessControlRule>castArray(result[0].toArray(TypeHelper.<AccessControlRule>toJavaClass(AccessControlRule.class)), AccessControlRule[].class);
		etagResult[0] = rulesETag[0];
		countResult[0] = countRules[0];
	}

	static final DayNameTable ruleTags = new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), "",
			StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}));
}
