/*
 * Status exception that can also carry a start and an end, a settable position, and an inner
 * TraversalAsposeException with its own code.
 */
package com.aspose.email;

class TraversalException extends StatusException {
    protected TraversalException() {

    }

    public TraversalException(String message, int code) {
        super(message, code);
    }

    /**
     * start and end stay 0 unless the four-argument constructor is used.
     */
    private long start;
    final long getStart()
    {
        return start;
    }

    private long end;
    final long getEnd()
    {
        return end;
    }

    TraversalAsposeException innerException;

    /**
     * Set only by the constructor taking an inner exception; the other constructors pass their
     * code to super instead.
     */
    private int code;


    private int position = 0;
    public final int getPosition()
    {
        return position;
    }
    public final void setPosition(int value)
    {
        position = value;
    }

    TraversalException(int code, TraversalAsposeException innerException)
    {
        this.code = code;
        this.innerException = innerException;
    }
   TraversalException(String message, int code, long start, long end)
    {
        super(message, code);
        this.start = start;
        this.end = end;
    }
}
