/*
 * A BaseWriter for an AsyncCommand that marks the command complete once the base response handling
 * has run.
 */
package com.aspose.email;

class CommandWriter extends BaseWriter
{
    
    public CommandWriter(AsyncCommand asyncCommand)
    {
        super(EncodedStrings.decode(new byte[]{}), asyncCommand);
    }
    
    @Override
    public void processResponse()
    {
        super.processResponse();
        getCommand().complete();
    }
}
