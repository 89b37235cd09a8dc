package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
 * Exception for an access to a member that cannot be found. When it is built from a type name and
 * a member name, it composes its message on demand from those two fields instead of storing one.
 */
public class MissingMemberException extends SystemException {
   protected String typeName;
   protected String memberName;
   protected byte[] data;

   public MissingMemberException() {
      super("Attempted to access a missing member.");
   }

   public MissingMemberException(String message) {
      super(message);
   }

   public MissingMemberException(String message, Throwable cause) {
      super(message, cause);
   }

   public MissingMemberException(String typeName, String memberName) {
      // No message reaches the superclass from this constructor, so getMessage builds the text
      // from these fields.
      this.typeName = typeName;
      this.memberName = memberName;
   }

   @Override
   public String getMessage() {
      // Without a type name the stored message is returned, which covers the message-based
      // constructors.
      if(this.typeName == null) {
         return super.getMessage();
      } else {
         return StringHelper.format(CultureInfo.getCurrentCulture(), "Member \'{0}\' not found.",
               this.typeName != null && this.memberName != null?new Object[]{this.typeName + "." + this.memberName}:new Object[0]);
      }
   }
}
