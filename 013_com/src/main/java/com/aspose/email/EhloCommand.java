/*
 * Sends an SMTP greeting command and reads the server's extension list from its reply. After the
 * base class has read the reply, a 250 code turns every reply line after the first into an
 * extension string, gives them to the session, and then scans them to set the transport's secure
 * option and the server-info option, feature and flag values. Any other code raises SmtpException.
 * Codes below 400 are reported as a protocol violation, and higher codes carry the code and reply
 * text. applyExtensions works from the ehloExtensions field, so it returns without changes until a
 * 250 reply has been processed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;

class EhloCommand extends SmtpCommand2
{
    /**
     * Uses a fixed command text; the second constructor lets the caller supply the command
     * instead.
     */
    public EhloCommand(CompletableImapOperation context, String value)
    {
        super(StringDecoder.decode(new byte[]{}), context, value);
    }

    public EhloCommand(String command, CompletableImapOperation context, String value)
    {
        super(command, context, value);
    }

    /**
     * Extension lines from the latest 250 reply, without the greeting line. It stays null until
     * such a reply arrives, and volatile makes a write in processReply visible to threads that
     * read it later.
     */
    private volatile String[] ehloExtensions;

    @Override
    public void processReply()
    {
        // The base class must read the reply first so that getReplyCode and getReplyLines describe
        // this reply.
        super.processReply();
        switch (this.getReplyCode())
        {
            case 250:
                // every reply line after the greeting names an extension
                ehloExtensions = new String[getReplyLines().length - 1];
                for (int i = 1; i < getReplyLines().length; i++)
                {
                    ehloExtensions[i - 1] = getReplyLines()[i].getText();
                }
                this.getSession().setExtensions(ehloExtensions == null ? new String[0] : ehloExtensions);
                applyExtensions();
                break;

            default:
                // A non-250 code below 400, such as 354, is not an SMTP failure code but is still
                // unexpected here, so it is reported as a protocol violation.
                if (this.getReplyCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }
                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }

    protected final void applyExtensions()
    {
        if(ehloExtensions == null)
            return;

		long flags = 0;

        // Resetting first means a later reply without the keyword clears an option that an earlier
        // reply had set.
        getTransport().setSecureOption(false);

	    for (String s_ : ehloExtensions)
        {
            // A null line is treated as empty so that the upper-casing and compare calls always
            // get a string.
            String s = s_ != null ? s_ : "";
            switch(extensionKeywords.indexOf(StringHelper.toUpperInvariant(s)))
            {
                case 0:
                    getTransport().setSecureOption(true);
                    break;
            }
		    // Compares the first five characters, ignoring case. On a match, each space-separated
		    // token that ImapMessageFlag.fromName recognises adds its bits to flags, and unknown
		    // tokens are skipped; tokens with bits 1 and 4 give flags 5.
		    if(StringHelper.compare(s, 0, StringDecoder.decode(new byte[]{}), 0, 5, true) == 0)
		    {
                String[] svalues = StringHelper.split(s, ' ');
			    for (String value: svalues)
			    {
                    ImapMessageFlag flag = ImapMessageFlag.fromName(value);
                    if (flag != null)
                        flags |= (long) (int) flag.getBits();
			    }
		    }
		    else if(StringHelper.compare(s, 0, StringDecoder.decode(new byte[]{}), 0, 3, true) == 0)
		    {
			    getServerInfo().setOptionSupported(true);
		    }
		    else if(StringHelper.compare(s, 0, StringDecoder.decode(new byte[]{}), 0, 8, true) == 0)
		    {
                getServerInfo().setFeatureSupported(true);
		    }
        }
		// Written even when nothing matched, so a reply with no flag line stores 0.
		getServerInfo().setFlags(flags);
    }

    /**
     * Keyword table for the whole upper-cased line; only its index 0 is acted on.
     */
    private static final CodeMap extensionKeywords = new CodeMap(
            StringDecoder.decode(new byte[]{}));
}
