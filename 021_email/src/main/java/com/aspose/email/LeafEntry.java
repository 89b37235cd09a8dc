/*
 * Pairs a node id with one page reference, both built from raw numbers, for LeafNode to sort and
 * visit.
 */
package com.aspose.email;

class LeafEntry
{
  private final PageReference pageRef;
  private final NodeId id;
  
  public LeafEntry(long nodeId, long reference, int format)
  {
    pageRef = new PageReference(reference, format);
    id = new NodeId(nodeId);
  }
  
  public PageReference getPageRef()
  {
    return pageRef;
  }
  
  public NodeId getId()
  {
    return id;
  }
}
