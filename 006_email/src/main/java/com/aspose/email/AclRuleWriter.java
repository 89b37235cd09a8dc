package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

class AclRuleWriter extends JsonWriterHelper
{
	/**
	 Writes the scope.
	 
	 @param writer The writer.
	 @param indent The indent.
	 @param name Name of the scope.
	 @param value The value.
	*/
	public final void writeScope(MessageBuilder writer, int indent, String name, AclScope value)
	{
		writeScopeWithFlag(writer, indent, true, name, value);
	}

	/**
	 Writes the scope.
	 
	 @param writer The writer.
	 @param indent The indent.
	 @param name Name of the scope.
	 @param value The value.
	 @param comma Put a comma after?
	*/
	public final void writeScopeWithFlag(MessageBuilder writer, int indent, boolean comma, String name, AclScope value)
	{
		writeObjectBlockWithComma(writer, indent, comma, !StringUtils.isNullOrEmpty(name) ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}) : "{", "}", new AclScopeAction(this, value, writer));
	}

	/**
	 Writes the access control rule.
	 
	 @param writer The writer.
	 @param indent The indent.
	 @param name Name of the rule.
	 @param value The value.
	 @param comma Put a comma after?
	*/
	public final void writeRule(MessageBuilder writer, int indent, boolean comma, String name, final AccessControlRule value)
	{
		writeObjectBlockWithComma(writer, indent, comma, !StringUtils.isNullOrEmpty(name) ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}) : "{", "}", new AccessControlRuleAction(this, writer, value));
	}

	/**
	 Renders the access control rule as text.
	 
	 @param rule The rule.
	 @return The rule text.
	*/
	public final String toRuleString(AccessControlRule rule)
	{
		MessageBuilder writer = new MessageBuilder();
		writeRule(writer, 0, false, null, rule);
		return writer.toString();
	}
}
