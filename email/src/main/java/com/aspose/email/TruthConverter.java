/*
 * Decides whether a value counts as true: a Boolean gives its own value, a String gives true only
 * when it matches one of two fixed strings ignoring case under the default culture, and any other
 * value gives false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class TruthConverter {
private static final Object syncRoot = new Object();

TruthConverter() {
super();
}

public static boolean isTruthy(Object value) {
if(ResponseCodeFormatter.isInstanceOf(value, Boolean.class)) {
return ResponseCodeFormatter.unbox(value, boolean.class);
}

if(ResponseCodeFormatter.isInstanceOf(value, String.class)) {
String text = (String)value;
if(StringHelper.compare(text, StringDecoder.decode(new byte[]{}), true, CultureHelper.getDefaultCulture()) == 0) {
return true;
}

if(StringHelper.compare(text, StringDecoder.decode(new byte[]{}), true, CultureHelper.getDefaultCulture()) == 0) {
return true;
}

return false;
}

return false;
}
}
