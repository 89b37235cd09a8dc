/*
 * Forms the base for SMTP asynchronous commands: each constructor forwards to AsyncCommand.
 * getSession and getConnection are narrowed to the SMTP types by casting the base class's values.
 * The overrides go through getSmtpSession and getSmtpConnection, which call the super versions, so
 * a ClassCastException follows whenever the stored session or connection is not of the SMTP type.
 */
package com.aspose.email;

abstract class SmtpSessionBase extends AsyncCommand {
    public SmtpSessionBase(String commandName, ConnectionBase connection) {
        super(commandName, connection);
    }

    public SmtpSessionBase(String commandName, IConnection connection) {
        super(commandName, connection);
    }

    public SmtpSessionBase(String commandName, SmtpConnection connection) {
        super(commandName, connection);
    }

    public SmtpSessionBase(String commandName, EmailClient session) {
        super(commandName, session);
    }

    public SmtpSessionBase(String commandName, AsyncCommand parent) {
        super(commandName, parent);
    }

    public SmtpConnection getSmtpConnection() {
        return (SmtpConnection) super.getConnection();
    }

    public SmtpSession getSmtpSession() {
        return (SmtpSession) super.getSession();
    }

    @Override
    public ClientCredentials getSession() {
        return getSmtpSession();
    }

    @Override
    public ConnectionBase getConnection() {
        return getSmtpConnection();
    }
}
