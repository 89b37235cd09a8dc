package com.aspose.email;

/**
 * An IMAP command whose whole line after the tag is built by the command itself (buildCommand, or
 * describe where a command only names what it asks for); the response lines are read by finishCommand.
 */
abstract class CommandTask extends ImapCommand
{
    // set when a response has been read; the steps of a multi-step command wait for it
    protected final com.aspose.email.internal.threading.ManualResetEvent readyEvent;

    protected CommandTask(CompletableImapOperation operation)
    {
        super("", operation);
        readyEvent = eventLock;
    }

    /** Moves a multi-step command to its next step (the line of the new step is then sent). */
    public void executeStep()
    {
    }

    @Override
    public void sendNext()
    {
        executeStep();
        if (!isFinished())
        {
            send();
        }
    }

    /** The command line after the tag; by default the one describe gives. */
    @Override
    public String buildCommand()
    {
        return describe();
    }

    /** Describes what the command asks for (the command line after the tag). */
    public String describe()
    {
        return getArgument();
    }

    /** Reads the response lines once they have been received. */
    public void finishCommand()
    {
    }

    @Override
    public void processResponses()
    {
        finishCommand();
    }

    @Override
    public String getDescription()
    {
        return describe();
    }

    @Override
    public void send()
    {
        try
        {
            ByteWriter cmd = new ByteWriter();
            cmd.appendString(getMailbox());
            cmd.appendChar(' ');
            cmd.appendString(getArguments());
            cmd.appendString(lineEnd);
            getBaseSession().write(cmd.toByteArray());
        }
        catch (RuntimeException err)
        {
            throw new ImapException("An error has arisen while command is sent.", err);
        }
        finally
        {
            setSent(true);
        }
    }
}
