/*
 * Builds color profile streams. The default comes from the rswop.icm resource, and the embedded
 * one from the Java runtime's sRGB ICC profile bytes, read once when the class loads.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.streams2.StreamWrapper;
import com.aspose.email.internal.ms.core.resources.ResourcesLoader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

public class DefaultColorProfiles {
    private static final byte[] embeddedProfileData;

    static {
        embeddedProfileData = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();
    }
    public static StreamWrapper loadDefaultProfile()
    {
        return new StreamWrapper(loadResource("rswop.icm"));         
    }

    public static StreamWrapper loadEmbeddedProfile()
    {    
        // Each call builds a new MemoryStream over the cached array, so callers do not share a
        // stream position.
        return new StreamWrapper(new MemoryStream(embeddedProfileData));
    }

    private static Stream loadResource(String resourceName)
    {

        return ResourcesLoader.loadResource("System.Drawing", resourceName);    
    }
}
