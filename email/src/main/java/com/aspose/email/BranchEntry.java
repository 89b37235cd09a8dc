/*
 * Holds a node id and two page references, key and value, built from raw numbers with one shared
 * format. BranchNode keys entries by the id and visits through both references.
 */
package com.aspose.email;

class BranchEntry
{
  private final NodeId id;
  private final PageReference keyRef;
  private final PageReference valueRef;
  
  public BranchEntry(long nodeId, long keyReference, long valueReference, int format)
  {
    id = new NodeId(nodeId);
    keyRef = new PageReference(keyReference, format);
    valueRef = new PageReference(valueReference, format);
  }
  
  public NodeId getId()
  {
    return id;
  }
  
  public PageReference getKeyRef()
  {
    return keyRef;
  }
  
  public PageReference getValueRef()
  {
    return valueRef;
  }
}
