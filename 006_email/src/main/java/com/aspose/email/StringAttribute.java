/*
 * A ContentLine of kind STRING_ATTRIBUTE that stores its value as one plain string, set by a
 * constructor or by setValue.
 */
package com.aspose.email;

class StringAttribute extends ContentLine {

   public StringAttribute() {
        super(STRING_ATTRIBUTE);
   }

   public StringAttribute(String value) {
        super(STRING_ATTRIBUTE);
       this.value = value;
   }

   @Override
   protected void setValue(String value) {
       this.value = value;
   }

   @Override
   protected String getValue() {
       return this.value;
   }

   private String value;
}
