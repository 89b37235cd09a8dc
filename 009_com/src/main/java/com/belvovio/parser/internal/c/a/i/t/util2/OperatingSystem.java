package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.ArgumentNullException2;

/**
 * Defines a class that encapsulates all relevant information about the operating system on which an application is running.
 */
public class OperatingSystem implements IDeepCloneable {
    private String description;
    private int platformId;
    private Version version;
    private String servicePack;

    /**
     * Creates a new OperatingSystem instance with a specified platform identifier and version.
     */
    public OperatingSystem(int platform, Version version) {
        this(platform, version, null);
    }

    /**
     * Creates a new OperatingSystem instance with a specified platform identifier, version, and service pack information.
     */
    public OperatingSystem(int platformId, Version version, String servicePack) {
        // Only platform ids 0 to 8 are accepted, and version must be non-null.
        if (platformId < 0 || platformId > 8) {
            throw new ArgumentException2("Illegal platform Id");
        } else if (version == null) {
            throw new ArgumentNullException2("version");
        }

        this.platformId = platformId;
        // Stores a deep copy, so later changes to the caller's Version do not affect this
        // instance.
        this.version = (Version) version.deepClone();
        this.servicePack = servicePack;
    }

    /* (non-Javadoc)
     * @see IDeepCloneable#deepClone()
     */
    @Override
    public Object deepClone() {
        // Goes through the validating constructor, which deep-copies version again.
        return new OperatingSystem(platformId, version, servicePack);
    }

    /**
     * Gets the operating system identifier for the current OperatingSystem instance.
     */
    public int getPlatformId() {
        return platformId;
    }

    /**
     * Gets a text-only representation of the current OperatingSystem object's value, including the platform and version information.
     */
    public String getDescription() {
        // Built once and cached; the fields it reads are assigned only in the constructor, so the
        // cached text stays valid.
        if (description == null) {
            String platform;
            switch (platformId) {
                case 0:
                    platform = "Microsoft Win32S ";
                    break;
                case 1:
                    // Platform 1 above version 4.0, for example 4.1 or 5.0, is reported as 98; 4.0
                    // and below as 95.
                    if (version.getMajor() > 4 || (version.getMajor() == 4 && version.getMinor() > 0)) {
                        platform = "Microsoft Windows 98 ";
                    } else {
                        platform = "Microsoft Windows 95 ";
                    }
                    break;
                case 2:
                    platform = "Microsoft Windows NT ";
                    break;
                case 3:
                    platform = "Microsoft Windows CE ";
                    break;
                case 128:
                case 4:
                    platform = "Unix ";
                    break;
                case 5:
                    platform = "XBox ";
                    break;
                case 6:
                    platform = "Mac OS X ";
                    break;
                case 7:
                    platform = "Mac OS ";
                    break;
                case 8:
                    platform = "OS/2 ";
                    break;
                default:
                    platform = "<unknown> ";
                    break;
            }

            // Without a service pack the full version string is used; otherwise
            // formatComponents(2) output, a space and the service pack.
            if (StringHelper.isNullOrEmpty(servicePack)) {
                description = platform + version.toString();
            } else {
                description = platform + version.formatComponents(2) + " " + servicePack;
            }
        }
        return description;
    }

    /**
     * Returns the string representation of the current OperatingSystem object's value.
     */
    @Override
    public String toString() {
        return getDescription();
    }
}
