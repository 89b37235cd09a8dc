/*
 * IMAP command that holds two argument strings for either parent type. Running it creates a
 * TwoArgumentError with this command as parent and those two strings, then executes it.
 */
package com.aspose.email;

class TwoArgumentCommand extends ImapCommandBase {

    public TwoArgumentCommand(IConnection parent, String firstArgument, String secondArgument)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
        firstValue = firstArgument;
        secondValue = secondArgument;
    }

    public TwoArgumentCommand(EmailClient parent, String firstArgument, String secondArgument)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
        firstValue = firstArgument;
        secondValue = secondArgument;
    }

    @Override
    void runCommands()
    {
        (new TwoArgumentError(this, firstValue, secondValue)).execute();
    }

    /**
     * Set once in either constructor and passed on unchanged.
     */
    private final String firstValue;
    private final String secondValue;
}
