/*
 * Holds one inbox rule's identifier, name, priority and enabled and error flags, all set once by
 * the constructor and only read afterwards.
 */
package com.aspose.email.services.ews.client.model;

/**
 * Inbox rule.
 */
public final class EwsRule {

    private final String id;
    private final String displayName;
    private final int priority;
    private final boolean enabled;
    private final boolean inError;

    public EwsRule(String id, String displayName, int priority, boolean isEnabled, boolean isInError) {
        this.id          = id;
        this.displayName = displayName;
        this.priority    = priority;
        this.enabled     = isEnabled;
        this.inError     = isInError;
    }

    /** Rule identifier. */
    public String getId()          { return id; }
    /** Rule name. */
    public String getDisplayName() { return displayName; }
    /** Rule priority. */
    public int getPriority()       { return priority; }
    /** Whether the rule is enabled. */
    public boolean isEnabled()     { return enabled; }
    /** Whether the rule is in an error state. */
    public boolean isInError()     { return inError; }

    @Override
    public String toString() {
        // Leaves out the id and the error flag; for example a rule named Archive with priority 2
        // that is enabled prints EwsRule{'Archive', priority=2, enabled=true}.
        return "EwsRule{'" + displayName + "', priority=" + priority + ", enabled=" + enabled + "}";
    }
}
