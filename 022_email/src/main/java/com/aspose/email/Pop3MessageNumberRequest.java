/*
 * Looks up the POP3 message number that belongs to a unique id. It uses the unique id listing held
 * by the session, and loads that listing with a UIDL command when the session has none yet. It
 * runs as a subtask of another POP3 task.
 */
package com.aspose.email;

class Pop3MessageNumberRequest extends Pop3Task
{
    public Pop3MessageNumberRequest(Pop3Task task, String uid)
    {
        super(StringDecoder.decode(new byte[] {}), task);
        this.uid = uid;
    }

    @Override
    @SuppressWarnings("unchecked")
    void start()
    {
        Pop3Session pop3Session = getPop3Session();

        Pop3Service pop3Service = (Pop3Service) pop3Session.getService();
        // A null TLS setting counts as off. In that case the result is -1 and no lookup is done.
        if (pop3Service.getTlsEnabled() != null && pop3Service.getTlsEnabled())
        {
            // the unique id list is loaded on first use
            if (pop3Session.getCurrentResponse() == null)
            {
            	Pop3UidlCommand uidlTask = new Pop3UidlCommand(this);
                uidlTask.execute();
            }
            setResult(pop3Session.getCurrentResponse().getMessageNumber(this.uid));
        }
        else
        {
            setResult(-1);
        }
    }

    private final String uid;
}
