/*
 * Fetches one IMAP message in stages driven by a stack of state codes. First it fetches the
 * headers, which build a MailMessage. Next it reads the part layout, from which a plain-text part
 * and an HTML part are picked. Last it fetches each picked part's content, decodes it with the
 * part's charset and stores it as the body or HTML body. process advances the stack after each
 * response, verifyResponse parses the response for the current top state, and decodeBody returns
 * the message built along the way.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.MemoryStream;

class MessageFetchOperation extends ImapFetchCommand2
{
    /**
     * Created by verifyMessage when the header response arrives; null until then, so decodeBody
     * returns null before that point.
     */
    private volatile MailMessage message;
    /**
     * Set while verifying the state-2 response; process pushes a part fetch only for a part that
     * is non-null here.
     */
    private volatile MimeEntity2 htmlPart;
    private volatile MimeEntity2 textPart;

    // Text decoder instance.
    private volatile EncodingHelper decoder;

    public MessageFetchOperation(CompletableCommand parent, int messageNumber)
    {
        super(parent);
        // The message number is kept in responseCode, which describe formats into its text while
        // the top state is 100.
        this.responseCode = messageNumber;
    }

    public final MailMessage decodeBody()
    {
        return message;
    }

    @Override
    public void process()
    {
        // Each case waits for the response to the step just sent, pops its state and pushes the
        // next: 0 goes to 100 (headers), 100 to 2 (part layout), 2 to 101/102 (parts), and each
        // part fetch itself runs under state 1.
        switch (peekState())
        {
            case 0:
                responseEvent.reset();
                popState();
                pushState(100);
                return;

            case 1:
            case 101:
            case 102:
                responseEvent.waitOne();
                responseEvent.reset();
                popState();
                selectPart();

                // Once no further part is queued the top reads Integer.MAX_VALUE and the command
                // completes; otherwise another part fetch under state 1 was just pushed.
                if (peekState() != Integer.MAX_VALUE)
                    return;
                break;

            case 2:
                responseEvent.waitOne();
                responseEvent.reset();
                popState();

                // HTML is pushed last, so when both parts exist the HTML part is fetched first and
                // the text part afterwards.
                if (textPart != null)
                    pushState(101);
                if (htmlPart != null)
                    pushState(102);

                selectPart();
                return;

            case 100:
                responseEvent.waitOne();
                responseEvent.reset();
                popState();
                pushState(2);
                return;

            case 2147483647:
                break;

            default:
                // Any other top state returns without completing the command.
                return;
        }

        complete();
    }

    private void selectPart()
    {
        MimeEntity2 selectedPart = null;

        // Only a top state of 101 or 102 selects a part; otherwise nothing is pushed and the stack
        // is left unchanged.
        if (peekState() == 101)
            selectedPart = textPart;

        if (peekState() == 102)
            selectedPart = htmlPart;

        if (selectedPart != null)
        {
            // Use the default decoder unless the part declares a charset.
            decoder = EncodingHelper.getDefault();

            if (selectedPart.getContentType() != null && !StringUtils.isNullOrEmpty(selectedPart.getContentType().getCharSet()))
            {
                EncodingHelper[] decoderRef = new EncodingHelper[]{null};
                CodePageEncoding.tryGetEncodingByName(selectedPart.getContentType().getCharSet(), decoderRef);
                decoder = decoderRef[0];
            }

            // The part's name and transfer-encoding code configure the next fetch, and state 1
            // marks it so verifyResponse stores the decoded bytes.
            responseText = selectedPart.getName2();
            state = selectedPart.getEncodingCode();
            pushState(1);
        }
    }

    @Override
    public String describe()
    {
        switch (peekState())
        {
            case 100:
                return StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(responseCode)});
            default:
                return super.describe();
        }
    }

    @Override
    public void verifyResponse()
    {
        try
        {
            switch (peekState())
            {
                case 100:
                    verifyMessage();
                    break;
                case 1:
                    super.verifyResponse();

                    // Popping state 1 exposes the 101 or 102 that queued this fetch, which tells
                    // whether the bytes go to the plain body or the HTML body.
                    popState();
                    switch (peekState())
                    {
                        case 101:
                            message.setBody(decoder.getString(bodyStream.toArray()));
                            break;
                        case 102:
                            message.setHtmlBody(decoder.getString(bodyStream.toArray()));
                            break;
                    }
                    break;
                case 2:
                    super.verifyResponse();

                    MimeContainer container;
                    // A multipart response is handed to dispatchPart, which fills the two
                    // out-arrays; a single part is kept as text or HTML by comparing its media
                    // type.
                    if ((container = (MimeContainer) TypeCast.safeCast(currentPart, MimeContainer.class)) != null)
                    {
                        MimeEntity2[] textPartRef = new MimeEntity2[]{null};
                        MimeEntity2[] htmlPartRef = new MimeEntity2[]{null};

                        message.dispatchPart(container, textPartRef, htmlPartRef);

                        textPart = textPartRef[0];
                        htmlPart = htmlPartRef[0];
                    }
                    else if (StringUtils.equals(currentPart.getContentType().getMediaType(), EncodedStrings.decode(new byte[]{}), (short) 5))
                    {
                        textPart = currentPart;
                    }
                    else if (StringUtils.equals(currentPart.getContentType().getMediaType(), EncodedStrings.decode(new byte[]{}), (short) 5))
                    {
                        htmlPart = currentPart;
                    }
                    break;
            }
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while parsing is rethrown as an ImapException with the original
            // exception as its cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    private void verifyMessage()
    {
        message = new MailMessage(false);

        for (int i = 0; i < getResponses().length; i++)
        {
            BodyPartSpec part = getResponses()[i];

            byte[] encoded = part.getContent();

            // A response of length 1 carries the header bytes: they are loaded into the message,
            // which becomes the result, and the remaining responses are skipped.
            switch (getResponses()[i].getLength())
            {
                case 1:
                {
                    try
                    {
                        MemoryStream stream = new MemoryStream(encoded);

                        try
                        {
                            message.loadHeaders(stream);
                            setResult(message);
                        }
                        finally
                        {
                            // Disposed in finally so the stream is released even when header
                            // parsing throws.
                            stream.dispose();
                        }
                        return;
                    }
                    catch (RuntimeException e)
                    {
                        String text = EncodingHelper.getDefault().getString(encoded);
                        throw new ImapException(StringUtils.concat(new String[]{}));
                    }
                }

                case 2:
                {
                    // A length-2 response with offset 2 is raised as an ImapException carrying
                    // that offset and its raw value; other length-2 responses fall through and are
                    // ignored.
                    if (getResponses()[i].getOffset() == 2)
                        throw new ImapException(getResponses()[i].getOffset(), getResponses()[i].getRawValue());
                }
                default:
                    break;
            }
        }

        // Reached when no length-1 response exists, leaving a message with no loaded headers as
        // the result.
        setResult(message);
    }
}
