/*
 * Runs a SortCommand under this command and stores that command's results list as the result. Both
 * constructors replace null conditions with a default SortConditions. The exception that
 * SortCommand's constructor throws when sorting is unsupported passes out of start.
 */
package com.aspose.email;

class SortResultCommand extends ImapCommandBase
{
    private final SortConditions conditions;

    public SortResultCommand(IConnection client, SortConditions conditions)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        if (conditions == null)
        {
            conditions = new SortConditions();
        }

        this.conditions = conditions;
    }

    public SortResultCommand(EmailClient client, SortConditions conditions)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        if (conditions == null)
        {
            conditions = new SortConditions();
        }

        this.conditions = conditions;
    }

    @Override
    void start()
    {
        SortCommand cmd = new SortCommand(this, conditions);
        cmd.execute();
        setResult(cmd.getResults());
    }
}
