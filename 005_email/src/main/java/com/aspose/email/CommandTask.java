/*
 * A ClientCommand whose execute step runs a SingleArgumentCommand, owned by this task, with the
 * stored name as its argument.
 */
package com.aspose.email;

class CommandTask extends ClientCommand
{

    private final String name;

    public CommandTask(IConnection client, String name)
    {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.name = name;
    }

    public CommandTask(EmailClient client, String name)
    {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.name = name;
    }

    @Override
    void execute()
    {
        (new SingleArgumentCommand(this, name)).invoke();
    }
}
