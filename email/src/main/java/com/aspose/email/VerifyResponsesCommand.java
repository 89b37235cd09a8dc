/*
 * Operation whose start step creates a ResponseVerifier with itself as sender and executes it at
 * once.
 */
package com.aspose.email;

class VerifyResponsesCommand extends CompletableImapOperation
{
    public VerifyResponsesCommand(ConnectionBase connection)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
    }

    @Override
    void startCore()
    {
        ResponseVerifier v = new ResponseVerifier(this);
        v.execute();
    }
}
