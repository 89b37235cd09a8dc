/*
 * Base class for SMTP tasks: each constructor hands its name and owner to
 * CompletableImapOperation. getWorker and getContext cast the base's connection and protocol
 * session to the SMTP types, and the overrides make the generic accessors return those same
 * objects.
 */
package com.aspose.email;

abstract class SmtpTaskBase extends CompletableImapOperation {

    public SmtpTaskBase(String name, ConnectionBase owner) {
        super(name, owner);
    }

    public SmtpTaskBase(String name, IConnection owner) {
        super(name, owner);
    }

    public SmtpTaskBase(String name, SmtpWorker owner) {
        super(name, owner);
    }

    public SmtpTaskBase(String name, EmailClient owner) {
        super(name, owner);
    }

    public SmtpTaskBase(String name, CompletableImapOperation parent) {
        super(name, parent);
    }

    public SmtpWorker getWorker() {
        return (SmtpWorker) super.getConnectionBase();
    }

    public SmtpClientContext getContext() {
        // Calls super, not the override below, because that override calls back into this method.
        // The cast fails if the session is not an SmtpClientContext.
        return (SmtpClientContext) super.getProtocolSession();
    }

    @Override
    public ProtocolSession getProtocolSession() {
        return this.getContext();
    }

    @Override
    public ConnectionBase getConnectionBase() {
        return this.getWorker();
    }
}
