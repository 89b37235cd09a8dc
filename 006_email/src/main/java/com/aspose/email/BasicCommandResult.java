/*
 * Result task for a CompletableCommand, named by a decoded constant.
 */
package com.aspose.email;

class BasicCommandResult extends ResultTask
{
    public BasicCommandResult(CompletableCommand command)
    {
        super(XorStringDecoder.decode(new byte[]{}), command);
    }
}
