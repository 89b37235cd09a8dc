/*
 * Holds twenty public string constants. Each is decoded once by StringDecoder during class
 * initialization and shared by every user of the class.
 */
package com.aspose.email;

class KnownStrings 
{
 /**
  * These are computed at run time, so they are not compile-time constants. They cannot serve as
  * switch labels or annotation values, and callers read the field instead of having the value
  * inlined.
  */
 public static final String FIRST = StringDecoder.decode(new byte[] {});
 
 public static final String SECOND = StringDecoder.decode(new byte[] {});
 
 public static final String THIRD = StringDecoder.decode(new byte[] {});
 
 public static final String FOURTH = StringDecoder.decode(new byte[] {});
 
 public static final String FIFTH = StringDecoder.decode(new byte[] {});
 
 public static final String SIXTH = StringDecoder.decode(new byte[] {});
 
 public static final String SEVENTH = StringDecoder.decode(new byte[] {});
 
 public static final String EIGHTH = StringDecoder.decode(new byte[] {});
 
 public static final String NINTH = StringDecoder.decode(new byte[] {});
 
 public static final String TENTH = StringDecoder.decode(new byte[] {});
 
 public static final String ELEVENTH = StringDecoder.decode(new byte[] {});
 
 public static final String TWELFTH = StringDecoder.decode(new byte[] {});
 
 public static final String THIRTEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String FOURTEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String FIFTEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String SIXTEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String SEVENTEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String EIGHTEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String NINETEENTH = StringDecoder.decode(new byte[] {});
 
 public static final String TWENTIETH = StringDecoder.decode(new byte[] {});
}
