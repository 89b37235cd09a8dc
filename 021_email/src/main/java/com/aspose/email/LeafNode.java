/*
 * Holds leaf entries sorted by node id, each pointing at one page, and lets a PropertyVisitor walk
 * them. visit first offers the node itself to tryVisit, then reads and visits the node behind
 * every entry's page reference. Callers set root and the raw bytes before visiting.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ObjectConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

class LeafNode implements IPropertyStore
{
  /**
   * Keyed by the id value through the long comparer, so getEntries returns entries in key order.
   */
  private final SortedList<Long, LeafEntry> entries = new SortedList(LongKeyComparer.create());
  private byte version;
  private byte type;
  private int size;
  private IndexEntry root;
  private byte[] data;
  
  public LeafNode(IGenericList<LeafEntry> list)
  {
    // Only this constructor sets type and version; the no-argument one leaves both, and size, at
    // 0.
    type = 2;
    version = 1;
    size = ObjectConverter.changeType(Integer.valueOf(list.size()), 9);
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      LeafEntry entry = (LeafEntry)iterator.next();
      entries.addItem(Long.valueOf(entry.getId().getValue()), entry);
    }
  }
  
  public LeafNode() {}
  
  public void setType(byte value)
  {
    type = value;
  }
  
  public void setVersion(byte value)
  {
    version = value;
  }
  
  public int getSize()
  {
    return size;
  }
  
  public void setSize(int value)
  {
    size = value;
  }
  
  public IGenericList<LeafEntry> getEntries()
  {
    return entries.getValues();
  }
  
  public void addEntry(LeafEntry entry)
  {
    entries.addItem(Long.valueOf(entry.getId().getValue()), entry);
  }
  
  @Override
  public int getCount()
  {
    // A fixed 8 plus 16 per entry; for example, 2 entries give 8 + 32 = 40.
    return 16 * getEntries().size() + 8;
  }
  
  @Override
  public int getFlags()
  {
    return 4;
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
    // Reads getBytes().length directly, so both root and data must be set or this throws
    // NullPointerException.
    if (visitor.tryVisit(visitor.resolve(root.getPageRef()), root.getLevel(), getBytes().length)) {
      Iterator iterator = getEntries().iterator();
      while (iterator.hasNext())
      {
        LeafEntry entry = (LeafEntry)iterator.next();
        // Each child node is read from its resolved reference and visited recursively with the
        // same visitor.
        visitor.readNode(visitor.resolve(entry.getPageRef())).visit(visitor);
      }
    }
  }
}
