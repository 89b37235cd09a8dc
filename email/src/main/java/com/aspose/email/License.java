package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/** 
 Applies a license to use the components without the evaluation limits.
*/
public class License
{
    /** 
     Constructor to create {@link com.aspose.email.License}.
     
    */
    public  License()
    {
    }

    /**
     * Indicates if the component is licensed.
     */
    public boolean isLicensed()
    {
        return LicenseLoader.getLicenseStatus() == 1;
    }
    
    /** 
     Provide the name of your license file as argument.
     
     @param licenseName The license file name with or without path.
    */
    public final void setLicense(String licenseName)
    {
        com.aspose.email.StringDecoder.decode(new byte[] {});
        final String message = com.aspose.email.StringDecoder.decode(new byte[] {});
        if (licenseName == null)
        {
            throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
        }

        LicenseLoader loader = new LicenseLoader();
        try
        {
            loader.loadLicense(licenseName, Thread.currentThread().getStackTrace()[2].getClassName());
        }
        catch (RuntimeException ex)
        {
            throw new InvalidOperationException(StringHelper.join(new String[] {}));
        }
    }
    
    /** 
     Loads a license contained in a Stream.
     
     @param licenseStream Input stream object containing license xml.
    */
    public final void setLicense(InputStream licenseStream)
    {
        //Convert InputStream to Stream
        Stream licStream = Stream.fromJava(licenseStream);
        loadLicenseStream(licStream);
    }

    void loadLicenseStream(Stream licStream)
    {
        com.aspose.email.StringDecoder.decode(new byte[] {});
        final String message = com.aspose.email.StringDecoder.decode(new byte[] {});
        if (licStream == null)
        {
            throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
        }

        //Load Actual license
        try
        {
            LicenseLoader loader = new LicenseLoader();
            loader.loadFromStream(licStream);
        }
        catch (RuntimeException ex)
        {
            throw new InvalidOperationException(StringHelper.join(new String[] {}));
        }
    }
    
    /** 
     Loads a license defined in external location contained in a File object containing a xml license file.
     
     @param licFile File object containing license.
    */
    public final void setLicense(File licFile)
    {
        FileInfo licLicenseFile = new FileInfo(licFile.getAbsolutePath());
        loadLicenseFile(licLicenseFile);
    }

    void loadLicenseFile(FileInfo licFile)
    {
        com.aspose.email.StringDecoder.decode(new byte[] {});
        final String message = com.aspose.email.StringDecoder.decode(new byte[] {});
        if (licFile == null)
        {
            throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
        }

        try
        {
            FileStream dataStream = licFile.open(3);
            try
            {
                loadLicenseStream(dataStream);
            }
            finally
            {
                if (dataStream != null) 
                {
                    dataStream.dispose();
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw new InvalidOperationException(StringHelper.join(new String[] {}));
        }
    }
}
