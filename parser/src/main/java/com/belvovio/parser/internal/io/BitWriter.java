package com.belvovio.parser.internal.io;

/**
 * Writes bits of data to a byte buffer.
 */
public class BitWriter
{
    /**
     * Single-bit mask for the next bit, starting at 0x80, so bits fill each byte from most to
     * least significant.
     */
    private int mask;
    private int position;
    private int current;

    private final byte[] buffer;

    /**
     * Initializes a new instance of the {@link BitWriter} class.
     *
     * @param buffer The raw binary data buffer.
     */
    public BitWriter(byte[] buffer)
    {
        this.buffer = buffer;
        this.reset();
    }

    /**
     * Sets the bit at the current mask.
     */
    public void setBit()
    {
        // Adding acts as setting only while each mask position is set at most once per byte.
        // (byte) mask & 0xFF equals mask for every value from 1 to 128.
        this.current += ((byte) this.mask) & 0xFF;
    }

    /**
     * Advances the buffer.
     */
    public void advance()
    {
        // After the lowest bit, the finished byte is stored and writing moves on to the next byte.
        if (this.isLastMask())
        {
            this.storeCurrent();
            this.seek(this.position + 1);
        }
        else
        {
            this.mask >>= 1;
        }
    }

    /**
     * Flushes the buffer forcing data to be written.
     */
    public void flush()
    {
        // A partly filled byte is stored only once the mask has moved past 0x80 and position lies
        // inside the buffer.
        if (this.mask != 1 << 7 && this.position < this.buffer.length)
        {
            this.storeCurrent();
        }
    }

    /**
     * Resets the bit buffer state to the default state.
     */
    private void reset()
    {
        this.mask = 1 << 7;
        this.current = 0;
    }

    /**
     * Stores the current write byte to the internal buffer.
     */
    private void storeCurrent()
    {
        // Replaces the whole byte, so bits already in the buffer at this position are overwritten,
        // with unset bits written as zero.
        this.buffer[this.position] = (byte) this.current;
    }

    /**
     * Seeks the position in the stream.
     *
     * @param newPosition The new position.
     */
    public void seek(int newPosition)
    {
        // The pending byte is stored at the old position before moving, so every seek starts a
        // fresh byte.
        this.flush();
        this.reset();
        this.position = newPosition;
    }

    /**
     * Gets a value indicating whether this is last bit mask in the buffer.
     *
     * @return {@code true} if this is last bit mask in the buffer; otherwise, {@code false}.
     */
    private boolean isLastMask()
    {
        return this.mask == 1;
    }
}
