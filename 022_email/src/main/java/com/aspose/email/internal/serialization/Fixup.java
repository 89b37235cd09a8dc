/*
 * Base class for deferred references between two ObjectRecords; a subclass's applyFixup stores the
 * target's instance into the source. tryApply runs it only when the source is registered and the
 * target is complete. In strict mode an unregistered source or target raises
 * SerializationException. Otherwise tryApply returns false so the caller can retry. The prev and
 * next fields let fixups be linked in a chain.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.SerializationException;

abstract class Fixup   {
  protected ObjectRecord source;
  protected ObjectRecord target;
  public Fixup prev;
  public Fixup next;
  
  public Fixup(ObjectRecord source, ObjectRecord target)   {
    this.source = source;
    this.target = target;
  }
  
  protected abstract void applyFixup(SerializationContext context);
  
  public boolean tryApply(SerializationContext context, boolean strict)   {
    if (source.isRegistered() && target.isComplete()) {
      applyFixup(context);
      return true;
    }
    if (strict) {
      if (!source.isRegistered()) {
        throw new SerializationException(StringUtil.concatObjects(new Object[] {"An object with ID ", Long.valueOf(source.id), " was included in a fixup, but it has not been registered"}));
      } else if (!target.isRegistered()) {
        throw new SerializationException(StringUtil.concatObjects(new Object[] {"An object with ID ", Long.valueOf(target.id), " was included in a fixup, but it has not been registered"}));
      }
      // Reached in strict mode when both records are registered but the target is not yet
      // complete.
      return false;
    }
    return false;
  }
}
