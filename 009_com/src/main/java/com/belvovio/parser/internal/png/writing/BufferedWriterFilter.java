/*
 * Feeds each block handed to encodeRows into a Compression writer that targets the output stream,
 * and finishes with close. Its state can be captured and restored through getValue and setValue.
 * These combine the stream's own held value, when the stream is a ValueHolder, with a capture of
 * the compressor.
 */
package com.belvovio.parser.internal.png.writing;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.compression.Compression;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.holders.ValueHolder;
import com.belvovio.parser.internal.core.api.impl.tools.state.ObjectState;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Png filter - compresses the written rows into the output stream
 */
public class BufferedWriterFilter implements ByteRowCallback, ValueHolder {
    private final Compression writer;
    private final Stream inner;

    public BufferedWriterFilter(Stream output, int qualityLevel) {
        this.writer = new Compression(output, 0, qualityLevel, true);
        this.inner = output;
    }

    /**
     * The compressor is disposed before the stream is flushed and disposed, so whatever it emits
     * while disposing still reaches an open stream.
     */
    public void close() {
        writer.dispose();
        inner.flush();
        inner.dispose();
    }

    @Override
    public void encodeRows(Rectangle2 rectangle2, byte[] bytes, Point2 point2, Point2 point22) {
        // The rectangle and points are ignored; the whole array is compressed as one contiguous
        // run.
        writer.write(bytes, 0, bytes.length);
    }

    @Override
    public void encodeRowsWithOptions(Rectangle2 rectangle2, byte[] bytes, Point2 point2, Point2 point22, RenderState renderState) {
        throw new NotSupportedException2();
    }

    @Override
    public final Object getValue() {
        WrapperState state = new WrapperState();
        state.setInner(inner instanceof ValueHolder ? ((ValueHolder) inner).getValue() : null);
        state.setWriterState(ObjectState.capture(writer));
        return state;
    }

    @Override
    public final void setValue(Object val) {
        WrapperState state = TypeHelper.cast(val, WrapperState.class);
        if (state == null) return;
        if (inner instanceof ValueHolder) {
            ((ValueHolder) inner).setValue(state.getInner());
        }
        state.getWriterState().restore(writer);
    }

    /**
     * Snapshot pair used by getValue and setValue. It holds the stream's held value, or null when
     * the stream is not a ValueHolder, and the compressor's captured object state.
     */
    private static class WrapperState {
        private Object innerState;
        private ObjectState writerState;

        public final Object getInner() {
            return innerState;
        }

        public final void setInner(Object value) {
            innerState = value;
        }

        public final ObjectState getWriterState() {
            return writerState;
        }

        public final void setWriterState(ObjectState value) {
            writerState = value;
        }
    }
}
