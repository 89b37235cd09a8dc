package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.binaryio.FileSource;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/** 
 This class is used to control the library's license. You can use the SetLicense 
 method to remove evaluation messages. You don't 
 need to instantiate this class, but just call one of the overloaded SetLicense 
 methods.
*/
public class License
{
	/** 
	 Load license from path to the license file
	 
	 @param licenseName String name of the license file to load
	*/
	public final void setLicense(String licenseName)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[] { });
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[] { });
				break;
			default:
				{
					throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] { }));
				}
		}

		String tempString;
		switch (0)
		{
			case 0:
				tempString = ResourceStringDecoder.decode(new byte[] { });
				break;
			case 1:
				tempString = ResourceStringDecoder.decode(new byte[] { });
				break;
			default:
				{
					throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] { }));
				}
		}
		String finalName = tempString;

		if (licenseName == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
		}

		LicenseVerifier licenseVerifier = new LicenseVerifier();
		try
		{
			licenseVerifier.loadFromFile(licenseName, Thread.currentThread().getStackTrace()[2].getClassName());
		}
		// throw license exception
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}
	} // setLicense

	/** 
	 Loads the license from a stream.
	 
	 @param stream The stream to load the license from
	*/
	public final void setLicense(InputStream stream)
	{
		applyLicense(Stream.fromJava(stream));
	}

	/** 
	 Applies the license from a stream.
	 
	*/
	void applyLicense(Stream stream)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[] { });
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[] { });
				break;
			default:
				{
					throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] { }));
				}
		}

		String tempString;
		switch (0)
		{
			case 0:
				tempString = ResourceStringDecoder.decode(new byte[] { });
				break;
			case 1:
				tempString = ResourceStringDecoder.decode(new byte[] { });
				break;
			default:
				{
					throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] { }));
				}
		}

		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
		}

		try
		{
			LicenseVerifier licenseVerifier = new LicenseVerifier();
			licenseVerifier.activate(stream);

		}
		// throw license exception
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}
		String finalName = tempString;
	}

	/** 
	 Load license from a file
	 
	 @param licenseFile The file.
	*/
	public final void setLicense(File licenseFile)
	{
		applyLicenseFile(new FileSource(licenseFile.getAbsolutePath()));
	}

	/** 
	 Applies the license from a file.
	 
	 @param fileSource The file source.
	*/
	void applyLicenseFile(FileSource fileSource)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[] { });
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[] { });
				break;
			default:
				{
					throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] { }));
				}
		}

		String tempString;
		switch (0)
		{
			case 0:
				tempString = ResourceStringDecoder.decode(new byte[] { });
				break;
			case 1:
				tempString = ResourceStringDecoder.decode(new byte[] { });
				break;
			default:
				{
					throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] { }));
				}
		}

		if (fileSource == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
		}

		try
		{
	boolean isDisposable0_1 = false;
	FileStream fileStream = null;
	try {
		fileStream = fileSource.openStream(3);
		isDisposable0_1 = true;
		applyLicense(fileStream);
	} finally {
		if (isDisposable0_1){
			if(fileStream != null)
				fileStream.dispose();
		}
	}
		}
		// throw license exception
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}
		String finalName = tempString;
	}
}
