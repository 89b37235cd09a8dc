package com.aspose.email;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.system.DateTime;

/// <summary>
/// Provides build version information.
/// </summary>
public final class BuildVersionInfo
{
    /// <summary>
    /// The product name.
    /// </summary>
    public static final String PRODUCT = "Aspose.Email for Java";
    /// <summary>
    /// The product major version.
    /// </summary>
    public static final int PRODUCT_MAJOR = 4;
    /// <summary>
    /// The product minor version.
    /// </summary>
    public static final int PRODUCT_MINOR = 2;
    /// <summary>
    /// The assembly version.
    /// </summary>
    public static final String ASSEMBLY_VERSION = "4.2.0.0";
    /// <summary>
    /// The file version.
    /// </summary>
    public static final String FILE_VERSION = "4.2.0.0";
    /// <summary>
    /// The release date.
    /// </summary>
    public static final DateTime RELEASE_DATE = DateTime.parse("2014.06.06",Cultures.getCulture("en-US")).Clone();

    /**
     * Holds only constants, so the private constructor prevents instantiation.
     */
    private BuildVersionInfo()
    {
    }
}
