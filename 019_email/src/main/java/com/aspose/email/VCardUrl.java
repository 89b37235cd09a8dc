/*
 * Holds one vCard URL with its kind (none, home or work) and converts it from and to a
 * VCardProperty. The property constructor keeps the decoded URL and the raw parameter string.
 * parseType then maps the property's parameter values onto VCardUrlType values through a small
 * lookup table that each instance builds for itself. toHeader rebuilds a property, writing the
 * enum name as parameters when the kind is a defined non-None value and otherwise falling back to
 * the raw parameter string it was read with.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a URL for vCard.
 */
public final class VCardUrl {
    /**
     * Initializes a new instance.
     */
    public VCardUrl() {
        // Starts as None, so a URL with no recognised parameter stays unclassified.
        urlType = VCardUrlType.None;
        {
            // typeLookup already exists at this point because Java runs field initializers before
            // the constructor body, even though the field is declared at the end; the two entries
            // map to 1 (HOME) and 2 (WORK).
            typeLookup.addItem(zblm.a(new byte[]{}), Integer.valueOf(1));
            typeLookup.addItem(zblm.a(new byte[]{}), Integer.valueOf(2));
        }
    }

    /**
     * Calls this() first so the lookup table is filled before parseType consults it.
     */
    VCardUrl(VCardProperty property) {
        this();
        if (property == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        url = property.getDecodedValue();
        typeName = property.getParams();
        parseType(property);
    }

    /**
     * Each non-empty parameter is lowercased and looked up, and a later match overwrites an
     * earlier one, so the last recognised value wins: a home match followed by a work match leaves
     * urlType at 2. Unrecognised values leave urlType unchanged.
     */
    private void parseType(VCardProperty property) {
        // collect parameter values
        Iterable values = VCardParameterParser.collectParameterValues(property);
        if (values != null) {
            for (String param : (Iterable<String>) values) {
                if (StringHelper.isNullOrEmpty(param)) {
                    continue;
                }
                if (typeLookup.containsKey(StringHelper.toLowerCase(param))) {
                    urlType = typeLookup.get_Item(StringHelper.toLowerCase(param)).intValue();
                }
            }
        }
    }

    private int urlType;

    /**
     * Gets and sets url type.
     * 
     * @return Type of url.
     * @param value
     *            Type of url.
     */
    public final int getUrlType() {
        return urlType;
    }

    public final void setUrlType(int value) {
        urlType = value;
    }

    private String url;

    /**
     * The raw parameter text as read, kept so that toHeader can write it back when urlType gives
     * no usable name; it has no setter.
     */
    private String typeName;

    /**
     * Gets and sets the url.
     * 
     * @return The url.
     * @param value
     *            The url.
     */
    public final String getUrl() {
        return url;
    }

    public final void setUrl(String value) {
        url = value;
    }

    final VCardProperty toHeader() {
        VCardProperty prop = new VCardProperty();
        prop.setValue(zblm.a(new byte[]{}));
        // For example, urlType 2 writes the registered name for WORK, while urlType 0 or an
        // undefined value such as 5 writes typeName instead; if typeName is then null or empty, no
        // parameters are set.
        if ((com.aspose.email.system.Enum.isDefined(TypeHelper.toType(VCardUrlType.class), urlType) && (urlType != VCardUrlType.None))
                || !StringHelper.isNullOrEmpty(typeName)) {
            prop.setParams((com.aspose.email.system.Enum.isDefined(TypeHelper.toType(VCardUrlType.class), urlType)
                    && (urlType != VCardUrlType.None)) ? EnumExtensions.toString(VCardUrlType.class, urlType)
                    : typeName);
        }
        prop.setEncodedValue(getUrl());
        return prop;
    }  
    /**
     * a look-up table, if found the enum index is returned
     */
    private IGenericDictionary<String, Integer> typeLookup = new Dictionary<String, Integer>();

}
