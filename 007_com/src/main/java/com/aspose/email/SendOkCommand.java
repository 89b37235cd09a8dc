/*
 * A cancelable command whose execution creates and runs one OkResponseCommand parented to itself;
 * that child requires a 250 status.
 */
package com.aspose.email;

class SendOkCommand extends CancelableCommand 
{
    public SendOkCommand(BaseConnection connection)
    {
        super(StringDecoder.decode(new byte []{}), connection);
    }

    @Override
    void doExecute()
    {
        OkResponseCommand response = new OkResponseCommand(this);
        response.execute();
    }
}
