package com.belvovio.parser.internal.c.a.pd.internal.deflate;

import com.belvovio.parser.internal.c.a.pd.internal.checksum.ChecksumCalculator;
import com.belvovio.parser.internal.c.a.pd.internal.collections.NameRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.buffers.WindowBuffer;
import com.belvovio.parser.internal.c.a.pd.internal.model.ModelBase;
import com.belvovio.parser.internal.c.a.pd.internal.model.ModelFunction;
import com.belvovio.parser.internal.c.a.pd.internal.model.ModelValues;

/**
 A window of recently uncompressed source data.
 */
public class SlidingWindow extends ModelBase {
    public WindowBuffer buffer; // the buffer into which we write uncompressed data;
    public int pos; // number of bytes written to the buffer;
    /// <remarks>
    /// We need to be able to examine up to 32k bytes preceding this pos.
    /// </remarks>
    public ChecksumCalculator crc; // calculates the crc of the entire window;
    private int folded; // number of bytes at the start of the buffer already fed to crc;

    public SlidingWindow(boolean full) {
        SlidingWindow.init(this,full);
    }

    protected static void init(SlidingWindow cls, boolean full)
    {
        // a sliding window has an area equal to the 32k block to which data can be written,
        // preceded by the 32k block so we can examine distances back.
        cls.buffer = WindowBuffer.allocate(65536);
        cls.pos = 0;
        // The checksum exists only for full windows. With full false, slide skips the update and
        // checksum() returns null.
        if (full)
            cls.crc = new ChecksumCalculator();
    }

    /**
     Flushes data to the checksum calculator and clears the window buffer, except the preceding block.
     */
    public void slide(){
        // Only the part of the oldest 32768 bytes not yet counted is fed to the checksum before
        // they are discarded. Later bytes are counted when slid out or in checksum().
        if (crc != null && folded < 32768)
            crc.update(buffer, folded, 32768 - folded);
        folded = Math.max(0, folded - 32768);
        WindowBuffer old = buffer;
        buffer = WindowBuffer.allocate(65536); // allocate a new buffer
        // Keeps everything after the first block and moves it to the start. Example: pos 65536
        // becomes 32768, and bytes 32768..65535 move to 0..32767, so back-references of up to 32k
        // still resolve.
        pos -= 32768;
        buffer.copyFrom(0, old, 32768, pos);
    }

    /**
     Adds a linear array of bytes to the window.
     */
    public void addBytes(WindowBuffer bytes, int offset, int length){
        // One slide frees exactly 32768 bytes. Example: pos 60000 with length 10000 slides to pos
        // 27232, then writes up to 37232.
        if (pos + length > 65536)
            slide();
        buffer.copyFrom(pos, bytes, offset, length);
        pos += length;
    }

    /**
     Adds a single byte to the window.
     */
    public void addByte(int value) {
        // A single byte overflows only when the buffer is exactly full.
        if (pos == 65536)
            slide();
        buffer.data[pos] = (byte) value;
        ++pos;
    }

    /**
     Returns the last-added byte.
     */
    public int getLastChar() {
        // Masks to return 0..255 instead of a sign-extended byte. Requires at least one byte
        // written (pos ≥ 1).
        return buffer.data[pos - 1] & 0xff;
    }

    /**
     Returns the number of bytes readable from the window.
     */
    public int available(){
        // Counts everything still in the buffer, including the retained preceding block, not just
        // new data.
        return pos;
    }

    /**
     Gets the checksum of the entire input.
     */
    public ChecksumCalculator checksum() {
        // Folds the bytes not yet counted into the running checksum before returning it.
        if (crc != null && folded < pos) {
            crc.update(buffer, folded, pos - folded);
            folded = pos;
        }
        return crc;
    }

    @Override
    public double setNumber(String member, double value, boolean one) {
        if (member != null) {
            switch (member) {
                case "pos":
                    // The double is truncated to int, so fractional positions are dropped.
                    this.pos = (int)value;
                    return value;
            }
        }
        return super.setNumber(member, value, one);
    }

    @Override
    public Object setValue(String member, Object value, boolean one) {
        if (member != null) {
            switch (member) {
                case "buffer":
                    this.buffer = (WindowBuffer) value;
                    return value;
                case "crc":
                    this.crc = (ChecksumCalculator) value;
                    return value;
                case "pos":
                    this.pos = (int)ModelValues.toInt(value);
                    return value;
            }
        }
        return super.setValue(member, value, one);
    }

    @Override
    public Object getValue(String member, boolean ignorebite, boolean hint, boolean includePrivate) {
        if (member != null) {
            switch (member) {
                case "addBytes":
                    return (ModelFunction) (new ModelFunction(this, "addBytes"));
                case "addByte":
                    return (ModelFunction) (new ModelFunction(this, "addByte"));
                case "available":
                    return (ModelFunction) (new ModelFunction(this, "available"));
                case "slide":
                    return (ModelFunction) (new ModelFunction(this, "slide"));
                case "getLastChar":
                    return (ModelFunction) (new ModelFunction(this, "getLastChar"));
                case "checksum":
                    return (ModelFunction) (new ModelFunction(this, "checksum"));
                case "buffer":
                    return this.buffer;
                case "crc":
                    return this.crc;
                case "pos":
                    return this.pos;
            }
        }
        return super.getValue(member, ignorebite, hint, includePrivate);
    }

    @Override
    public double getNumber(String member, boolean ignorebite, boolean hint) {
        if (member != null) {
            switch (member) {
                case "pos":
                    return this.pos;
            }
        }
        return super.getNumber(member, ignorebite, hint);
    }

    @Override
    public Object invoke(String member, Object[] args) {
        if (member != null) {
            switch (member) {
                case "addBytes":
                {
                    this.addBytes((WindowBuffer)args[0],(int)ModelValues.toInt(args[1]),(int)ModelValues.toInt(args[2]));
                    return null;
                }
                case "addByte":
                {
                    this.addByte((int)ModelValues.toInt(args[0]));
                    return null;
                }
                case "available":
                    return available();
                case "slide":
                {
                    this.slide();
                    return null;
                }
                case "getLastChar":
                    return getLastChar();
                case "checksum":
                    return checksum();
            }
        }

        return super.invoke(member, args);
    }

    @Override
    public void registerMembers(NameRegistry<String> moNames) {
        // Only the fields are registered here; the method names handled by getValue and invoke are
        // not added.
        moNames.add("crc");
        moNames.add("pos");
        moNames.add("buffer");
        super.registerMembers(moNames);
    }

}
