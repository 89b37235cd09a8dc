/*
 * Loads a license from a string, a Java input stream or a file and hands it to a new
 * LicenseLoader. The stream and file paths converge: setLicense(File) builds an absolute FilePath
 * for setLicenseFromFile, which opens a FileStream and passes it to setLicenseFromStream, the same
 * method setLicense(InputStream) reaches after wrapping its stream. A RuntimeException from
 * loading is rethrown as InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FilePath;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/**
 Represents the class that provides methods to set license of Aspose.Email API from a file location, stream or string data.
*/
public class License
{

    public License()
    {
    }

    /**
     Sets Aspose.Email license from a string.
     @param strLicenseXml The license string.
    */
    public final void setLicense(String strLicenseXml)
    {
        zbfa.a(new byte[]{});
        zbfa.a(new byte[]{});

        // This check sits outside the try, so a null argument reaches the caller as
        // ArgumentNullException rather than being converted by the catch below.
        if (strLicenseXml == null)
        {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        LicenseLoader licenseLoader = new LicenseLoader();
        try
        {
			// On common JVMs index 0 is getStackTrace and index 1 is this method, so index 2 is
			// the code that called setLicense; its class name goes to the loader with the XML.
			StackTraceElement element = Thread.currentThread().getStackTrace()[2];
            licenseLoader.load(strLicenseXml, element.getClassName());
        }
        catch (RuntimeException e)
        {
            InvalidOperationException ex = new InvalidOperationException(StringExtensions.concat(new String[]{}));
            throw ex;
        }
    }

   /**
     Sets Aspose.Email license from a stream.
     @param licenseStream The stream containing the license.
    */
    public final void setLicense(InputStream licenseStream)
    {
		// Wrapping lets stream and file loading share the same checks and error handling in
		// setLicenseFromStream.
		Stream strm = Stream.fromJava(licenseStream);
        setLicenseFromStream(strm);
    }

	void setLicenseFromStream(Stream licenceStream)
    {
        zbfa.a(new byte[]{});
        zbfa.a(new byte[]{});

        if (licenceStream == null)
        {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        try
        {
            LicenseLoader licenseLoader = new LicenseLoader();
            licenseLoader.loadStream(licenceStream);
        }
        catch (RuntimeException e)
        {
            InvalidOperationException ex = new InvalidOperationException(StringExtensions.concat(new String[]{}));
            throw ex;
        }
    }

    /**
     Sets Aspose.Email license from a file.
     @param licenseFile The license file.
    */
    final public void setLicense(File licenseFile)
    {
		// A null File throws NullPointerException here, before the null check in
		// setLicenseFromFile is reached.
		setLicenseFromFile(new FilePath(licenseFile.getAbsolutePath()));
    }

	void setLicenseFromFile(FilePath licenseFile)
    {
        zbfa.a(new byte[]{});
        zbfa.a(new byte[]{});

        if (licenseFile == null)
        {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        try
        {
            FileStream fileStream = licenseFile.open(3);
            // The finally disposes the opened stream whether loading succeeds or throws, and runs
            // before the outer catch converts the error.
            try
            {
                this.setLicenseFromStream(fileStream);
            }
            finally
            {
				if (fileStream != null) fileStream.dispose();
            }
        }
        catch (RuntimeException e)
        {
			InvalidOperationException ex = new InvalidOperationException(StringExtensions.concat(new String[]{}));
            throw ex;
        }
    }
}
