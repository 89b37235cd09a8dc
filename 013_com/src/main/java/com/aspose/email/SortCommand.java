/*
 * Runs a SearchSortCommand through this task's own connection context and stores that command's
 * thread result list as the task result. Both constructors replace null conditions with a fresh
 * SortConditions.
 */
package com.aspose.email;

class SortCommand extends ImapTask {

    private final SortConditions conditions;

    public SortCommand(IConnection connection, SortConditions conditions) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.conditions = conditions == null ? new SortConditions() : conditions;
    }

    public SortCommand(EmailClient client, SortConditions conditions) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.conditions = conditions == null ? new SortConditions() : conditions;
    }

    @Override
    void executeCore() {
        SearchSortCommand sort = new SearchSortCommand(this, this.conditions);
        sort.execute();
        // The stored result is the search command's live list, not a copy.
        setResult(sort.getThreadResults());
    }
}
