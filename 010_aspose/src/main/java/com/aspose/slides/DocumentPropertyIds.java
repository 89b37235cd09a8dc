/*
 * Defines the integer ids 0 to 14 of fifteen document properties and registers their names once,
 * when the class loads, through DocumentPropertyNames. These numbers are the ids
 * DocumentMetadata.setProperty switches on.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class DocumentPropertyIds extends EnumBase
{
	 static
	 {
		 EnumBase.register(new DocumentPropertyNames(DocumentPropertyIds.class, Integer.class));
	 }
	 
	 /**
	  * Private because the class only holds constants and is never instantiated.
	  */
	 private DocumentPropertyIds()
	 {
	 }

	public static final int GENERATOR = 0;
	public static final int TITLE = 1;
	public static final int DESCRIPTION = 2;
	public static final int SUBJECT = 3;
	public static final int KEYWORDS = 4;
	public static final int CREATOR = 5;
	public static final int LAST_MODIFIED_BY = 6;
	public static final int LAST_PRINTED_BY = 7;
	public static final int CREATED = 8;
	public static final int MODIFIED = 9;
	public static final int PRINTED = 10;
	public static final int REVISION = 11;
	public static final int TOTAL_TIME = 12;
	public static final int LANGUAGE = 13;
	public static final int OBJECT_COUNT = 14;
}
