/*
 * Supplies ICC colour profiles as IccProfileSource objects: one read from the bundled "rswop.icm"
 * resource and one built from the JDK's sRGB profile.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.common.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.imagecodecs.core.sources.IccProfileSource;
import com.belvovio.parser.internal.common.ms.core.resources.ResourceLoader;

import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;

public class IccProfiles
{
    //#region Static Methods

    public static IccProfileSource loadRswopProfile()
    {
        return new IccProfileSource(loadResource("rswop.icm"));
    }

    public static IccProfileSource loadSystemProfile()
    {
        java.awt.color.ICC_Profile p = java.awt.color.ICC_Profile.getInstance(java.awt.color.ColorSpace.CS_sRGB);
        // The profile's raw bytes from getData are wrapped in an in-memory stream, so both loaders
        // hand IccProfileSource the same BinaryStream form.
        BinaryStream bs = BinaryStream.fromStream(new ByteArrayInputStream(p.getData()));
        return new IccProfileSource(bs);
    }

    //#endregion

    //#region Methods

    private static BinaryStream loadResource(String resourceName)
    {
        // The resource is looked up under the "System.Drawing" group.
        return ResourceLoader.loadResource("System.Drawing", resourceName);
    }

    //#endregion
}
