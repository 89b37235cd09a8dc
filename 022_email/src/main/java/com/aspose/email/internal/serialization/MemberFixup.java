/*
 * Fixup that sets a reflected member of the source record's object to the target instance through
 * setMemberValue.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.internal.reflection.MemberInfo;

class MemberFixup extends Fixup   {
  public MemberInfo member;
  
  public MemberFixup(ObjectRecord source, MemberInfo member, ObjectRecord target)   {
    super(source, target);
    this.member = member;
  }
  
  @Override
  protected void applyFixup(SerializationContext context)   {
    this.source.setMemberValue(context, member, target.instance);
  }
}
