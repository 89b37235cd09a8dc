package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Represents the value of a Multipurpose Internet Mail Extensions (MIME) Content-Type general-header field.
 */
public class ContentType {
    private static final String DEFAULT_CONTENT_TYPE = StringDecoder.decode(new byte[] {});

    /**
     * Initializes a new instance of the ContentType class with a default Multipurpose Internet Mail Extensions (MIME)
     * Content-Type.
     */
    public ContentType() {
        this(DEFAULT_CONTENT_TYPE);
    }

    /**
     * Initializes a new instance of the ContentType class with the specified Content-Type value.
     *
     * @param contentType A String that contains the Content-Type value.
     */
    public ContentType(String contentType) {
        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        contentType = StringHelper.trim(StringHelper.replace(
                StringHelper.replace(
                        StringHelper.replace(
                                contentType,
                                "\r",
                                StringHelper.Empty),
                        "\n",
                        StringHelper.Empty),
                "\t",
                StringHelper.Empty));
        if (StringHelper.startsWith(contentType, ";")) {
            contentType = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { contentType });
        }

        this.dirty = true;
        parse(contentType);

        if (StringDecoder.decode(new byte[] {}).equals(this.mainType)
                && StringDecoder.decode(new byte[] {}).equals(this.subType)) {
            if ((null != this.parameters)
                    && StringDecoder.decode(new byte[] {}).equals(
                    parameters.get_Item(StringDecoder.decode(new byte[] {})))) {
                this.parameters.remove(
                        StringDecoder.decode(new byte[] {}));
            }
        }

        if (StringHelper.isNullOrEmpty(this.subType)) {
            String tmpMainType = this.mainType;
            if (tmpMainType == null) {
                tmpMainType = "";
            }

            switch (mainTypeLookup.indexOf(StringHelper.toLower(tmpMainType))) {
                case 0:
                    this.subType =
                            StringDecoder.decode(new byte[] {});
                    break;
                case 1:
                    this.subType =
                            StringDecoder.decode(new byte[] {});
                    break;
                default:
                    break;
            }
        }
    }

    ContentType(String contentType, boolean createdManually) {
        this(contentType);
        this.createdManually = createdManually;

    }

    /**
     * Gets or sets the boundary value included in the Content-Type header represented by this instance.
     */
    public final String getBoundary() {
        return getParameters().get_Item(
                StringDecoder.decode(new byte[] {}));
    }

    public final void setBoundary(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getParameters().remove(
                    StringDecoder.decode(new byte[] {}));
        } else {
            getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
        }
    }

    /**
     * Gets or sets the character set value included in the Content-Type header represented by this instance.
     */
    public final String getCharSet() {
        return
                getParameters().get_Item(
                        StringDecoder.decode(new byte[] {}));
    }

    public final void setCharSet(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getParameters().remove(
                    StringDecoder.decode(new byte[] {}));
        } else {
            getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
        }
    }

    /**
     * Gets or sets the value of the Multipurpose Internet Mail Extensions (MIME) Content-Type general-header field.
     */
    public final String getMediaType() {
        return StringHelper.concat(new String[] { mainType, "/", subType });
    }

    public final void setMediaType(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.areEqual(value, StringHelper.Empty)) {
            throw new ArgumentException("This property cannot be set to an empty string.",
                    StringDecoder.decode(new byte[] {}));
        }

        int[] position = new int[] { 0 };
        mainType = AddressParser.readToken(value, position, null);
        int idx = position[0];

        if ((mainType.length() == 0) || (idx >= value.length()) || (value.charAt(idx++) != '/')) {
            throw new FormatException("The specified media type is invalid.");
        }

        position[0] = idx;
        subType = AddressParser.readToken(value, position, null);
        idx = position[0];
        if ((subType.length() == 0) || (idx < value.length())) {
            throw new FormatException("The specified media type is invalid.");
        }

        this.dirty = true;
        this.cacheStale = false;
    }

    /**
     * Gets or sets the value of name parameter of the Content-Type header represented by this instance.
     */
    public final String getName() {
        String name =
                getParameters().get_Item(
                        StringDecoder.decode(new byte[] {}));
        if (name == null) {
            name = ParameterCollector.collectValuesByPrefix(
                    StringDecoder.decode(new byte[] {}),
                    getParameters());
        }
        String result = name;
        if (MimeHeaderBase.containsEncodedWord(name)) {
            result = MimeHeaderBase.decodeEncodedWords(result);
        }

        return result;
    }

    public final void setName(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getParameters().remove(
                    StringDecoder.decode(new byte[] {}));
        } else {
            if (MimeHeaderBase.isAsciiHeaderValue(value, true)) {
                getParameters()
                        .set_Item(
                                StringDecoder.decode(new byte[] {}),
                                value);
            } else {
                EncodingProvider enc = EncodingUtils.getEncodingByName(MimeHeaderBase.empty);
                getParameters().set_Item(
                        StringDecoder.decode(new byte[] {}),
                        MimeHeaderBase.encodeEncodedWord(value, enc, MimeHeaderBase.isMultiByteEncoding(enc)));
            }
        }
    }

    private String mainType;
    private String subType;
    TrackingStringDictionary parameters;
    private boolean dirty;
    private String cachedValue;
    private boolean cacheStale;
    private boolean createdManually;

    /**
     * @return Dictionary of parameters of this ContentType. It is possible to add, modify or remove parameter from the returned dictionary.
     * Operations on the dictionary are reflected in the original ContentType.
     */
    public final TrackingStringDictionary getParameters() {
        if (this.parameters == null && this.cachedValue == null) {
            this.parameters = new TrackingStringDictionary();
        }
        return this.parameters;
    }

    /**
     * Gets flag indicating whether content type is dirty, i.e. it has been updated and require generation.
     */
    final boolean isDirty() {
        return this.dirty || ((this.parameters != null) && this.parameters.getDirty());
    }

    /**
     Indicates manually created object
     */
    final boolean isCreatedManually() {
        return createdManually;
    }

    /**
     * Converts the value of this ContentType to its equivalent String representation.
     *
     * @return A Internet standards content-type string for this ContentType.
     */
    @Override
    public String toString() {
        if ((this.cachedValue == null) || isDirty()) {
            TextBuilder sb = new TextBuilder();
            sb.append(mainType);
            sb.appendChar('/');
            sb.append(subType);

            for (String name : getParameters().getKeyList()) {
                sb.append("; ");
                sb.append(name);
                sb.appendChar('=');

                try {
                    String value = parameters.get_Item(name);
                    if (MimeHeaderBase.isAsciiHeaderValue(value, true)) {
                        AddressParser.appendQuoted(value, sb);
                    } else {
                        sb.append(value);
                    }
                } catch (FormatException ex) {
                    // a value that cannot be written is left out
                }
            }
            this.cachedValue = sb.toString();
            this.dirty = false;
            this.parameters.setDirty(false);
            this.cacheStale = false;
        }
        return cachedValue;
    }

    /**
     * Determines whether the specified Object is equivalent to the current ContentType.
     *
     * @param obj The Object to compare with the current ContentType.
     * @return true if the specified Object is equivalent to the current ContentType; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            return (StringHelper.compare(this.toString(), obj.toString(), (short) 5) == 0);
        }
    }

    @Override
    public int hashCode() {
        String s = this.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    final ContentType copy() {
        ContentType returnObj = new ContentType();
        returnObj.mainType = this.mainType;
        returnObj.subType = this.subType;
        returnObj.cachedValue = this.cachedValue;
        returnObj.dirty = this.dirty;
        returnObj.cacheStale = this.cacheStale;

        TrackingStringDictionary tsd = this.parameters;
        for (String name : tsd.getKeyList()) {
            returnObj.parameters.set_Item(name, tsd.get_Item(name));
        }

        return returnObj;
    }

    private void parse(String value) {
        int offset = 0;
        boolean invalidMediaType = false;
        parameters = new TrackingStringDictionary();

        try {
            this.cachedValue = value;

            int[] position = new int[] { offset };
            mainType = AddressParser.readToken(value, position, null);
            offset =
                    position[0];
            subType = null;
            if (StringHelper.isNullOrEmpty(mainType) || offset >= value.length()) {
                subType = StringHelper.Empty;
            } else if ((value.charAt(offset) == ';') || (value.charAt(offset++) != '/')) {
                subType = StringHelper.Empty;
            }

            if (subType == null) {
                position[0] = offset;
                subType = AddressParser.readToken(value, position, null);
                offset =
                        position[0];
                invalidMediaType = StringHelper.isNullOrEmpty(subType);
            }

            if (!invalidMediaType) {
                parameters.parseParameters(value, offset);
            }
            parameters.setDirty(false);
        } catch (FormatException ex) {
        }
    }

    private static final CategoryMapping mainTypeLookup = new CategoryMapping(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
