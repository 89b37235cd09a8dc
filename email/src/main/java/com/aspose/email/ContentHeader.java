package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.ms.System.StringComparison;

/**
 * Header field made of a value followed by optional ';'-separated
 * name=value parameters. Parameters that are not recognized are kept
 * as extra name/value pairs.
 */
class ContentHeader {
    /// <summary>
    /// This property returns the Extensions of this content, creating them when absent.
    /// </summary>
    public FieldExtensionList getExtensions() {
        if (extensions == null) extensions = new FieldExtensionList();
        return extensions;
    }

    /// <summary>
    /// This property returns the Locations of this content, creating them when absent.
    /// </summary>
    public FieldValueList getLocations() {
        if (locations == null) locations = new FieldValueList();
        return locations;
    }

    /// <summary>
    /// This property returns the Cookies of this content, creating them when absent.
    /// </summary>
    public FieldValueList getCookies() {
        return cookies == null ? cookies = new FieldValueList() : cookies;
    }

    /// <summary>
    /// This property returns the Options of this content, creating them when absent.
    /// </summary>
    public FieldValueList getOptions() {
        if (options == null) options = new FieldValueList();
        return options;
    }

    /// <summary>
    /// This property returns the Labels of this content, creating them when absent.
    /// </summary>
    public FieldValueList getLabels() {
        if (labels == null) labels = new FieldValueList();
        return labels;
    }

    /// <summary>
    /// This property returns the Headers of this content, creating them when absent.
    /// </summary>
    public FieldValueList getHeaders() {
        if (headers == null) headers = new FieldValueList();
        return headers;
    }

    /// <summary>
    /// This property returns the Tags of this content, creating them when absent.
    /// </summary>
    public FieldValueList getTags() {
        if (tags == null) tags = new FieldValueList();
        return tags;
    }

    /// <summary>
    /// This property returns the Nodes of this content, creating them when absent.
    /// </summary>
    public FieldValueList getNodes() {
        if (nodes == null) nodes = new FieldValueList();
        return nodes;
    }

    /// <summary>
    /// This property returns the Filters of this content, creating them when absent.
    /// </summary>
    public FieldValueList getFilters() {
        if (filters == null) filters = new FieldValueList();
        return filters;
    }

    //String fields
    private static final String nameKey = StringDecoder.decode(new byte[] {});
    private static final String dataKey = StringDecoder.decode(new byte[] {});
    private static final String lengthLimitKey = StringDecoder.decode(new byte[] {});
    private static final String depthKey = StringDecoder.decode(new byte[] {});
    private static final String headersKey = StringDecoder.decode(new byte[] {});
    private static final String cookiesKey = StringDecoder.decode(new byte[] {});
    private static final String locationsKey = StringDecoder.decode(new byte[] {});
    private static final String extensionsKey = StringDecoder.decode(new byte[] {});
    private static final String optionsKey = StringDecoder.decode(new byte[] {});
    private static final String filtersKey = StringDecoder.decode(new byte[] {});
    private static final String nodesKey = StringDecoder.decode(new byte[] {});
    private static final String labelsKey = StringDecoder.decode(new byte[] {});
    private static final String tagsKey = StringDecoder.decode(new byte[] {});
    private static final String commentKey = StringDecoder.decode(new byte[] {});
    final static String rootKey = StringDecoder.decode(new byte[] {});
    final static String pathKey = StringDecoder.decode(new byte[] {});
    final static String domainKey = StringDecoder.decode(new byte[] {});
    final static String expiresKey = StringDecoder.decode(new byte[] {});
    final static String secureKey = StringDecoder.decode(new byte[] {});
    final static String versionKey = StringDecoder.decode(new byte[] {});
    final static String httpOnlyKey = StringDecoder.decode(new byte[] {});
    private String value;
    private DateTimeBase data;
    private int lengthLimit = -1;
    private int depth = -1;
    private FieldValueList headers;
    private FieldValueList cookies;
    private FieldValueList locations;
    private FieldExtensionList extensions;
    private FieldValueList options;
    private FieldValueList filters;
    private FieldValueList nodes;
    private FieldValueList labels;
    private FieldValueList tags;
    private String comment;
    private final Dictionary<String, String> extraParams = new Dictionary<String, String>();


    /**
     * Creates a new instance of {@link com.aspose.email.ContentHeader}.
     */
    public ContentHeader(String source) {
        setDepth(-1);
        // tokens alternate between a parameter name and its value
        CharTokenizer tokenizer = new CharTokenizer(source, ";=");
        while (tokenizer.hasMoreTokens()) {
            String name = tokenizer.nextToken();
            if (StringHelper.isNullOrEmpty(name)) continue;
            String normalizedName = StringHelper.normalize(name);
            String item;
            switch (KEYS.lookup(normalizedName)) {
                case 0:
                    item = tokenizer.nextToken();
                    value = item;
                    break;
                case 1:
                    item = tokenizer.nextToken();
                    if (item != null && StringHelper.indexOf(item, "", StringComparison.Ordinal) > -1) {
                        data = new IsoDateTime(item);
                        ((IsoDateTime) data).setUtc(true);
                    } else data = new DateTimeBase(IsoDateTime.parseDate(item).Clone());
                    break;
                case 2:
                    item = tokenizer.nextToken();
                    lengthLimit = IntFormatter.parse(item);
                    break;
                case 3:
                    item = tokenizer.nextToken();
                    depth = IntFormatter.parse(item);
                    break;
                case 4:
                    item = tokenizer.nextToken();
                    headers = new FieldValueList(item);
                    break;
                case 5:
                    item = tokenizer.nextToken();
                    cookies = new FieldValueList(item);
                    break;
                case 6:
                    item = tokenizer.nextToken();
                    locations = new FieldValueList(item);
                    break;
                case 7:
                    item = tokenizer.nextToken();
                    extensions = new FieldExtensionList(item);
                    break;
                case 8:
                    item = tokenizer.nextToken();
                    options = new FieldValueList(item);
                    break;
                case 9:
                    item = tokenizer.nextToken();
                    filters = new FieldValueList(item);
                    break;
                case 10:
                    item = tokenizer.nextToken();
                    nodes = new FieldValueList(item);
                    break;
                case 11:
                    item = tokenizer.nextToken();
                    labels = new FieldValueList(item);
                    break;
                case 12:
                    item = tokenizer.nextToken();
                    tags = new FieldValueList(item);
                    break;
                case 13:
                    item = tokenizer.nextToken();
                    comment = item;
                    break;
                default:
                    item = tokenizer.nextToken();
                    extraParams.set_Item(name, item);
                    break;
            }
        }
    }

    /**
     * Creates a new instance of {@link com.aspose.email.ContentHeader}.
     */
    public ContentHeader(String value, int lengthLimit) {
        setDepth(-1);
        this.value = value;
        this.lengthLimit = lengthLimit;
    }

    /**
     * Returns a string representing the content of the header field
     */
    @Override
    public String toString() {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.append(nameKey);
        sb.append('=');
        sb.append(value);
        if (comment != null) {
            sb.append(';');
            sb.append(commentKey);
            sb.append('=');
            sb.append(comment);
        }
        if (depth >= 1) {
            sb.append(';');
            sb.append(depthKey);
            sb.append('=');
            sb.appendInt(depth);
        }
        if (data != null) {
            sb.append(';');
            sb.append(dataKey);
            sb.append('=');
            sb.append(data);
        }
        if (lengthLimit >= 1) {
            sb.append(';');
            sb.append(lengthLimitKey);
            sb.append('=');
            sb.appendInt(lengthLimit);
        }
        if (getNodes().size() != 0) {
            sb.append(';');
            sb.append(nodesKey);
            sb.append('=');
            sb.append(nodes);
        }
        if (getFilters().size() != 0) {
            sb.append(';');
            sb.append(filtersKey);
            sb.append('=');
            sb.append(filters);
        }
        if (getOptions().size() != 0) {
            sb.append(';');
            sb.append(optionsKey);
            sb.append('=');
            sb.append(options);
        }
        if (getExtensions().size() != 0) {
            sb.append(';');
            sb.append(extensionsKey);
            sb.append('=');
            sb.append(extensions);
        }
        if (getLabels().size() != 0) {
            sb.append(';');
            sb.append(labelsKey);
            sb.append('=');
            sb.append(labels);
        }
        if (getLocations().size() != 0) {
            sb.append(';');
            sb.append(locationsKey);
            sb.append('=');
            sb.append(locations);
        }
        if (getCookies().size() != 0) {
            sb.append(';');
            sb.append(cookiesKey);
            sb.append('=');
            sb.append(cookies);
        }
        if (getHeaders().size() != 0) {
            sb.append(';');
            sb.append(headersKey);
            sb.append('=');
            sb.append(headers);
        }
        if (getTags().size() != 0) {
            sb.append(';');
            sb.append(tagsKey);
            sb.append('=');
            sb.append(tags);
        }
        return sb.toString();
    }


    /// <summary>
    /// This property returns the LengthLimit of this Content Header.
    ///</summary>
    public int getLengthLimit() {
        return lengthLimit;
    }

    /// <summary>
    /// This property returns the Value of this Content Header.
    ///<p>Gets the value of the field.</p>
    ///</summary>
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /// <summary>
    /// this property returns the Depth of this Content Header.
    ///</summary>
    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /// <summary>
    /// This property returns the Data of this Content Header.
    ///<p>Gets the date of the field.</p>
    ///</summary>
    public DateTimeBase getData() {
        return data;
    }

    /// Setting the date resets the length limit.
    public void setData(DateTimeBase data) {
        this.data = data;
        lengthLimit = -1;
    }

    /// <summary>
    /// This property returns the Comment for this Content Header.
    ///<p>Gets the optional associated comment</p>
    ///</summary>
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private static final CodeMap KEYS = new CodeMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
