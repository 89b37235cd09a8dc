/*
 * An SMTP client context that installs an SmtpSessionHandler bound to itself at construction and
 * overrides onConnected to do nothing.
 */
package com.aspose.email;

class ExtendedSession extends SmtpClientContext
{
	ExtendedSession(ConnectionPool config, AuthMechanism[] mechanism, Logger traceStream, int max) 
	{
		super(config, mechanism, traceStream, max);
		handler = new SmtpSessionHandler(this);
	}

    @Override
    public void onConnected() 
    {
        // We are not sending anything here..
    }
}
