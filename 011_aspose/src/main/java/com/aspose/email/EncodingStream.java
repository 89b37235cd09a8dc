/*
 * Runs two pieces of markup text through HTML tokenizing: name on attribute passes and key on the
 * other passes. Each piece is handled at most once; active records that name is done and dirty
 * records that key is done. processWithHandler drives a MarkupStyleWriter into an HtmlWriter, and
 * serializeTo drives an HtmlTextRenderer into a ContentWriter. replaceStream and detachStream
 * instead swap a caller's ByteSource2 for a tokenizer over the text and hand the original back
 * afterwards. A non-attribute call marks name active without emitting it, so name is skipped once
 * key has been handled first.
 */
package com.aspose.email;

class EncodingStream extends DisposableResource
{

    /**
     * Tokenizer handed out by replaceStream. It is reused through reset on later calls and
     * disposed by detachStream or releaseResources.
     */
    private HtmlTokenizer inputStream;

    /**
     * The caller's stream, held while the tokenizer stands in for it; detachStream returns it and
     * clears it.
     */
    private ByteSource2 pendingStream;
    private boolean preserveOrder;
    /**
     * True when replaceStream substituted name and false when it substituted key; detachStream
     * uses this to decide which done-flag to set.
     */
    private boolean reading;

    final boolean isReading()
    {
        return reading;
    }

    /**
     * Kept after the name pass when key is still pending, so the key text continues through the
     * same renderer via writeElement.
     */
    private HtmlTextRenderer asyncWorker;
    private MarkupStyleWriter decoder;
    private MarkupFilter filterChain;

    private void startDecoding(String value, HtmlWriter handler)
    {
        HtmlTokenizer tokenizer;
        // When length is 1 the tokenizer is wrapped in a PatternParser with a 4096 size argument;
        // any other length feeds the tokenizer directly, and only length 0 sets its third flag.
        ByteSource2 source = tokenizer = new HtmlTokenizer(new CharBuffer2(value), false, length == 0, 64, 8);
        if (length == 1)
        {
            source = new PatternParser(tokenizer, null, false, 4096);
        }
        decoder = new MarkupStyleWriter(source, handler, true, false, preserveOrder, filterChain, true, false, -1,
                false);
    }

    @Override
    protected final void releaseResources(boolean disposing)
    {
        if (decoder != null)
        {
            decoder.dispose();
            decoder = null;
        }

        if (asyncWorker != null)
        {
            asyncWorker.dispose();
            asyncWorker = null;
        }

        if (inputStream != null)
        {
            inputStream.dispose();
            inputStream = null;
        }
        // The base state is reset before the base class releases its own resources.
        super.reset();
        super.releaseResources(disposing);

    }

    final void processWithHandler(boolean parsingAttributes, HtmlWriter h)
    {
        if (parsingAttributes)
        {
            if (name != null && !active)
            {
                // With length 0 the decoded name is framed by two opened tags before it and the
                // matching two self-closing writes after it, in reverse order.
                if (length == 0)
                {
                    h.openTag(OpCode.Code190);
                    h.openTag(OpCode.Code132);
                    h.ensureNewLine();
                }
                startDecoding(name, h);

                // Busy-waits, with an empty body, until the decoder reports it is done.
                while (!decoder.isDone())
                {

                }

                active = true;

                // The decoder stays alive when key is pending, so key can continue through
                // emitText instead of a new decoder.
                if (key == null)
                {
                    decoder.dispose();
                    decoder = null;
                }

                if (length == 0)
                {
                    h.writeSelfClosingTag(OpCode.Code132);
                    h.writeSelfClosingTag(OpCode.Code190);
                }
            }
        }
        else
        {
            // On a non-attribute pass an unprocessed name is only marked done and is never emitted
            // later.
            if (name != null && !active)
            {
                active = true;
            }
            if (key != null && !dirty)
            {
                if (length == 0)
                {
                    h.openTag(OpCode.Code190);
                    h.openTag(OpCode.Code132);
                    h.ensureNewLine();
                }

                // A decoder left over from the name pass is reused, so name and key go through one
                // MarkupStyleWriter.
                if (decoder == null)
                {
                    startDecoding(key, h);
                }
                else
                {
                    decoder.emitText(key, length == 0);
                }

                while (!decoder.isDone())
                {
                }

                // After key the decoder is always disposed and dirty is set, so a second call
                // writes nothing.
                decoder.dispose();
                decoder = null;
                dirty = true;

                if (length == 0)
                {
                    h.writeSelfClosingTag(OpCode.Code132);
                    h.writeSelfClosingTag(OpCode.Code190);
                }
            }
        }
    }

    final void serializeTo(boolean parsingAttributes, ContentWriter writer)
    {
        if (parsingAttributes)
        {
            if (name != null && !active)
            {
                HtmlTokenizer hts = new HtmlTokenizer(new CharBuffer2(name), false, length == 0, 64, 8);
                asyncWorker = new HtmlTextRenderer(hts, writer, null, true, length == 0, false);

                // Busy-waits until the renderer has written all of the name text.
                while (!asyncWorker.isDone())
                {

                }
                active = true;

                if (key == null)
                {
                    asyncWorker.dispose();
                    asyncWorker = null;
                }
            }
        }
        else
        {
            if (name != null && !active)
            {
                active = true;
            }
            if (key != null && !dirty)
            {
                // A renderer kept from the name pass is reused; otherwise a fresh tokenizer and
                // renderer are built over key.
                if (asyncWorker == null)
                {
                    HtmlTokenizer hts = new HtmlTokenizer(new CharBuffer2(key), false, length == 0, 64, 8);
                    asyncWorker = new HtmlTextRenderer(hts, writer, null, true, length == 0, false);
                }
                else
                {
                    asyncWorker.writeElement(key, length == 0);
                }

                while (!asyncWorker.isDone())
                {
                }

                asyncWorker.dispose();
                asyncWorker = null;
                dirty = true;
            }
        }
    }

    final ByteSource2 detachStream()
    {
        // After reading name, the tokenizer is kept if key is still to be read so replaceStream
        // can reset it; otherwise it is disposed.
        if (reading)
        {
            active = true;
            if (key == null)
            {
                inputStream.dispose();
                inputStream = null;
            }
        }
        else
        {
            dirty = true;
            inputStream.dispose();
            inputStream = null;
        }
        // Hands back the stream that replaceStream set aside and forgets it, so hasStream reports
        // false afterwards.
        ByteSource2 stream = this.pendingStream;
        this.pendingStream = null;
        return stream;
    }

    final ByteSource2 replaceStream(boolean parsingAttributes, ByteSource2 newStream)
    {
        if (parsingAttributes)
        {
            if (name != null && !active)
            {
                this.pendingStream = newStream;
                if (inputStream == null)
                {
                    inputStream = new HtmlTokenizer(new CharBuffer2(name), false, length == 0, 64, 8);
                }
                else
                {
                    // The existing tokenizer is reset to the new text instead of being replaced.
                    inputStream.reset(name, length == 0);
                }
                reading = true;
                return inputStream;
            }
            else
            {
                // With nothing left to read, the caller's stream passes through unchanged and
                // pendingStream is not touched.
                return newStream;
            }
        }
        else
        {
            if (name != null && !active)
            {
                active = true;
            }
            if (key != null && !dirty)
            {
                this.pendingStream = newStream;
                if (inputStream == null)
                {
                    inputStream = new HtmlTokenizer(new CharBuffer2(key), false, length == 0, 64, 8);
                }
                else
                {
                    inputStream.reset(key, length == 0);
                }
                reading = false;
                return inputStream;
            }
            else
            {
                return newStream;
            }
        }
    }

    final boolean hasStream()
    {
        if (pendingStream != null)
            return true;
        else
            return false;
    }
}
