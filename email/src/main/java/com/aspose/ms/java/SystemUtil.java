/*
 * Static helpers for operating-system detection, path classification and zero-padded number
 * formatting.
 */
package com.aspose.ms.java;

import com.aspose.ms.System.StringHelper;

public class SystemUtil
{
	public static boolean isWindows()
	{
		String osName = System.getProperty("os.name");
		// Uppercasing lets any case of WINDOWS inside os.name match.
		osName = osName.toUpperCase();
		return osName.indexOf("WINDOWS") >= 0;
	}
	
	public static boolean isAbsolutePath(String path)
	{
        // True for a ':' past index 1, a drive letter followed by ':' and a slash or backslash, or
        // a leading double backslash; "C:" alone and "/usr" give false.
        boolean Res = (path.indexOf(':') > 1) || ((path.length() > 2)
                && ((path.charAt(0) >= 'a' && path.charAt(0) <= 'z') || (path.charAt(0) >= 'A' && path.charAt(0) <= 'Z')) &&
                (path.charAt(1) == ':') && ((path.charAt(2) == '\\') || (path.charAt(2) == '/'))) || (path.startsWith("\\\\"));

		return Res;
	}

    public static String toHex(int i, int width) {
        String res = Integer.toHexString(i);
        return padLeft(res, width);
    }

    public static String toPaddedDecimal(int i, int width) {
        assert width > 0;
        String res = Integer.toString(i);
        return padLeft(res, width);
    }

    /**
     * Pads with leading zeros or, when too long, keeps only the rightmost targetLength chars:
     * toHex(-1, 4) turns "ffffffff" into "ffff".
     */
    private static String padLeft(String str, int targetLength) {
        int strLength = str.length();
        if (strLength == targetLength) {
            return str;
        }
        if (strLength < targetLength) {
            String zeroses = StringHelper.repeat('0', (targetLength - strLength));
            return zeroses + str;
        }
        int startIndex = strLength - targetLength;
        return str.substring(startIndex, strLength);
    }
}
