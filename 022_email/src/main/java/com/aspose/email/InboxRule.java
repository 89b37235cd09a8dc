package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;

/**
 * Represent inbox rule.
 */
public final class InboxRule
{
    private String ruleId;

    /**
     * Msg99K=="1" - inbox messages will be processed according to rules starting with the rule with lowest priority.
     * Msg99K=="2" - "not supported" rule.
     * Msg99K>="3" - inbox messages will not be processed according to rules with priority lower than Msg99K.
     */
    private int priority = 1;

    private boolean enabled = true;
    
    private Boolean readOnly = new Boolean(true);
    private boolean notSupported;
    private boolean inError;
    private RulePredicates conditions;
    private RulePredicates exceptions;
    private RuleActions actions;

    /**
     * Unique rule ID.
     * @return ID of inbox rule.
     */
    public final String getRuleId()
    {
        return ruleId;
    }
    public final void setRuleId(String value)
    {
        ruleId = value;
    }

    private String displayName;

    /**
     * User presentable name of rule.
     * @return Name of rule.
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
     * Msg99K=="1" - inbox messages will be processed according to rules starting with the rule with lowest priority.
     * Msg99K=="2" - "not supported" rule.
     * Msg99K>="3" - inbox messages will not be processed according to rules with priority lower than Msg99K.
     * @return Priority of rule.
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
     * Active/Deactive rule.
     * true - rule is enabled; otherwise, disabled. This field is not applicable for only-move/delete operations.
     * <code>true</code> if enabled; otherwise, <code>false</code>.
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
     * Default value is true. This field is valid only when the rule is a server-based rule but not a client-only rule
     * (All rules are assumed server-based rules.)
     * @return <code>true</code> if read-only; otherwise <code>false</code>.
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
     * Not-supported rule.
     * @return <code>true</code> if not supported; otherwise <code>false</code>.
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
     * In-error rule.
     * @return <code>true</code> if is in error; otherwise <code>false</code>.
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
     * Conditions set to trigger rule.
     * Returns RulePredicates object
     * @return Conditions set to trigger rule.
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
     * Exceptions set to trigger rule. This field is not applicable in only-move or delete operations.
     * Returns RulePredicates object
     * @return Exceptions set to trigger rule.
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
     * Actions set to process messages.
     * Returns RuleActions object
     * @return Actions set to process messages.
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
     * Create rule to move message from the sender.
     * @param from Sender address. Cannot be null.
     * @param destinationFolderId Destination folder id. Cannot be null/empty string.
     * @return InboxRule to move message from the sender.
     */
    public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
    {
        if (from == null)
        {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(destinationFolderId))
        {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }

        InboxRule rule = new InboxRule();
        rule.setConditions(new RulePredicates());
        rule.getConditions().setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));

        rule.setActions(new RuleActions());
        rule.getActions().setMoveToFolder(destinationFolderId);

        rule.setDisplayName(StringUtil.format(zbny.a(new byte[]{}), new Object[]{StringUtil.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()}));

        return rule;
    }

    /**
     * Create rule to delete message from the sender.
     * @param from Sender address. Cannot be null.
     * @return InboxRule to delete message from the sender.
     */
    public static InboxRule createRuleDeleteFrom(MailAddress from)
    {
        if (from == null)
        {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        InboxRule rule = new InboxRule();
        rule.setConditions(new RulePredicates());
        rule.getConditions().setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));

        rule.setActions(new RuleActions());
        rule.getActions().setDelete(true);

        rule.setDisplayName(StringUtil.format(zbny.a(new byte[]{}), new Object[]{StringUtil.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()}));

        return rule;
    }

    /**
     * Create rule to move message whose subject or body contains the specified strings.
     * @param filter String array. Cannot be null/empty.
     * @param destinationFolderId Destination folder id. Cannot be null/empty string.
     * @return InboxRule to move message whose subject or body contains the specified strings.
     */
    public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId)
    {
        if (filter == null || filter.length <= 0)
        {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(destinationFolderId))
        {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }

        InboxRule rule = new InboxRule();
        rule.setConditions(new RulePredicates());
        rule.getConditions().containsSubjectOrBodyStrings().addRange(filter);

        rule.setActions(new RuleActions());
        rule.getActions().setMoveToFolder(destinationFolderId);

        TextBuilder sb = new TextBuilder(); for (String f : filter) sb.append(f);
        rule.setDisplayName(StringUtil.format(zbny.a(new byte[]{}), new Object[]{sb.toString()}));

        return rule;
    }

    /**
     * Create rule to delete message whose subject or body contains the specified strings.
     * @param filter String array. Cannot be null/empty.
     * @return InboxRule to delete message whose subject or body contains the specified strings.
     */
    public static InboxRule createRuleDeleteContaining(String[] filter)
    {
        if (filter == null || filter.length <= 0)
        {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }

        InboxRule rule = new InboxRule();
        rule.setConditions(new RulePredicates());
        rule.getConditions().containsSubjectOrBodyStrings().addRange(filter);

        rule.setActions(new RuleActions());
        rule.getActions().setDelete(true);

        TextBuilder sb = new TextBuilder(); for (String f : filter) sb.append(f);
        rule.setDisplayName(StringUtil.format(zbny.a(new byte[]{}), new Object[]{sb.toString()}));

        return rule;
    }
}
