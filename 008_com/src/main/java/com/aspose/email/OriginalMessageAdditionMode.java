package com.aspose.email;

/** Specifies the mode of addition for the original message which is receipted.
*/
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum
{
	/// Specifies that no addition is required for the original email
	public static final int None = 0;
	/// Specifies that original email will be addded as an attachment.
	public static final int Attachment = 1;
	/// Specifies that headers of original email will be added as the text part to receipt email.
	public static final int Textpart = 2;

        static {
		register(new SimpleEnum(OriginalMessageAdditionMode.class, java.lang.Integer.class) { {
				addConstant(StringDecoder.decode(new byte[] {}), OriginalMessageAdditionMode.None);
				addConstant(StringDecoder.decode(new byte[] {}), OriginalMessageAdditionMode.Attachment);
				addConstant(StringDecoder.decode(new byte[] {}), OriginalMessageAdditionMode.Textpart);
			} });
	}
        private OriginalMessageAdditionMode() {}

 
}
