package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents an e-mail rule.
*/
public final class InboxRule
{
	private String ruleId;
	private String displayName;
	private int priority = 1;
	private boolean enabled = true;
	private Boolean readOnly = new Boolean(true);
	private boolean notSupported;
	private boolean inError;
	private RulePredicates conditions;
	private RulePredicates exceptions;
	private RuleActions actions;
	
	/** 
	 Gets or sets the rule Id.
	*/
	public final String getRuleId()
	{
		return ruleId;
	}
	public final void setRuleId(String value)
	{
		ruleId = value;
	}

	/** 
	 Gets or sets the rule display name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets or sets the rule priority.
	*/
	public final int getPriority()
	{
		return priority;
	}
	public final void setPriority(int value)
	{
		priority = value;
	}

	/** 
	 Gets or sets a value indicating whether the rule is enabled.
	*/
	public final boolean isEnabled()
	{
		return enabled;
	}
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	/** 
	 Gets or sets a value indicating whether the rule is read-only.
	*/
	public final Boolean isReadOnly()
	{
		return readOnly;
	}
	public final void setReadOnly(Boolean value)
	{
		readOnly = value;
	}

	/** 
	 Gets a value indicating whether the rule is not supported.
	*/
	public final boolean isNotSupported()
	{
		return notSupported;
	}
	
	final void setNotSupported(boolean value)
	{
		notSupported = value;
	}

	/** 
	 Gets a value indicating whether the rule is in error.
	*/
	public final boolean isInError()
	{
		return inError;
	}
	
	final void setInError(boolean value)
	{
		inError = value;
	}

	/** 
	 Gets or sets the rule conditions, a <see cref="P:Aspose.Email.InboxRule.Conditions"></see> value.
	*/
	public final RulePredicates getConditions()
	{
		return conditions;
	}
	public final void setConditions(RulePredicates value)
	{
		conditions = value;
	}

	/** 
	 Gets or sets the rule exceptions, a <see cref="P:Aspose.Email.InboxRule.Exceptions"></see> value.
	*/
	public final RulePredicates getExceptions()
	{
		return exceptions;
	}
	public final void setExceptions(RulePredicates value)
	{
		exceptions = value;
	}

	/** 
	 Gets or sets the rule actions, a <see cref="P:Aspose.Email.InboxRule.Actions"></see> value.
	*/
	public final RuleActions getActions()
	{
		return actions;
	}
	public final void setActions(RuleActions value)
	{
		actions = value;
	}

	/** 
	 Defines the rule moving the item "from" the recipient to the folder.
	 
	 @param from The e-mail address of the item's sender.
	 @param destinationFolderId The unique Id of the destination folder.
	 @return An instance of <see cref="T:Aspose.Email.InboxRule"></see> class.
	*/
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		InboxRule rule;
		rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { (StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()) });
		return rule;
	}

	/** 
	 Defines the rule deleting the item "from" the recipient.
	 
	 @param from The e-mail address of the item's sender.
	 @return An instance of <see cref="T:Aspose.Email.InboxRule"></see> class.
	*/
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		InboxRule rule;
		rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { (StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()) });
		return rule;
	}

	/** 
	 Defines the rule moving the item containing the specified text in the subject or body to the folder.
	 
	 @param filter A list of text values that must be present in the subject or body.
	 @param destinationFolderId The unique Id of the destination folder.
	 @return An instance of <see cref="T:Aspose.Email.InboxRule"></see> class.
	*/
	public static InboxRule createRuleMoveContaining(final String[] filter, String destinationFolderId)
	{
		if (filter == null || filter.length == 0)
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		InboxRule rule;
		rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		com.aspose.email.internal.text.TextBuilder textBuilder;
		textBuilder = new com.aspose.email.internal.text.TextBuilder();
		for (String filterItem : filter)
		{
			textBuilder.append(filterItem);
		}
		rule.displayName = com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { textBuilder.toString() });
		return rule;
	}

	/** 
	 Defines the rule deleting the item containing the specified 
	 text in the subject or body.
	 
	 @param filter A list of text values that must be present in the subject or body.
	 @return An instance of <see cref="T:Aspose.Email.InboxRule"></see> class.
	*/
	public static InboxRule createRuleDeleteContaining(final String[] filter)
	{
		if (filter == null || filter.length == 0)
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		InboxRule rule;
		rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		com.aspose.email.internal.text.TextBuilder textBuilder;
		textBuilder = new com.aspose.email.internal.text.TextBuilder();
		for (String filterItem : filter)
		{
			textBuilder.append(filterItem);
		}
		rule.displayName = com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { textBuilder.toString() });
		return rule;
	}
}
