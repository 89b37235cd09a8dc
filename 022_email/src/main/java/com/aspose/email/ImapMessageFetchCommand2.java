/*
 * Fetches a whole message over IMAP, then fills in its plain and HTML bodies in separate
 * exchanges. Progress is kept on a stack of state numbers that process and processResponse read
 * and push. The message is parsed from the first reply. The part headers then decide which bodies
 * exist. For each body, selectPart prepares the ImapPartParser fields and pushes state 1, so the
 * next reply is decoded into that body. Each step of process blocks on responseEvent until the
 * matching response has been handled.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeUtil;
import com.aspose.email.system.io.MemoryStream;

class ImapMessageFetchCommand2 extends ImapPartParser {
    private volatile MailMessage message;
    /**
     * Set while handling state 2; a null part means no fetch for that body is ever pushed.
     */
    private volatile MimeEntity htmlPart;
    private volatile MimeEntity textPart;
    /**
     * Charset for the body part being fetched, chosen in selectPart; it is the default encoding
     * unless the part names a charset.
     */
    private volatile TextEncoding decoder;

    public final MailMessage getMessage() {
        return message;
    }


    public ImapMessageFetchCommand2(NotifyingOperation operation, int partNumber) {
        super(operation);
        this.partNumber = partNumber;
    }

    // State 100 loads the message, 2 reads its structure, 101 and 102 fetch the text and HTML bodies.
    @Override
    public void process() {
        switch (peekState()) {
            case 0:
                responseEvent.reset();
                peekLastState();
                pushState(100);
                break;
            case 2:
                responseEvent.waitOne();
                responseEvent.reset();
                peekLastState();
                // Pushing 101 before 102 leaves the HTML fetch on top, so it runs first when both
                // parts exist.
                if (textPart != null)
                    pushState(101);
                if (htmlPart != null)
                    pushState(102);
                selectPart();
                break;
            case 100:
                responseEvent.waitOne();
                responseEvent.reset();
                peekLastState();
                pushState(2);
                break;
            case 1:
            case 101:
            case 102:
                responseEvent.waitOne();
                responseEvent.reset();
                peekLastState();
                selectPart();
                // When the state left on top is Integer.MAX_VALUE, finish runs in this same call.
                if (peekState() == Integer.MAX_VALUE)
                    finish();
                break;
            case Integer.MAX_VALUE:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when 101 or 102 is on top. It sets the decoder, part name and transfer encoding
     * the parent uses for that part, then pushes 1 so the next exchange reads the body.
     */
    private void selectPart() {
        MimeEntity currentPart = null;
        if (peekState() == 101)
            currentPart = textPart;
        if (peekState() == 102)
            currentPart = htmlPart;
        if (currentPart != null) {
            decoder = TextEncoding.getDefault();
            if (currentPart.getContentType() != null && !StringUtil.isNullOrEmpty(currentPart.getContentType().getCharSet())) {
                TextEncoding[] encodingArr = { null };
                EncodingInfo.tryGetEncodingByName(currentPart.getContentType().getCharSet(), encodingArr);
                decoder = encodingArr[0];
            }
            partName = currentPart.getContentId();
            transferEncoding = currentPart.getTransferEncodingType();
            pushState(1);
        }
    }

    @Override
    public java.lang.String getCommandText() {
        // Only the initial load in state 100 builds its own text, from partNumber; every other
        // state uses the part fetch text of ImapPartParser.
        switch (peekState()) {
            case 100:
                return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(partNumber)});
            default:
                return super.getCommandText();
        }
    }

    @Override
    public void processResponse() {
        try {
            switch (peekState()) {
                // After the parent reads the body into content, peekLastState exposes the state
                // beneath 1, which decides whether the bytes become the plain or the HTML body.
                case 1:
                    super.processResponse();
                    peekLastState();
                    switch (peekState()) {
                        case 101:
                            message.setBody(decoder.getString(content.toArray()));
                            return;
                        case 102:
                            message.setHtmlBody(decoder.getString(content.toArray()));
                            return;
                    }
                    break;
                case 2:
                    super.processResponse();
                    // A multipart structure lets processPart pick both parts. A single part
                    // becomes the text or HTML part only when its media type matches one of two
                    // decoded names.
                    MultipartEntity2 multipart = TypeUtil.safeCast(partHeaders, MultipartEntity2.class);
                    if (multipart != null) {
                        MimeEntity[] textOut = { null };
                        MimeEntity[] htmlOut = { null };
                        message.processPart(multipart, textOut, htmlOut);
                        textPart = textOut[0];
                        htmlPart = htmlOut[0];
                    }else if (StringUtil.equals(
                            partHeaders.getContentType().getMediaType(),
                            StringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                        textPart = partHeaders;
                    } else if (StringUtil.equals(
                            partHeaders.getContentType().getMediaType(),
                            StringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                        htmlPart = partHeaders;
                    }
                    break;
                case 100:
                    parseMessage();
                    break;
            }
        } catch (RuntimeException exception) {
            throw new ImapException("An error has arisen while command is sent.", exception);
        }
    }

    /**
     * Builds a fresh MailMessage and scans the reply lines. The first index-1 line has its first
     * data item loaded as the message, reported through notifyResult, and that ends the scan. If
     * there is no such line, the empty message is still reported at the end.
     */
    private void parseMessage() {
        message = new MailMessage(false);
        for (int i = 0; i < getResponseLines().length; i++) {
            ImapResponseLine line = getResponseLines()[i];
            // Lines without data items fall back to an empty array, so loading never gets null.
            byte[] objectData = new byte[0];
            if (line.getDataItems().size() > 0)
                objectData = (byte[]) line.getDataItems().get_Item(0);
            switch (getResponseLines()[i].getIndex()) {
                case 2:
                    if (getResponseLines()[i].getSize() == 4)
                        throw new ImapException(getResponseLines()[i].getSize(), getResponseLines()[i].getText());
                    break;
                case 1:
                    try {
                        MemoryStream memoryStream = new MemoryStream(objectData);
                        try {
                            message.loadFromStream2(memoryStream);
                            notifyResult(message);
                            return;
                        } finally {
                            if (memoryStream != null)
                                memoryStream.dispose();
                        }
                    } catch (RuntimeException ex) {
                        String body = TextEncoding.getDefault().getString(objectData);
                        throw new ImapException(
                                StringUtil.concat(new String[] {}));
                    }
            }
        }
        notifyResult(message);
    }
}
