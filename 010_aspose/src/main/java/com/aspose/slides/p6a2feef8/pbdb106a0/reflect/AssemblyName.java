/*
 * Holds the parts of an assembly identity (name, version, public key token and a CultureInfo) as
 * plain settable properties, and renders them as one comma-separated string.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.Version;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

public class AssemblyName {

    private String name;

    private String publicKeyToken;

    private CultureInfo processorArchitecture = CultureInfo.getDefault();

    private Version version;

    public AssemblyName() {
    }

    /**
     * Parsing a display name is not supported, so this constructor always throws
     * NotSupportedException2.
     */
    public AssemblyName(String assemblyName) {
        throw new NotSupportedException2();
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getPublicKeyToken() {
        return publicKeyToken;
    }

    public void setPublicKeyToken(String value) {
        publicKeyToken = value;
    }

    public CultureInfo getProcessorArchitecture() {
        return processorArchitecture;
    }

    public void setProcessorArchitecture(CultureInfo value) {
        processorArchitecture = value;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version value) {
        version = value;
    }

    @Override
    public String toString() {
        // The culture part is always written as neutral, whatever processorArchitecture holds; for
        // example, name A with token t gives text starting "A, Version=" and ending
        // "Culture=neutral, PublicKeyToken=t".
        return StringHelper.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}", name, version, "neutral",
                publicKeyToken
        );
    }
}
