package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;

/**
 * InboxRule to apply to a mail-box. It describes what the rule does and to
 * which emails.
 * 
 */
public final class InboxRule {
	private String ruleId;
	private String displayName;
	private int priority = 1;
	private boolean enabled = true;
	private boolean notSupported;
	private boolean inError;
	private Boolean readOnly = Boolean.TRUE;
	private RulePredicates conditions;
	private RulePredicates exceptions;
	private RuleActions actions;

	/**
	 * Gets the ID of the current rule instance.
	 * 
	 * @return The ID of the current rule instance.
	 */
	public final String getRuleId() {
		return this.ruleId;
	}

	/**
	 * Sets the ID of the current rule instance.
	 * 
	 * @param value
	 *            The ID of the current rule instance.
	 */
	public final void setRuleId(String value) {

		this.ruleId = value;
	}

	/**
	 * Gets the display name of the rule
	 * 
	 * @return The display name of the rule.
	 */
	public final String getDisplayName() {
		return this.displayName;
	}

	/**
	 * Sets the display name of the rule
	 * 
	 * @param value
	 *            The display name of the rule.
	 */
	public final void setDisplayName(String value) {

		this.displayName = value;
	}

	/**
	 * Gets the priority
	 * 
	 * @return The priority
	 */
	public final int getPriority() {
		return this.priority;
	}

	/**
	 * Sets the priority
	 * 
	 * @param value
	 *            The priority
	 */
	public final void setPriority(int value) {

		this.priority = value;
	}

	/**
	 * Gets a value indicating whether the rule is enabled.
	 * 
	 * @return <c>true</c> if the rule is enabled.
	 */
	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Sets a value indicating whether the rule is enabled.
	 * 
	 * @param value
	 *            <c>true</c> to enable the rule.
	 */
	public final void setEnabled(boolean value) {

		this.enabled = value;
	}

	/**
	 * Returns <c>true</c> if the rule cannot be modified or parsed by the library.
	 * 
	 * @return The rule cannot be modified or parsed by the library.
	 */
	public final boolean isNotSupported() {
		return this.notSupported;
	}

	/**
	 * Sets a value indicating whether the rule cannot be modified or parsed by the
	 * library.
	 * 
	 * @param value
	 *            if set to <c>true</c> the rule cannot be modified or parsed by the
	 *            library.
	 */
	final void setNotSupported(boolean value) {

		this.notSupported = value;
	}

	/**
	 * Returns <c>true</c> if the rule has error.
	 * 
	 * @return The rule has error.
	 */
	public final boolean isInError() {
		return this.inError;
	}

	/**
	 * Sets a value indicating whether the rule has error.
	 * 
	 * @param value
	 *            if set to <c>true</c> the rule has error.
	 */
	final void setInError(boolean value) {

		this.inError = value;
	}

	/**
	 * Default value is true. This field is valid only when the rule is a server-based rule but not a client-only rule
	 * (All rules are assumed server-based rules.)
	 * 
	 * @return <c>true</c> if read-only; otherwise <c>false</c>.
	 */
	public final Boolean isReadOnly() {
		return this.readOnly;
	}

	/**
	 * Sets a value indicating whether the rule is read-only.
	 * 
	 * @param value
	 *            if set to <c>true</c> the rule is read-only.
	 */
	public final void setReadOnly(Boolean value) {
		this.readOnly = value;
	}

	/**
	 * Gets the conditions.
	 * 
	 * @return The conditions.
	 */
	public final RulePredicates getConditions() {
		return this.conditions;
	}

	/**
	 * Sets the conditions.
	 * 
	 * @param value
	 *            The conditions.
	 */
	public final void setConditions(RulePredicates value) {

		this.conditions = value;
	}

	/**
	 * Gets the exemption conditions.
	 * 
	 * @return The exemption conditions.
	 */
	public final RulePredicates getExceptions() {
		return this.exceptions;
	}

	/**
	 * Sets the exemption conditions.
	 * 
	 * @param value
	 *            The exemption conditions.
	 */
	public final void setExceptions(RulePredicates value) {

		this.exceptions = value;
	}

	/**
	 * Gets the action to be performed if the rule applies.
	 * 
	 * @return The action to be performed if the rule applies.
	 */
	public final RuleActions getActions() {
		return this.actions;
	}

	/**
	 * Sets the action to be performed if the rule applies.
	 * 
	 * @param value
	 *            The action to be performed if the rule applies.
	 */
	public final void setActions(RuleActions value) {

		this.actions = value;
	}

	/**
	 * Creates an instance of {@link InboxRule} that will move all the emails from
	 * the specified address to the specified folder.
	 * 
	 * @param from
	 *            The mail address which sends emails.
	 * @param folderName
	 *            Path of the folder where the messages will be moved.
	 * @return The rule to move emails coming from the specified email address to
	 *         the specified folder.
	 * @throws AsposeArgumentException
	 *             The parameter <paramref name="folderName" /> is <c>null</c> or
	 *             empty.
	 * @throws AsposeArgumentNullException
	 *             The parameter <paramref name="from" /> cannot be <c>null</c>.
	 */
	public static InboxRule createRuleMoveFrom(MailAddress from, String folderName) {
		if (from == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		InboxRule inboxRule = new InboxRule();
		inboxRule.conditions = new RulePredicates();
		inboxRule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		inboxRule.actions = new RuleActions();
		inboxRule.actions.setMoveToFolder(folderName);
		inboxRule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { (StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()) });
		return inboxRule;
	}

	/**
	 * Creates an instance of {@link InboxRule} that will remove all the emails from
	 * the specified address.
	 * 
	 * @param from
	 *            The mail address which sends emails.
	 * @return The rule to delete emails coming from the specified email address.
	 * @throws AsposeArgumentNullException
	 *             The parameter <paramref name="from" /> cannot be <c>null</c>.
	 */
	public static InboxRule createRuleDeleteFrom(MailAddress from) {
		if (from == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		InboxRule inboxRule = new InboxRule();
		inboxRule.conditions = new RulePredicates();
		inboxRule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		inboxRule.actions = new RuleActions();
		inboxRule.actions.setDelete(true);
		inboxRule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { (StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()) });
		return inboxRule;
	}

	/**
	 * Creates an instance of {@link InboxRule} that will move all the emails
	 * containing the specified strings in their subject or body to the specified
	 * folder.
	 * 
	 * @param wordsToSearchFor
	 *            The keywords to search for.
	 * @param folderName
	 *            Path of the folder where the messages will be moved.
	 * @return The rule to move emails containing a certain keyword to the
	 *         specified folder.
	 * @throws AsposeArgumentException
	 *             The parameter <paramref name="wordsToSearchFor" /> is
	 *             <c>null</c> or empty, or <paramref name="folderName" /> is
	 *             <c>null</c> or empty.
	 */
	public static InboxRule createRuleMoveContaining(String[] wordsToSearchFor, String folderName) {
		if (wordsToSearchFor == null || wordsToSearchFor.length <= 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		InboxRule inboxRule = new InboxRule();
		inboxRule.conditions = new RulePredicates();
		inboxRule.conditions.containsSubjectOrBodyStrings().addRange(wordsToSearchFor);
		inboxRule.actions = new RuleActions();
		inboxRule.actions.setMoveToFolder(folderName);
		ItemTarget targetStringExpressions = new ItemTarget();
		for (String curStr : wordsToSearchFor) {
			targetStringExpressions.append(curStr);
		}
		inboxRule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { targetStringExpressions.toString() });
		return inboxRule;
	}

	/**
	 * Creates an instance of {@link InboxRule} that will remove all the emails
	 * containing the specified strings in their subject or body.
	 * 
	 * @param wordsToSearchFor
	 *            The keywords to search for.
	 * @return The rule to delete emails containing a certain keyword.
	 * @throws AsposeArgumentException
	 *             The parameter <paramref name="wordsToSearchFor" /> is
	 *             <c>null</c> or empty.
	 */
	public static InboxRule createRuleDeleteContaining(String[] wordsToSearchFor) {
		if (wordsToSearchFor == null || wordsToSearchFor.length <= 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		InboxRule inboxRule = new InboxRule();
		inboxRule.conditions = new RulePredicates();
		inboxRule.conditions.containsSubjectOrBodyStrings().addRange(wordsToSearchFor);
		inboxRule.actions = new RuleActions();
		inboxRule.actions.setDelete(true);
		ItemTarget targetStringExpressions = new ItemTarget();
		for (String curStr : wordsToSearchFor) {
			targetStringExpressions.append(curStr);
		}
		inboxRule.displayName = StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { targetStringExpressions.toString() });
		return inboxRule;
	}

}
