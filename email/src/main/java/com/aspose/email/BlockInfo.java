package com.aspose.email;

class BlockInfo {
	public final BlockId getOwner() {
		return owner;
	}
	public final void setOwner(BlockId value) {
		owner = value;
	}
	private BlockId owner;

	public final long getOffset() {
		return offset;
	}
	public final void setOffset(long value) {
		offset = value;
	}
	private long offset;

	public final int getIndex() {
		return index;
	}
	public final void setIndex(int value) {
		index = value;
	}
	private int index;

	// Stored as a byte, returned unsigned.
	public final int getFlags() {
		return účastníkRefKnihy & 0xff;
	}
	public final void setFlags(int value) {
		účastníkRefKnihy = (byte)value;
	}
	private byte účastníkRefKnihy;


    private long start;

private long end;

private long mark = -1;

private long position;

private long limit = -1;

private long size;

private BlockHandle head;

private BlockHandle tail;

private int flags;

    /**
     *  <p>Setter for the field {@code mark}.</p>
     *
     *  @param value Value to set to field 'mark'.        
     */
    public final void setMark(long value) {
        mark = value;
    }

    /**
     *  <p>Getter for the field {@code tail}.</p>
     *
     *  @return Returns the value of field 'tail'.        
     */
    public final BlockHandle getTail() {
        return tail;
    }

    /**
     *  <p>Setter for the field {@code tail}.</p>
     *
     *  @param value Value to set to field 'tail'.        
     */
    public final void setTail(BlockHandle value) {
        tail = value;
    }

    /**
     *  <p>Getter for the field {@code head}.</p>
     *
     *  @return Returns the value of field 'head'.        
     */
    public final BlockHandle getHead() {
        return head;
    }

    /**
     *  <p>Setter for the field {@code head}.</p>
     *
     *  @param value Value to set to field 'head'.        
     */
    public final void setHead(BlockHandle value) {
        head = value;
    }

    /**
     *  <p>Getter for the field {@code position}.</p>
     *
     *  @return Returns the value of field 'position'.        
     */
    public final long getPosition() {
        return position;
    }

    /**
     *  <p>Setter for the field {@code position}.</p>
     *
     *  @param value Value to set to field 'position'.        
     */
    public final void setPosition(long value) {
        position = value;
    }

    /**
     *  <p>Getter for the field {@code size}.</p>
     *
     *  @return Returns the value of field 'size'.        
     */
    public final long getSize() {
        return size;
    }

    /**
     *  <p>Setter for the field {@code size}.</p>
     *
     *  @param value Value to set to field 'size'.        
     */
    public final void setSize(long value) {
        size = value;
    }

    /**
     *  <p>Setter for the field {@code limit}.</p>
     *
     *  @param value Value to set to field 'limit'.        
     */
    public final void setLimit(long value) {
        limit = value;
    }

    /**
     *  <p>Getter for the field {@code end}.</p>
     *
     *  @return Returns the value of field 'end'.        
     */
    public final long getEnd() {
        return end;
    }

    /**
     *  <p>Setter for the field {@code end}.</p>
     *
     *  @param value Value to set to field 'end'.        
     */
    public final void setEnd(long value) {
        end = value;
    }

    /**
     *  <p>Getter for the field {@code start}.</p>
     *
     *  @return Returns the value of field 'start'.        
     */
    public final long getStart() {
        return start;
    }

    /**
     *  <p>Setter for the field {@code start}.</p>
     *
     *  @param value Value to set to field 'start'.        
     */
    public final void setStart(long value) {
        start = value;
    }
}
