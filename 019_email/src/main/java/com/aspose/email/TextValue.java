/*
 * A text-type PropertyValue holding one string, which setValue replaces and getValue returns
 * unchanged. Three shared static instances are created from fixed strings.
 */
package com.aspose.email;

class TextValue extends PropertyValue 
{
 public static final TextValue primary = new TextValue(StringDecoder.decode(new byte[] {}));
 public static final TextValue secondary = new TextValue(StringDecoder.decode(new byte[] {}));
 public static final TextValue tertiary = new TextValue(StringDecoder.decode(new byte[] {}));

 private String value;

 public TextValue() 
 {
     super(TEXT_TYPE);
 }

 /**
  * The argument becomes the stored value directly, with no conversion or check.
  */
 public TextValue(String dir) 
 {
     super(TEXT_TYPE);
     value = dir;
 }

 public TextValue(PropertyOwner enclosing, String dir) 
 {
     super(TEXT_TYPE, enclosing);
     value = dir;
 }

 @Override
 protected void setValue(String value) 
 {
     this.value = value;
 }

 @Override
 protected String getValue() 
 {
     return value;
 }
}
