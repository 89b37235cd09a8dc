/*
 * Multi-step IMAP fetch that builds a MailMessage from its headers and its plain-text and HTML
 * body parts. State 100 requests RFC822.HEADER, and readHeaders creates the message; state 2
 * fetches the body structure and locates the text and HTML parts. For each part found, state 101
 * or 102 is pushed, and selectBodyPart pushes state 1 to download that part, whose bytes are
 * decoded into Body or HtmlBody. prepare waits on the shared completionEvent and resets it before
 * advancing, and each step relies on fields set by the previous onComplete; the state
 * Integer.MAX_VALUE ends the command through finish.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.util.ObjectConverter;

class FetchMessageCommand extends MultiStepFetchCommand {
    private MailMessage message;
    private MimeEntity textPart;
    private MimeEntity htmlPart;
    private ByteEncoding encoding;

    public FetchMessageCommand(ImapClient2 imapClient, int sequenceNumber) {
        super(imapClient);
        this.sequenceNumber = sequenceNumber;
    }

    public MailMessage getMessage() {
        return this.message;
    }

    @Override
    public void prepare() {
        switch (getState()) {
            case 0:
                this.completionEvent.reset();
                popState();
                // The first request is the header fetch, whose arguments getArguments builds for
                // state 100.
                pushState(100);
                return;
            case 1:
            case 101:
            case 102:
                this.completionEvent.waitOne();
                this.completionEvent.reset();
                popState();
                // May push state 1 for the next pending part; if the state is then
                // Integer.MAX_VALUE, the command finishes.
                selectBodyPart();
                if (getState() == Integer.MAX_VALUE) {
                    finish();
                    return;
                }
                return;
            case 2:
                this.completionEvent.waitOne();
                this.completionEvent.reset();
                popState();
                // textPart and htmlPart were set by onComplete in state 2; a null part gets no
                // state, and when both exist, 102 is pushed after 101.
                if (this.textPart != null) {
                    pushState(101);
                }
                if (this.htmlPart != null) {
                    pushState(102);
                }
                selectBodyPart();
                return;
            case 100:
                this.completionEvent.waitOne();
                this.completionEvent.reset();
                popState();
                pushState(2);
                return;
            case Integer.MAX_VALUE:
                finish();
                return;
            default:
                return;
        }
    }

    // State 101 fetches the plain text part, state 102 the HTML part.
    private void selectBodyPart() {
        // Any state other than 101 or 102 leaves mimeEntity null and pushes nothing.
        MimeEntity mimeEntity = null;
        if (getState() == 101) {
            mimeEntity = this.textPart;
        }
        if (getState() == 102) {
            mimeEntity = this.htmlPart;
        }
        if (mimeEntity != null) {
            // The default body encoding is kept unless the part declares a non-empty charset.
            this.encoding = ByteEncoding.getDefaultBodyEncoding();
            if (!(mimeEntity.getContentType() == null || StringHelper.isNullOrEmpty(mimeEntity.getContentType().getCharSet()))) {
                // The one-element array carries the current encoding into tryGetEncoding and the
                // looked-up one back out; for a part with charset utf-8, the result is what
                // decodes its bytes in onComplete state 1.
                ByteEncoding[] encodings = new ByteEncoding[]{this.encoding};
                CharsetHelper.tryGetEncoding(mimeEntity.getContentType().getCharSet(), encodings);
                this.encoding = encodings[0];
            }
            // Copied into the inherited fields before state 1 is pushed, so they describe the part
            // about to be fetched.
            this.partLocation = mimeEntity.getLocation();
            this.encodingType = mimeEntity.getEncodingType();
            pushState(1);
        }
    }

    @Override
    public String getArguments() {
        switch (getState()) {
            case 100:
                // Sequence number 7 gives "7 RFC822.HEADER"; every other state uses the base
                // arguments.
                return StringHelper.format("{0} RFC822.HEADER", new Object[]{ObjectConverter.box(Integer.valueOf(this.sequenceNumber))});
            default:
                return super.getArguments();
        }
    }

    @Override
    public void onComplete() {
        try {
            switch (getState()) {
                case 1:
                    super.onComplete();
                    // Popping state 1 exposes 101 or 102, which tells whether the downloaded bytes
                    // are the text body or the HTML body.
                    popState();
                    switch (getState()) {
                        case 101:
                            this.message.setBody(this.encoding.getString(this.content.toArray()));
                            return;
                        case 102:
                            this.message.setHtmlBody(this.encoding.getString(this.content.toArray()));
                            return;
                        default:
                            return;
                    }
                case 2:
                    super.onComplete();
                    if (ObjectConverter.isInstance(this.bodyStructure, MimeEntityContainer.class)) {
                        // One-element arrays act as in/out slots: findBodyParts receives the
                        // current parts and may replace them.
                        MimeEntity[] textParts = new MimeEntity[]{this.textPart};
                        MimeEntity[] htmlParts = new MimeEntity[]{this.htmlPart};
                        this.message.findBodyParts((MimeEntityContainer) this.bodyStructure, textParts, htmlParts);
                        this.textPart = textParts[0];
                        this.htmlPart = htmlParts[0];
                        return;
                    } else if (StringHelper.equalsWithComparison(this.bodyStructure.getContentType().getMediaType(), "text/plain", (short) 5)) {
                        this.textPart = this.bodyStructure;
                        return;
                    } else if (StringHelper.equalsWithComparison(this.bodyStructure.getContentType().getMediaType(), "text/html", (short) 5)) {
                        this.htmlPart = this.bodyStructure;
                        return;
                    } else {
                        return;
                    }
                case 100:
                    readHeaders();
                    return;
                default:
                    return;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from a step is rewrapped with a generic message, keeping the
            // original as its cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    private void readHeaders() {
        // A new, empty message is created even if no header literal arrives, and that empty
        // message then becomes the result.
        this.message = new MailMessage();
        for (int i = 0; i < getResponses().length; i++) {
            switch (getResponses()[i].getKind()) {
                case 2:
                    try {
                        // Only the first literal response is parsed; the return ends the loop, and
                        // the finally block disposes the stream either way.
                        ImapLiteralStream literalStream = new ImapLiteralStream(getResponses()[i].getLiteral());
                        try {
                            this.message.initFromStream(literalStream);
                            this.result = this.message;
                            return;
                        } finally {
                            if (literalStream != null) {
                                literalStream.dispose();
                            }
                        }
                    } catch (RuntimeException e) {
                        // A parse failure becomes an ImapException that carries the raw literal
                        // text.
                        throw new ImapException(StringHelper.concat(new String[]{"Unexpected response from server:\r\n ",
                                getResponses()[i].getLiteral()}));
                    }
                case 3:
                    // A kind-3 response with length 0 aborts; any other length lets the scan
                    // continue.
                    if (getResponses()[i].getLength() == 0) {
                        throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getText());
                    }
                    break;
                default:
                    break;
            }
        }
        this.result = this.message;
    }

    @Override
    public Object getResult() {
        return getMessage();
    }
}
