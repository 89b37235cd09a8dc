/*
 * Loads a license from a file name, an InputStream or a java.io.File, and each path ends in a call
 * on a fresh LicenseVerifier. The InputStream overload wraps the Java stream and hands it to
 * loadLicenseStream. The File overload wraps the absolute path in a FileLocator, opens it and
 * reuses loadLicenseStream. Each loader rejects null with ArgumentNullException before its try
 * block and maps any RuntimeException from loading to InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;

public class License
{

	/** 
	 Loads the license.
	 
	 @param licenseName The file name of the license.
	 @exception InvalidOperationException Failed to load the license.
	*/
	public final void setLicense(String licenseName)
	{
		switch (0)
		{
			case 0 :
				ResourceStringReader.decodeString(new byte[]{});
				break;
			case 1 :
				ResourceStringReader.decodeString(new byte[]{});
				break;
			default :
				throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
		}
		String eventName = null;
		switch (0)
		{
			case 0 :
				eventName = ResourceStringReader.decodeString(new byte[]{});
				break;
			case 1 :
				eventName = ResourceStringReader.decodeString(new byte[]{});
				break;
			default :
				throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
		}

		// The null check sits outside the try, so it surfaces as ArgumentNullException and is not
		// remapped.
		if (licenseName == null)
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));

		LicenseVerifier licenseVerifier = new LicenseVerifier();
		try
		{
			// class name of the caller of this method
			String license = Thread.currentThread().getStackTrace()[2].getClassName();
			// The caller's class name comes from stack frame 2. Frame 0 is getStackTrace, frame 1
			// is this method and frame 2 is whoever called setLicense. Calling through another
			// wrapper would change the class passed.
			licenseVerifier.loadLicense(licenseName, license);
		}
		catch (RuntimeException ex)
		{
			// Any RuntimeException from loading leaves as InvalidOperationException, the one
			// failure type documented here.
			throw new InvalidOperationException(com.aspose.ms.System.StringHelper.resolveString(new String[]{}));
		}



	}

	/** 
	 Loads the license.
	 
	 @param streamLicense The stream of the license.
	 @exception InvalidOperationException Failed to load the license.
	*/
	public final void setLicense(java.io.InputStream streamLicense)
	{
		// Wrapping the Java stream routes stream loading through loadLicenseStream, along with its
		// null check and error mapping.
		this.loadLicenseStream(com.aspose.email.system.io.Stream.fromJava(streamLicense));
	}

	/** 
	 Loads the license.
	 
	 @param streamLicense The stream of the license.
	 @exception InvalidOperationException Failed to load the license.
	*/
	void loadLicenseStream(com.aspose.email.system.io.Stream streamLicense)
	{
		switch (0)
		{
			case 0 :
				ResourceStringReader.decodeString(new byte[]{});
				break;
			case 1 :
				ResourceStringReader.decodeString(new byte[]{});
				break;
			default :
				throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
		}
		String eventName = null;
		switch (0)
		{
			case 0 :
				eventName = ResourceStringReader.decodeString(new byte[]{});
				break;
			case 1 :
				eventName = ResourceStringReader.decodeString(new byte[]{});
				break;
			default :
				throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (streamLicense == null)
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));

		try
		{
			// A new verifier is built on each call, since License has no fields to carry state
			// between loads.
			LicenseVerifier licenseVerifier = new LicenseVerifier();
			licenseVerifier.loadFromStream(streamLicense);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException(com.aspose.ms.System.StringHelper.resolveString(new String[]{}));
		}



	}

	/** 
	 Loads the license.
	 
	 @param licenseFile The file of the license.
	 @exception InvalidOperationException Failed to load the license.
	*/
	public final void setLicense(java.io.File licenseFile)
	{
		// getAbsolutePath is called directly, so a null File throws here, before loadLicenseFile's
		// null check can run.
		this.loadLicenseFile(new com.aspose.email.internal.n.FileLocator(licenseFile.getAbsolutePath()));
	}

	void loadLicenseFile(com.aspose.email.internal.n.FileLocator licenseFile)
	{
		switch (0)
		{
			case 0 :
				ResourceStringReader.decodeString(new byte[]{});
				break;
			case 1 :
				ResourceStringReader.decodeString(new byte[]{});
				break;
			default :
				throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
		}
		String eventName = null;
		switch (0)
		{
			case 0 :
				eventName = ResourceStringReader.decodeString(new byte[]{});
				break;
			case 1 :
				eventName = ResourceStringReader.decodeString(new byte[]{});
				break;
			default :
				throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (null == licenseFile)
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));

		try
		{
			// Opening happens inside the outer try, so a file that can't be opened is also
			// reported as InvalidOperationException.
			FileStream licenseStream = licenseFile.open(3);
			try
			{
				loadLicenseStream(licenseStream);
			}
			finally
			{
				// The finally disposes the file stream whether loading succeeds or throws, which
				// releases the file before the exception is remapped.
				if (licenseStream != null)
					licenseStream.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			// Failures from opening, loading or disposing all leave through this single
			// InvalidOperationException.
			throw new InvalidOperationException(com.aspose.ms.System.StringHelper.resolveString(new String[]{}));
		}



	}
}
