/*
 * Walks the sections listed in the container's directory and turns each one into a ContentEntry
 * built from the bytes readSection takes from the shared buffer. The object is its own iterator,
 * so iterator() hands back this same state. hasNext does the work: it reads the next section and
 * advances index. next only returns what hasNext last built, so callers must call hasNext before
 * each next. reset rewinds index but leaves current as it was.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ContentEntryEnumerator implements IGenericEnumerable<ContentEntry>, IGenericEnumerator {
    private final byte[] data;
    private final long length;
    private ContentEntry current;
    private final EntryContainer container;
    private int index = 0;

    public ContentEntryEnumerator(byte[] memoryAllocatorBuffer, EntryContainer ctrPtr)
    {
        container = ctrPtr;
        data = memoryAllocatorBuffer;
        // The first four bytes of the buffer are read as an unsigned 32-bit number, so the long
        // holds 0 to 4294967295.
        length = BitConverter.toUInt32(data, 0);
    }

    public final byte[] getData() { return data; }

    public final long getLength() { return length; }
    public final ContentEntry getCurrent() { return current; }

    public final IGenericEnumerator<ContentEntry> iterator() {
        return this;
    }

    public final boolean hasNext(){
        if (index < container.getDirectory().getSections().length)
        {
            SectionDescriptor descr = container.getDirectory().getSections()[index];

            byte[] array = null;
            try
            {
                array = container.readSection(descr, data);
            }
            catch (RuntimeException ex)
            {
            }

            // The mask keeps the address unsigned, so an address of -1 becomes 4294967295. If
            // readSection throws a RuntimeException, array stays null and the entry is still made
            // and counted.
            current = new ContentEntry(descr.getAddress() &0xFFFFFFFFL, array, true);

            index++;
            return true;
        }

        return false;
    }

    public final void reset(){
        index = 0;
    }

    public final void dispose() {

    }

    // Implementation of Iterator Interface
    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next(){
        return getCurrent();
    }
}
