package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

/**
    Defines a single inbox rule, which consists of one condition and one action.
*/
public final class InboxRule 
{
	/**
	    Unique identifier of an inbox rule.
	*/
	private String ruleId;
	/**
	    The rule name that is displayed to user.
	*/
	private String displayName;
	/**
	    Shows the processing order of the rule among other rules.
	*/
	private int priority = 1;
	/**
	    Indicates whether the rule is enabled or not.
	*/
	private boolean enabled = true;
	/**
	    Indicates whether the rule is not supported.
	*/
	private boolean notSupported;
	/**
	    Indicates whether the rule is in error.
	*/
	private boolean inError;
	/**
	    Gets or sets the conditions of rule.
	*/
	private RulePredicates conditions;
	/**
	    Gets or sets the exceptions of rule.
	*/
	private RulePredicates exceptions;
	/**
	    Gets or sets the actions of rule.
	*/
	private RuleActions actions;
	
	/**
	    Gets or sets the unique identifier of an inbox rule.
	*/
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
	
	public final boolean isNotSupported()
	{
		return notSupported;
	}
	
	final void setNotSupported(boolean value)
	{
		notSupported = value;
	}
	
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
	// MoveMessageFrom
    /**
        Creates a rule which moves messages from an e-mail address to a folder. 

        @param email The sender e-mail address.
        @param folderPath The destination folder path.
        <returns>Rule to return.</returns>
    */
    public static InboxRule createRuleMoveFrom(MailAddress email, String folderPath)
	{
		if (email == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(folderPath))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		InboxRule rule = new InboxRule();
        rule.conditions = new RulePredicates();
        rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(email));
        rule.actions = new RuleActions();
        rule.actions.setMoveToFolder(folderPath);
        rule.displayName = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringUtils.isNullOrEmpty(email.getDisplayName()) ? email.getAddress() : email.getDisplayName()});
        return rule;
	}
	
	// DeleteMessageFrom
    /**
        Creates a rule that deletes messages from an e-mail address.

        @param email The sender e-mail address.
        <returns>Rule to return.</returns>
    */
	public static InboxRule createRuleDeleteFrom(MailAddress email)
	{
		if (email == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }	

		InboxRule rule = new InboxRule();
        rule.conditions = new RulePredicates();
        rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(email));
        rule.actions = new RuleActions();
        rule.actions.setDelete(true);
        rule.displayName = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringUtils.isNullOrEmpty(email.getDisplayName()) ? email.getAddress() : email.getDisplayName()});
        return rule;
	}
	// MoveMessageContaining
    /**
        Creates a rule which moves messages with particular contents in the subject or body, to a folder.

        @param contentsInSubjectOrBody Content to move to folder.
        @param folderPath The destination folder.
        <returns>Rule to return.</returns>
    */	
    public static InboxRule createRuleMoveContaining(String[] contentsInSubjectOrBody, String folderPath)
	{
		if (contentsInSubjectOrBody == null || contentsInSubjectOrBody.length <= 0)
		{
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(folderPath))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		InboxRule rule = new InboxRule();
        rule.conditions = new RulePredicates();
        rule.conditions.containsSubjectOrBodyStrings().addRange(contentsInSubjectOrBody);
        rule.actions = new RuleActions();
        rule.actions.setMoveToFolder(folderPath);
        MessageBuilder displayNameBuilder = new MessageBuilder();
		for (String item : contentsInSubjectOrBody)
        {
            displayNameBuilder.append(item);
        }
        rule.displayName = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{displayNameBuilder.toString()});
		return rule;
	}
	// DeleteMessageContaining
    /**
        Creates a rule which deletes messages with particular contents in the subject or body.

        @param contentsInSubjectOrBody Content to delete.
        <returns>Rule to return.</returns>
    */
    public static InboxRule createRuleDeleteContaining(String[] contentsInSubjectOrBody)
	{
		if (contentsInSubjectOrBody == null || contentsInSubjectOrBody.length <= 0)
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		InboxRule rule = new InboxRule();
        rule.conditions = new RulePredicates();
        rule.conditions.containsSubjectOrBodyStrings().addRange(contentsInSubjectOrBody);
        rule.actions = new RuleActions();
        rule.actions.setDelete(true);
        MessageBuilder displayNameBuilder = new MessageBuilder();
		for (String item : contentsInSubjectOrBody)
        {
            displayNameBuilder.append(item);
        }
        rule.displayName = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{displayNameBuilder.toString()});
		return rule;
	}
}
