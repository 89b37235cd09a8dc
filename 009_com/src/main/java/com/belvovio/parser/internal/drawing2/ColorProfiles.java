/*
 * Builds ICC color profile streams. One comes from the bundled resource "rswop.icm", and the other
 * from the bytes of the Java runtime's built-in sRGB profile. Each call creates a new stream.
 */
package com.belvovio.parser.internal.drawing2;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;
import com.belvovio.parser.internal.shaded.graphics.engine.impl.runtime.common.resources.ResourceLoader;
import com.belvovio.parser.internal.c.a.e.i.dt.stream.StreamWrapper;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ColorProfiles {
    public static StreamWrapper createRswopProfile() {
        ByteStream profileStream = loadProfileResource("rswop.icm");
        return new StreamWrapper(profileStream);
    }


    public static StreamWrapper createDefaultProfile() {
        // The sRGB profile comes from the standard java.awt.color API, so it needs no bundled
        // resource.
        ICC_Profile defaultProfile = ICC_Profile.getInstance(ColorSpace.CS_sRGB);
        ByteStream defaultStream = ByteStream.fromJava(new ByteArrayInputStream(defaultProfile.getData()));
        return new StreamWrapper(defaultStream);
    }

    private static ByteStream loadProfileResource(String resourceName) {
        // Looks the file up under the "System.Drawing" resource group.
        return ResourceLoader.load("System.Drawing", resourceName);
    }
}
