package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

/**
 * Represents inbox rule in the Inbox folder. It allows filtering incoming
 * mails.
 * 
 */
public final class InboxRule {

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
	 * The internal rule identifier.
	 */
	public final String getRuleId() {
		return ruleId;
	}
	public final void setRuleId(String value) {
		ruleId = value;
	}

	/**
	 * Gets or sets rule display name.
	 */
	public final String getDisplayName() {
		return displayName;
	}
	public final void setDisplayName(String value) {
		displayName = value;
	}

	/**
	 * Gets or sets priority of the rule.
	 */
	public final int getPriority() {
		return priority;
	}
	public final void setPriority(int value) {
		priority = value;
	}

	/**
	 * Indicates the rule is enabled or disabled. False - do not apply.
	 */
	public final boolean isEnabled() {
		return enabled;
	}
	public final void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * Indicates that a rule cannot be changed.
	 */
	public final Boolean isReadOnly() {
		return readOnly;
	}
	public final void setReadOnly(Boolean value) {
		readOnly = value;
	}

	/**
	 * Indicates that a rule is not supported.
	 */
	public final boolean isNotSupported() {
		return notSupported;
	}
	final void setNotSupported(boolean value) {
		notSupported = value;
	}

	/**
	 * Indicates that a rule is in error.
	 */
	public final boolean isInError() {
		return inError;
	}
	final void setInError(boolean value) {
		inError = value;
	}

	/**
	 * Gets or sets list of conditions.
	 */
	public final RulePredicates getConditions() {
		return conditions;
	}
	public final void setConditions(RulePredicates value) {
		conditions = value;
	}

	/**
	 * Gets or sets list of exceptions.
	 */
	public final RulePredicates getExceptions() {
		return exceptions;
	}
	public final void setExceptions(RulePredicates value) {
		exceptions = value;
	}

	/**
	 * Gets and sets list of actions.
	 */
	public final RuleActions getActions() {
		return actions;
	}
	public final void setActions(RuleActions value) {
		actions = value;
	}

	/**
	 * Creates a rule to move mails from the specified sender to folder
	 * specified by the destinationFolderId parameter.
	 * 
	 * @param from
	 *            Address of the mail sender.
	 * @param destinationFolderId
	 *            Destination folder ID.
	 * @return {@link InboxRule}
	 */
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId) {
		if (from == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderId)) {
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		InboxRule r = new InboxRule();

		r.setConditions(new RulePredicates());
		r.getConditions().setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));

		r.setActions(new RuleActions());
		r.getActions().setMoveToFolder(destinationFolderId);

		r.setDisplayName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName() }));

		return r;
	}

	/**
	 * Creates a rule to delete mails from the specified sender.
	 *
	 * @param from
	 *            Address of the mails sender.
	 * @return {@link InboxRule}
	 */
	public static InboxRule createRuleDeleteFrom(MailAddress from) {
		if (from == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		InboxRule r = new InboxRule();

		r.setConditions(new RulePredicates());
		r.getConditions().setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));

		r.setActions(new RuleActions());
		r.getActions().setDelete(true);

		r.setDisplayName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName() }));

		return r;
	}

	/**
	 * Creates a rule to move mails which contain specified words to folder
	 * specified by the destinationFolderId parameter.
	 * 
	 * @param filter
	 *            Array of words for filtering mails.
	 * @param destinationFolderId
	 *            Destination folder ID.
	 * @return {@link InboxRule}
	 */
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId) {
		if (filter == null || filter.length <= 0) {
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		} else {
			if (StringHelper.isNullOrEmpty(destinationFolderId)) {
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		InboxRule r = new InboxRule();

		r.setConditions(new RulePredicates());
		r.getConditions().containsSubjectOrBodyStrings().addRange(filter);

		r.setActions(new RuleActions());
		r.getActions().setMoveToFolder(destinationFolderId);

		TextBuffer tmp = new TextBuffer();

		for (String s : filter) {
			tmp.append(s);
		}

		r.setDisplayName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { tmp.toString() }));

		return r;
	}

	/**
	 * Creates a rule to delete mails which contain specified words.
	 * 
	 * @param filter
	 *            Array of words for filtering mails.
	 * @return {@link InboxRule}
	 */
	public static InboxRule createRuleDeleteContaining(String[] filter) {
		if (filter == null || filter.length <= 0) {
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		InboxRule r = new InboxRule();

		r.setConditions(new RulePredicates());
		r.getConditions().containsSubjectOrBodyStrings().addRange(filter);

		r.setActions(new RuleActions());
		r.getActions().setDelete(true);

		TextBuffer tmp = new TextBuffer();

		for (String s : filter) {
			tmp.append(s);
		}

		r.setDisplayName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { tmp.toString() }));

		return r;
	}

}
