/*
 * Base for POP3 tasks that narrows the inherited session and protocol to Pop3Session and
 * Pop3Service; the casts throw ClassCastException when the objects are of other types.
 */
package com.aspose.email;

abstract class Pop3Task extends CompletableRequest {
    public Pop3Task(String taskName, ProtocolChannel session) {
        super(taskName, session);
    }

    public Pop3Task(String taskName, IConnection session) {
        super(taskName, session);
    }

    public Pop3Task(String taskName, EmailClient client) {
        super(taskName, client);
    }

    public Pop3Task(String taskName, Pop3Task task) {
        super(taskName, task);
    }

    public Pop3Session getSession() {
        // This must call super.getSessionBase, since the override below calls getSession, and
        // calling this.getSessionBase here would recurse without end.
        return (Pop3Session) super.getSessionBase();
    }

    public Pop3Service getService() {
        return (Pop3Service) super.getProtocol();
    }

    @Override
    public ConnectionPool getProtocol() {
        // The override routes through getService, so callers of the base method get the same cast
        // object.
        return this.getService();
    }

    @Override
    public ProtocolChannel getSessionBase() {
        return this.getSession();
    }
}
