/*
 * Holds a dotted version of two to four non-negative components, with build and revision left at
 * -1 when not given. Ordering compares major, minor, build and revision in turn. Formatting prints
 * only the defined components, and equality and hashing use all four fields.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.ArgumentOutOfRangeException2;

public final class Version implements IDeepCloneable, Comparable{

    private int major = 0;
    private int minor = 0;
    /**
     * -1 marks build, and below it revision, as undefined; the constructors reject negatives, so
     * -1 only comes from the defaults.
     */
    private int build = -1;
    private int revision = -1;

    public Version() {
    }

    public Version(int major, int minor) {
        if(major < 0)
            throw new ArgumentOutOfRangeException2("major");
        if(minor < 0)
            throw new ArgumentOutOfRangeException2("minor");

        this.major = major;
        this.minor = minor;
    }

    public Version(int major, int minor, int build) {
        if(major < 0)
            throw new ArgumentOutOfRangeException2("major");
        if(minor < 0)
            throw new ArgumentOutOfRangeException2("minor");
        if(build < 0)
            throw new ArgumentOutOfRangeException2("build");
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    public Version(int major, int minor, int build, int revision) {
        if(major < 0)
            throw new ArgumentOutOfRangeException2("major");
        if(minor < 0)
            throw new ArgumentOutOfRangeException2("minor");
        if(build < 0)
            throw new ArgumentOutOfRangeException2("build");
        if(revision < 0)
            throw new ArgumentOutOfRangeException2("revision");
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /**
     * A null argument sorts before any version, giving 1. An undefined component is -1 and so
     * sorts below any defined one: 1.2 is less than 1.2.0, which is less than 1.2.0.0.
     */
    public int compareVersion(Version value) {
        if(value == null)
            return 1;
        if(this.major != value.major) {
            if(this.major > value.major)
                return 1;
            return -1;
        }
        if(this.minor != value.minor) {
            if(this.minor > value.minor)
                return 1;
            return -1;
        }
        if(this.build != value.build) {
            if(this.build > value.build)
                return 1;
            return -1;
        }
        if(this.revision == value.revision)
            return 0;
        if(this.revision > value.revision) {
            return 1;
        }
        return -1;
    }

    @Override
    public Object deepClone() {
        // Fields are copied directly rather than through a constructor, so undefined -1
        // components, which the constructors would reject, carry over.
        Version version = new Version();
        version.major = this.major;
        version.minor = this.minor;
        version.build = this.build;
        version.revision = this.revision;
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Version version = (Version) o;
        return major == version.major &&
                minor == version.minor &&
                build == version.build &&
                revision == version.revision;
    }

    @Override
    public int hashCode() {
        // Packs the low 4 bits of major, 8 of minor, 8 of build and 12 of revision into disjoint
        // bit ranges, so Version(1,2,3,4) gives 270544900. Larger components are truncated, so
        // distinct versions can share a hash, while equal versions always match.
        int hash = 0;
        hash |= (major & 0xF) << 28;
        hash |= (minor & 0xFF) << 20;
        hash |= (build & 0xFF) << 12;
        hash |= (revision & 0xFFF);
        return hash;
    }

    public int getMajor() {
        return this.major;
    }

    public int getMinor() {
        return this.minor;
    }

    /**
     * Joins the first fieldCount components with dots. Counts 3 and 4 need those components
     * defined, and any count outside 0 to 4 throws ArgumentException2; for Version(1,2,3), count 3
     * gives "1.2.3" while count 4 throws.
     */
    public String formatComponents(int fieldCount) {
        switch (fieldCount) {
            case 0:
                return StringHelper.empty;
            case 1:
            	return Integer.toString(major);
            case 2:
                return this.major + "." + this.minor;
            default:
                if (this.build == -1) {
                    throw new ArgumentException2();
                }
                if (fieldCount == 3) {
                    return StringHelper.concatObjects(Integer.valueOf(this.major), ".", Integer.valueOf(this.minor), ".",
                            Integer.valueOf(this.build));
                }

                if (this.revision == -1) {
                    throw new ArgumentException2();
                }

                if (fieldCount != 4) {
                    throw new ArgumentException2();
                }

                return StringHelper.concatObjects(Integer.valueOf(this.major), ".", Integer.valueOf(this.minor), ".",
                        Integer.valueOf(this.build), ".", Integer.valueOf(this.revision));
        }
    }

    @Override
    public String toString() {
        // The count is chosen from which components are defined, so Version() prints "0.0".
        if (this.build == -1) {
            return this.formatComponents(2);
        } else if (this.revision == -1) {
            return this.formatComponents(3);
        } else {
            return this.formatComponents(4);
        }
    }

    public static boolean isEqual(Version v1, Version v2) {
        // Two nulls are equal and a null never equals a version; otherwise equals compares all
        // four fields.
        if (ObjectHelper.referenceEquals(v1, null)) {
            return ObjectHelper.referenceEquals(v2, null);
        }
        return v1.equals(v2);
    }

    public static boolean isNotEqual(Version v1, Version v2) {
        return !isEqual(v1, v2);
    }

    public static boolean isLess(Version v1, Version v2) {
        // Only v1 must be non-null: a null v2 makes compareVersion return 1, so the result is
        // false.
        if (v1 == null) {
            throw new ArgumentNullException2("v1");
        }

        return v1.compareVersion(v2) < 0;
    }

    @Override
    public int compareTo(java.lang.Object obj) {
        return this.compareVersion((Version)obj);
    }
}
