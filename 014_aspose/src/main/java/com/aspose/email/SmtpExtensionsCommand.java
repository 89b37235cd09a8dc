/*
 * Handles the reply to an SMTP extension-listing command. When the reply completes, a 250 response
 * stores every line after the first as an extension and hands the list to the owner.
 * applyExtensions then derives keyword support, message flags and the two prefix capabilities from
 * that list. Any other response code raises SmtpException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

class SmtpExtensionsCommand extends SmtpCommand
{
    /**
     * Stays null until a 250 reply is processed, and applyExtensions does nothing while it is
     * null.
     */
    private volatile String[] extensions;

    private static final DayNameTable extensionKeywords = 
        new DayNameTable(
        		StringDecoder.decodeString(new byte[] {})
        );

    public SmtpExtensionsCommand(AsyncCommand2 owner, String extensions)
    {
        // Sends a fixed command text and passes the argument on as the command data.
        super(StringDecoder.decodeString(new byte[] {}), owner, extensions);
    }

    public SmtpExtensionsCommand(String cmd, AsyncCommand2 owner, String data)
    {
        super(cmd, owner, data);
    }

    @Override
	public void onCommandCompleted()
    {
        // The base class runs first so that the response code and lines are filled in before they
        // are read.
        super.onCommandCompleted();
        switch (getResponseCode())
        {
            case 250:
                // The first reply line is the server greeting, so a reply of three lines yields
                // two extensions.
                extensions = new String[getResponseLines().length - 1];
                for (int i = 1; i < getResponseLines().length; i++) { extensions[i-1] = getResponseLines()[i].getText(); }
                break;
            default:
                // Codes of 400 and above carry the server's code, while any other non-250 code is
                // reported as a protocol violation.
                if (getResponseCode() >= 400) throw new SmtpException(getResponseCode(), getResponseText(), true);
                else throw new SmtpException("The server committed a protocol violation.", getResponseText());
        }

        String[] ext = extensions;
        if (ext == null) ext = new String[0];
        getOwner().setExtensions(ext);

        applyExtensions();
    }

    protected final void applyExtensions()
    {
        if (extensions == null)
        {
            return;
        }

        long flags = 0;
        MessageFlag flag = null;
        // Keyword support is reset before the scan so that only the current list can turn it on.
        getSessionState().setKeywordSupported(false);

        for (String extension : extensions)
        {
        	if(extension == null)
        	{
        		extension = "";
        	}

            // The comparison is case-insensitive because each extension is upper-cased before
            // lookup.
            switch (extensionKeywords.indexOf(StringHelper.toUpper(extension)))
            {
                case 0:
                    getSessionState().setKeywordSupported(true);
                    break;
                default:
                    break;
            }

            // The prefix tests are tried in order (5, then 3, then 8 characters), so each
            // extension enables at most one of the three branches.
            if (StringHelper.compare(extension, 0, StringDecoder.decodeString(new byte[] {}), 0, 5, true) == 0)
            {
                // split flags
                String[] mflags = StringHelper.split(extension, ' ');

                for (String mflag : mflags)
                {
                	flag = MessageFlag.fromName(mflag);
                	if(flag != null)
                	{
                		// The values of all recognised flag words are ORed together; words that
                		// MessageFlag.fromName does not recognise contribute nothing.
                		flags |= (long) (int) flag.getValue();
                	}
                    
                }
            }
            else if (StringHelper.compare(extension, 0, StringDecoder.decodeString(new byte[] {}), 0, 3, true) == 0)
            {
                getCapabilities().setPrefixFeatureEnabled(true);
            }
            else if (StringHelper.compare(extension, 0, StringDecoder.decodeString(new byte[] {}), 0, 8, true) == 0)
            {
                getCapabilities().setExtendedPrefixFeatureEnabled(true);
            }
        }

        // Flags are set even when none were found, so a list without the flag extension clears any
        // earlier flags.
        getCapabilities().setFlags(flags);
    }
}
