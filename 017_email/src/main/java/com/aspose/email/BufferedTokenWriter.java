/*
 * Turns tokens pulled from a TokenSource into text on a CharWriterBase, stopping after the first
 * line-end token. The constructor makes this object the source's sink. Each isDone or processNext
 * call pulls at most one token and hands it to handleToken. That step writes text runs, switches
 * the output charset, or adjusts indentation and suppression from tag tokens. The lineEnded,
 * suppressed and indentLevel fields carry state from one token to the next, and reset clears the
 * first two so another line can be produced.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class BufferedTokenWriter
    extends Codec
    implements CharSink, IDisposable {
    private boolean trimWhitespace = true;

    private CharWriterBase writer;

    /* INTEGER FIELDS */

    private int indentLevel;

    /* BOOL FIELDS */
    private boolean lineEnded;
    private boolean suppressed;

    private TokenSource source;

    /* CONSTRUCTORS */
    BufferedTokenWriter(TokenSource source, CharWriterBase writer, Stream str, boolean lazyFlush, int charSize) {
        this.writer = writer;
        this.source = source;
        // Links the source back to this writer; from here on, source and writer are held by this
        // object and released together in dispose.
        this.source.setSink(this);
    }

    /* METHODS */

    @Override
    public boolean canAcceptMore() {
        return ((CharSink) writer).canAcceptMore();
    }

    @Override
    public void flushOutput() {
        ((CharSink) writer).flushOutput();
    }

    @Override
    public boolean isDone() {
        // Each call advances by at most one token, so callers loop on isDone until it returns
        // true; once a line has ended, no further tokens are read.
        if (!lineEnded) processNext();
        return lineEnded;
    }

    private void handleToken(byte tokenType) {
        TokenState state = source.getState();
        switch (tokenType) {
            case 1:
                // A line-end token writes CRLF, finishes the writer and latches lineEnded, after
                // which processNext reads nothing until reset.
                writer.writeString("\r\n");
                writer.finish();
                this.lineEnded = true;
                return;
            case 2:
                // Text runs that arrive while a suppressing tag is open are dropped.
                if (!suppressed) {
                    // indentLevel goes in and out through a one-element array so writeTo can
                    // change it; e.g. after a tag set it to 2, the run is written at level 2, and
                    // whatever level writeTo leaves becomes the new field value.
                    int[] levelRef = {indentLevel};
                    state.getTextRun().writeTo(writer, levelRef);
                    indentLevel = levelRef[0];
                }
                return;
            case 3:
                EncodingWriter encodingWriter;
                int charsetId;
                if ((encodingWriter = TypeUtils.tryCast(writer, EncodingWriter.class)) != null) {
                    charsetId = state.getCharsetId();
                    // The charset is only switched when the EncodingWriter defers flushing;
                    // otherwise the token has no effect, as it does for writers that are not an
                    // EncodingWriter.
                    if (!encodingWriter.isLazyFlush()) return;
                    encodingWriter.setCharset(CharsetLookup.getCharset(charsetId));
                }
                break;
            case 4:
                if (state.isTagToken())
                    switch (state.getTagId()) {
                        case 8:
                            if (trimWhitespace && state.isEndTag()) {
                            }
                            break;
                        case 11:
                        case 21:
                        case 23:
                        case 25:
                        case 26:
                        case 29:
                        case 30:
                        case 32:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 41:
                        case 43:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 53:
                        case 65:
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 78:
                        case 79:
                        case 80:
                        case 81:
                        case 83:
                        case 84:
                        case 92:
                        case 100:
                        case 101:
                        case 102:
                        case 105:
                        case 107:
                        case 109:
                        case 112:
                            // Each listed tag id, whether start or end tag, sets the indent level
                            // to 2 for the text runs that follow.
                            indentLevel = 2;
                            break;
                        case 97:
                        case 91:
                        case 31:
                            // Start tags turn suppression on and end tags turn it off; e.g. start
                            // tag 31, a text run, then end tag 31 writes nothing for the run.
                            // Suppression does not nest, so any end tag in these groups clears it.
                            suppressed = !state.isEndTag();
                            break;
                        case 74:
                        case 75:
                            suppressed = !state.isEndTag();
                            break;
                        case 103:
                        case 106:
                            // Start tags 103 and 106 emit a tab; their end tags emit nothing.
                            if (!state.isEndTag()) writer.writeString("\t");
                    }
                checkTag: switch (state.getTagId()) {
                    case 13:
                        if (!state.isEndTag() && trimWhitespace) return;
                        break;
                    case 8:
                        if (!state.isEndTag() && trimWhitespace) return;
                        break checkTag;
                    case 57:
                    case 58:
                        if (!state.isEndTag() && trimWhitespace) return;
                        break;

                }

                return;
        }
    }

    @Override
    public void reset() {
        ((CharSink) writer).reset();
        // indentLevel is not cleared, so the next line starts with the level the previous one
        // left.
        lineEnded = false;
        suppressed = false;
    }

    @Override
    public void processNext() {
        byte tok;
        // A zero token means the source has nothing to give now, and nothing is done.
        if (!lineEnded && (tok = source.nextToken()) != 0) handleToken(tok);
    }

    @Override
    public void dispose() {
        // Releases source and writer, drops both references and removes this object from
        // ObjectRegistry; no other method may be called afterwards, because the fields are then
        // null.
        if (this.source != null)
            ((IDisposable) source).dispose();
        if (this.writer != null && this.writer != null) {
            writer.dispose();
        }
        this.source = null;
        this.writer = null;
        ObjectRegistry.unregister(this);
    }
}
