/*
 * Applies a license from a file path or an input stream. An empty path resets licenses; any other
 * path is opened, validated through the stream overload and closed. Any exception raised in the
 * path overload is rethrown wrapped in RuntimeException.
 */
package com.belvovio.parser;

import java.io.FileInputStream;
import java.io.InputStream;

final class LicenseManager
{
    public LicenseManager()
    {
    }

    public final void setLicense(String licensePath)
    {
        try
        {
            // Only the exact empty string resets licenses. A null path fails in FileInputStream
            // and ends up wrapped as a RuntimeException.
            if ("".equals(licensePath))
            {
                ParserUtils.resetLicenses();
            }
            else
            {
                InputStream stream = null;
                try
                {
                    stream = new FileInputStream(licensePath);
                    setLicense(stream);
                }
                finally
                {
                    // The file is closed in finally, so the handle is released even when
                    // validation throws.
                    if (stream != null)
                        stream.close();
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public final void setLicense(InputStream stream)
    {
        LicenseValidator validator = new LicenseValidator();
        validator.checkLicense(LicenseSource.fromStream(stream), new ProductInfo());
    }
}
