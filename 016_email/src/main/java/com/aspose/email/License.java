/*
 * Loads a license from a file name, an input stream or a File, each through a new LicenseManager.
 * The name and stream overloads reject null with NullPointerException before loading. The File
 * overload wraps the file in a FileInputStreamWrapper and reuses the stream overload.
 */
package com.aspose.email;

import java.io.File;
import java.io.InputStream;


/** 
 <p>Enables you to set the license via File or Stream.</p>
*/
public class License {
	/** 
	 <p>Sets the license via File.</p>
	 
	 @param licenseName The License file
	*/
	public void setLicense(String licenseName) throws Exception {
		String editionName;
		switch (LicenseEdition.Professional) {
			case Professional:
				editionName = "Professional";
				break;
			case Enterprise:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		if (licenseName == null) {
			throw new NullPointerException("licenseName");
		}
		LicenseManager mgr = new LicenseManager();
		Class sourceCls;

		// getCallerClass returns the class that invoked this method, and it is passed to
		// loadLicense with the name. StackWalker permits this call only with
		// RETAIN_CLASS_REFERENCE.
		sourceCls = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();

		mgr.loadLicense(licenseName, sourceCls);
	}

	/** 
	 <p>Sets the license via Stream.</p>
	 
	 @param stream The License stream
	*/
	public void setLicense(InputStream stream) throws Exception {
		String editionName;
		switch (LicenseEdition.Professional) {
			case Professional:
				editionName = "Professional";
				break;
			case Enterprise:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		if (stream == null) {
			throw new NullPointerException("stream");
		}
		LicenseManager mgr = new LicenseManager();
		mgr.loadLicenseStream(stream);

	}

	/**
	 * The stream overload does the null check and the loading for the wrapped file.
	 */
	public void setLicense(File licenseFile) throws Exception {
		com.aspose.email.private_.io.FileInputStreamWrapper streamWrapper = new com.aspose.email.private_.io.FileInputStreamWrapper(licenseFile);
		setLicense(streamWrapper);
	}

}
