/*
 * Holds a platform id, a version and an optional service pack, and builds a readable description
 * on the first request, then caches it. The constructor limits the id to 0..8 and keeps its own
 * deep copy of the version. deepClone goes back through that same constructor, so a copy is
 * checked again and also gets a fresh version.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentNullException;

public class OperatingSystem
        implements DeepCloneable {

    private int platform;
    private Version version;
    private String servicePack;
    /**
     * Filled lazily by describe and reused on later calls; null means it has not been built yet.
     */
    private String description;

    public OperatingSystem(int platform, Version version) {
        this(platform, version, null);
    }

    public OperatingSystem(int platform, Version version, String servicePack) {
        // Ids outside 0..8 throw ArgumentException before any field is set.
        if (platform < 0 || platform > 8) {
            throw new ArgumentException("Illegal platform Id");
        }
        if (version == null) {
            throw new ArgumentNullException("version");
        }
        this.platform = platform;
        // Stores a private copy, so this object does not share the caller's Version instance.
        this.version = (Version) version.deepClone();
        this.servicePack = servicePack;
    }

    @Override
    public Object deepClone() {
        return new OperatingSystem(platform, version, servicePack);
    }

    public int getPlatform() {
        return platform;
    }

    public String describe() {
        if (description == null) {
            String extendedDescription;
            switch (platform) {
                case 0:
                    extendedDescription = "Microsoft Win32S ";
                    break;
                case 1:
                    // Platform 1 reports Windows 95 for versions up to 4.0 and Windows 98 above
                    // that. For example, 3.x and 4.0 give 95, while 4.10 and 5.0 give 98.
                    extendedDescription = version.getMajor() <= 4 && (version.getMajor() != 4
                            || version.getMinor() <= 0) ? "Microsoft Windows 95 "
                            : "Microsoft Windows 98 ";
                    break;
                case 2:
                    extendedDescription = "Microsoft Windows NT ";
                    break;
                case 3:
                    extendedDescription = "Microsoft Windows CE ";
                    break;
                case 4:
                case 128:
                    extendedDescription = "Unix ";
                    break;
                case 5:
                    extendedDescription = "XBox ";
                    break;
                case 6:
                    extendedDescription = "Mac OS X ";
                    break;
                case 7:
                    extendedDescription = "Mac OS ";
                    break;
                case 8:
                    extendedDescription = "OS/2 ";
                    break;
                default:
                    extendedDescription = "<unknown> ";
            }
            // With no service pack, the full version string follows the prefix. With one, only
            // version.formatComponent(2) is used, followed by a space and the pack text.
            if (InternalStrings.isNullOrEmpty(servicePack)) {
                description = extendedDescription + version.toString();
            } else {
                description = extendedDescription + version.formatComponent(2)
                        + " " + servicePack;
            }
        }
        return description;
    }

    /**
     * Delegates to describe, so it returns the same cached text.
     */
    public String toString() {
        return describe();
    }
}
