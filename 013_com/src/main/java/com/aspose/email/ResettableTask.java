/*
 * An IMAP async command whose reset first runs the base reset and then resets its connection's
 * state.
 */
package com.aspose.email;

class ResettableTask extends AsyncCommand
{
    public ResettableTask(ImapConnection connection)
        
    {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    @Override
    public void reset()
    {
        super.reset();
        getConnection().resetState();
    }
}
