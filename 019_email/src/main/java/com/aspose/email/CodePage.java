/*
 * Describes one numeric code page and builds its TextEncoding lazily, with static lookups by
 * number or by name through the CodePageMapper registry. loadEncoding builds the encoding on first
 * use and caches it. A failed build clears available, so later calls return false without
 * retrying. getEncoding and forCodePage turn lookup or load failures into exceptions. The try*
 * methods instead report failure through a boolean and a one-element array used as an
 * out-parameter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePage 
{
 /**
  * Starts true and is cleared once building the encoding fails, which stops every later build
  * attempt for this instance.
  */
 private boolean available;
 private final int codePage;
 private CodePageLink link;
 private String name;
 private boolean mapped;
 private TextEncoding encoding;
 private String fallbackName;
 private boolean resolved;

 CodePage(int codePage, String fallbackName) 
 {
     this.codePage = codePage;
     this.fallbackName = fallbackName;
     this.link = null;
     this.mapped = false;
     this.available = true;
 }

 final boolean load() 
 {
     // Discards the encoding itself and keeps only whether one could be obtained; isAvailable
     // relies on this to trigger the first load.
     TextEncoding[] outEncoding = new TextEncoding[] { null };
     loadEncoding(outEncoding);
     return outEncoding[0] != null;
 }

 public static CodePage forCodePage(int codePage) 
 {
     CodePage[] page = new CodePage[] { null };
     if (!tryGetByCode(codePage, page)) 
     {
         throw new CodePageNotSupportedException(codePage);
     }

     return page[0];
 }

 public final TextEncoding getEncoding() 
 {
     TextEncoding[] encoding = new TextEncoding[1];
     if (!loadEncoding(encoding)) 
     {
         throw new EncodingNotAvailableException(codePage, fallbackName);
     }

     return encoding[0];
 }

 public static TextEncoding getEncodingFor(int codePage) {
     return forCodePage(codePage).getEncoding();
 }

 final void setLink(CodePageLink link)
 {
     this.link = link;
 }

 final void setName(String name)
 {
     this.name = name;
 }

 final void setMapped(boolean mapped)
 {
     this.mapped = mapped;
 }

 final void markResolved() {
     this.resolved = true;
 }

 public static boolean tryGetByCode(int codePage, CodePage[] page) 
 {
     return CodePageMapper.registry.byCodePage.tryGetValue(codePage, page);
 }

 public static boolean tryGetByName(String name, CodePage[] page) 
 {
     // A null name clears the out-slot and fails without consulting the registry.
     if (name == null) 
     {
         page[0] = null;
         return false;
     }

     // First try exact match
     if (CodePageMapper.registry.byName.tryGetValue(name, page))
     {
         return true;
     }

     if (!StringHelper.startsWith(name,"", (short) 5))
         return false;

     // Check for numeric codepage
     int parsedCp = 0;
     // Digits are read from index 2 onward, and any non-digit fails the lookup. For example, the
     // characters 1252 accumulate as 1, 12, 125, 1252. Parsing stops with false as soon as the
     // running value reaches 65536, which also keeps the int from overflowing on long inputs.
     for (int i = 2; i < name.length(); i++)
     {
         if (name.charAt(i) < '0' || name.charAt(i) > '9')
             return false;

         parsedCp = parsedCp * 10 + (name.charAt(i) - '0');
         if (parsedCp >= 65536) 
             return false;
     }
     // Zero is rejected, which also covers a name with no characters past index 1.
     if (parsedCp == 0) 
         return false;

     return tryGetByCode(parsedCp, page);
 }

 public final boolean loadEncoding(TextEncoding[] outEncoding) 
 {
     // A cached encoding is returned as is, and a page already marked unavailable skips straight
     // to reporting null, so construction is attempted until it first succeeds or fails.
     if (encoding == null && available) 
     {
         try 
         {
             // This code page gets explicit replacement fallbacks on both the encoding and
             // decoding sides instead of the helper's default encoding.
             if (codePage == 20127) // us-ascii
             {
                 encoding = EncodingHelper.createEncoding(codePage, new AsciiReplacementFallback(),
                         DecoderFallback.getReplacementFallback());
             }
             else if (codePage == 28591 || codePage == 28599) // iso-8859-1, iso-8859-9
             {
                 // These two code pages use SingleByteEncoding rather than the helper lookup.
                 encoding = new SingleByteEncoding(codePage);
             }
             else 
             {
                 encoding = EncodingHelper.encodingForCodePage(codePage);
             }
         }
         catch (ArgumentException | UnsupportedOperationException e)
         {
             encoding = null;
         }

         if (encoding == null) 
         {
             available = false;
         }
     }

     outEncoding[0] = encoding;
     return outEncoding[0] != null;
 }

 public static boolean tryGetEncoding(int codePage, TextEncoding[] encoding) 
 {
     CodePage[] page = new CodePage[] { null };
     if (!tryGetByCode(codePage, page)) 
     {
         encoding[0] = null;
         return false;
     }

     return page[0].loadEncoding(encoding);
 }

 public static boolean tryGetEncodingByName(String name, TextEncoding[] encoding) 
 {
     CodePage[] page = new CodePage[] { null };
     if (!tryGetByName(name, page)) 
     {
         encoding[0] = null;
         return false;
     }

     return page[0].loadEncoding(encoding);
 }

 public final int getCodePage() 
 {
     return codePage;
 }

 public final CodePageLink getLink() 
 {
     return link;
 }

 public final boolean isAvailable() 
 {
     // May trigger the first load, so calling it can have the side effect of building and caching
     // the encoding.
     if (!available) 
     {
         return false;
     }

     if (encoding == null) 
     {
         return load();
     }

     return true;
 }

 public final boolean isMapped() 
 {
     return mapped;
 }

 public final String getFallbackName() 
 {
     return fallbackName;
 }
}
