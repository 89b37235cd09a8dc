package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

/**
  
 Represents an Exchange user mailbox rule.

*/
public final class InboxRule
{
	// 
	// Fields
	// 
	private String ruleId;
	
	private String displayName;
	
	private int priority = 1;
	
	private boolean enabled = true;
	
	private boolean notSupported;
	
	private boolean inError;
	
	private RulePredicates conditions;
	
	private RulePredicates exceptions;
	private RuleActions actions;

	// 
	// Properties
	// 
	/** 
	 The identifier of the user rule.
	*/
	public final String getRuleId()
	{
		return ruleId;
	}
	/** 
	 The identifier of the user rule.
	 
	 @param value The identifier of the user rule.
	*/
	public final void setRuleId(String value)
	{
		ruleId = value;
	}

	/** 
	 The name of the user rule.
	 
	 @param value The name of the user rule.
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
	 The priority of the user rule in relation to other rules. The highest number indicates the lowest priority.
	 
	 @param value The priority of the user rule.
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
	 Whether the rule is enabled and running.
	 
	 @param value Whether the rule is enabled and running.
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
	 Whether the rule is supported and can be modified by API.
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
	 Whether rule is in error.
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
	 Rules with Conditions are triggered when a new message arrives or when the user manually applies rules.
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
	 Exceptions are used to exclude messages from the rule action.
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
	 Actions are used to apply an action to messages that match the conditions of the rule.
	*/
	public final RuleActions getActions()
	{
		return actions;
	}
	public final void setActions(RuleActions value)
	{
		actions = value;
	}

	// 
	// Public Methods
	// 
	/** 
	 Creates rule. The message will be moved to the specified folder if it was sent by <see cref="MailAddress"/>  from.
	 
	 @param from Address to check.
	 @param destinationFolderId Identifier of the destination folder.
	 @return Rule object.
	*/
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		InboxRule rule = new InboxRule();
		rule.setConditions(new RulePredicates());
		rule.getConditions().setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.setActions(new RuleActions());
		rule.getActions().setMoveToFolder(destinationFolderId);
		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});
		return rule;
	}

	/** 
	 Creates rule. The message will be deleted by rule filter if it was sent by <see cref="MailAddress"/> from.
	 
	 @param from Address to check.
	 @return Rule object.
	*/
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		InboxRule rule = new InboxRule();
		rule.setConditions(new RulePredicates());
		rule.getConditions().setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.setActions(new RuleActions());
		rule.getActions().setDelete(true);
		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});
		return rule;
	}

	/** 
	 Creates rule. The message will be moved to the destination folder.
	 
	 @param filter Array with substrings to be in subject or body of messsage.
	 @param destinationFolderId Folder identifier where to move message.
	*/
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId)
	{
		if (filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		InboxRule rule = new InboxRule();
		rule.setConditions(new RulePredicates());
		rule.getConditions().containsSubjectOrBodyStrings().addRange(filter);
		rule.setActions(new RuleActions());
		rule.getActions().setMoveToFolder(destinationFolderId);
		TextBuilder builder = new TextBuilder();
		for (String item : filter)
		{
			builder.append(item);
		}

		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {builder.toString()});
		return rule;
	}

	/** 
	 Creates rule. The contained substring will be deleted.
	 
	 @param filter Array with substrings.
	*/
	public static InboxRule createRuleDeleteContaining(String[] filter)
	{
		if (filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		InboxRule rule = new InboxRule();
		rule.setConditions(new RulePredicates());
		rule.getConditions().containsSubjectOrBodyStrings().addRange(filter);
		rule.setActions(new RuleActions());
		rule.getActions().setDelete(true);
		TextBuilder builder = new TextBuilder();
		for (String item : filter)
		{
			builder.append(item);
		}

		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {builder.toString()});
		return rule;
	}
}
