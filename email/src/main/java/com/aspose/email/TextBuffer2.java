/*
 * Holds a list of strings parsed from comma-separated text and writes them back joined with
 * commas. The parsing constructor splits on commas and passes each piece through
 * TextEncoder.encodeSeparators. toString passes each item through TextEncoder.stripSeparators
 * before joining. add stores its argument unmodified.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class TextBuffer2 
{
 private final List<String> values;
 
 List<String> getValues() 
 {
     return values;
 }

 public TextBuffer2() 
 {
     this.values = new List<String>();
 }

 public TextBuffer2(String invalidBuffer) 
 {
     ArgumentChecks.requireNonNull(invalidBuffer, StringDecoder.decode(new byte[] {}));
     this.values = new List<String>();
     String[] arr = StringHelper.split(invalidBuffer, ',');
     for (int n = 0; n < arr.length; n++) 
     {
         values.addItem(TextEncoder.encodeSeparators(arr[n]));
     }
 }

 @Override
 public String toString() 
 {
     TextBuilder buffer = new TextBuilder();
     Iterator<String> iterator = values.iterator();
     while (iterator.hasNext()) 
     {
         String value = iterator.next();
         buffer.append(TextEncoder.stripSeparators(value)).append(',');
     }

     // Drop the trailing separator
     if (buffer.getLength() > 0) 
     {
         // Only the final appended comma is dropped; for example, items a and b build "a,b," and
         // return "a,b", while an empty list returns an empty string.
         return buffer.toString(0, buffer.getLength() - 1);
     } 
     else 
     {
         return buffer.toString();
     }
 }

 public final boolean add(String v) 
 {
     values.addItem(v);
     return true;
 }
}
