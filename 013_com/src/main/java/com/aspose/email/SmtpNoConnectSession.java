package com.aspose.email;

/** 
 This class represents an automatically disconnected session.
*/
class SmtpNoConnectSession extends SmtpSessionTask {
    /** 
     Constructs a session from speciffied information.

     @param parent Parent connection pool of the current connection.
    */
    SmtpNoConnectSession(ConnectionPool parent, AuthenticationMechanism[] channels, int hostNameNoPort,
                         int usage) {
        super(parent, channels, hostNameNoPort, usage);
        transport = new SmtpPipelineWorker(this);
    }

    /** 
     Do nothing. The connection must be disconnected automatically instead.
    */
    @Override
    public void executeConnect(ImapSession callingSession) {
        // do nothing, disconnect automatically.
    }
}
