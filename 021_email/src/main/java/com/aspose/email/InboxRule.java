package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents an inbox rule.
 *
 */
public final class InboxRule {
	private String ruleId;
	private String displayName;
	/**
	 * A new rule is enabled with priority 1 unless the caller changes these.
	 */
	private int priority = 1;
	private boolean enabled = true;
	private boolean notSupported;
	private boolean inError;
	/**
	 * Conditions, exceptions and actions stay null until set. The factory methods fill only
	 * conditions and actions.
	 */
	private RulePredicates conditions;
	private RulePredicates exceptions;
	private RuleActions actions;

	/**
	 * Gets the rule id.
	 * @return The rule id.
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * Sets the rule id.
	 * @param value The rule id.
	 */
	public void setRuleId(String value) {
		ruleId = value;
	}

	/**
	 * Gets the display name.
	 * @return The display name.
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Sets the display name.
	 * @param value The display name.
	 */
	public void setDisplayName(String value) {
		displayName = value;
	}

	/**
	 * Gets the rule priority.
	 * @return The rule priority.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Sets the rule priority.
	 * @param value The rule priority.
	 */
	public void setPriority(int value) {
		priority = value;
	}

	/**
	 * Returns true if the rule is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the enabled flag.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * Returns true if the rule is not supported.
	 */
	public boolean isNotSupported() {
		return notSupported;
	}

	/**
	 * Package-only, so callers can read these states but only library code sets them.
	 */
	void setNotSupported(boolean notSupported) {
		this.notSupported = notSupported;
	}

	/**
	 * Returns true if the rule is in error.
	 */
	public boolean isInError() {
		return inError;
	}

	void setInError(boolean inError) {
		this.inError = inError;
	}

	/**
	 * Gets the conditions.
	 * @return The conditions.
	 */
	public RulePredicates getConditions() {
		return conditions;
	}

	/**
	 * Sets the rule conditions.
	 * @param value The rule conditions.
	 */
	public void setConditions(RulePredicates value) {
		conditions = value;
	}

	/**
	 * Gets the exceptions.
	 * @return The exceptions.
	 */
	public RulePredicates getExceptions() {
		return exceptions;
	}

	/**
	 * Sets the rule exceptions.
	 * @param value The rule exceptions.
	 */
	public void setExceptions(RulePredicates value) {
		exceptions = value;
	}

	/**
	 * Gets the actions.
	 * @return The actions.
	 */
	public RuleActions getActions() {
		return actions;
	}

	/**
	 * Sets the rule actions.
	 * @param value The rule actions.
	 */
	public void setActions(RuleActions value) {
		actions = value;
	}

	/**
	 * Creates a rule for moving messages from the given sender to the
	 * given destination folder.
	 * @param from The address of the sender.
	 * @param destinationFolderId The destination folder id.
	 * @return The rule.
	 */
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId) {
		if (from == null) {
			throw new ArgumentNullException("from");
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId)) {
			throw new ArgumentException("destinationFolderId should be specified");
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		// The single sender becomes a one-element collection of from-addresses.
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));

		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = StringHelper.format("MoveFrom{0}", new Object[] { StringHelper.isNullOrEmpty(from.getDisplayName())? from.getAddress(): from.getDisplayName() });
		return rule;
	}

	/**
	 * Creates a rule for deleting messages from the given sender.
	 * @param from The address of the sender.
	 * @return The rule.
	 */
	public static InboxRule createRuleDeleteFrom(MailAddress from) {
		if (from == null) {
			throw new ArgumentNullException("from");
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));

		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringHelper.format("DeleteFrom{0}", new Object[] { StringHelper.isNullOrEmpty(from.getDisplayName())? from.getAddress(): from.getDisplayName() });
		return rule;
	}

	/**
	 * Creates a rule for moving messages with the given search strings to the
	 * given destination folder.
	 * @param filter The search strings.
	 * @param destinationFolderId The destination folder id.
	 * @return The rule.
	 */
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId) {
		// The filter is checked before the folder, so a null or empty filter reports the missing
		// search strings even when the folder is missing too.
		if(filter!=null && filter.length>0) {
			if (StringHelper.isNullOrEmpty(destinationFolderId)) {
				throw new ArgumentException("destinationFolderId should be specified");
			}

			InboxRule rule = new InboxRule();
			rule.conditions = new RulePredicates();
			rule.conditions.containsSubjectOrBodyStrings().addRange(filter);

			rule.actions = new RuleActions();
			rule.actions.setMoveToFolder(destinationFolderId);

			TextBuilder sb = new TextBuilder();
			// Search strings are joined with no separator, so {"a","b"} gives the name
			// "MoveContainingab".
			for(String search:filter)
				sb.append(search);
			rule.displayName = StringHelper.format("MoveContaining{0}", new Object[] { sb.toString() });
			return rule;
		}else {
			throw new ArgumentException("The search strings should be specified");
		}
	}

	/**
	 * Creates a rule for deleting messages with the given search strings.
	 * @param filter The search strings.
	 * @return The rule.
	 */
	public static InboxRule createRuleDeleteContaining(String[] filter) {
		// Null and empty filters are both rejected with ArgumentException, not
		// ArgumentNullException.
		if(filter!=null && filter.length>0) {
			InboxRule rule = new InboxRule();
			rule.conditions = new RulePredicates();
			rule.conditions.containsSubjectOrBodyStrings().addRange(filter);

			rule.actions = new RuleActions();
			rule.actions.setDelete(true);

			TextBuilder sb = new TextBuilder();
			for (String search : filter)
				sb.append(search);
			rule.displayName = StringHelper.format("DeleteContaining{0}", new Object[] { sb.toString() });
			return rule;
		}else {
			throw new ArgumentException("The search strings should be specified");
		}
	}
}
