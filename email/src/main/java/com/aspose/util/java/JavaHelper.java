package com.aspose.util.java;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

/**
 * Java-side helpers for header rendering.
 */
public final class JavaHelper
{
    private JavaHelper()
    {
    }

    /**
     * Formats a date with a custom or standard date/time format string.
     * @param value the date with its UTC offset
     * @param format the format string
     * @param toLocal true to render the instant in the local time zone, false to keep the value's own offset
     */
    public static String formatDateTime(DateTimeOffset value, String format, boolean toLocal)
    {
        return (toLocal ? value.toLocalTime() : value).toString(format);
    }

    /**
     * Formats a date with a custom or standard date/time format string.
     * @param value the date
     * @param format the format string
     * @param toLocal true to render a UTC value (kind 1) in the local time zone
     */
    public static String formatDateTime(DateTime value, String format, boolean toLocal)
    {
        DateTime d = toLocal && value.getKind() == 1L ? value.toLocalTime() : value;
        return d.toString(format);
    }

    /**
     * The folder holding the jar (or the class folder) the class was loaded from; empty when not known.
     */
    public static String getJarFolder(Class<?> type)
    {
        java.security.CodeSource source = type.getProtectionDomain().getCodeSource();
        if (source == null || source.getLocation() == null)
            return "";
        try
        {
            java.io.File location = new java.io.File(source.getLocation().toURI());
            return location.isFile() ? location.getParent() : location.getPath();
        }
        catch (java.net.URISyntaxException | IllegalArgumentException e)
        {
            return "";
        }
    }

    /**
     * The folder holding the jar (or the class folder) in which the class of this name is found
     * by the thread's class loader; empty when not found.
     */
    public static String getJarFolder(String className)
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = JavaHelper.class.getClassLoader();
        java.net.URL url = className == null ? null : loader.getResource(className.replace('.', '/') + ".class");
        if (url == null)
            return "";
        try
        {
            if ("jar".equals(url.getProtocol()))
            {
                String path = url.getPath();
                java.io.File jar = new java.io.File(new java.net.URI(path.substring(0, path.indexOf("!/"))));
                return jar.getParent();
            }
            java.io.File folder = new java.io.File(url.toURI()).getParentFile();
            for (int i = 0; i < className.length(); i++)
            {
                if (className.charAt(i) == '.' && folder != null)
                    folder = folder.getParentFile();
            }
            return folder == null ? "" : folder.getPath();
        }
        catch (java.net.URISyntaxException | IllegalArgumentException e)
        {
            return "";
        }
    }

    /**
     * An RSA public key from its Base64 modulus and Base64 public exponent.
     */
    public static java.security.PublicKey createRsaPublicKey(String modulus, String exponent)
            throws java.security.GeneralSecurityException
    {
        java.util.Base64.Decoder decoder = java.util.Base64.getDecoder();
        java.security.spec.RSAPublicKeySpec spec = new java.security.spec.RSAPublicKeySpec(
                new java.math.BigInteger(1, decoder.decode(modulus)), new java.math.BigInteger(1, decoder.decode(exponent)));
        return java.security.KeyFactory.getInstance("RSA").generatePublic(spec);
    }
}
