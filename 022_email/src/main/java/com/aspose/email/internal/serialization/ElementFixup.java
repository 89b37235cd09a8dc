/*
 * Fixup that writes the target record's instance into the source record's Array instance at one
 * stored index.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.system.Array;

class ElementFixup extends Fixup {
  private int index;
  
  public ElementFixup(ObjectRecord record, int i, ObjectRecord member) {
    super(record, member);
    this.index = i;
  }
  
  @Override
  protected void applyFixup(SerializationContext context) {
      Array a = (Array)source.instance;
      a.setValue(this.target.instance, this.index);
  }
}
