/*
 * Holds the inputs of a mail tips request: the sender address, the recipient collection and an int
 * naming the requested tips. The constructor passes all three values through the setters, so the
 * same checks apply at construction and afterwards. A null sender or a null recipient collection
 * throws ArgumentNullException.
 */
package com.aspose.email;

/**
    * GetMailTipsOptions provides user's preferences to select what tips should be returned.
    * 
*/
public final class GetMailTipsOptions
{
    private MailAddress sendingAs;
    /**
     * Starts as an empty collection, but the constructor always replaces it with the caller's
     * collection, which the setter stores by reference.
     */
    private MailAddressCollection recipients = new MailAddressCollection();
    private int mailTipsRequested;
    
    /**
        * GetMailTipsOptions constructor.
        * 
        * 
    */
    public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
    {
        setSendingAs(sendingAs);
        setRecipients(recipients);
        setMailTipsRequested(mailTipsRequested);
    }
    
    /**
        * Email address of sender.
        * 
    */
    public final MailAddress getSendingAs()
    {
        return sendingAs;
    }
    public final void setSendingAs(MailAddress value)
    {
        if (value == null)
        {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        
        sendingAs = value;
    }
    
    /**
        * Collection of recipients.
        * 
    */
    public final MailAddressCollection getRecipients()
    {
        return recipients;
    }
    public final void setRecipients(MailAddressCollection value)
    {
        if (value == null)
        {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        
        recipients = value;
    }
    
    /**
        * Indicates which mail tips are requested by the client.
        * 
    */
    public final int getMailTipsRequested()
    {
        return mailTipsRequested;
    }
    public final void setMailTipsRequested(int value)
    {
        // No range check is made, so any int is stored as given.
        mailTipsRequested = value;
    }
}
