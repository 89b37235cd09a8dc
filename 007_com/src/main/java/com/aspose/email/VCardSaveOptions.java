package com.aspose.email;

import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides options for saving a mail message or a contact item to VCF format.
 *
 * <p><strong>Remarks:</strong></p>
 * VCardSaveOptions holds options for saving a Contact to VCard. You can specify vCard version saving to.
 *
 *             
 */
public final class VCardSaveOptions extends ContactSaveOptions
{
	private int version;
	private boolean useExtensions = true;

	public VCardSaveOptions()
	{
		super(0);
	}
	
	/**
	 * Initializes an instance according to current save options.
	 *
	 * @param version Version of vCard. Refer to {@link VCardVersion}
	 * @param useExtensions Indicates whether use extensions.
	 */
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		
		setVersion(version);
		setUseExtensions(useExtensions);
	}
	
	/**
	 * Initializes an instance according to current save options.
	 *
	 * @param version Version of vCard.
	 */
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}
	
	/**
	 * Specifies the vCard version to save to.
	 *
	 */
	public final int getVersion() {
		return version;
	}
	
	public final void setVersion(int value) {
		if (!com.aspose.email.system.Enum.isDefined(TypeResolver.resolve(VCardVersion.class), value))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
		version = value;
	}
	
	/**
	 * <p>Specifies whether use extensions.</p>
	 * If you want save contact with some additional attributes (such as anniversary, picture) to the vCard, you should set this parameter to true.
	 * Default value is true.
	 *
	 */
	public final boolean getUseExtensions() {
		return useExtensions;
	}
	
	public final void setUseExtensions(boolean value) {
		useExtensions = value;
	}
	
	/**
	 * Initializes new instance of default save options.
	 *
	 * @return Returns instance of default save options.
	 */
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
