/*
 * Build constants: the assembly and file version strings, the product name, its major and minor
 * numbers, and a release date parsed when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.DateTime;

public final class BuildVersionInfo {
    public static final String ASSEMBLY_VERSION = "19.7";
    public static final String FILE_VERSION = "19.7";
    public static final String PRODUCT = StringConstants.combinedText;

    public static final int PRODUCT_MAJOR = 19;
    public static final int PRODUCT_MINOR = 7;

    /**
     * Parsed from StringConstants.releaseDate using a culture from ConstantsProvider. A parse
     * failure would surface while the class initializes.
     */
    public static final DateTime RELEASE_DATE = DateTime.parse(StringConstants.releaseDate,
            ConstantsProvider.getCulture(ResourceStringDecoder.decode(new byte[]{}))).Clone();

    private BuildVersionInfo() {
    }
}
