/*
 * Drives a FoldingScanner one step at a time and renders what it reports into a ContentWriter. The
 * first non-zero state opens output: it writes the filter's leading part if the filter has a name,
 * then calls start. State 1 closes output, state 2 writes the current token's text spans, and
 * state 3 may set the charset. isDone pulls one step whenever output isn't finished, and setSource
 * rewinds for new input.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

final class RecordWriter extends ContentReader implements IDisposable {
    private boolean readOnly;
    private boolean done;
    private DisposableResource filter;
    private ContentWriter writer;
    private FoldingScanner reader;
    private boolean started;
    private boolean compact = false;

    public RecordWriter(FoldingScanner scanner, ContentWriter writer, DisposableResource filter,
                        boolean readOnly, boolean compact) {
        this.readOnly = readOnly;
        this.compact = compact;
        this.writer = writer;
        this.reader = scanner;

        // In read-only mode the filter is never kept, so no filter output is written and dispose
        // leaves the writer open.
        if (!this.readOnly) {
            this.filter = filter;
        }
    }

    @Override
    public final boolean isDone() {
        // Each call advances by at most one step, so looping on isDone consumes the whole input.
        if (!done) {
            processNext();
        }
        return done;
    }

    public final void setSource(String value) {
        reader.setInput(value);
        // Clears both flags so that the next step opens output again.
        done = false;
        started = false;
    }

    @Override
    public final void processNext() {
        int state;
        // A zero state does nothing and leaves done false.
        if (!done && (state = reader.read()) != 0) {
            if (!started) {
                if (!readOnly && filter != null && filter.hasName()) {
                    filter.serializeTo(true, writer);
                }
                writer.start(0);

                started = true;
            }
            switch (state) {
                case 1:
                    // Read-only output is closed with end. Otherwise the filter's trailing part,
                    // if it has a key, is written on a fresh line before finish.
                    if (readOnly) {
                        writer.end();
                    } else {
                        if (filter != null && filter.hasKey()) {
                            if (!writer.isNewLine()) {
                                writer.newLine();
                            }
                            filter.serializeTo(false, writer);
                        }
                        writer.finish();
                    }
                    done = true;
                    break;

                case 2:
                    EmptyToken token = reader.getResult();

                    // Walks the token's text spans. Spans of one kind are dispatched by id, and
                    // spans of the other kind emit a single character.
                    Token.Seeker seeker = token.newSeeker().self().copy();
                    while (seeker.seekNextText()) {
                        PropertyRecord span = seeker.getSpan().getRecord();


                        if ((span.getKind() & 0xffffffffL) == 16777216L) {
                            switch ((int) span.getId()) {
                                case 134217728:
                                case 536870912:
                                    writer.write(span.getValue());
                                    break;
                                case 268435456:
                                    writer.newLine();
                                    break;
                                case 402653184:
                                    writer.writeRaw(span.getValue());
                                    break;
                                case 671088640:
                                    // In compact mode this value is written as is instead of
                                    // escaped.
                                    if (compact) {
                                        writer.write(span.getValue());
                                        break;
                                    }
                                    writer.writeEscaped(span.getValue());
                                    break;
                                case 805306368:
                                    writer.writeColor(span.getRed(), span.getGreen(), span.getBlue(), (byte) 0);
                                    break;
                                default:
                                    break;
                            }
                        } else if ((span.getKind() & 0xffffffffL) == 167772160L) {
                            writer.writeChar(span.getCharacter() & 0xffff);
                        }
                    }
                    break;
                case 3:
                    // The charset is looked up from the token's count, and only while the writer
                    // reports a charset as pending.
                    if (!readOnly && writer.isCharsetPending()) {
                        EmptyToken result = reader.getResult();
                        writer.setCharset(CodePageEncoding.getCharset(result.getCount()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void dispose() {
        if (reader != null) {
            reader.dispose();
        }

        // Only a non-read-only writer is disposed. Both references are cleared either way.
        if (!readOnly && writer != null) {
            if (writer != null) {
                writer.dispose();
            }
        }
        reader = null;
        writer = null;
    }
}
