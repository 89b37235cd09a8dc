/*
 * Exposes product and version constants as static fields; the class cannot be instantiated.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

public final class BuildVersionInfo
{
    public static final String PRODUCT = AssemblyInfo.PRODUCT_NAME;
    public static final int PRODUCT_MAJOR = 26;
    public static final int PRODUCT_MINOR = 3;
    public static final String ASSEMBLY_VERSION = "26.3";
    public static final String FILE_VERSION = "26.3";
    /**
     * Parsed from the release date text using a fixed culture, so the result does not depend on
     * the machine's locale.
     */
    public static final DateTime RELEASE_DATE = DateTime.parse(AssemblyInfo.RELEASE_DATE_TEXT, CultureInfo.getCulture(StringDecoder.decode(new byte[]{}))).Clone();

    private BuildVersionInfo()
    {}
}
