/*
 * Builds a MailMessage from separate IMAP fetches: headers first, then the part structure, then
 * the text and html body content. processState drives a stack of states (100 headers, 2 structure,
 * 101 and 102 naming the pending body part, 1 content) and waits on syncEvent between steps.
 * validateResponse handles the response for the state on top: buildMessage creates the message
 * from the header item, the structure step records textPart and htmlPart, and each content step
 * decodes bodyStream into Body or HtmlBody. decodeBody returns the message once the header state
 * has been handled.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Fetches a message: headers first, then its text and html body parts
/// </summary>
class MessageFetchCommand extends ImapFetchCommand2
{
    //--------------------------------------------------------
    // Private stuff
    //--------------------------------------------------------
    private volatile MailMessage message;
    /**
     * Set while validating state 2, and null when the structure has no matching html part.
     */
    private volatile MimePart2 htmlPart;
    /**
     * Set while validating state 2, and null when the structure has no matching text part.
     */
    private volatile MimePart2 textPart;

    /**
     * Chosen again for each part in fetchBodyPart and used in the next content validation, so each
     * part is decoded with its own charset.
     */
    private volatile com.aspose.email.internal.text.AsciiEncoder encoding;

    public final MailMessage decodeBody()
    {
        return message;
    }

    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------


    public MessageFetchCommand(CompletableImapOperation parent, int processedItem)
    {
        // Kept in errorCode, which describeState formats into its text for state 100.
        super(parent);
        this.errorCode = processedItem;
    }

    //--------------------------------------------------------
    // Command processing logic
    //--------------------------------------------------------
    @Override
    public void processState()
    {
        switch (peekState())
        {
            case 2147483647: // disposal
                finish();
                break;
            case 0: // start processing
                syncEvent.reset();
                getLastState();

                // Headers come first because buildMessage creates the message that later steps
                // write the body into.
                pushState(100);
                break;
            case 100: // message headers retrieved
                syncEvent.waitOne();
                syncEvent.reset();
                getLastState();

                // The structure step runs only after the headers have been validated.
                pushState(2);
                break;
            case 2: // part structure retrieved
                syncEvent.waitOne();
                syncEvent.reset();
                getLastState();

                // The html marker is pushed last, so it sits on top: with both parts present, the
                // html body is fetched first and the text body second.
                if (textPart != null)
                    pushState(101);
                if (htmlPart != null)
                    pushState(102);

                // This starts the first body fetch; if neither part was found, nothing is pushed
                // and no content is fetched.
                fetchBodyPart();

                break;
            case 101:
            case 102:
            case 1: // part content retrieved
                syncEvent.waitOne();
                syncEvent.reset();

                // Drops the state just handled, so the part marker or the disposal marker below
                // becomes the top.
                getLastState();

                // fetch the body part of the current state, if any
                fetchBodyPart();

                // When the disposal marker is on top after the last part, the command finishes
                // right away.
                if (peekState() == 2147483647) // disposal
                    finish();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when 101 or 102 is on top: it picks that part, sets the encoding and the inherited
     * fetch fields, and pushes 1. With any other state on top it does nothing, which is how the
     * content loop stops after the last part.
     */
    private void fetchBodyPart()
    {
        MimePart2 p = null;
        if (peekState() == 101)
            p = textPart;
        if (peekState() == 102)
            p = htmlPart;

        if (p != null)
        {
            // The default encoder is used unless the part's Content-Type names a charset.
            encoding = com.aspose.email.internal.text.AsciiEncoder.getDefault();
            if (p.getContentType() != null &&
                !StringHelper.isNullOrEmpty(p.getContentType().getCharSet()))
            {
                // CodePage.tryGetEncoding returns the charset's encoder through the one-element
                // out array.
                com.aspose.email.internal.text.AsciiEncoder[] output = new com.aspose.email.internal.text.AsciiEncoder[]{null};
                CodePage.tryGetEncoding(p.getContentType().getCharSet(), output);
                encoding = output[0];
            }

            // The part's name and transfer encoding go into the inherited fields before state 1 is
            // pushed, so the content fetch works with this part.
            mailboxName4 = p.getName2();
            contentEncoding = p.getEncodingType();
            pushState(1);
        }
    }

    /**
     * Only the header state has its own description, which includes the item number kept in
     * errorCode; every other state uses the base text.
     */
    @Override
    public String describeState()
    {
        switch (peekState())
        {
            case 100: // fetch message headers
                return StringHelper.format(ResourceStringDecoder.decode(new byte[]{(byte)0xD6, (byte)0x42, (byte)0x98, (byte)0xFE, (byte)0x32, (byte)0x3B, (byte)0x32, (byte)0x3C, (byte)0xE5, (byte)0xAC, (byte)0xC8, (byte)0x46, (byte)0xB2, (byte)0x8E, (byte)0x69, (byte)0x36, (byte)0x4B, (byte)0x69, (byte)0xCF, (byte)0xC5, (byte)0xB0, (byte)0x1A, (byte)0x76, (byte)0x90, (byte)0x72}), new Object[]{errorCode});
            default:
                return super.describeState();
        }
    }

    @Override
    public void validateResponse()
    {
    try {

        switch (peekState())
        {
            // Base validation is not called for the header state, because buildMessage reads the
            // fetch items directly.
            case 100: // headers have been retrieved

                buildMessage();
                break;

            case 1:
                // Base validation fills bodyStream, and getLastState removes state 1 so that the
                // peek below shows whether the content is for text (101) or html (102).
                super.validateResponse();
                getLastState();
                switch (peekState())
                {
                    case 101:
                        message.setBody(encoding.getString(bodyStream.toArray()));
                        break;
                    case 102:
                        message.setHtmlBody(encoding.getString(bodyStream.toArray()));
                        break;
                }
                break;


            case 2:
                super.validateResponse();
                // For a container, dispatchByMediaType fills both out arrays; otherwise the single
                // entity becomes the text or html part when its media type matches one of two
                // fixed strings, and if neither matches, no body is fetched.
                MimePartContainer mainPart = com.aspose.email.internal.types.TypeCast.safeCast(entity, MimePartContainer.class);
                if (mainPart != null)
                {
                    MimePart2[] output = new MimePart2[]{null};
                    MimePart2[] output2 = new MimePart2[]{null};
                    // look and set text and html parts.
                    message.dispatchByMediaType(mainPart, output, output2);
                    textPart = output[0];
                    htmlPart = output2[0];
                }
                else
                {
                    // maybe it's a part message?
                    if (StringHelper.equals(this.entity.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{(byte)0x5C, (byte)0xD8, (byte)0xCE, (byte)0x1C, (byte)0xEB, (byte)0xF0, (byte)0xEB, (byte)0x80, (byte)0x68, (byte)0x99, (byte)0xA6, (byte)0xD8, (byte)0x12, (byte)0xDF, (byte)0x2E, (byte)0xB1}), (short)5))
                    {
                        textPart = this.entity;
                    }
                    else if (StringHelper.equals(this.entity.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{(byte)0xB6, (byte)0x53, (byte)0x84, (byte)0x90, (byte)0xBD, (byte)0x56, (byte)0x99, (byte)0x36, (byte)0xA8, (byte)0x13, (byte)0xDB, (byte)0x50, (byte)0xC7, (byte)0x5B, (byte)0xBF, (byte)0xCC}), (short)5))
                    {
                        htmlPart = this.entity;
                    }
                }

                break;
        }
        }
        catch (RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }

    }
    /**
     * Creates the message and scans the fetch items: the first type 1 item loads the headers and
     * returns at once, so later items are not examined. A type 2 item with status 2 throws; if
     * there is no type 1 item, the message is set as the result without headers.
     */
    private void buildMessage()
    {
        message = new MailMessage(false);

        for (int i = 0; i < getFetchItems().length; i++)
        {
            byte[] buf = getFetchItems()[i].getData();
            switch (getFetchItems()[i].getType())
            {
                case 1:
                    try
                    {

                        MemoryStream mem = new MemoryStream(buf);
                        try
                        {
                            message.loadHeaders(mem);
                            // The result is set as soon as the headers load, before any body part
                            // has been fetched.
                            setResult(message);
                        }
                        finally
                        {
                            if (mem != null) mem.dispose();
                        }

                        return;
                    }
                    catch (RuntimeException e)
                    {

                        // When header loading fails, the raw buffer is decoded to text and put in
                        // the exception message, followed by the item's response.
                        String content = com.aspose.email.internal.text.AsciiEncoder.getDefault().getString(buf);

                        throw new ImapException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{(byte)0xF6, (byte)0x12, (byte)0xA4, (byte)0xAE, (byte)0x25, (byte)0x72, (byte)0xC9, (byte)0x9C, (byte)0x8E, (byte)0x41, (byte)0x82, (byte)0x55, (byte)0x7D, (byte)0x85, (byte)0xB0, (byte)0x37, (byte)0xAD, (byte)0x20, (byte)0xBB, (byte)0x7E, (byte)0x79, (byte)0xC8, (byte)0x53, (byte)0xCD, (byte)0xA7, (byte)0xA7}), buf == null ? ResourceStringDecoder.decode(new byte[]{(byte)0x5F, (byte)0x80, (byte)0x93, (byte)0x62, (byte)0xB7, (byte)0x73, (byte)0x2D, (byte)0x0C, (byte)0xED, (byte)0x4C}) : content, StringHelper.valueOf(getFetchItems()[i].getResponse())}));
                    }
                // Case 1 never falls through to here, because its try block returns and its catch
                // block throws.
                case 2:
                    if (getFetchItems()[i].getStatus() == 2)
                        throw new ImapException(getFetchItems()[i].getStatus(), getFetchItems()[i].getResponse());
                    break;
                default:
                    // other items are ignored
                    break;
            }
        }


        // Reached only when no type 1 item was found.
        setResult(message);


    }
}
