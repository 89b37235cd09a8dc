package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Options that specify the user's MailTips information to be retrieved.</p>
 
*/
public final class GetMailTipsOptions
{
    /** 
     The email address of the sender.
    */
    private MailAddress privateSendingAs;
    public final MailAddress getSendingAs()
    {
        return privateSendingAs;
    }
    public final void setSendingAs(MailAddress value)
    {
        if (value==null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        privateSendingAs=value;
    }

    /** 
     The list of recipient email addresses.
    */
    private MailAddressCollection privateRecipients = new MailAddressCollection();
    public final MailAddressCollection getRecipients()
    {
        return privateRecipients;
    }
    public final void setRecipients(MailAddressCollection value)
    {
        if (value==null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        privateRecipients=value;
    }

    /** 
     The type of MailTips information requested.
    */
    private int privateMailTipsRequested;
    public final int getMailTipsRequested()
    {
        return privateMailTipsRequested;
    }
    public final void setMailTipsRequested(int value)
    {
        privateMailTipsRequested=value;
    }

    /** 
     Initializes a new instance of the class.
     
      @param sendingAs
     The email address of the sender.
     
      @param recipients
     The list of recipient email addresses.
     
      @param mailTipsRequested
     The type of MailTips information requested.
    */
    public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
    {
        this.setSendingAs(sendingAs);
        this.setRecipients(recipients);
        this.setMailTipsRequested(mailTipsRequested);
    }

}
