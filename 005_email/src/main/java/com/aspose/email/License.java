/*
 * Loads a product license from a name, a Java InputStream or a File, and every path hands the
 * actual parsing to a new LicenseManager. The name overload calls LicenseManager.loadLicense
 * directly and passes along the class name of its caller. The stream overload wraps the
 * InputStream with Stream.fromJava and goes through loadLicense(Stream). The File overload opens a
 * FileLocation and feeds the resulting stream to that same method. Each path rejects null input
 * with ArgumentNullException and rethrows any RuntimeException from loading as
 * InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileLocation;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

public class License
{
	public final void setLicense(String licenseName)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String decodedText;
		switch (0)
		{
			case 0:
				decodedText = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				decodedText = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String decodedCopy = decodedText;
		if (licenseName == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
        
		LicenseManager licenseManager = new LicenseManager();
		try
		{
			// Index 2 of the current thread's stack trace normally skips getStackTrace and
			// setLicense itself, so the class name passed on is that of the code that called
			// setLicense.
			licenseManager.loadLicense(licenseName, Thread.currentThread().getStackTrace()[2].getClassName());
		}
		catch (RuntimeException e)
		{
			// The original RuntimeException is not attached, so callers only see an
			// InvalidOperationException.
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
	}

	public final void setLicense(InputStream stream)
	{
		// Stream.fromJava adapts the Java stream, and the null check happens in loadLicense on the
		// adapted value.
		loadLicense(Stream.fromJava(stream));
	}

	/** @hide */
	void loadLicense(Stream stream)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String decodedText;
		switch (0)
		{
			case 0:
				decodedText = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				decodedText = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		try
		{
			LicenseManager licenseManager = new LicenseManager();
			// Each call builds a fresh LicenseManager, so no loader state carries over between
			// calls on this object.
			licenseManager.loadFromStream(stream);
		}
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
		String decodedCopy = decodedText;
	}

	/** @param licenseFile
	         the license file */
	public final void setLicense(File licenseFile)
	{
		// The file is resolved to its absolute path before loading, and loadLicenseFile takes care
		// of opening and closing it.
		loadLicenseFile(new FileLocation(licenseFile.getAbsolutePath()));
	}

	/** @hide */
	void loadLicenseFile(FileLocation fileLocation)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String decodedText;
		switch (0)
		{
			case 0:
				decodedText = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				decodedText = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (fileLocation == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		try
		{
			FileStream stream = fileLocation.open(3);
			try
			{
				// Any InvalidOperationException thrown by the nested loadLicense still passes
				// through the finally block, so the stream is disposed on both success and
				// failure.
				loadLicense(stream);
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
		String decodedCopy = decodedText;
	}
}
