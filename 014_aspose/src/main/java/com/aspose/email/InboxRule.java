package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/** 
 Represents a rule added to the mailbox.
*/
public final class InboxRule
{
	/// <summary>
	/// Identifies the rule.
	/// </summary>
	private String ruleId;

	/// <summary>
	/// Gets id of the rule.
	/// </summary>
	public final String getRuleId()
	{
		return ruleId;
	}

	/// <summary>
	/// Sets id of the rule.
	/// </summary>
	public final void setRuleId(String value)
	{
		ruleId = value;
	}

	/// <summary>
	/// Display name of the rule.
	/// </summary>
	private String displayName;

	/// <summary>
	/// Gets display name of the rule.
	/// </summary>
	public final String getDisplayName()
	{
		return displayName;
	}

	/// <summary>
	/// Sets display name of the rule.
	/// </summary>
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/// <summary>
	/// Sequence number of the rule.
	/// </summary>
	private int priority = 1;

	/// <summary>
	/// Gets sequence number of the rule.
	/// </summary>
	public final int getPriority()
	{
		return priority;
	}

	/// <summary>
	/// Sets sequence number of the rule.
	/// </summary>
	public final void setPriority(int value)
	{
		priority = value;
	}

	/// <summary>
	/// Status of the rule.
	/// </summary>
	private boolean enabled = true;

	/// <summary>
	/// Gets status of the rule.
	/// </summary>
	public final boolean isEnabled()
	{
		return enabled;
	}

	/// <summary>
	/// Sets status of the rule.
	/// </summary>
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	/// <summary>
	/// Indicates that the rule is read only.
	/// </summary>
	private Boolean readOnly = new Boolean(true);

	/// <summary>
	/// Gets a value indicating whether the rule is read only.
	/// </summary>
	public final Boolean isReadOnly()
	{
		return readOnly;
	}

	/// <summary>
	/// Sets a value indicating whether the rule is read only.
	/// </summary>
	public final void setReadOnly(Boolean value)
	{
		readOnly = value;
	}

	/// <summary>
	/// Indicates that the rule is not supported.
	/// </summary>
	private boolean notSupported;

	/// <summary>
	/// Gets a value indicating whether this instance is not supported.
	/// </summary>
	public final boolean isNotSupported()
	{
		return notSupported;
	}

	/// <summary>
	/// Sets a value indicating whether this instance is not supported.
	/// </summary>
	final void setNotSupported(boolean value)
	{
		notSupported = value;
	}

	/// <summary>
	/// Indicates that there is a problem with the rule.
	/// </summary>
	private boolean inError;

	/// <summary>
	/// Gets a value indicating whether this instance is in error.
	/// </summary>
	public final boolean isInError()
	{
		return inError;
	}

	/// <summary>
	/// Sets a value indicating whether this instance is in error.
	/// </summary>
	final void setInError(boolean value)
	{
		inError = value;
	}

	/// <summary>
	/// Gets or sets the conditions.
	/// </summary>
	/// <value>
	/// Conditions to be met.
	/// </value>
	private RulePredicates conditions;

	/// <summary>
	/// Gets or sets the conditions.
	/// </summary>
	/// <value>
	/// Conditions to be met.
	/// </value>
	public final RulePredicates getConditions()
	{
		return conditions;
	}

	/// <summary>
	/// Gets or sets the conditions.
	/// </summary>
	/// <value>
	/// Conditions to be met.
	/// </value>
	public final void setConditions(RulePredicates value)
	{
		conditions = value;
	}

	/// <summary>
	/// Gets or sets the exceptions.
	/// </summary>
	/// <value>
	/// Exceptions to be met.
	/// </value>
	private RulePredicates exceptions;

	/// <summary>
	/// Gets or sets the exceptions.
	/// </summary>
	/// <value>
	/// Exceptions to be met.
	/// </value>
	public final RulePredicates getExceptions()
	{
		return exceptions;
	}

	/// <summary>
	/// Gets or sets the exceptions.
	/// </summary>
	/// <value>
	/// Exceptions to be met.
	/// </value>
	public final void setExceptions(RulePredicates value)
	{
		exceptions = value;
	}

	/// <summary>
	/// Gets or sets the actions.
	/// </summary>
	/// <value>
	/// Actions to be performed.
	/// </value>
	private RuleActions actions;

	/// <summary>
	/// Gets or sets the actions.
	/// </summary>
	/// <value>
	/// Actions to be performed.
	/// </value>
	public final RuleActions getActions()
	{
		return actions;
	}

	/// <summary>
	/// Gets or sets the actions.
	/// </summary>
	/// <value>
	/// Actions to be performed.
	/// </value>
	public final void setActions(RuleActions value)
	{
		actions = value;
	} 

	/** 
	 Creates the rule to move messages from specified sender to the specified folder.
	 
	 @param from The sender.
	 @param destinationFolderId The destination folder id.
	 @return The rule.
	*/
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if (from == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolderId))
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = StringHelper.format(zbpi.a(new byte[]{}),
			new Object[]{StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});
		return rule;
	}

	/** 
	 Creates the rule to delete messages from specified sender.
	 
	 @param from The sender.
	 @return The rule.
	*/
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if (from == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringHelper.format(zbpi.a(new byte[]{}),
			new Object[]{StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});
		return rule;
	}

	/** 
	 Creates the rule to move messages with specified filter to the specified folder.
	 
	 @param filter A text which is used to filter message body or subject.
	 @param destinationFolderId The destination folder id.
	 @return The rule.
	*/
	public static InboxRule createRuleMoveContaining(String[] filter,
		String destinationFolderId)
	{
		if (filter == null || filter.length <= 0)
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		if (StringHelper.isNullOrEmpty(destinationFolderId))
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		TextBuilder all = new TextBuilder();
		for (String f  : filter)
			all.append(f);
		rule.displayName = StringHelper.format(zbpi.a(new byte[]{}),
			new Object[]{all.toString()});
		return rule;
	}

	/** 
	 Creates the rule to delete messages with specified filter.
	 
	 @param filter A text which is used to filter message body or subject.
	 @return The rule.
	*/
	public static InboxRule createRuleDeleteContaining(String[] filter)
	{
		if (filter == null || filter.length <= 0)
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		TextBuilder all = new TextBuilder();
		for (String f  : filter)
			all.append(f);
		rule.displayName = StringHelper.format(zbpi.a(new byte[]{}),
			new Object[]{all.toString()});
		return rule;
	}
}
