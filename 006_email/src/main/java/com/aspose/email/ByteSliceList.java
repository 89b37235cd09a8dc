package com.aspose.email;

import com.aspose.email.system.Array;

/**
 * A list of byte slices stored in chunks and pages of chunks.
 */
class ByteSliceList
{
	final private static int LIST_MODE = 4096;
	final private static int TREE_MODE = 1000;
	final private static int INITIAL_SIZE = LIST_MODE >> 9;
	//capacity of the chunk array once the plain list part is full
	final private static int SIZE_LIMIT = 4128;

	private ByteSlice head = new ByteSlice();

	//chunk 0 keeps the element count (offset) and the total length;
	//entries below LIST_MODE hold single slices, the rest hold pages of slices
	private Chunk[] chunks;

	private static final ByteSliceList EMPTY;

	static {

		EMPTY = new ByteSliceList();

	}

	ByteSliceList(byte[] data, int offset, int length) {
		head = new ByteSlice(data, offset, length);
		chunks = null;
	}

	ByteSliceList() {
	}

	//number of elements stored by list or tree
	final int size()
	{
		if (chunks != null)
			return chunks[0].getOffset();
		else
			return (head.getData() == null) ? 0 : 1;
	}

	final ByteSlice get(int index)
	{
		if (index == 0)
		{
			//the first element
			return ByteSlice.copy(head);
		}
		else if (index < LIST_MODE)
			return chunks[index].toSlice();
		else
			return ByteSlice.copy(
					chunks[LIST_MODE + index / LIST_MODE - 1].getChunks()[index % LIST_MODE]);
	}

	//in order to add to end
	final void add(ByteSlice item)
	{
		if (0 == item.getLength())
			//skip empty slices
			return;
		int count;
		if (0 == (count = size()))

		{
			head = ByteSlice.copy(item);
			if(chunks != null) {
				chunks[0].setOffset(chunks[0].getOffset() + 1);
				chunks[0].setLength(chunks[0].getLength() + item.getLength());
			}
		}
		else if (count < LIST_MODE)
		{
			if (chunks == null)
			{
				chunks = new Chunk[INITIAL_SIZE];
				for (int i = 0; i < chunks.length; i++)
				{
					chunks[i] = new Chunk();
				}
				chunks[0].setOffset(1);
				chunks[0].setLength(head.getLength());
			}
			else if (count == chunks.length)
			{
				int newSize = count << 1;
				if (newSize >= LIST_MODE)
					newSize = SIZE_LIMIT;
				Chunk[] newArray = new Chunk[newSize];
				Array.copy(Array.boxing(chunks), 0, Array.boxing(newArray), 0, chunks.length);
				for (int i = chunks.length; i < newSize; i++)
				{
					newArray[i] = new Chunk();
				}
				chunks = newArray;
			}
			chunks[count].assign(item);
			chunks[0].setOffset(chunks[0].getOffset() + 1);
			chunks[0].setLength(chunks[0].getLength() + item.getLength());
		}
		else
		{
			int mem = LIST_MODE + count / LIST_MODE - 1;
			int offs = count % LIST_MODE;
			if (chunks[mem].getChunks() == null)
			{
				ByteSlice[] seg = new ByteSlice[LIST_MODE];
				for (int i = 0; i < TREE_MODE; i++)
				{
					seg[i] = new ByteSlice();
				}
				chunks[mem].setChunks(seg);
			}
			chunks[mem].getChunks()[offs] = ByteSlice.copy(item);
			chunks[0].setOffset(chunks[0].getOffset() + 1);
			chunks[0].setLength(chunks[0].getLength() + item.getLength());
		}
	}

	//merges the slice into the last element if possible, else adds it
	final void append(ByteSlice slice)
	{
		int size;
		if (0 == (size = size()))
		{
			add(slice);
		}
		else if(0 == --size)
		{
			if(head.tryMerge(slice)) {
				if(chunks != null) {
					chunks[0].setLength(chunks[0].getLength() + slice.getLength());
				}
			}
			else {
				add(slice);
			}
		}
		else if(size < LIST_MODE) {
			if(chunks[size].tryAppend(slice)) {
				chunks[0].setLength(chunks[0].getLength() + slice.getLength());
			}
			else {
				add(slice);
			}
		}
		else
		{
			int mem = LIST_MODE + size / LIST_MODE - 1;
			int offs = size % LIST_MODE;
			if(chunks[mem].getChunks()[offs].tryMerge(slice)) {
				chunks[0].setLength(chunks[0].getLength() + slice.getLength());
			}
			else {
				add(slice);
			}
		}		
		
	}

	//copies the list; a shallow copy shares the chunks
	final ByteSliceList copy(boolean deep)
	{
		ByteSliceList clone = new ByteSliceList();
		clone.head = ByteSlice.copy(head);
		if (!deep)
		{
			clone.chunks = chunks;
		}
		else if ((chunks != null) && (chunks[0].getOffset() > 1))
		{
			clone.chunks = new Chunk[chunks.length];
			int count = com.aspose.email.internal.core.IntMath.min(size(), LIST_MODE);
			for (int i = 0; i < count; i++)
			{
				clone.chunks[i] = Chunk.copyOf(chunks[i]);
			}
			for (int i = count; i < clone.chunks.length; i++)
			{
				clone.chunks[i] = new Chunk();
			}
			if (size() > LIST_MODE)
			{
				int mem = LIST_MODE;
				int idx = LIST_MODE;
				while (idx < size())
				{
					//page chunk
					clone.chunks[mem].setChunks(new ByteSlice[LIST_MODE]);
					int arrayCount = com.aspose.email.internal.core.IntMath.min(size() - idx, LIST_MODE);
					for (int i = 0; i < arrayCount; i++)
					{
						clone.chunks[mem].getChunks()[i] = ByteSlice.copy(
						chunks[mem].getChunks()[i]);
					}
					for (int i = arrayCount; i < TREE_MODE; i++)
					{
						clone.chunks[mem].getChunks()[i] = new ByteSlice();
					}
					//move to next
					idx += LIST_MODE;
					mem++;
				}
			}
		}
		
		return clone;
	}

}
