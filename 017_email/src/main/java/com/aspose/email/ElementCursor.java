/*
 * Reads the TextBuffer entry at the buffer's head.entryIndex, so the cursor keeps no position of
 * its own and each accessor follows wherever the head currently points. Copies made by duplicate,
 * clone or CloneTo share the same buffer, and equals compares only that buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.system.Struct;

class ElementCursor extends Struct
{
	public ElementCursor()
	{
	}

	ElementCursor(TextBuffer textBuffer)
	{
		this.buffer = textBuffer;
	}

	public long getValue()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getValue();
	}

	public boolean isEnd()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getType() == 2147483648L;
	}

	public boolean isStart()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getType() == 3221225472L;
	}

	public char[] getChars()
	{
		return this.buffer.chars;
	}

	public int getOffset()
	{
		return this.buffer.head.offset;
	}

	public int getLength()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getLength();
	}

	public int getAttrBits()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getData();
	}

	public long getExtra()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getExtra();
	}

	public int getAttr()
	{
		return this.getAttrBits();
	}

	/**
	 * End entries report their length, start entries report the run length decoded from their data
	 * bits, and every other entry reports 0.
	 */
	public int getCount()
	{
		if (this.isEnd())
		{
			return this.getLength();
		}
		else if (!this.isStart())
		{
			return 0;
		}
		else
		{
			return TextBuffer.getRunLength(this.getAttr());
		}
	}

	public int getAttrIndex()
	{
		return this.buffer.entries[this.buffer.head.entryIndex].getData();
	}

	public char getFirstChar()
	{
		// Start entries take the character from their data bits, while other entries read chars at
		// head.offset; getLastChar reads at offset + length - 1.
		return !this.isStart() ? this.getChars()[this.getOffset()] : TextBuffer.getRunFirstChar(this.getAttr());
	}

	public char getLastChar()
	{
		return !this.isStart() ? this.getChars()[this.getOffset() + this.getLength() - 1] : TextBuffer.getRunLastChar(this.getAttr());
	}

	public boolean isLeaf()
	{
		return this.getValue() <= 536870912L;
	}

	public int read(char[] destination, int offset, int count)
	{
		// The head is passed in a one-element array so that buffer.read can replace it. The result
		// is copied back into head, and readOffset advances by the number of chars read.
		TextBuffer.Position[] positions = new TextBuffer.Position[1];
		positions[0] = this.buffer.head;
		int charsRead = this.buffer.read(positions, destination, offset, count);
		positions[0].copyTo(this.buffer.head);
		this.buffer.head.readOffset += charsRead;
		return charsRead;
	}

	public void copyStateTo(ElementCursor target)
	{
		target.buffer = this.buffer;
	}

	public ElementCursor duplicate()
	{
		ElementCursor copy = new ElementCursor();
		this.copyStateTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	private boolean isSameBuffer(ElementCursor other)
	{
		return ObjectUtil.areEqual(other.buffer, this.buffer);
	}

	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here; otherwise the next check returns
		// false.
		assert obj != null;

		if (ObjectUtil.referenceEquals((Object)null, obj))
		{
			return false;
		}
		else if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}
		else if (!(obj instanceof ElementCursor))
		{
			return false;
		}
		else
		{
			ElementCursor other = (ElementCursor)obj;
			return this.isSameBuffer(other);
		}
	}

	public Object Clone()
	{
		return this.duplicate();
	}

	public void CloneTo(Object target)
	{
		this.copyStateTo((ElementCursor)target);
	}

	/**
	 * This is null for a cursor built with the no-argument constructor until copyStateTo assigns a
	 * buffer, so the accessors cannot be used before then.
	 */
	private TextBuffer buffer;
}
