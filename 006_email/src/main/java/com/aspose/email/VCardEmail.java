/*
 * Holds one vCard email address and a bit set of its types, and converts between them and a
 * VCardProperty. The parsing constructor first runs the no-arg constructor to fill the
 * token-to-flag table. It then copies the property's decoded value and ORs in the flag for each
 * category token it finds in that table. toProperty goes the other way: it emits the address and,
 * when the flag set falls in range, the flag names.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public final class VCardEmail {
    private String emailAddress;
    private int emailType;
    /**
     * Lookup from a normalized type token to its VCardEmailType bit; the no-arg constructor fills
     * it for each instance, and only applyTypes reads it.
     */
    private IGenericDictionary<String, Integer> typeValues = new Dictionary<String, Integer>();

    public VCardEmail() {
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.INTERNET);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.PREF);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.AOL);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.APPLELINK);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.ATTMAIL);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.CIS);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.EWORLD);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.IBMMAIL);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.MCIMAIL);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.POWERSHARE);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.PRODIGY);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.TLX);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.TLX);
        typeValues.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.X400);
        typeValues.addItem("", VCardEmailType.IM);
    }

    VCardEmail(VCardProperty value) {
        // Must run first so that typeValues is filled before applyTypes reads it.
        this();
        
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        setEmailAddress(value.getDecodedValue());
            
        applyTypes(value);
    }

    /**
     * Flags accumulate with OR onto emailType, so tokens mapping to INTERNET (0x1) and PREF (0x2)
     * give 0x3, and a repeated token changes nothing. Null or empty tokens and tokens not in the
     * table are skipped. A null category list leaves emailType unchanged.
     */
    private void applyTypes(VCardProperty value) {
        Iterable<String> range;
        if ((range = VCardCategoryParser.parseCategories(value)) != null)
        {
            Iterator<String> iter = range.iterator();
            while (iter.hasNext()) {
                String token;
                if(!StringUtils.isNullOrEmpty(token = iter.next())){
                    // The token is normalized before both the lookup and the fetch, so the two use
                    // the same key.
                    if (typeValues.containsKey(StringUtils.normalize(token )))
                        emailType |= typeValues.get_Item(StringUtils.normalize(token));
                }
            }
        }
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final void setEmailAddress(String value) {
        emailAddress = value;
    }

    public final int getEmailType() {
        return this.emailType;
    }

    public final void setEmailType(int value) {
        emailType = value;
    }

    final VCardProperty toProperty() {
        VCardProperty outputProperty;

        outputProperty = new VCardProperty();

        outputProperty.setName(StringDecoder.decode(new byte[]{}));
        outputProperty.setDecodedValue(emailAddress);

        // Any combined value from 1 up to APPLELINK (0x2000) passes, for example INTERNET|PREF =
        // 3. A set holding APPLELINK plus another bit, such as 0x2001, exceeds the bound and gets
        // no group, as does zero.
        if (emailType > 0 && emailType <= VCardEmailType.APPLELINK)
        {
            // flag names with the spaces removed
            outputProperty.setGroup(StringUtils.replace(EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringUtils.EMPTY));
        }

        return outputProperty;
        
    }
}
