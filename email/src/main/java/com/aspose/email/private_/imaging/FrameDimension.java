package com.aspose.email.private_.imaging;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.q.TypeCaster;

/// <summary>
/// Specifies the GUID of Frame Type
/// </summary>
public final class FrameDimension
{
    private Guid guid = new Guid();
    private String name;

    FrameDimension(Guid dimentionGuid, String dimentionName)
    {
        // The GUID is copied into this instance's own field, so later changes to the argument do
        // not affect it.
        dimentionGuid.copyTo(guid);
        name = dimentionName;
    }

    /**
     * These instances are created lazily on first access. Because equality uses the GUID,
     * separately created instances still compare equal.
     */
    static FrameDimension pageDimension = null;
    static FrameDimension resolutionDimension = null;
    static FrameDimension timeDimension = null;

    /// <summary>
    /// Gets the FrameDimension for Page.
    /// </summary>
    /// <value>
    /// The page.
    /// </value>
    public static FrameDimension getPage()
    {
        if (pageDimension == null)
        {
            pageDimension = new FrameDimension(new Guid("7462dc86-6180-4c7e-8e3f-ee7333a7a483"),
                    "Page");
        }
        return pageDimension;
    }

    /// <summary>
    /// Gets the FrameDimension for Resolution.
    /// </summary>
    /// <value>
    /// The resolution.
    /// </value>
    public static FrameDimension getResolution()
    {
        if (resolutionDimension == null)
        {
            resolutionDimension = new FrameDimension(new Guid("84236f7b-3bd3-428f-8dab-4ea1439ca315"),
                    "Resolution");
        }
        return resolutionDimension;
    }

    /// <summary>
    /// Gets the FrameDimension for Time.
    /// </summary>
    /// <value>
    /// The time.
    /// </value>
    public static FrameDimension getTime()
    {
        if (timeDimension == null)
        {
            timeDimension = new FrameDimension(new Guid("6aedbd6d-3fb5-418a-83a6-7f45229dc872"),
                    "Time");
        }
        return timeDimension;
    }

    /// <summary>
    /// Determines whether the specified <see cref="System.Object" />, is equal to this instance.
    /// </summary>
    /// <param name="o">The <see cref="System.Object" /> to compare with this instance.</param>
    /// <returns>
    ///   <c>true</c> if the specified <see cref="System.Object" /> is equal to this instance; otherwise, <c>false</c>.
    /// </returns>
    @Override
    public boolean equals(Object o)
    {
        FrameDimension fd = TypeCaster.cast(o, FrameDimension.class);
        if (fd == null)
        {
            return false;
        }
        else
        {
            // Equality and hashCode both use only the GUID and ignore the name, so the two stay
            // consistent.
            return Guid.areEqual(guid, fd.guid);
        }
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>
    /// A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
    /// </returns>
    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    /// <summary>
    /// Returns a <see cref="System.String" /> that represents this instance.
    /// </summary>
    /// <returns>
    /// A <see cref="System.String" /> that represents this instance.
    /// </returns>
    @Override
    public String toString()
    {
        // Only instances with no name get the formatted GUID text, and it is cached in name after
        // the first call.
        if (name == null)
        {
            name = StringHelper.format("[FrameDimension: {0}]", new Object[]{guid.copy()});
        }
        return name;
    }
}
