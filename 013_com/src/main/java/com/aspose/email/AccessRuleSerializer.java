/*
 * Serializes an access control rule into a brace-delimited text block on a MessageBuilder.
 * formatRule starts at nesting level 0 with no leading line break. writeRuleEntry emits the rule
 * kind, the id only when it is non-empty, a nested scope block only when a scope is set, and then
 * the role name. The nested scope goes through writeScope, which always asks for a line break, and
 * writeScopeEntry writes the scope type name, adding the value only for a non-zero type.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AccessRuleSerializer extends ContentWriter
{
	public final void writeScope(MessageBuilder builder, int level, String label, AclScope scope)
	{
		writeScopeEntry(builder, level, true, label, scope);
	}

	public final void writeScopeEntry(final MessageBuilder builder, int level, boolean lineBreak, String label, final AclScope scope)
	{
		// With no label the block opens with a bare brace; otherwise the label is substituted into
		// a decoded format pattern. The Action callback receives the nested level from
		// writeBlockWithBreak.
		writeBlockWithBreak(builder, level, lineBreak,
			StringHelper.isNullOrEmpty(label) ? "{" : StringHelper.format(
				ResourceStringDecoder.decode(new byte[]
					{}), new Object[]
				{ label }), "}", new Action()
			{
				public void writeEntry(final Integer level)
				{
					// A type of 0 writes a decoded fallback text in place of the enum name and
					// suppresses the value property.
					final boolean hasType = (scope.getType() != 0);
					writeEscapedProperty(builder, level, false, ResourceStringDecoder.decode(new byte[]
						{}),
						(hasType) ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : ResourceStringDecoder
							.decode(new byte[]
								{}));

					if (hasType)
					{
						writeEscapedProperty(builder, level, true, ResourceStringDecoder.decode(new byte[]
							{}), scope.getValue());
					}

				}

				@Override
				public void invoke(Object arg)
				{
					writeEntry((Integer) arg);
				}
			});
	}

	public final void writeRuleEntry(final MessageBuilder builder, int level, boolean lineBreak, String label,
		final AccessControlRule rule)
	{
		writeBlockWithBreak(builder, level, lineBreak,
			StringHelper.isNullOrEmpty(label) ? "{" : StringHelper.format(
				ResourceStringDecoder.decode(new byte[]
					{}), new Object[]
				{ label }), "}", new Action()
			{
				public void writeEntry(final Integer level)
				{
					writeEscapedProperty(builder, level, false, ResourceStringDecoder.decode(new byte[]
						{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
					if (!StringHelper.isNullOrEmpty(rule.getId()))
					{
						writeEscapedPropertyDefault(builder, level, "", rule.getId());
					}

					if (rule.getScope() != null)
					{
						writeScope(builder, level, ResourceStringDecoder.decode(new byte[]
							{}), rule.getScope());
					}

					writeEscapedPropertyDefault(
						builder,
						level,
						ResourceStringDecoder.decode(new byte[]
							{}),
						EnumExtensions.toString(AccessRole.class, rule.getRole()));
				}

				@Override
				public void invoke(Object arg)
				{
					writeEntry((Integer) arg);
				}
			});
	}

	public final String formatRule(AccessControlRule rule)
	{
		MessageBuilder builder = new MessageBuilder();
		writeRuleEntry(builder, 0, false, null, rule);
		return builder.toString();
	}
}
