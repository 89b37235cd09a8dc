package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class VCardUrl {
    /**
     * Stores URL type from parameter TYPE field
     */
    private int urlType;

    /**
     * Stores value URI
     */
    private String url;

    /**
     * Stores type text of the property; written when UrlType is not a known
     * non-None value.
     */
    private String typeText;

    /**
     * Stores all known URL type constants by name.
     */
    private IGenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();

    /**
     * Initializes a new instance of the VCardUrl class.
     */
    public VCardUrl() {
        this.urlType = VCardUrlType.None;
        typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardUrlType.HOME);
        typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardUrlType.WORK);
    }

    VCardUrl(VCardProperty url) {
        this();
        if (url == null) {
            throw new ArgumentNullException(
                    EncodedStrings.decode(new byte[]{}));
        }
        this.url = url.getDecodedValue();
        this.typeText = url.getTypes();
        applyUrlType(url);
    }

    /**
     * Sets UrlType from the TYPE parameter values known to the type map.
     */
    private void applyUrlType(VCardProperty property) {
        Iterable<String> values = (Iterable<String>) ParameterCollector.collectParameterValues(property);
        if (values != null) {
            for (String value : values) {
                if (!StringHelper.isNullOrEmpty(value)) {
                    if (typeMap.containsKey(StringHelper.normalize(value))) {
                        this.urlType = typeMap.get_Item(StringHelper.normalize(value));
                    }
                }
            }
        }
    }

    /**
     * Gets or sets UrlType of current VCard URL VCardUrlType.None by default.
     */
    public final int getUrlType() {
        return urlType;
    }

    public final void setUrlType(int value) {
        urlType = value;
    }

    /**
     * Gets or sets URL of current VCard URL.
     */
    public final String getUrl() {
        return url;
    }

    public final void setUrl(String value) {
        url = value;
    }

    /**
     * Converts current URL to URL property of VCard.
     */
    final VCardProperty toDataObject() {
        VCardProperty urlProperty = new VCardProperty();
        urlProperty.setValue(EncodedStrings.decode(new byte[]{}));
        if ((com.aspose.email.system.Enum.isDefined(TypeCast.toType(VCardUrlType.class), urlType) &&
                this.urlType != VCardUrlType.None) ||
                !StringHelper.isNullOrEmpty(typeText)) {
            urlProperty
                    .setTypes(
                            ((com.aspose.email.system.Enum.isDefined(TypeCast.toType(VCardUrlType.class), urlType) &&
                                    this.urlType != VCardUrlType.None)
                                    ? EnumExtensions.toString(VCardUrlType.class, this.urlType)
                                    : typeText));
        }
        urlProperty.setDecodedValue(getUrl());
        return urlProperty;
    }
}
