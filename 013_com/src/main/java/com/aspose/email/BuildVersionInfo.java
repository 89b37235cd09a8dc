package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.DateTime;

/** 
 <p>Provides version information about the library.</p>
*/
public final class BuildVersionInfo {
	/** 
	 <p>Product.</p>
	*/
	public static final String PRODUCT = StringConstants4.Combined;

	/** 
	 <p>Assembly version.</p>
	*/
	public static final String ASSEMBLY_VERSION = "26.5";

	/** 
	 <p>File version.</p>
	*/
	public static final String FILE_VERSION = "26.5";

	/** 
	 <p>Product major version.</p>
	*/
	public static final int PRODUCT_MAJOR = 26;

	/** 
	 <p>Product minor version.</p>
	*/
	public static final int PRODUCT_MINOR = 5;

	/** 
	 <p>Release date.</p>
	*/
	public static final DateTime RELEASE_DATE = DateTime
			.parse(StringConstants4.ReleaseDate, CultureInfoProvider.get(ResourceStringDecoder.decode(new byte[] {}))).Clone();

	private BuildVersionInfo() {
	}
}
