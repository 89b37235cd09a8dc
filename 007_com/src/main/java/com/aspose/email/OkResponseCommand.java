/*
 * An SMTP command tied to a parent cancelable command; after the base check it turns any status
 * other than 250 into an SmtpException.
 */
package com.aspose.email;

class OkResponseCommand extends SmtpCommand 
{
    public OkResponseCommand(CancelableCommand parent)
    {
        super(StringDecoder.decode(new byte []{}), parent);
    }

    @Override
    public void checkOk()
    {
        super.checkOk();
        if (getStatusCode() != /*=Ok*/250) 
        {
            throw new SmtpException(getStatusCode(), getStatusText());
        }
    }
}
