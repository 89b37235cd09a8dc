/*
 * An IMAP command whose checkResponse scans every response line and throws for the first one whose
 * index is 2 and whose size is 4; every other line is ignored.
 */
package com.aspose.email;

class ErrorCheckCommand extends ImapCommand
{
    // constructors
    public ErrorCheckCommand(NotifyingOperation parent){
        super(ByteStringDecoder.decode(new byte[]{}), parent);
    }

    @Override
    public void checkResponse()
    {
        // A null set of lines means there is nothing to check, so no exception is raised.
        if(getResponseLines() == null)
            return;
        for (ImapResponseLine responseLine : getResponseLines()) {
            switch (responseLine.getIndex()) {
                case 2:
                    if (responseLine.getSize() == 4)
                        throw new ImapException(responseLine.getSize(), responseLine.getLine());
                    break;
                default:
                    break;
            }
        }
    }
}
