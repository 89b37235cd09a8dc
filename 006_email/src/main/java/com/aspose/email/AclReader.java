/*
 * Parses a stream into access control data through the parse method inherited from the base
 * parser. Each public method passes parse a handler that fills one-element holder arrays, then
 * copies those holders into the caller's out arrays. The handler is built around this reader and
 * the same input, so it can read further tokens itself.
 */
package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/**
 Reads access control scopes and rules from a stream.
*/
class AclReader extends JsonStreamParser
{
	/**
	 * Static mapper built once when the class loads, from a fixed set of decoded string constants.
	 */
	static final com.aspose.email.internal.collections.ValueMapper defaultRecord = new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}), "", StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}), StringDecoder.decode(new byte[]
		{}));

	public final void readScopes(StreamReader input, AclScope[] result)
	{
		// The handler stores the parsed scope here; if it never assigns one, result[0] ends up
		// null.
		AclScope[] scopes = new AclScope[] {null};
		parse(input, new AclScopePropertyHandler(this, scopes, input));
		result[0] = scopes[0];
	}

	public final void readRules(StreamReader input, AccessControlRule[] result)
	{
		AccessControlRule[] rules = new AccessControlRule[] {null};
		parse(input, new AccessControlRuleHandler(this, rules, input));
		result[0] = rules[0];
	}

	public final void readRulesWithNames(StreamReader input, AccessControlRule[][] result, String[] aclName, String[] _role)
	{
		// Rules gather in the list as the handler meets them, while the name and role holders stay
		// null unless the handler sets them.
		ArrayList[] lists = new ArrayList[] {new ArrayList()};
		String[] aclNameValue = new String[] {null};
		String[] role = new String[] {null};
		String[] entries = new String[] {};
		parse(input, new TokenPredicate(this, input, entries, aclNameValue, role, lists));
		// Copies the collected list into a typed AccessControlRule array for the caller.
		result[0] = (AccessControlRule[]) com.aspose.email.internal.util.TypeCast.castTo(lists[0].toArray(com.aspose.email.internal.util.TypeCast.arrayOf(AccessControlRule.class)), AccessControlRule[].class);
		aclName[0] = aclNameValue[0];
		_role[0] = role[0];
	}

}
