/*
 * Value-type handle that pairs an integer id with a target object; copyTo, copy, clone and Clone
 * each copy both fields, and ObjectManager passes handles on as such copies. Two handles are equal
 * when the ids match and ObjectUtils.areEqual accepts the targets. hashCode uses only the id, so
 * equal handles hash alike. Both constructors leave target null, and copyTo is the only code here
 * that writes it.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.Struct;

@ClassMarker
public class ObjectHandle extends Struct   {
  private Object target;
  private int handleId;
  
  public ObjectHandle(int handleId)   {
    this.handleId = handleId;
    this.target = null;
  }
  
  public Object getTarget() {
    return target;
  }
  
  public int getHandleId() {
    return handleId;
  }
  
  @Override
  public int hashCode() {
    return handleId;
  }
  
  public void copyTo(ObjectHandle other) {
    other.handleId = handleId;
    other.target = target;
  }
  
  public ObjectHandle copy() {
    ObjectHandle other = new ObjectHandle();
    this.copyTo(other);
    return other;
  }
  
  @Override
  public Object clone() {
    return this.copy();
  }
  
  private boolean valueEquals(ObjectHandle other) {
    return other.handleId == handleId && ObjectUtils.areEqual(other.target, target);
  }
  
  @Override
  public boolean equals(Object obj) {
    // With assertions enabled a null argument fails here; otherwise the reference check below
    // returns false.
    assert obj != null;
    if (ObjectUtils.referenceEquals(null, obj))
      return false;
    if (ObjectUtils.referenceEquals(this, obj))
      return true;
    if (!(obj instanceof ObjectHandle))
      return false;
    return valueEquals((ObjectHandle)obj);
  }
  
  public ObjectHandle() {
  }
  
  @Override
  public Object Clone() {
    return this.copy();
  }
  
  @Override
  public void CloneTo(Object o) {
    this.copyTo((ObjectHandle)o);
  }
  
}
