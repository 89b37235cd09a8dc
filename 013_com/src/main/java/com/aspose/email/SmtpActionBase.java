package com.aspose.email;

/** 
 Base class for controlling action of SMTP session.
*/
abstract class SmtpActionBase extends ImapSession {
    /** 
     Constructs an SMTP action for established session.

     @param name ActionName for activity log.
     @param session SMTP session callee.
    */
    public SmtpActionBase(String name, ConnectionBase session) {
        super(name, session);
    }

    public SmtpActionBase(String name, IConnection session) {
        super(name, session);
    }

    public SmtpActionBase(String name, SmtpSessionTask session) {
        super(name, session);
    }

    public SmtpActionBase(String name, EmailClient context) {
        super(name, context);
    }

    /** 
     Constructs an SMTP action for established session.

     @param name ActionName for activity log.
     @param session SMTP session caller.
    */
    public SmtpActionBase(String name, ImapSession session) {
        super(name, session);
    }

    /** 
     Session for interaction with IN server.
    */
    public SmtpSessionTask getSmtpSession() {
        return (SmtpSessionTask) super.getSession();
    }

    /** 
     Controls state of the SMTP session.
    */
    public SmtpClientState getSmtpContext() {
        return (SmtpClientState) super.getContext();
    }

    @Override
    public ConnectionPool getContext() {
        return getSmtpContext();
    }

    @Override
    public ConnectionBase getSession() {
        return getSmtpSession();
    }
}
