/*
 * Fixup that, like the member-based one, sets a field of the source object, but finds the member
 * by its name.
 */
package com.aspose.email.internal.serialization;

class MemberNameFixup extends Fixup {
  public String memberName;
  
  public MemberNameFixup(ObjectRecord source, String memberName, ObjectRecord target) {
    super(source, target);
    this.memberName = memberName;
  }
  
  @Override
  protected void applyFixup(SerializationContext context) {
        this.source.setNamedMemberValue(context, memberName, target.instance);
  }
}
