/*
 * Stream adapter that drives a Codec step by step, in write mode when direction is nonzero and in
 * read mode otherwise. write hands the caller's bytes to writeTransform as input and steps it
 * until they are consumed. read first copies bytes already queued by the BufferSource, then
 * exposes the caller's buffer as output and steps readTransform until it is full or input is done.
 * Codecs exchange data through fetchInput and advanceInput, and through exposeOutput and
 * advanceOutput. Each advance and each pump sets stalled, which resets a spin counter, and a loop
 * that steps maxSpins times without progress throws TextException. Seeking, length and position
 * are unsupported.
 */
package com.aspose.email;

import com.aspose.email.internal.io.ResourceCloser;
import com.aspose.email.internal.io.ResourceHandler;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class TransformStream extends Stream implements BufferPump {
    /**
     * Underlying resource; close and flush treat it as a Stream, ResourceCloser or ResourceHandler
     * by its runtime type.
     */
    private Object inner;
    private BufferSource source;
    /**
     * Set by pump and by each advance with a nonzero count; the step loops clear it and reset
     * their spin count whenever it is set.
     */
    private boolean stalled;
    private boolean inputDone;
    /**
     * True while a step loop runs; close and flush skip driving the write codec while it is set.
     */
    private boolean busy;
    /**
     * The caller's write window, handed to the codec by fetchInput and shrunk by advanceInput.
     */
    private byte[] buffer;
    private int offset;
    private int count;
    private Codec readTransform;
    private Codec writeTransform;
    /**
     * The caller's read buffer window, exposed to the codec only while read is stepping.
     */
    private byte[] outBuffer;
    private int outOffset;
    private int outCount;
    private int maxSpins;

    public TransformStream(final Stream associatedStream, final PropertyHolder holder, final int direction) {
        super();
        if (direction != 0) {
            this.writeTransform = holder.createWriteTransform(this, associatedStream);
        } else {
            this.readTransform = holder.createReadTransform(associatedStream, this);
        }
        this.inner = associatedStream;
        // Number of consecutive steps without progress a loop allows before it throws.
        this.maxSpins = 100000 + holder.getSpinBase() + holder.getSpinStep();
    }

    @Override
    public void close() {
        if (this.inner != null) {
            // Pending write output is flushed before the inner resource closes.
            if (this.writeTransform != null && !this.busy) {
                this.flush();
            }
            if (this.inner instanceof Stream) {
                ((Stream) this.inner).close();
            } else if (this.inner instanceof ResourceCloser) {
                ((ResourceCloser) this.inner).close();
            } else {
                ((ResourceHandler) this.inner).close();
            }
        }
        if (this.readTransform != null && (this.readTransform instanceof IDisposable)) {
            ((IDisposable) this.readTransform).dispose();
        }
        if (this.writeTransform != null && (this.writeTransform instanceof IDisposable)) {
            ((IDisposable) this.writeTransform).dispose();
        }
        this.inner = null;
        this.writeTransform = null;
        this.readTransform = null;
        this.buffer = null;
        this.outBuffer = null;
        this.source = null;
        super.close();
    }

    @Override
    protected void dispose(final boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    public void flush() {
        if (this.writeTransform != null) {
            // Marking input done lets the write codec finish, and it is then stepped until isDone.
            this.inputDone = true;
        }
        if (this.writeTransform != null && !this.busy) {
            long spins = 0L;
            this.busy = true;
            while (!this.writeTransform.isDone()) {
                this.writeTransform.step();
                if (this.stalled) {
                    spins = 0L;
                    this.stalled = false;
                    continue;
                }
                // Fails when the transform makes no progress for too many steps.
                spins += 1L;
                if (this.maxSpins == spins) {
                    throw new TextException("Transform Failure.");
                }
            }
            this.busy = false;
        }
        if (this.inner instanceof Stream) {
            ((Stream) this.inner).flush();
        } else if (this.inner instanceof ResourceHandler) {
            ((ResourceHandler) this.inner).flush();
        }
    }

    /**
     * Codec side of write: hands out the current input window. done is true only once input is
     * finished and fully taken, and false is returned when no bytes are there and input is still
     * open, e.g. count 0 with inputDone unset.
     */
    boolean fetchInput(final byte[][] buf, final int[] offset, final int[] count, final boolean[] done) {
        buf[0] = this.buffer;
        offset[0] = this.offset;
        count[0] = this.count;
        done[0] = (this.inputDone && 0 == this.count);
        return this.count != 0 || this.inputDone;
    }

    void exposeOutput(final byte[][] buf, final int[] offset, final int[] count) {
        buf[0] = this.outBuffer;
        offset[0] = this.outOffset;
        count[0] = this.outCount;
    }

    @Override
    public void pump() {
        this.stalled = true;
    }

    /**
     * For example, a 100-byte request with 30 bytes queued by the source copies those 30, then
     * steps the read codec to fill the other 70 until outCount reaches 0 or input is done. The
     * return value is the number of bytes filled.
     */
    @Override
    public int read(final byte[] buf, final int offset, int count) {
        final int requested = count;
        int position = offset;
        if (this.source != null) {
            int bite = 0;
            byte[] data = null;
            int index = 0;
            int available = 0;
            while (count != 0) {
                final byte[][] out = {data};
                final int[] outIndex = {index};
                final int[] outAvailable = {available};
                if (!this.source.nextChunk(out, outIndex, outAvailable)) {
                    break;
                }
                data = out[0];
                index = outIndex[0];
                available = outAvailable[0];
                bite = MathUtil.min(available, count);
                ArrayCopy.copy(Array.boxing(data), index, Array.boxing(buf), position, bite);
                position += bite;
                count -= bite;
                this.source.consumeBytes(bite);
            }
        }
        if (count != 0) {
            long spins = 0L;
            this.outBuffer = buf;
            this.outOffset = position;
            this.outCount = count;
            this.busy = true;
            // The loop stops short of a full buffer only after finishInput or flush has marked
            // input done.
            while (this.outCount != 0 && !this.inputDone) {
                this.readTransform.step();
                if (this.stalled) {
                    spins = 0L;
                    this.stalled = false;
                    continue;
                }
                spins += 1L;
                if (this.maxSpins == spins) {
                    throw new TextException("Transform Failure.");
                }
            }
            count = this.outCount;
            // The caller's buffer is dropped, so exposeOutput hands out no window after read
            // returns.
            this.outBuffer = null;
            this.outOffset = 0;
            this.outCount = 0;
            this.busy = false;
        }
        return requested - count;
    }

    void finishInput() {
        this.inputDone = true;
    }

    /**
     * The codec reports bytes written into the exposed window; a nonzero count marks progress.
     */
    void advanceOutput(final int count) {
        if (count != 0) {
            this.stalled = true;
            this.outCount -= count;
            this.outOffset += count;
        }
    }

    void advanceInput(final int count) {
        if (count != 0) {
            this.stalled = true;
            this.count -= count;
            this.offset += count;
            // An emptied window drops its reference to the caller's array.
            if (this.count == 0) {
                this.buffer = null;
                this.offset = 0;
            }
        }
    }

    @Override
    public long seek(final long offset, final int origin) {
        throw new NotSupportedException("SeekUnsupported");
    }

    @Override
    public void setLength(final long value) {
        throw new NotSupportedException("SeekUnsupported");
    }

    void setSource(final BufferSource source) {
        this.source = source;
    }

    @Override
    public void write(final byte[] buf, final int offset, final int count) {
        this.buffer = buf;
        this.offset = offset;
        this.count = count;
        long spins = 0L;
        this.busy = true;
        while (this.count != 0) {
            this.writeTransform.step();
            if (this.stalled) {
                spins = 0L;
                this.stalled = false;
                continue;
            }
            spins += 1L;
            if (this.maxSpins == spins) {
                throw new TextException("Transform Failure.");
            }
        }
        this.busy = false;
        this.buffer = null;
    }

    @Override
    public boolean canRead() {
        if (this.readTransform == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        if (this.writeTransform == null) {
            return false;
        }
        return true;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("SeekUnsupported");
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException("SeekUnsupported");
    }

    @Override
    public void setPosition(final long value) {
        throw new NotSupportedException("SeekUnsupported");
    }
}
