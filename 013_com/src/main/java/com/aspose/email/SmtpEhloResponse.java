/*
 * Interprets the multi-line server reply to the greeting command carried by this request. On code
 * 250 the lines after the first are kept as extension strings, handed to the session state and
 * then scanned by applyExtensions, which sets a supported marker, message flags and two
 * extension-support switches on the session info. Any other code raises SmtpException.
 * applyExtensions relies on processResponse having filled the extensions array first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

class SmtpEhloResponse extends SmtpCommand2
{
    /**
     * Lookup table for whole reply lines; only a match at index 0 is acted on, in applyExtensions.
     */
    private static final FieldMap keywords = new FieldMap(ByteStringHelper.decode(new byte[]{}));
    /**
     * Null until a 250 reply has been processed; applyExtensions does nothing while it is null.
     */
    private volatile String[] extensions;

    public SmtpEhloResponse(CompletableRequest request, String domainName)
    {
        this(ByteStringHelper.decode(new byte[]{}), request, domainName);

    }

    public SmtpEhloResponse(String response, CompletableRequest request, String arguments)
    {
        super(response, request, arguments);

    }

    @Override
    public void processResponse()
    {
        super.processResponse();

        switch (getResponseCode())
        {
            case 250:
                this.extensions = new String[getResponses().length - 1];
                for (int i = 1; i < getResponses().length; i++)
                    this.extensions[i - 1] = getResponses()[i].getValue();

                String[] list = this.extensions;
                if (list == null)
                    list = new String[0];

                this.getSessionState().setExtensions(list);
                this.applyExtensions();
                break;

            default:
                // A code below 400 other than 250, such as 354, is reported as a protocol
                // violation; codes of 400 and above are passed on with their code and text.
                if (getResponseCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());

                throw new SmtpException(getResponseCode(), getResponseText(), true);
        }
    }

    protected final void applyExtensions()
    {
        if (this.extensions == null)
        {
            return;
        }

        long flags = 0;
        // Cleared before the scan so a marker from an earlier reply does not survive when this
        // reply lacks the keyword.
        getExtensionState().setSupported(false);

        for (String s1 : this.extensions)
        {
            String value = "";
            // Null entries are treated as empty lines so the lowercasing and prefix checks below
            // still work.
            if (s1 == null)
            {
                s1 = value;
            }

            // The whole line is lowercased, so the lookup matches only when the entire line equals
            // a table entry, whatever its case.
            String keyword = StringHelper.toLower(s1);

            switch (keywords.indexOf(keyword))
            {
                case 0:
                    getExtensionState().setSupported(true);
                    break;

                default:
                    break;
            }

            // Prefix tests compare the first five, three or eight characters without regard to
            // case; the else-if chain lets one line trigger at most one of them.
            if (StringHelper.compare(s1, 0, ByteStringHelper.decode(new byte[]{}), 0, 5, true) == 0)
            {
                // Each space-separated word that MessageFlag recognizes adds its value to flags by
                // bitwise OR; unknown words are ignored.
                String[] flagKeywords = StringHelper.split(s1, ' ');

                for (String flagKeyword : flagKeywords)
                {
                    MessageFlag f = MessageFlag.findFlag(flagKeyword);
                    if (f != null)
                        flags |= (int) f.getValue();
                }
            }
            else if (StringHelper.compare(s1, 0, ByteStringHelper.decode(new byte[]{}), 0, 3, true) == 0)
            {
                this.getSessionInfo().setShortExtensionSupported(true);
            }
            else if (StringHelper.compare(s1, 0, ByteStringHelper.decode(new byte[]{}), 0, 8, true) == 0)
            {
                this.getSessionInfo().setLongExtensionSupported(true);
            }
        }

        // Written once after the loop, so flags reflect only this reply and become 0 when no line
        // matched the five-character prefix.
        this.getSessionInfo().setFlags(flags);
    }
}
