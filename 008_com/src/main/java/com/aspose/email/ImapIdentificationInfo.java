package com.aspose.email;

import com.aspose.email.internal.common.EncodingProvider;
import com.aspose.email.internal.common.PlatformId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents IMAP commands' identification information.
 */
public class ImapIdentificationInfo 
{    
    final static String nameKey = StringDecoder.decode(new byte[]{});
    final static String versionKey = StringDecoder.decode(new byte[]{});
    final static String osVersionKey = StringDecoder.decode(new byte[]{});
    final static String vendorKey = StringDecoder.decode(new byte[]{});
    final static String supportUrlKey = StringDecoder.decode(new byte[]{});
    final static String addressKey = StringDecoder.decode(new byte[]{});
    final static String dateKey = StringDecoder.decode(new byte[]{});
    final static String commandKey = StringDecoder.decode(new byte[]{});
    final static String argumentsKey = StringDecoder.decode(new byte[]{});
    final static String environmentKey = StringDecoder.decode(new byte[]{});

    private final Dictionary<String,String> values = new Dictionary<String,String>();

    /**
     * Gets the product name.
     * Used in the name portion of the name/version pair in an “id_params” element.
     * @return String
     */
    public final String getName()
    {
	return values.containsKey(nameKey) ? values.get_Item(nameKey) : null;
    }
	
    public final void setName(String value)
    {
	if (values.containsKey(nameKey))
	{
            values.removeItemByKey(nameKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(nameKey, value);
	}
    }
	
    /**
    * Gets the version of the IMAP client application.
    * <p>See <code>getName()</code> description for more details.</p>
    * @return String 
    */
    public final String getVersion()
    {
	return values.containsKey(versionKey) ? values.get_Item(versionKey) : null;
    }
	
    public final void setVersion(String value)
    {
	if (values.containsKey(versionKey))
	{
            values.removeItemByKey(versionKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(versionKey, value);
	}
    }
	
    /**
    * Gets the platform on which IMAP client application is running.
    * <p>See <code>getName()</code> description for more details.</p>
    * @return java.lang.String
    */
    public final String getOs()
    {
	return values.containsKey("") ? values.get_Item("") : null;
    }
	
    public final void setOs(String value)
    {
	if (values.containsKey(""))
	{
            values.removeItemByKey("");
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem("", value);
	}
    }

    /**
     * Gets the version of Operating system.
     * @return String 
     */ 
    public final String getOsVersion()
    {
	return values.containsKey(osVersionKey) ? values.get_Item(osVersionKey) : null;
    }
	
    public final void setOsVersion(String value)
    {
	if (values.containsKey(osVersionKey))
	{
	    values.removeItemByKey(osVersionKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(osVersionKey, value);
	}
    }
	
    /**
    * Gets the name of the vendor who develops IMAP client.
    * @return String
    */
    public final String getVendor()
    {
	return values.containsKey(vendorKey) ? values.get_Item(vendorKey) : null;
    }
	
    public final void setVendor(String value)
    {
	if (values.containsKey(vendorKey))
	{
            values.removeItemByKey(vendorKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(vendorKey, value);
	}
    }
	
    /**
    * Gets the IMAP client application support url.
    * @return String
    */
    public final String getSupportUrl()
    {
	return values.containsKey(supportUrlKey) ? values.get_Item(supportUrlKey) : null;
    }
	
    public final void setSupportUrl(String value)
    {
	if (values.containsKey(supportUrlKey))
	{
            values.removeItemByKey(supportUrlKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(supportUrlKey, value);
	}
    }
	
    /**
     * Gets the IMAP client application support email address.
     * @return String
     */
    public final String getAddress()
    {
	return values.containsKey(addressKey) ? values.get_Item(addressKey) : null;
    }
	
    public final void setAddress(String value)
    {
	if (values.containsKey(addressKey))
	{
            values.removeItemByKey(addressKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(addressKey, value);
	}
    }

    /**
     * Gets the date of IMAP client application.
     * @return String
     */
    public final String getDate()
    {
	return values.containsKey(dateKey) ? values.get_Item(dateKey) : null;
    }
	
    public final void setDate(String value)
    {
	if (values.containsKey(dateKey))
	{
            values.removeItemByKey(dateKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(dateKey, value);
	}
    }
	
    /**
     * Gets the command used to run the application.
     * @return String
     */
    public final String getCommand()
    {
	return values.containsKey(commandKey) ? values.get_Item(commandKey) : null;
    }
	
    public final void setCommand(String value)
    {
	if (values.containsKey(commandKey))
	{
            values.removeItemByKey(commandKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(commandKey, value);
	}
    }
	
    /**
     * Gets the command arguments.
     * @return String
     */
    public final String getArguments()
    {
	return values.containsKey(argumentsKey) ? values.get_Item(argumentsKey) : null;
    }
	
    public final void setArguments(String value)
    {
	if (values.containsKey(argumentsKey))
	{
            values.removeItemByKey(argumentsKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(argumentsKey, value);
	}
    }

    /**
     * Gets the environment values.
     * @return java.lang.String
     */
    public final String getEnvironment()
    {
	return values.containsKey(environmentKey) ? values.get_Item(environmentKey) : null;
    }
	
    public final void setEnvironment(String value)
    {
	if (values.containsKey(environmentKey))
	{
            values.removeItemByKey(environmentKey);
	}
	if (!StringHelper.isNullOrEmpty(value))
	{
            values.addItem(environmentKey, value);
	}
    }

    final Dictionary<String,String> getValues()
    {
	return values;
    }
	
	
    /**
    * Gets the default instance of an application identification string.
    * @return ImapIdentificationInfo.
    */
    public static ImapIdentificationInfo getDefaultValue()
    {      
	ImapIdentificationInfo info = new ImapIdentificationInfo();
	info.setName(ProductInfo.PRODUCT_NAME);
	info.setVersion("19.6");
	info.setOs(EnumExtensions.toString(PlatformId.class, EncodingProvider.getOsInfo().getPlatform()));
	info.setOsVersion(EncodingProvider.getOsInfo().getVersion());
	info.setVendor(ProductInfo.VENDOR);
	info.setSupportUrl(ProductInfo.SUPPORT_URL);
	info.setDate(ProductInfo.RELEASE_DATE);
	return info;
    }
	
    /**
    * Returns the string representation of the ImapIdentificationInfo.
    * @return String 
    */
    @Override
    public String toString()
    {
	com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
	int index =0;
	for (KeyValuePair<String, String> pair : getValues())
	{
            builder.appendFormat(index++ > 0 ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}),
                    new Object[]{pair.getKey(), pair.getValue()});
	}
	return builder.toString();
    }
}
