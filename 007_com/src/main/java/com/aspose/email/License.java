package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

public class License
{	
	/**
	 * Indicates if the component is licensed.
	 */
	public boolean isLicensed()
	{
		StringDecoder.decode(new byte[] {});
		StringDecoder.decode(new byte[] {});
		return LicenseLoader.isLicensed() == 1;
	}
	
	private boolean verify()
	{
		StringDecoder.decode(new byte[] {});
		StringDecoder.decode(new byte[] {});
		return true;
	}
	
	/**
	 * Sets the license from specified .lic file.
	 * @param licenseName License file name.
	 */
	public void setLicense(String licenseName)
	{
		StringDecoder.decode(new byte[] {});
		StringDecoder.decode(new byte[] {});
		if (licenseName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}		
	
		LicenseLoader licenseLoader = new LicenseLoader();
		try 
		{
			// the calling class name is passed along with the license name
			licenseLoader.load(licenseName, Thread.currentThread()
					.getStackTrace()[2].getClassName());
		} 
		catch (RuntimeException e) 
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}			
	}
	
	/**
	 * Sets the license from specified Stream.
	 * @param stream Stream with license.
	 */
	void loadLicense(Stream stream)
	{
		StringDecoder.decode(new byte[] {});
		StringDecoder.decode(new byte[] {});
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		try 
		{
			LicenseLoader licenseLoader = new LicenseLoader();
			licenseLoader.loadStream(stream);
		} 
		catch (RuntimeException e) 
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}
	}
	
	

	/**
	 * Sets the license from stream.
	 */
	public void setLicense(InputStream inputStream)
	{
		loadLicense(Stream.fromJava(inputStream));
	}
	
	public void setLicense(File file)
	{
		loadLicense(new FileInfo(file.getAbsolutePath()));
	}
	
	/**
	 * Sets the license from specified file.
	 * 
	 * @param file
	 */
	void loadLicense(FileInfo file)
	{
		StringDecoder.decode(new byte[] {});
		StringDecoder.decode(new byte[] {});
		if (file == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		try
		{
			FileStream fileStream = file.open(3);
			try
			{
				loadLicense(fileStream);
			}
			finally
			{
				if(fileStream != null)
				{
					fileStream.dispose();
				}
			}
		}
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}
	}
}
