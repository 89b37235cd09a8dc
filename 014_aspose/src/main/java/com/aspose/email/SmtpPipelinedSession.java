/*
 * Session chosen when pipeline mode is nonzero. It sets up the same worker sink, but its
 * sendRequest override has an empty body.
 */
package com.aspose.email;

class SmtpPipelinedSession extends SmtpSession {

    SmtpPipelinedSession(ConnectionPool config, AuthMechanism[] authMechanisms, int id, int inactivityPeriod) {
                super(config, authMechanisms, id, inactivityPeriod);
                sink = new SmtpPipelineWorker(this);
    }

    @Override
    public void sendRequest(AsyncCommand2 parent) {
    }
}
