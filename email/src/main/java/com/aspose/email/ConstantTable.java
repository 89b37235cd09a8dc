/*
 * Builds eighteen shared EnvironmentInfo objects, each by passing an inline byte array through
 * ResourceStringReader.decodeString and giving the resulting string to the EnvironmentInfo
 * constructor. All are built once, in declaration order, when the JVM initializes the class on
 * first use. Every reader then sees the same instances.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;

/**
 * Holds static constants built from decoded resource strings.
 */
class ConstantTable {

    /**
     * If decodeString or the EnvironmentInfo constructor throws for any field, class
     * initialization fails. Later uses of ConstantTable then raise NoClassDefFoundError, so a
     * failure in one entry makes every constant unreachable.
     */
    public static final EnvironmentInfo constantOne = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    /**
     * No constant reads another, so declaration order matters only for which failure, if any,
     * surfaces first.
     */
    public static final EnvironmentInfo constantTwo = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantThree = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantFour = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantFive = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantSix = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantSeven = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantEight = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantNine = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantTen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantEleven = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantTwelve = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantThirteen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantFourteen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantFifteen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantSixteen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    public static final EnvironmentInfo constantSeventeen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));

    /**
     * final only stops the field being reassigned; whether an EnvironmentInfo can change after
     * construction depends on that class.
     */
    public static final EnvironmentInfo constantEighteen = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { }));
}
