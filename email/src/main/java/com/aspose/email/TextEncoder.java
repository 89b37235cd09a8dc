/*
 * Static text helpers: format a value, strip one pair of surrounding double quotes, and swap
 * separator characters for fixed texts and back.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TextEncoder 
{
 public static final String EMPTY = StringDecoder.decode(new byte[] {});
 
 public static String format(Object arg) 
 {
     // A null argument yields a fixed text instead of being formatted.
     return arg != null
                ? StringHelper.format(StringDecoder.decode(new byte[] {}),
                                 new Object[] 
                                 {
                                     arg
                                 })
                : StringDecoder.decode(new byte[] {});
 }
 
 public static String unquote(String str) 
 {
     // Strips quotes only when the length is at least 2 and both ends are a double quote: "ab" in
     // quotes gives ab, and a lone quote is returned unchanged.
     return str != null && str.length() >= 2 && str.charAt(0) == '"'
                   && str.charAt(str.length() - 1) == '"'
                ? StringHelper.substring(str, 1, str.length() - 2)
                : str;
 }
 
 public static String stripSeparators(String value) 
 {
     // The five replacements run in order, so text produced by one is seen by the later ones; null
     // is returned as null.
     return value == null ? null : StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), ";", StringDecoder.decode(new byte[] {})), ",", StringDecoder.decode(new byte[] {})), "\n", StringDecoder.decode(new byte[] {})), "\"", StringDecoder.decode(new byte[] {}));
 }
 
 public static String encodeSeparators(String value) 
 {
     // Six ordered replacements; null passes through unchanged.
     return value == null ? null : StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(value, StringDecoder.decode(new byte[] {}), "\""), StringDecoder.decode(new byte[] {}), "\n"), StringDecoder.decode(new byte[] {}), "\n"), StringDecoder.decode(new byte[] {}), ","), StringDecoder.decode(new byte[] {}), ";"), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
 }
 
 public static String toText(Object value) 
 {
     return value == null ? "" : value.toString();
 }
}
