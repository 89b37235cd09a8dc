/*
 * Represents a version of two to four non-negative parts, where build and revision hold -1 when
 * absent. compareVersions orders part by part and backs both compareTo and isLessThan. equals and
 * hashCode agree on all four parts, and toString picks how many parts to print from which are
 * present, leaving the text to formatComponent.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public final class Version implements DeepCloneable, Comparable {

    private int major;
    private int minor;
    /**
     * -1 means not given; only the three- and four-argument constructors set build, and only the
     * four-argument one sets revision.
     */
    private int build = -1;
    private int revision = -1;

    public Version() {
        major = 0;
        minor = 0;
    }

    public Version(int major, int minor) {
        checkNonNegative(major, "major");
        checkNonNegative(minor, "minor");
        this.major = major;
        this.minor = minor;
    }

    public Version(int major, int minor, int build) {
        checkNonNegative(major, "major");
        checkNonNegative(minor, "minor");
        checkNonNegative(build, "build");
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    public Version(int major, int minor, int build, int revision) {
        checkNonNegative(major, "major");
        checkNonNegative(minor, "minor");
        checkNonNegative(build, "build");
        checkNonNegative(revision, "revision");
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /**
     * Used by each argument-taking constructor, so a negative value can only come from an absent
     * part.
     */
    private static void checkNonNegative(int intValue, String name) {
        if (intValue < 0) {
            throw new ArgumentOutOfRangeException2(name);
        }
    }

    /**
     * Compares two version objects.
     *
     * @param value The version object to compare to this instance.
     * @return -1 if this instance precedes value, 0 if value equals this instance,
     * 1 if this instance follows value or value is null.
     */
    public int compareVersions(Version value) {
        if (value == null) {
            return 1;
        }
        if (major != value.major) {
            if (major > value.major) {
                return 1;
            }
            return -1;
        }

        if (minor != value.minor) {
            if (minor > value.minor) {
                return 1;
            }
            return -1;
        }

        // An absent part is -1 and sorts below any given value, so 1.2 precedes 1.2.0, and 1.2.0
        // precedes 1.2.0.0.
        if (build != value.build) {
            if (build > value.build) {
                return 1;
            }
            return -1;
        }

        if (revision == value.revision) {
            return 0;
        }

        if (revision > value.revision) {
            return 1;
        }

        return -1;
    }

    /**
     * @see DeepCloneable
     */
    @Override
    public Object deepClone() {
        // Copies the four int parts into a new instance built with the default constructor.
        Version obj = new Version();
        obj.major = major;
        obj.minor = minor;
        obj.build = build;
        obj.revision = revision;

        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Version other = (Version)obj;

        return major == other.major && minor == other.minor && build == other.build && revision == other.revision;
    }

    /**
     * Returns a value indicating whether this instance is less than, equal to, or greater than a
     * specified version object.
     */
    @Override
    public int compareTo(Object value) {
        // A non-Version argument throws ClassCastException; null casts and compares as 1.
        Version obj = (Version)value;
        return compareVersions(obj);
    }

    @Override
    public int hashCode() {
        return
                0 |
                        (major & 0xf) << 28 |
                        (minor & 0xff) << 20 |
                        (build & 0xff) << 12 |
                        (revision & 0xfff);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /**
     * fieldCount 0 to 2 always succeeds, 3 needs build, and 4 needs both build and revision; any
     * other count, negative ones included, ends in ArgumentException2. Example: 1.2.3 with
     * fieldCount 3 gives "1.2.3".
     */
    public String formatComponent(int fieldCount) {
        switch (fieldCount) {
            case 0:
                return InternalStrings.Empty;

            case 1:
                return Integer.toString(major);

            case 2:
                return major + "." + minor;

            default:
                if (build == -1) {
                    throw new ArgumentException2();
                }

                if (fieldCount == 3) {
                    return InternalStrings.concat(major, ".", minor, ".", build);
                }

                if (revision == -1) {
                    throw new ArgumentException2();
                }

                if (fieldCount == 4) {
                    return InternalStrings.concat(major, ".", minor, ".", build, ".", revision);
                }

                throw new ArgumentException2();
        }
    }

    @Override
    public String toString() {
        // Prints every part that is present, so a version with build and revision absent uses two
        // fields.
        if (build == -1) {
            return formatComponent(2);
        }

        if (revision == -1) {
            return formatComponent(3);
        }

        return formatComponent(4);
    }

    public static boolean areEqual(Version left, Version right) {
        // Two nulls are equal and a single null is unequal; otherwise Version.equals decides.
        if (ObjectHelper.isSameReference(left, null)) {
            return ObjectHelper.isSameReference(right, null);
        }
        return left.equals(right);
    }

    public static boolean areNotEqual(Version left, Version right) {
        return !Version.areEqual(left, right);
    }

    /**
     * A null left throws, while a null right compares as 1 in compareVersions and so yields false.
     */
    public static boolean isLessThan(Version left, Version right) {
        if (left == null) {
            throw new ArgumentNullException2("v1");
        } else {
            return left.compareVersions(right) < 0;
        }
    }
}
