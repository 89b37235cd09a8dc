/*
 * Holds one vCard email address with a bit set of its types, read from and written back to a
 * VCardProperty. Parsing goes through the property constructor: the no-argument constructor fills
 * typeMap, then the decoded value becomes the address and each recognized type parameter is OR-ed
 * into emailType. toProperty reverses this, formatting emailType through the VCardEmailType names.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents Email address of a delivery addresses with type of Email Address
 */
public final class VCardEmail {
	
	/**
	 * String EmailAddress.
	 */
    private String emailAddress;
    
    /**
	 * int Type of the addresses.
	 */
    private int emailType;

    /**
     * Maps upper-case type names to VCardEmailType bits. It is built separately for each instance.
     */
    private IGenericDictionary<String, Integer> typeMap
    = new Dictionary<>();
    
    public VCardEmail() {
        
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 1);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 2);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 4);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 8192);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 8);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 16);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 32);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 64);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 128);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 256);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 512);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 1024);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 1024);
        typeMap.addItem(XorStringDecoder.decode(new byte[] {}), 2048);
        typeMap.addItem("", 4096);
    }

    VCardEmail(VCardProperty emailProperty) {
        // Must run first so typeMap is filled before addTypes looks names up.
        this();
        if (emailProperty == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        
        setEmailAddress(emailProperty.getDecodedValue());
        addTypes(emailProperty);
    }

    private void addTypes(VCardProperty property) {
        Iterable<String> values = VCardParameterParser.collectParameterValues(property);
        if (values != null) {
            for (String value : values) {
                // Lookups ignore case because both the keys and the value are upper-cased
                // invariantly. Empty or unknown values are skipped rather than rejected. For
                // example, two recognized values mapped to 1 and 2 leave emailType at 3.
                if (!StringHelper.isNullOrEmpty(value) && typeMap.containsKey(StringHelper.toUpperInvariant(value))) {
                    java.lang.Integer flag = null;
                    {
                            flag = typeMap.get_Item(StringHelper.toUpperInvariant(value));
                    }
                    emailType |= flag;
                }
            }
        }
    }

   

    /**
	 * Gets the Email address.
	 */
    public final String getEmailAddress()
    {
        return emailAddress;
    }

    /**
	 * Sets the Email address.
	 */
    public final void setEmailAddress(String value)
    {
        emailAddress = value;
    }

    /**
	 * Gets the Type of the Email address.
	 */
    public final int getEmailType()
    {
        return emailType;
    }

    /**
	 * Sets the Type of the Email address.
	 */
    public final void setEmailType(int value)
    {
        emailType = value;
    }

    final VCardProperty toProperty()
    {
        VCardProperty property = new VCardProperty();
        property.setEncodedValue(emailAddress);
        // Parameters are written only for values 1 through 8192. A combination above the highest
        // single flag, such as 8192 | 1 = 8193, is therefore emitted without type parameters.
        if (emailType >0 && emailType <= 8192)
        {
            property.setParams(StringHelper.replace(EnumExtensions.toString(VCardEmailType.class,emailType), " ", StringHelper.Empty));
        }
        // The property name is chosen after the parameters are set, because the choice depends on
        // whether the parameter text is empty.
        property.setValue("".equals(property.getParams())
                ? XorStringDecoder.decode(new byte[] {})
                : XorStringDecoder.decode(new byte[] {}));
        return property;
    }
}
