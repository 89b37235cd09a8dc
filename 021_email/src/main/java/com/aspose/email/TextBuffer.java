package com.aspose.email;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

class TextBuffer extends TextInput implements TextSink, IDisposable
{
 private String text;

 private char[] buffer;
 private int capacity;

 public TextBuffer()
 {
     this(32768);
 }

 public TextBuffer(int bufferCapacity)
 {
     capacity = bufferCapacity;
 }

 public TextBuffer(String text)
 {
     this(32768, text);
 }

 public TextBuffer(int bufferCapacity, String text)
 {
     capacity = bufferCapacity;

     this.text = text;
     buffer = new char[text.length() + 1];
     StringHelper.copyTo(text, 0, buffer, 0, text.length());
     buffer[text.length()] = '\u0000';
     length = text.length();
 }

 @Override
protected void release()
 {
     buffer = null;

     super.release();
 }

 public void setText(String value)
 {
     if (!StringHelper.areEqual(text, value))
     {
         text = value;
         buffer = new char[value.length() + 1];
         StringHelper.copyTo(value, 0, buffer, 0, value.length());
         buffer[value.length()] = '\u0000';
         length = value.length();
     }

     closed = false;
 }

 // Limits the requested count to the remaining capacity and grows the buffer if needed.
 private int ensureCapacity(int requiredLength)
 {
     if (length + requiredLength > capacity)
         requiredLength = capacity - length;

     if (requiredLength > 0)
     {

         // allocate/expand buffer if needed
         if (this.buffer == null)
         {
             // create new buffer
             this.buffer = new char[requiredLength + 1];

             return requiredLength;
         }
         else
         {
             if (this.buffer.length > length + requiredLength)
                 return requiredLength;

             // create new buffer

             char[] newBuffer;
             char[] oldBuffer = this.buffer;

             newBuffer = new char[((length + requiredLength) * 2 > capacity ? capacity : (length + requiredLength) * 2) + 1];

             this.buffer = newBuffer;

             // copy text
             if (length > 0)
                 ArrayUtils.blockCopy(Array.boxing(oldBuffer), 0, Array.boxing(this.buffer), 0, length * 2);
         }
     }

     return requiredLength;
 }

 @Override
 public boolean fillBuffer(char[][] buffer, int[] start, int[] current, int[] end)
 {
     if (buffer[0] == null)
     {
         buffer[0] = this.buffer;
         start[0] = 0;
         end[0] = this.length;
         current[0] = 0;

         if (end[0] != 0) return true;
     }

     closed = true;

     return true;
 }

 @Override
 public int clearChar(int fill, int c)
 {
     // only clear written part
     buffer[fill] = '\u0000';

     return fill;
 }

 @Override
 public void onIgnore(int c)
 {
 }


 public void clear()
 {
     length = 0;
     closed = false;
 }

 @Override
 public void writeCode(int code)
 {
     if (code > 0xFFFF)
     {
         // characters outside the BMP are stored as a surrogate pair
         int i = ensureCapacity(2);
         if (i > 0)
         {
             buffer[length] = SurrogateHelper.getHighSurrogate(code);
             buffer[length + 1] = SurrogateHelper.getLowSurrogate(code);
             length += i;
             buffer[length] = '\u0000';
         }
     }
     else
     {
         if (ensureCapacity(1) > 0)
         {
             buffer[length++] = (char)code;
             buffer[length]='\u0000';
         }
     }

 }


 public void appendText(String text)
 {
     int i = ensureCapacity(text.length());
     if (i > 0)
     {
         StringHelper.copyTo(text, 0, buffer, length, i);
         length += i;
         buffer[length] = '\u0000';
     }
 }

 @Override
 public void write(char[] buffer, int index, int count)
 {
     int i = ensureCapacity(count);
     if (i > 0)
     {
         ArrayUtils.blockCopy(Array.boxing(buffer), (index) * 2, Array.boxing(this.buffer), length * 2, i * 2);
         length += i;
         this.buffer[length] = '\u0000';
     }
 }

 public boolean isEmpty()
 {
     return length == 0;
 }

 @Override
 public boolean isClosed()
 {
     return length >= capacity;
 }
}
