/*
 * Holds branch entries sorted by node id and serves them in two ways. serialize writes them into a
 * byte block in 32- or 64-bit form. visit walks the tree by resolving each entry's key and value
 * page references through a PropertyVisitor. The caller supplies root and the raw bytes; visit
 * reads both, and getBytes returns the bytes. getCount derives a length from the entry count
 * alone.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class BranchNode implements IPropertyStore
{
  /**
   * Keyed by the id value through the long comparer, so getEntries and serialize return entries in
   * key order rather than insertion order.
   */
  private SortedList<Long, BranchEntry> entries = new SortedList(LongKeyComparer.create());
  private byte version = 2;
  private byte type = 0;
  /**
   * Set from the constructor's list size or by setSize; addEntry and updateEntry leave it
   * unchanged.
   */
  private int size;
  private IndexEntry root;
  private byte[] data;
  
  public BranchNode()
  {
    size = entries.size();
  }
  
  public BranchNode(IGenericList<BranchEntry> list)
  {
    size = list.size();
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      BranchEntry entry = (BranchEntry)iterator.next();
      entries.addItem(Long.valueOf(entry.getId().getValue()), entry);
    }
  }
  
  public void setVersion(byte value)
  {
    version = value;
  }
  
  public void setType(byte value)
  {
    type = value;
  }
  
  public int getSize()
  {
    return size;
  }
  
  public void setSize(int value)
  {
    size = value;
  }
  
  public IGenericList<BranchEntry> getEntries()
  {
    return entries.getValues();
  }
  
  public void addEntry(BranchEntry entry)
  {
    entries.addItem(Long.valueOf(entry.getId().getValue()), entry);
  }
  
  public void updateEntry(BranchEntry entry)
  {
    // Drops the entry with the same id first, so the new one replaces it instead of sitting beside
    // it.
    entries.removeItemByKey(entry.getId().getValue());
    entries.addItem(Long.valueOf(entry.getId().getValue()), entry);
  }
  
  // Mode 0 writes 32-bit values, any other mode writes 64-bit values.
  public byte[] serialize(int mode)
  {
    MemoryStream stream = new MemoryStream();
    try
    {
      BinaryStreamWriter writer = new BinaryStreamWriter(stream);
      int count = entries.size();
      // The header is the constant bytes 2 and 0, then the current entry count, then
      // writeReserved(0).
      writer.write((byte) 2);
      writer.write((byte) 0);
      writer.write(count);
      writer.writeReserved(0);
      Iterator iterator = entries.getValues().iterator();
      while (iterator.hasNext())
      {
        BranchEntry entry = (BranchEntry)iterator.next();
        if (mode == 0)
        {
          // Mode 0 keeps only the low 32 bits of the id, so a larger id is truncated in that form.
          writer.writeUInt32(entry.getId().getValue() & 0xFFFFFFFFL);
          writer.writeUInt32(entry.getKeyRef().getRawValue());
          writer.writeUInt32(entry.getValueRef().getRawValue());
        }
        else
        {
          writer.write(entry.getId().getValue());
          writer.write(entry.getKeyRef().getRawValue());
          writer.write(entry.getValueRef().getRawValue());
        }
      }
      writer.flush();
      return stream.toArray();
    }
    finally
    {
      if (stream != null) {
        // Disposes the stream even when a write throws; on success the array is taken before this
        // runs.
        stream.dispose();
      }
    }
  }
  
  @Override
  public int getCount()
  {
    // A fixed 8 plus 24 per entry, which is three 8-byte values; for example, 3 entries give 8 +
    // 72 = 80.
    return 24 * getEntries().size() + 8;
  }
  
  @Override
  public int getFlags()
  {
    return 3;
  }
  
  @Override
  public IndexEntry getRoot()
  {
    return root;
  }
  
  @Override
  public void setRoot(IndexEntry value)
  {
    root = value;
  }
  
  @Override
  public byte[] getBytes()
  {
    return data;
  }
  
  public void setBytes(byte[] value)
  {
    data = value;
  }
  
  @Override
  public PageBlock createEntry(NodeId nodeId, PageReference pageReference, byte[] bytes, PropertyVisitor visitor)
  {
    throw new NotImplementedException();
  }
  
  @Override
  public PageBlock createEntry(NodeId nodeId, byte[] bytes, PropertyVisitor visitor)
  {
    throw new NotImplementedException();
  }
  
  @Override
  public PageBlock appendEntry(NodeId nodeId, byte[] bytes, PropertyVisitor visitor)
  {
    throw new NotImplementedException();
  }
  
  @Override
  public PageBlock createRange(int start, int count, PropertyVisitor visitor)
  {
    throw new NotImplementedException();
  }
  
  @Override
  public void visit(PropertyVisitor visitor)
  {
    // Needs root set first. The byte length passed is 0 when no bytes are set, and if tryVisit
    // returns false no child is read.
    if (visitor.tryVisit(visitor.resolve(root.getPageRef()), root.getLevel(), getBytes() == null ? 0 : Array.boxing(getBytes()).getLength())) {
      for (BranchEntry entry : getEntries())
      {
        visitor.readNode(visitor.resolve(entry.getKeyRef())).visit(visitor);
        // Every key reference is followed, but a value reference only when it is present with a
        // non-zero aligned offset.
        if ((entry.getValueRef() != null) && (entry.getValueRef().getAlignedOffset() != 0)) {
          visitor.readNode(visitor.resolve(entry.getValueRef())).visit(visitor);
        }
      }
    }
  }
}
