/*
 * Loads a license from a file name, an input stream or a File by handing the input to
 * LicenseLoader. A file name goes straight to loadLicense along with the caller's class name. The
 * File overload wraps the file as a FileInfo, opens it as a FileStream and passes it to
 * setLicenseStream, which calls loadLicenseStream. The internal methods reject a null argument
 * with ArgumentNullException and turn a RuntimeException thrown while loading into
 * InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/** 
 <p>Class representing license.</p> 
*/
public class License {
	/** 
	 <p>Set License to a file.</p> 
	 
	 @param licenseName The name of the license file.
	*/
	public final void setLicense(String licenseName) {
		// The selector is the constant 0, so only the first case runs and the default throw is not
		// taken; the same holds for the switch that follows.
		switch ((int) 0) {
			case (int) 0: {
				StringDecoder.decode(new byte[]{});
				break;
			}
			case (int) 1: {
				StringDecoder.decode(new byte[]{});
				break;
			}
			default: {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		String methodName;
		switch ((int) 0) {
			case (int) 0: {
				methodName = StringDecoder.decode(new byte[]{});
				break;
			}
			case (int) 1: {
				methodName = StringDecoder.decode(new byte[]{});
				break;
			}
			default: {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		final String methodNameValue = methodName;
		if (licenseName == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// The loader is created outside the try, so an exception from its constructor is not
		// converted to InvalidOperationException.
		LicenseLoader lic = new LicenseLoader();

		// Stack element 2 is normally the method that called setLicense, because elements 0 and 1
		// are getStackTrace and setLicense themselves.
		try {
			// passes the class name of the caller
			lic.loadLicense(licenseName, Thread.currentThread().getStackTrace()[(int) 2].getClassName());
		} catch (RuntimeException e) {
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
	}

	/** 
	 <p>Set License to a stream.</p> 
	 
	 @param stream The stream containing the license.
	*/
	public final void setLicense(InputStream stream) {
		setLicenseStream(Stream.fromJava(stream));
	}

	void setLicenseStream(Stream stream) {
		switch ((int) 0) {
			case (int) 0: {
				StringDecoder.decode(new byte[]{});
				break;
			}
			case (int) 1: {
				StringDecoder.decode(new byte[]{});
				break;
			}
			default: {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		String methodName;
		switch ((int) 0) {
			case (int) 0: {
				methodName = StringDecoder.decode(new byte[]{});
				break;
			}
			case (int) 1: {
				methodName = StringDecoder.decode(new byte[]{});
				break;
			}
			default: {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		final String methodNameValue = methodName;
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try {
			// Here the loader is built inside the try, so failures from construction and from
			// loading are both converted.
			LicenseLoader lic = new LicenseLoader();
			lic.loadLicenseStream(stream);
		} catch (RuntimeException e) {
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
	}

	/** 
	 <p>Set License to a file.</p> 
	 
	 @param licenseFile The license file.
	*/
	public final void setLicense(File licenseFile) {
		setLicenseFile(new com.aspose.email.internal.io.FileInfo(licenseFile.getAbsolutePath()));
	}

	void setLicenseFile(com.aspose.email.internal.io.FileInfo licenseFile) {
		switch ((int) 0) {
			case (int) 0: {
				StringDecoder.decode(new byte[]{});
				break;
			}
			case (int) 1: {
				StringDecoder.decode(new byte[]{});
				break;
			}
			default: {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		String methodName;
		switch ((int) 0) {
			case (int) 0: {
				methodName = StringDecoder.decode(new byte[]{});
				break;
			}
			case (int) 1: {
				methodName = StringDecoder.decode(new byte[]{});
				break;
			}
			default: {
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
		final String methodNameValue = methodName;
		if (licenseFile == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try {
			{
				// The stream is disposed in finally, so the file is released whether or not
				// setLicenseStream throws.
				FileStream fs = licenseFile.open(3);

				try {
					// The file goes through the same stream path as setLicense(InputStream), so
					// both routes reach loadLicenseStream.
					setLicenseStream(fs);
				} finally {
					if (fs != null) {
						fs.dispose();
					}
				}
			}
		} catch (RuntimeException e) {
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
	}
}
