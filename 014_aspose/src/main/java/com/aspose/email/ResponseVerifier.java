package com.aspose.email;

class ResponseVerifier extends ImapCommand
{
    public ResponseVerifier(AsyncCommand2 sender)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), sender);
    }

    @Override
    public void verifyDefault()
    {
        if (getResponses() == null || getResponses().length <= 0) return;

        for (ImapResponse r : getResponses())
        {
            switch (r.getIndex())
            {
                case 2:
                    if (r.getSize() == 4)
                    {
                        throw new ImapException(r.getSize(), r.getValue());
                    }
                    break;
            }
        }
    }
}
