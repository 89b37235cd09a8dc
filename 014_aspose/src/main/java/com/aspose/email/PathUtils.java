/*
 * Static helpers that clean names and join paths using forward slashes in place of backslashes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PathUtils
{
    /**
     * Drops NUL, slash, backslash and colon, then trims: " a:/b " becomes "ab"; a decoded fallback
     * name replaces an empty result.
     */
    public static String sanitizeName(String name)
    {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray())
        {
            if (ch != 0 && ch != '/' && ch != '\\' && ch != ':')
            {
                sb.append(ch);
            }
        }
        String cleaned = sb.toString().trim();
        return cleaned.isEmpty() ? StringDecoder.decodeString(new byte[] {}) : cleaned;
    }

    public static String joinPaths(String... paths)
    {
        StringBuilder sb = new StringBuilder();
        for (String path : paths)
        {
            // Null or blank entries are skipped, so no empty segment is joined.
            if (path == null || path.trim().isEmpty())
            {
                continue;
            }

            String cleanPath = path.replace('\\', '/');
            // replaceAll treats the decoded string as a regular expression.
            cleanPath = cleanPath.replaceAll(StringDecoder.decodeString(new byte[] {}), "");
            if (sb.length() > 0)
            {
                sb.append("/");
            }
            sb.append(cleanPath);
        }
        return sb.toString();
    }

    public static String toForwardSlashes(String path)
    {
        return StringHelper.trim(StringHelper.replace(path, '\\', '/'), new char[] {});
    }

    public static String toRootedPath(String path)
    {
        String clean = toForwardSlashes(path);
        // The result always begins and ends with a slash.
        return StringHelper.concat(new String[] {"/", StringHelper.trim(clean, new char[] {}), "/"});
    }
}
