package com.aspose.email;

class StringConstants {
    public static final String FIRST =
            StringExtensions.decode(new byte[]{});
    public static final String SECOND =
            StringExtensions.decode(new byte[]{});
    public static final String THIRD =
            StringExtensions.decode(new byte[]{});
    public static final String FOURTH = StringExtensions.decode(new byte[]{});
}
