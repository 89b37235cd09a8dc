/*
 * Writes PDF objects through command handlers cached per type index, placing separators according
 * to the previous operator. Each write casts the object to OperatorContext, gets or creates its
 * handler, emits a space or CR LF if needed, runs the handler, clears the object's change flag and
 * keeps its operator as state for the next write. Batches look up and run the handler under a
 * lock, pass on the serializing flag, and are bounded by a static depth counter.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.ext.lib.pdf.internal.interop.Operators;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ContentScanner;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Serializer implements CommandHandler {

    private static final Logger logger = LoggerFactory.getLogger(Serializer.class.getName());
    /**
     * Indexed by getTypeIndex, so type indices must lie in 0 to 13.
     */
    private final CommandHandler[] handlers = new CommandHandler[14];
    private final Object lock = new Object();

    /**
     * Operator of the last object written; it starts at 0, and needsSpace never asks for a space
     * after state 0, so the first write gets none.
     */
    private int state;
    private boolean serializing = false;

    public final static Serializer INSTANCE = new Serializer();

    public Serializer() {
        setState(0);
    }

    @Override
    public void handle(ByteWriter writer, PdfObject object, long[] offsets) {
        offsets[0] = 0;
        executeInternal(writer, object, true, offsets);
    }

    @Override
    public void handleSimple(ByteWriter writer, PdfObject object) {
        long offset;
        long written = offset = 0;
        executeInternal(writer, object, false, new long[]{offset});
    }

    public void executeInternal(ByteWriter writer, PdfObject object, boolean isBatch, long[] writtenBytes) {
        try {
            // A ClassCastException from this cast or from any later step is logged and rethrown as
            // a SerializationException with its message.
            OperatorContext operatorContext = Operators.cast(object, OperatorContext.class);

            if (object == null) {
                throw new SerializationException();
            }

            // handlers are cached per object type
            CommandHandler handler = handlers[object.getTypeIndex()];
            if (handler == null) {
                handler = object.createHandler();
                handlers[object.getTypeIndex()] = handler;
            }

            // The writer's stack size decides whether state 8 needs a space and whether operator 8
            // starts a new line.
            applyWhitespace(operatorContext, writer, writer.getStack().size());

            if (isBatch) {
                handler.handle(writer, object, writtenBytes);
            } else {
                handler.handleSimple(writer, object);
            }

            if (object.hasChanges()) {
                object.getChangeTracker().setChanged(false);
            }

            // The state is updated only after the handler returns, so a failed write leaves the
            // previous state in place for the next spacing decision.
            setState(operatorContext.getOperator());
        } catch (ClassCastException e1) {
            logger.log(Level.INFO, "Exception occur", e1);
            throw new SerializationException(e1.getMessage());
        }
    }

    /**
     * Static, so one nesting count is shared by all Serializer instances.
     */
    private static int depth = 0;

    @Override
    public void handleBatch(ContentScanner scanner, PdfObject[] objects) {
        depth++;

        // This throw comes before the try whose finally decrements, so it undoes its own
        // increment; the call that reaches 250 fails, leaving at most 249 nested levels.
        if (depth == 250) {
            depth--;
            throw new SerializationException();
        }

        try {
            // Only the first object is checked and used to choose the handler; the handler still
            // receives the whole array.
            if (objects[0] instanceof OperatorContext == false) {
                throw new SerializationException();
            }

            // Lookup, flag passing and the handler call run under one lock, so batches on the same
            // instance run one at a time.
            synchronized (this.lock) {
                CommandHandler handler = handlers[objects[0].getTypeIndex()];
                if (handler == null) {
                    handler = objects[0].createHandler();
                    handlers[objects[0].getTypeIndex()] = handler;
                }

                SerializationAware aware = Operators.cast(handler, SerializationAware.class);
                if (aware != null) {
                    aware.setSerializing(isSerializing());
                }

                handler.handleBatch(scanner, objects);
            }
        } catch (ClassCastException ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            throw new SerializationException(ex.getMessage());
        } finally {
            depth--;
        }
    }

    private void applyWhitespace(OperatorContext operatorContext, ByteWriter writer, int size) {
        // A space (32) is written only when needsSpace holds and the writer's last byte is neither
        // a delimiter nor already a space.
        if (needsSpace(operatorContext.getOperator(), this.getState(), size)) {
            if (!CharClassifier.isDelimiter((char) (writer.peekByte() & 0xFF))) {
                if (' ' != (char) (writer.peekByte() & 0xFF)) {
                    writer.writeByte((byte) 32);
                }
            }
        }

        // Operator 8 at stack size 0 starts a new line: CR LF is written unless the last byte is a
        // delimiter.
        if (operatorContext.getOperator() == 8 && size == 0) {
            if (!CharClassifier.isDelimiter((char) (writer.peekByte() & 0xFF))) {
                writer.writeByte((byte) 13);
                writer.writeByte((byte) 10);
            }
        }
    }

    public boolean isSerializing() {
        return serializing;
    }

    public void setSerializing(boolean serializing) {
        this.serializing = serializing;
    }

    private int getState() {
        return this.state;
    }

    private void setState(int state) {
        this.state = state;
    }

    /**
     * Operators 2, 3, 6 and 7 never get a space, and no space follows state 0. Otherwise a space
     * follows states 1, 3, 5 and 10, and follows state 8 only when size is above 0. Example: state
     * 8 with operator 4 gives false at size 0 and true at size 2.
     */
    private static boolean needsSpace(int operator, int state, int size) {
        return (operator != 6
                && operator != 7
                && operator != 3
                && operator != 2
                && state != 0
                && (state == 8 && size > 0
                || state == 5
                || state == 1
                || state == 10
                || state == 3));
    }
}
