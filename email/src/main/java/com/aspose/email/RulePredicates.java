package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * The conditions (or exceptions) of an inbox rule. Numeric choices are -1 when not set; the yes/no tests are kept as bit pairs in the rule predicate flags.
 */
public final class RulePredicates
{
	private final StringCollection categories = new StringCollection();
	private final StringCollection containsBodyStrings = new StringCollection();
	private final StringCollection containsHeaderStrings = new StringCollection();
	private final StringCollection containsRecipientStrings = new StringCollection();
	private final StringCollection containsSenderStrings = new StringCollection();
	private final StringCollection containsSubjectOrBodyStrings = new StringCollection();
	private final StringCollection containsSubjectStrings = new StringCollection();
	private final StringCollection fromConnectedAccounts = new StringCollection();
	private final StringCollection itemClasses = new StringCollection();
	private final StringCollection messageClassifications = new StringCollection();
	private int flaggedForAction = -1;
	private MailAddressCollection fromAddresses = new MailAddressCollection();
	private MailAddressCollection sentToAddresses = new MailAddressCollection();
	private int importance = -1;
	private int sensitivity = -1;
	private DateRange withinDateRange;
	private SizeRange withinSizeRange;
	private int rulePredicateFlags;

	/**
	 * Gets the categories a message must have.
	 */
	public StringCollection getCategories()
	{
		return categories;
	}

	/**
	 * Gets the strings the body must contain.
	 */
	public StringCollection containsBodyStrings()
	{
		return containsBodyStrings;
	}

	/**
	 * Gets the strings the headers must contain.
	 */
	public StringCollection containsHeaderStrings()
	{
		return containsHeaderStrings;
	}

	/**
	 * Gets the strings a recipient address must contain.
	 */
	public StringCollection containsRecipientStrings()
	{
		return containsRecipientStrings;
	}

	/**
	 * Gets the strings the sender address must contain.
	 */
	public StringCollection containsSenderStrings()
	{
		return containsSenderStrings;
	}

	/**
	 * Gets the strings the subject or body must contain.
	 */
	public StringCollection containsSubjectOrBodyStrings()
	{
		return containsSubjectOrBodyStrings;
	}

	/**
	 * Gets the strings the subject must contain.
	 */
	public StringCollection containsSubjectStrings()
	{
		return containsSubjectStrings;
	}

	/**
	 * Gets the connected accounts a message must come from.
	 */
	public StringCollection getFromConnectedAccounts()
	{
		return fromConnectedAccounts;
	}

	/**
	 * Gets the item classes a message must have.
	 */
	public StringCollection getItemClasses()
	{
		return itemClasses;
	}

	/**
	 * Gets the message classifications a message must have.
	 */
	public StringCollection getMessageClassifications()
	{
		return messageClassifications;
	}

	/**
	 * Gets the follow-up flag a message must have (-1 when not set).
	 */
	public int getFlaggedForAction()
	{
		return flaggedForAction;
	}

	public void setFlaggedForAction(int value)
	{
		flaggedForAction = value;
	}

	/**
	 * Gets the senders a message must come from.
	 */
	public MailAddressCollection getFromAddresses()
	{
		return fromAddresses;
	}

	public void setFromAddresses(MailAddressCollection value)
	{
		fromAddresses = value;
	}

	/**
	 * Gets the recipients a message must be sent to.
	 */
	public MailAddressCollection getSentToAddresses()
	{
		return sentToAddresses;
	}

	public void setSentToAddresses(MailAddressCollection value)
	{
		sentToAddresses = value;
	}

	/**
	 * Gets the importance a message must have (-1 when not set).
	 */
	public int getImportance()
	{
		return importance;
	}

	public void setImportance(int value)
	{
		importance = value;
	}

	/**
	 * Gets the sensitivity a message must have (-1 when not set).
	 */
	public int getSensitivity()
	{
		return sensitivity;
	}

	public void setSensitivity(int value)
	{
		sensitivity = value;
	}

	/**
	 * Gets the dates a message must be received within.
	 */
	public DateRange getWithinDateRange()
	{
		return withinDateRange;
	}

	public void setWithinDateRange(DateRange value)
	{
		withinDateRange = value;
	}

	/**
	 * Gets the sizes a message must be within.
	 */
	public SizeRange getWithinSizeRange()
	{
		return withinSizeRange;
	}

	public void setWithinSizeRange(SizeRange value)
	{
		withinSizeRange = value;
	}

	/**
	 * Gets the yes/no tests, two bits each (one for yes, one for no).
	 */
	public int getRulePredicateFlags()
	{
		return rulePredicateFlags;
	}

	public void setRulePredicateFlags(int value)
	{
		rulePredicateFlags = value;
	}
}
