package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.n.FileStreamOpener;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 A class to set license for API.
 
*/
public class License
{
	/** 
	 Sets the license through a file name.
	 
	 @param licenseName The XML license file name.
	*/
	public final void setLicense(String licenseName)
	{
		// the build variant is fixed, so only the first case runs
		switch (0)
		{
			case 0:
				ByteStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ByteStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		String licenseFileName;
		switch (0)
		{
			case 0:
				licenseFileName = ByteStringDecoder.decode(new byte[]{});
				break;
			case 1:
				licenseFileName = ByteStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (licenseName == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		LicenseValidator actLicFile = new LicenseValidator();
		try
		{
			actLicFile.loadFromFile(licenseName, Thread.currentThread().getStackTrace()[0 + 2].getClassName());
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
	}

	/** 
	 Sets the license through the stream.
	 
	 @param licenseStream The XML license stream.
	*/
	public final void setLicense(InputStream licenseStream)
	{
		loadFromStream(Stream.fromJava(licenseStream));
	}

	/** 
	 Sets the license through the stream.
	 
	 @param licenseStream The XML license stream.
	*/
	void loadFromStream(Stream licenseStream)
	{
		// the build variant is fixed, so only the first case runs
		switch (0)
		{
			case 0:
				ByteStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ByteStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		String licenseFileName;
		switch (0)
		{
			case 0:
				licenseFileName = ByteStringDecoder.decode(new byte[]{});
				break;
			case 1:
				licenseFileName = ByteStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (licenseStream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		try
		{
			(new LicenseValidator()).activate(licenseStream);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
	}

	/** 
	 Sets the license through the file.
	 
	 @param licenseFile The XML license file.
	*/
	public final void setLicense(java.io.File licenseFile)
	{
		loadFromFile(new FileStreamOpener(licenseFile.getAbsolutePath()));
	}

	/** 
	 Sets the license through the file.
	 
	 @param licenseFile The XML license file.
	*/
	void loadFromFile(FileStreamOpener licenseFile)
	{
		// the build variant is fixed, so only the first case runs
		switch (0)
		{
			case 0:
				ByteStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ByteStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		String licenseFileName;
		switch (0)
		{
			case 0:
				licenseFileName = ByteStringDecoder.decode(new byte[]{});
				break;
			case 1:
				licenseFileName = ByteStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (licenseFile == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		try
		{
			FileStream licStream = licenseFile.open(3);
			try
			{
				loadFromStream(licStream);
			}
			finally
			{
				if (licStream != null)
				{
					licStream.dispose();
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
	}
}
