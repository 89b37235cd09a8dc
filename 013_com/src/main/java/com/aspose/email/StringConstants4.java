/*
 * String constants built by zbpb.a when the class initializes. Combined joins Text4, a further
 * such string and Text5, which are initialized above it.
 */
package com.aspose.email;

class StringConstants4
{
	 static final String Text1 = zbpb.a(new byte[]{});
	 static final String Text2 = zbpb.a(new byte[]{});
	 static final String Text3 = zbpb.a(new byte[]{});
	 static final String Text4 = zbpb.a(new byte[]{});
	 static final String Text5 = zbpb.a(new byte[]{});
	 static final String Combined = StringConstants4.Text4 + zbpb.a(new byte[]{}) + StringConstants4.Text5;
	 static final String Text7 = zbpb.a(new byte[]{});
	 static final String Text8 = zbpb.a(new byte[]{});
}
