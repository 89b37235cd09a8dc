/*
 * Describes one mail-handling rule: an id, a display name, a priority, enabled and status flags,
 * plus conditions, exceptions and actions. Four static factories build ready-made rules that
 * either move or delete mail, matched by sender or by words in the subject or body. Each factory
 * checks its arguments, creates fresh RulePredicates and RuleActions objects, and then sets a
 * display name from a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

/**
 * InboxRule represent rule of email handle
 */
public final class InboxRule
{
	private String ruleId;
	private String displayName;
	/**
	 * A new rule starts with priority 1 and is enabled, whether it is built directly or by a
	 * factory.
	 */
	private int priority = 1;
	private boolean enabled = true;
	/**
	 * These two flags can only be set from within the package; public callers can read them but
	 * cannot change them.
	 */
	private boolean notSupported;
	private boolean inError;
	/**
	 * Conditions, exceptions and actions stay null until a setter or a factory assigns them, so
	 * callers must check for null before use.
	 */
	private RulePredicates conditions;
	private RulePredicates exceptions;
	private RuleActions actions;
	
	public final String getRuleId()
	{
		return ruleId;
	}
	
	public final void setRuleId(String value)
	{
		ruleId = value;
	}
	
	public final String getDisplayName()
	{
		return displayName;
	}
	
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	
	/**
	 * rule priority
	 */
	public final int getPriority()
	{
		return priority;
	}
	
	public final void setPriority(int value)
	{
		priority = value;
	}
	
	public final boolean isEnabled()
	{
		return enabled;
	}
	
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	/**
	 * whether the rule is not supported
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
	 * whether the rule is in error
	 **/
	public final boolean isInError()
	{
		return inError;
	}
	
	final void setInError(boolean value)
	{
		inError = value;
	}
	
	public final RulePredicates getConditions()
	{
		return conditions;
	}
	
	public final void setConditions(RulePredicates value)
	{
		conditions = value;
	}
	
	public final RulePredicates getExceptions()
	{
		return exceptions;
	}
	
	public final void setExceptions(RulePredicates value)
	{
		exceptions = value;
	}
	
	public final RuleActions getActions()
	{
		return actions;
	}
	
	public final void setActions(RuleActions value)
	{
		actions = value;
	}
	
	/**
	 * Throws if from is null or if the folder id is null or empty; otherwise it builds a rule that
	 * moves mail from that single sender to the folder.
	 */
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		// The single address is wrapped in a MailAddressCollection, since the predicate takes a
		// collection of addresses.
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		// The display name is used when it is set; otherwise the address is used. For example, a
		// sender with an empty display name is named by its address.
		rule.displayName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName() });
		return rule;
	}
	
	/**
	 * Same as createRuleMoveFrom, but the action deletes the message and no folder is needed.
	 */
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName() });
		return rule;
	}
	
	/**
	 * Throws if filter is null or has no entries, or if the folder id is null or empty.
	 */
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId)
	{
		if (filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		// Every filter string is added as a subject-or-body condition.
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		HtmlStringBuilder builder = new HtmlStringBuilder();
		
		// The strings are appended in array order with nothing added between them, so the display
		// name joins them together.
		for (String str : filter)
		{
			builder.append(str);
		}
		
		rule.displayName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { builder.toString() });
		return rule;
	}
	
	/**
	 * Same as createRuleMoveContaining, but the action deletes the message and no folder id is
	 * checked.
	 */
	public static InboxRule createRuleDeleteContaining(String[] filter)
	{
		if (filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		HtmlStringBuilder builder = new HtmlStringBuilder();
		
		for (String str : filter)
		{
			builder.append(str);
		}
		
		rule.displayName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { builder.toString() });
		return rule;
	}
	
}
