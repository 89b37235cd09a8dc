package com.aspose.email;

class SpecialHeaderChecker
{
    public static final String primaryHeader = StringDecoder.decode(new byte[] {});

    public static final String secondaryHeader = StringDecoder.decode(new byte[] {});

    public static final String tertiaryHeader = StringDecoder.decode(new byte[] {});

    /// <summary>
    /// Determines whether the display name equals the primary or the secondary header.
    /// </summary>
    /// <param name="timeZoneInfo">The time zone info.</param>
    /// <returns><c>true</c> if the display name matches; otherwise, <c>false</c>.</returns>
    public static boolean isSpecialHeader(TimeZoneInfo2 timeZoneInfo)
    {
        if (timeZoneInfo != null)
        {
            if (com.aspose.email.internal.util.StringUtils.areEqual(primaryHeader, timeZoneInfo.getDisplayName()) || com.aspose.email.internal.util.StringUtils.areEqual(secondaryHeader, timeZoneInfo.getDisplayName()))
            {
                return true;
            }
        }

        return false;
    }
}
