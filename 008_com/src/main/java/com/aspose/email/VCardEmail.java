/*
 * Holds one e-mail address of a vCard contact together with a bit mask of VCardEmailType flags,
 * and converts between that pair and a VCardProperty. The parsing constructor first runs the
 * default constructor, which fills a lookup from type names to flags. It then copies the property
 * value as the address and ORs in the flag of every listed type name that the lookup knows.
 * toProperty goes the other way: it writes the address as the value and, for masks within a
 * bounded range, the flag names as the parameter list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Represents a vCard e-mail address
/// </summary>
public final class VCardEmail {
    /**
     * Fills typeValues. The field initializer has already created the dictionary before this body
     * runs, even though the field is declared at the end of the class.
     */
    public VCardEmail()
    {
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
    
    /// <summary>
    /// Creates an instance of VCardEmail and populates it by a vCard property
    /// </summary>
    /// <param name="emailProperty">vCard property holding information about an e-mail</param>
    VCardEmail(VCardProperty emailProperty)
    {this();
        // Null is rejected with ArgumentNullException, but by this point this() has already filled
        // typeValues.
        if (emailProperty == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        setEmailAddress(emailProperty.getValue());
        // This must come after this(), because parseTypes looks names up in typeValues, which is
        // empty until the default constructor body has run.
        parseTypes(emailProperty);
    }
    /**
     * Reads the property's values as type names and ORs the matching flags into emailType, so the
     * mask only grows. Names that are null, empty or not in typeValues are skipped silently.
     */
    private void parseTypes(VCardProperty property)
    {
        Iterable values = VCardPropertyValues.getValues(property);
        if (values != null)
        {
            for (String type : (Iterable<String>) values)
            {
                // Both the check and the lookup use the upper-cased name, so "pref" and "PREF"
                // reach the same entry. A name listed twice sets the same bit twice, which has no
                // further effect.
                if (!StringHelper.isNullOrEmpty(type) && typeValues.containsKey(StringHelper.toUpper(type)))
                {
                    emailType |= typeValues.get_Item(StringHelper.toUpper(type));
                }
            }
        }
    }

    /// <summary>
    /// E-mail address
    /// </summary>
    private String emailAddress;
    public final String getEmailAddress() {
        return emailAddress;
    }
    public final void setEmailAddress(String value) {
        emailAddress = value;
    }

    /// <summary>
    /// Type of the e-mail
    /// </summary>
    private int emailType;
    /**
     * Returns the bit mask; 0 (None) means that no type was recognized.
     */
    public final int getEmailType() {
        return emailType;
    }
    /**
     * Any int is accepted, including combinations of several flags; toProperty decides what is
     * written.
     */
    public final void setEmailType(int value) {
        emailType = value;
    }
        

    /// <summary>
    /// Converts this instance to vCard property
    /// </summary>
    /// <returns>Retuen converted VCardProperty.</returns>
    final VCardProperty toProperty()
    {
        VCardProperty property = new VCardProperty();
        property.setName(StringDecoder.decode(new byte[]{}));
        property.setValue(emailAddress);

        // Only masks from 1 up to APPLELINK (8192) get a parameter list. INTERNET|PREF = 3 is
        // written with parameters, while 0, or APPLELINK|INTERNET = 8193, leaves a bare address.
        if (emailType > 0 && emailType <= VCardEmailType.APPLELINK)
        {
            // The flagged enum's text form of the mask is used with every space removed.
            property.setParameterList(StringHelper.replace(EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringHelper.EMPTY));
        }

        return property;
    }

    /// <summary>
    /// Dictionary: type name to type value mapping.
    /// </summary>
    private IGenericDictionary<String, Integer> typeValues = new Dictionary<String, Integer>();
}
