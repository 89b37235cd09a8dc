package com.aspose.email.internal.serialization;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IHashCodeProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Comparator;

/**
 * Generates IDs for objects.
 */
@ClassMarker
public class ObjectIdGenerator   {
  
  static ObjectKeyComparer comparer = new ObjectKeyComparer();
  
  /**
   * Strings compare by value, so equal strings share one ID. Every other object compares by
   * reference.
   */
  private static class ObjectKeyComparer implements IHashCodeProvider, Comparator   {
    
    @Override
    public int hashCode(Object obj) {
      return obj.hashCode();
    }
    
    @Override
    public int compare(Object x, Object y) {
      if (x instanceof String)
        return (x.equals(y)) ? 0 : 1;
      return (x == y) ? 0 : 1;
    }
    
  }
  
  private Hashtable ids = new Hashtable(comparer, comparer);
  /**
   * IDs start at 1, so 0 is never handed out.
   */
  private long nextId = 1;
  
  /**
   * Returns the ID of the given object, assigning a new one if it has none yet.
   * 
   * @param obj The object whose ID is needed.
   * @param firstTime Whether the object is being tracked for the first time by the ObjectIdGenerator. This can be used to determine if the object's state must be dumped.
   */
  public long getId(Object obj, boolean[] firstTime)   {
    if (obj == null)
      throw new ArgumentNullException("obj");
    Object o = ids.get_Item(obj);
    if (o != null)   {
      firstTime[0] = false;
      return (Long)o;
    }   else   {
      firstTime[0] = true;
      ids.addItem(obj, nextId);
      // IDs are sequential: the first new object gets 1 and the second gets 2.
      return nextId++;
    }
  }
  
  /**
   * Returns a new ID that is not associated with any object.
   */
  public long newId()   {
    // Takes a number from the same counter. After two objects this returns 3, and the next new
    // object gets 4.
    return nextId++;
  }
  
}
