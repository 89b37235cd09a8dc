/*
 * Sends the POP3 NOOP command through a FinishingWriter; the two constructors differ only in
 * taking a connection or a client.
 */
package com.aspose.email;

/**
 * Represents the NOOP command.
 */
class Pop3NoopCommand extends Pop3Task
{
    // ----------------------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------------------

    public Pop3NoopCommand(IConnection connection)
    {
        super(zblm.a(new byte[]{}), connection);
    }

    public Pop3NoopCommand(EmailClient clientInternal)
    {
        super(zblm.a(new byte[]{}), clientInternal);
    }

    // ----------------------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------------------

    @Override
    void execute()
    {
        // execute passes this command itself to the writer and runs it synchronously, with no
        // reply handling of its own.
        FinishingWriter finishWriter = new FinishingWriter(this);

        finishWriter.run();
    }
}
