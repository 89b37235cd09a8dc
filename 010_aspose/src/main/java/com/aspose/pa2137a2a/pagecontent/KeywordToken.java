/*
 * Holds thirty-one int constants numbered 0 to 30 in steps of one and registers them with EnumBase
 * as an enum-like type.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class KeywordToken extends EnumBase {
 /**
  * The private constructor means no instance is ever made; only the constants are used.
  */
 private KeywordToken() {
 }
 static {
  // Runs once, when the class is initialised, and registers the type with Integer as its
  // underlying value type.
  EnumBase.register(new KEYWORDID_Info(KeywordToken.class, Integer.class));
 }
 /**
  * These are compile-time constants, so Java copies their values into the code that uses them.
  * Changing a value means recompiling those callers too.
  */
 public static final int KEYWORD_ID_0 = 0;
 public static final int KEYWORD_ID_1 = 1;
 public static final int KEYWORD_ID_2 = 2;
 public static final int KEYWORD_ID_3 = 3;
 public static final int KEYWORD_ID_4 = 4;
 public static final int KEYWORD_ID_5 = 5;
 public static final int KEYWORD_ID_6 = 6;
 public static final int KEYWORD_ID_7 = 7;
 public static final int KEYWORD_ID_8 = 8;
 public static final int KEYWORD_ID_9 = 9;
 public static final int KEYWORD_ID_10 = 10;
 public static final int KEYWORD_ID_11 = 11;
 public static final int KEYWORD_ID_12 = 12;
 public static final int KEYWORD_ID_13 = 13;
 public static final int KEYWORD_ID_14 = 14;
 public static final int KEYWORD_ID_15 = 15;
 public static final int KEYWORD_ID_16 = 16;
 public static final int KEYWORD_ID_17 = 17;
 public static final int KEYWORD_ID_18 = 18;
 public static final int KEYWORD_ID_19 = 19;
 public static final int KEYWORD_ID_20 = 20;
 public static final int KEYWORD_ID_21 = 21;
 public static final int KEYWORD_ID_22 = 22;
 public static final int KEYWORD_ID_23 = 23;
 public static final int KEYWORD_ID_24 = 24;
 public static final int KEYWORD_ID_25 = 25;
 public static final int KEYWORD_ID_26 = 26;
 public static final int KEYWORD_ID_27 = 27;
 public static final int KEYWORD_ID_28 = 28;
 public static final int KEYWORD_ID_29 = 29;
 public static final int KEYWORD_ID_30 = 30;
}
