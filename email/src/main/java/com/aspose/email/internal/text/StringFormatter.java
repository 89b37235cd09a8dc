package com.aspose.email.internal.text;

/** String helpers: see {@link com.aspose.ms.System.StringHelper}. */
public class StringFormatter extends com.aspose.ms.System.StringHelper {
}
