/*
 * Tracks objects during deserialization and defers their fixups. registerObject records each
 * object once, by reference identity. It asks the FixupHandler for the object's type to prepare
 * it, and if that handler has deferred work it adds a callback to fixupEvent. resolveFixups then
 * runs every such callback through the dispatcher, using a copy of the handle given to the
 * constructor. Objects registered after resolveFixups are therefore not fixed up by that call.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IHashCodeProvider;

import java.util.Comparator;

/**
 * Keeps track of objects when deserializing.
 */
public final class ObjectManager   {
  
  /**
   * compare returns 0 only for the same reference, so equal but distinct objects get separate
   * entries. Its result is not an ordering.
   */
  private static class ReferenceComparer implements IHashCodeProvider, Comparator   {
    public static Object placeholder = new Object();
    
    @Override
    public int hashCode(Object obj) {
      if (obj == null)
        return 0;
      return obj.hashCode();
    }
    
    @Override
    public int compare(Object x, Object y) {
      return ObjectUtils.referenceEquals(x, y) ? 0 : 1;
    }
    
    public static ObjectManager.ReferenceComparer instance = new ObjectManager.ReferenceComparer();
    
  }
  
  ObjectHandle currentHandle = new ObjectHandle();
  Hashtable objectIds;
  FixupHandler.FixupCallback fixupHandler;
  final Event<FixupHandler.FixupCallback> fixupEvent = new Event<FixupHandler.FixupCallback>()
  {
    {
      // The anonymous Event's instance initializer creates the dispatcher, so fixupHandler is set
      // as soon as fixupEvent exists.
      fixupHandler = new FixupEventDispatcher(this);
    }
  };

  /**
   * Initializes a new instance of this ObjectManager class.
   * 
   * @param h The ObjectHandle whose state is copied into this manager.
   */
  public ObjectManager(ObjectHandle h)   {
    objectIds = new Hashtable(ReferenceComparer.instance, ReferenceComparer.instance);
    h.copyTo(currentHandle);
  }
  
  /**
   * @param obj The object to examine for fix ups.
   */
  public void registerObject(final Object obj)   {
    if (objectIds.contains(obj))
      return;
    final FixupHandler handler = FixupHandler.getHandler(ObjectUtils.getType(obj));
    // The object is marked before prepare runs, so if prepare leads back to registerObject for the
    // same object, the contains check returns early.
    objectIds.set_Item(obj, ReferenceComparer.placeholder);
    handler.prepare(obj, currentHandle.copy());
    if (handler.hasDeferredFixup()) {
      fixupEvent.add(new FixupHandler.FixupCallback() {
        @Override
        public void invoke(ObjectHandle h)   {
          handler.applyDeferredFixup(obj, h.copy());
        }
      });
    }
  }

  public void resolveFixups()   {
    if (fixupHandler != null) {
      fixupHandler.invoke(currentHandle.copy());
    }
  }

}
