/*
 * A header field whose string value is held as a TextBuffer2. setValue, called by the string
 * constructors, rebuilds the buffer from comma-separated text. getValue renders the buffer with
 * TextBuffer2.toString.
 */
package com.aspose.email;

class TextBufferValue extends HeaderField 
{
 private static final String LIST_TYPE = StringDecoder.decode(new byte[] {});

 private TextBuffer2 buffer;

 public TextBufferValue()
 {
     super(LIST_TYPE);
     this.buffer = new TextBuffer2();
 }

 public TextBufferValue(String value)
 {
     super(LIST_TYPE);
     setValue(value);
 }

 public TextBufferValue(NamedValueList enclosing, String value)
 {
     super(LIST_TYPE, enclosing);
     setValue(value);
 }

 /**
  * The buffer is kept by reference, so later add calls on it change what getValue returns.
  */
 public TextBufferValue(TextBuffer2 value)
 {
     super(LIST_TYPE);
     this.buffer = value;
 }

 @Override
 protected void setValue(String value)
 {
     buffer = new TextBuffer2(value);
 }

 public final TextBuffer2 getBuffer()
 {
     return buffer;
 }

 @Override
 protected String getValue()
 {
     return getBuffer().toString();
 }
}
