/*
 * Common base for SMTP commands. The constructors only pass a command name and a parent to
 * AsyncCommand2. The accessors narrow the inherited connection and pool to SmtpSession and
 * SmtpSettings.
 */
package com.aspose.email;

abstract class SmtpCommandBase extends AsyncCommand2 {

    public SmtpCommandBase(String commandName, ConnectionBase parent) {
        super(commandName, parent);
    }

    public SmtpCommandBase(String commandName, IConnection parent) {
        super(commandName, parent);
    }

    public SmtpCommandBase(String commandName, SmtpSession parent) {
        super(commandName, parent);
    }

    public SmtpCommandBase(String commandName, EmailClient parent) {
        super(commandName, parent);
    }

    public SmtpCommandBase(String commandName, AsyncCommand2 parent) {
        super(commandName, parent);
    }

    public SmtpSession getTransport() { return (SmtpSession) super.getConnection(); }

    public SmtpSettings getSettings() { return (SmtpSettings) super.getConnectionPool(); }

    /**
     * Both overrides send any base-class request for the pool or connection through the narrowing
     * casts. A non-null parent of another type makes them throw ClassCastException.
     */
    @Override
    public ConnectionPool getConnectionPool() {
        return getSettings();
    }

    @Override
    public ConnectionBase getConnection() {
        return getTransport();
    }
}
