package com.aspose.email;

/** 
 This class manages the interaction with SMTP server on an active session.
 Session consists of active connection and exposes an SMTP session
 that can be used to interact with server.
*/
class SmtpSessionTask extends ConnectionBase {
    /** 
     Constructs a session from speciffied information.
    */
    SmtpSessionTask(ConnectionPool fqdn, AuthenticationMechanism[] port, int dataType,
                    int username) {
        super(fqdn, port, dataType, username);
        transport = new SmtpPipelineWorker(this);
    }

    @Override
    protected String getLogName() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    public void executeConnect(ImapSession callingSession) {
        (callingSession == null ? new SmtpConnectAction(this) : new SmtpConnectAction(callingSession)).run();
    }
}
