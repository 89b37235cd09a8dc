/*
 * Cancelable command that, when executed, runs an ImapNestedCommand with itself as the context.
 */
package com.aspose.email;

class StatusTaskStep extends CancelableCommand
{
    public StatusTaskStep(BaseConnection baseConnection)
    {
        super(StringDecoder.decode(new byte[] {}), baseConnection);
    }

    @Override
    void doExecute()
    {
        (new ImapNestedCommand(this)).run();
    }
}
