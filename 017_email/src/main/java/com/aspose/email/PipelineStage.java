/*
 * Injects the text held in encodingName and decoderName into a conversion pipeline, one name per
 * pass: the read-mode pass uses encodingName and the other pass uses decoderName. The inherited
 * encodingDone and decoderDone flags keep each piece from going out more than once. transferData
 * and transferText push the text at once, through an Encoder into a ByteWriter or through a
 * TextDecoder into a ResultSink. attachStream instead puts a character source over the text in
 * front of the caller's token source, keeping the original as pendingStream until
 * takePendingStream hands it back. Streams built in the read pass are kept for reuse when
 * decoderName is still to come.
 */
package com.aspose.email;

class PipelineStage extends StreamCodecBase {
    protected ChunkHandler handler;
    protected TokenSource pendingStream;
    protected boolean syncMode;
    protected BufferedCharSource encoder;
    protected Encoder decoderStream;
    protected TextDecoder writerStream;
    protected boolean readMode;

    PipelineStage(String encodingName, String decoderName, int format, boolean syncMode, ChunkHandler handler) {
        this.encodingName = encodingName;
        this.decoderName = decoderName;
        this.format = format;
        this.syncMode = syncMode;
        this.handler = handler;
    }

    /**
     * Builds the Encoder chain over the given text: a BufferedCharSource whose third flag is set
     * for format 0, wrapped in a 4096-sized BufferedStage only for format 1.
     */
    private void initDecoderStream(String source, ByteWriter byteWriter) {
        BufferedCharSource charSource = new BufferedCharSource(
            new TextBuffer(source), false, format == 0, 64, 8
        );
        var tokenSource = (TokenSource) charSource;
        if (format == 1) tokenSource = new BufferedStage(charSource, null, false, 4096);

        decoderStream = new Encoder(tokenSource, byteWriter, true, false, syncMode, handler, true, false, true, 0, -1, false);
    }

    @Override
    protected void release(boolean disposing) {
        // Owned streams are disposed and nulled before the base class state is cleared and
        // released.
        if (decoderStream != null) {
            decoderStream.dispose();
            decoderStream = null;
        }
        if (writerStream != null) {
            writerStream.dispose();
            writerStream = null;
        }
        if (encoder != null) {
            encoder.dispose();
            encoder = null;
        }
        super.clearState();
        super.release(disposing);
    }

    void transferData(boolean readMode, ByteWriter byteWriter) {
        if (readMode) {
            if (encodingName != null && !encodingDone) {
                // For format 0, the text is framed by start tags 190 then 132 and closed below in
                // reverse order, 132 then 190, so the tags nest.
                if (format == 0) {
                    byteWriter.writeStartTag((short) 190);
                    byteWriter.writeStartTag((short) 132);
                    byteWriter.endStartTag();
                }
                initDecoderStream(encodingName, byteWriter);

                // The loop body is empty, so all progress must come from each isDone call; the
                // loop ends only when the encoder reports completion.
                while (!decoderStream.isDone()) {
                }
                encodingDone = true;
                // The encoder is kept while decoderName is still pending, so the later pass can
                // reinitialize it instead of building a new chain.
                if (decoderName == null) {
                    decoderStream.dispose();
                    decoderStream = null;
                }
                if (format == 0) {
                    byteWriter.writeEndTag((short) 132);
                    byteWriter.writeEndTag((short) 190);
                }
            }
        } else {
            // Outside read mode, encodingName is marked done without being written, so a later
            // read pass will not emit it.
            if (encodingName != null && !encodingDone) {
                encodingDone = true;
            }
            if (decoderName != null && !decoderDone) {
                if (format == 0) {
                    byteWriter.writeStartTag((short) 190);
                    byteWriter.writeStartTag((short) 132);
                    byteWriter.endStartTag();
                }
                // Reuses the encoder left from the read pass, reloading it with decoderName and
                // the format 0 flag.
                if (decoderStream == null) {
                    initDecoderStream(decoderName, byteWriter);
                } else {
                    decoderStream.reinitialize(decoderName, format == 0);
                }
                while (!decoderStream.isDone()) {
                }
                // After the decoder pass nothing else needs the encoder, so it is released here in
                // every case.
                decoderStream.dispose();
                decoderStream = null;
                decoderDone = true;
                if (format == 0) {
                    byteWriter.writeEndTag((short) 132);
                    byteWriter.writeEndTag((short) 190);
                }
            }
        }
    }

    @Override
    void transferText(boolean readMode, ResultSink resultSink) {
        // Follows the same two-pass rules as transferData, but the text is decoded into the
        // ResultSink and no format 0 tags are written.
        if (readMode) {
            if (encodingName != null && !encodingDone) {
                BufferedCharSource charSource = new BufferedCharSource(
                    new TextBuffer(encodingName), false, format == 0, 64, 8
                );
                writerStream = new TextDecoder(charSource, resultSink, null, true, format == 0, false);
                while (!writerStream.isDone()) {
                }
                encodingDone = true;
                if (decoderName == null) {
                    writerStream.dispose();
                    writerStream = null;
                }
            }
        } else {
            if (encodingName != null && !encodingDone) {
                encodingDone = true;
            }
            if (decoderName != null && !decoderDone) {
                if (writerStream == null) {
                    BufferedCharSource charSource = new BufferedCharSource(
                        new TextBuffer(decoderName), false, format == 0, 64, 8
                    );

                    writerStream = new TextDecoder(charSource, resultSink, null, true, format == 0, false);
                } else {
                    writerStream.reinitialize(decoderName, format == 0);
                }
                while (!writerStream.isDone()) {
                }
                writerStream.dispose();
                writerStream = null;
                decoderDone = true;
            }
        }
    }

    /**
     * Must follow an attachStream call that returned the encoder, because outside read mode the
     * encoder is disposed without a null check. Sets the done flag for the current pass and keeps
     * the encoder only after a read pass with decoderName still to come. Returns the saved token
     * source once, leaving pendingStream null.
     */
    TokenSource takePendingStream() {
        if (readMode) {
            encodingDone = true;
            if (decoderName == null) {
                encoder.dispose();
                encoder = null;
            }
        } else {
            decoderDone = true;
            encoder.dispose();
            encoder = null;
        }
        TokenSource pending = this.pendingStream;
        this.pendingStream = null;

        return pending;
    }

    TokenSource attachStream(boolean readMode, TokenSource tokenSource) {
        if (readMode) {
            if (encodingName != null && !encodingDone) {
                // The caller reads the encoder's text first while the original source waits in
                // pendingStream; e.g. with encodingName set in read mode, the encoder is returned
                // and hasStream then returns true.
                this.pendingStream = tokenSource;
                if (encoder == null)
                    encoder = new BufferedCharSource(
                        new TextBuffer(encodingName), false, format == 0, 64, 8
                    );
                else {
                    encoder.reinitialize(encodingName, format == 0);
                }
                this.readMode = true;
                return this.encoder;
            }
            // With nothing left to inject, the caller's source comes back unchanged and no state
            // is touched.
            return tokenSource;
        }
        if (encodingName != null && !encodingDone) {
            encodingDone = true;
        }
        if (decoderName != null && !decoderDone) {
            this.pendingStream = tokenSource;
            if (encoder == null)
                encoder = new BufferedCharSource(
                    new TextBuffer(decoderName), false, format == 0, 64, 8
                );
            else {
                encoder.reinitialize(decoderName, format == 0);
            }
            // readMode records which pass attached, so takePendingStream knows which done flag to
            // set.
            this.readMode = false;
            return this.encoder;
        } else {
            return tokenSource;
        }
    }

    boolean hasStream() {
        return this.pendingStream != null;
    }

    boolean getReadMode() {
        return this.readMode;
    }
}
