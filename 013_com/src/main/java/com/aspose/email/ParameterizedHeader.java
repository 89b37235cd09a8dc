/*
 * Holds one header-style parameter string split into a main value, an owner date, an index, a
 * count, a label and several string or token lists. The parsing constructor walks name and value
 * tokens, maps each name through the KEYWORDS table to a field, and keeps unmatched names in
 * extraParams; the other constructor sets value and index directly. List getters create empty
 * lists on demand, and toString rebuilds a ';'-joined name=value string from whichever fields are
 * set, using the key constants in a fixed order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.Dictionary;

class ParameterizedHeader
{
    /**
     * Creates an empty TokenList on first use, so callers never get null and can add to the
     * returned list in place; each list getter below follows this same lazy pattern.
     */
    public TokenList getAttributes()
    {
        if (attributes == null)
        {
            attributes = new TokenList();
        }

        return attributes;
    }

    public StringList getBccRecipients()
    {
        if (bccRecipients == null)
        {
            bccRecipients = new StringList();
        }

        return bccRecipients;
    }

    public StringList getCcRecipients()
    {
        if (ccRecipients == null)
        {
            ccRecipients = new StringList();
        }

        return ccRecipients;
    }

    public StringList getExtensions()
    {
        if (extensions == null)
        {
            extensions = new StringList();
        }

        return extensions;
    }

    public StringList getComments()
    {
        if (comments == null)
        {
            comments = new StringList();
        }

        return comments;
    }

    public StringList getRecipients()
    {
        if (recipients == null)
        {
            recipients = new StringList();
        }

        return recipients;
    }

    public StringList getRawParams()
    {
        if (rawParams == null)
        {
            rawParams = new StringList();
        }

        return rawParams;
    }

    public StringList getAltValues()
    {
        if (altValues == null)
        {
            altValues = new StringList();
        }

        return altValues;
    }

    public StringList getAltParams()
    {
        if (altParams == null)
        {
            altParams = new StringList();
        }

        return altParams;
    }

    /**
     * Returns -1 when no index was parsed or given, or after setOwner reset it.
     */
    public int getIndex()
    {
        return index;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Gets the count; written only when it is at least 1.
     */
    public int getCount()
    {
        return count;
    }

    /**
     * Sets the count.
     */
    public void setCount(int value)
    {
        // No range check; any value below 1, including the default -1, keeps count out of
        // toString.
        count = value;
    }

    /**
     * Gets the owner date value.
     */
    public DateTimeValue getOwner()
    {
        return owner;
    }

    /**
     * Sets the owner date value and resets the index.
     */
    public void setOwner(DateTimeValue value)
    {
        owner = value;
        // Changing the owner drops the index back to -1, so toString stops writing it; only the
        // constructors set it again.
        index = -1;
    }

    /**
     * Gets the label of property.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the label of property.
     */
    public void setLabel(String value)
    {
        label = value;
    }

    // Property Keys
    private final static String VALUE_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String OWNER_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String INDEX_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String COUNT_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String RECIPIENTS_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String CC_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String BCC_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String ATTRIBUTES_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String EXTENSIONS_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String ALT_PARAMS_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String ALT_VALUES_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String COMMENTS_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String RAW_PARAMS_KEY = ResourceStringDecoder.decode(new byte[] {});

    private final static String LABEL_KEY = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_A = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_B = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_C = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_D = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_E = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_F = ResourceStringDecoder.decode(new byte[] {});

    static final String KEY_G = ResourceStringDecoder.decode(new byte[] {});

    private String value;

    private DateTimeValue owner;

    /**
     * -1 means unset; toString writes the index only from 1 upward, so 0 is never written either.
     */
    private int index = -1;

    /**
     * -1 means unset, matching the check count >= 1 in toString.
     */
    private int count = -1;

    /**
     * Each list field stays null until the parsing constructor fills it or its getter creates it.
     */
    private StringList recipients;

    private StringList ccRecipients;

    private StringList bccRecipients;

    private TokenList attributes;

    private StringList extensions;

    private StringList altParams;

    private StringList altValues;

    private StringList comments;

    private StringList rawParams;

    private String label;

    /**
     * Keeps name and value pairs whose name has no field of its own, keyed by the name as read.
     */
    private final Dictionary<String, String> extraParams = new Dictionary<String, String>();

    /**
     * Reads text as alternating name and value tokens cut at ';' and '='; each pass takes one name
     * token and then exactly one value token.
     */
    public ParameterizedHeader(String text)
    {
        // Mirrors the field default so count stays out of toString unless the text supplies it.
        setCount(-1);

        Tokenizer tokenizer = new Tokenizer(text, ";=");

        while (tokenizer.hasMoreTokens())
        {
            String keyword = tokenizer.nextToken();

            // The position of the name in KEYWORDS picks the field: results 0 to 13 each fill one
            // field, and any other result sends the pair to extraParams. For example, a name equal
            // to the fourth entry followed by 2 sets count to 2.
            switch (KEYWORDS.indexOf(keyword))
            {
                case 0:
                    // A name that appears twice overwrites the field with its later value, here
                    // and in every case below.
                    value = tokenizer.nextToken();
                    break;
                case 1:
                    String temp = tokenizer.nextToken();

                    // The search result on temp picks the date form: when temp is null or the
                    // search returns below 0, the text is parsed into a plain DateTimeValue;
                    // otherwise it is kept as a DateTimeWithZone marked zone-adjusted.
                    if (temp == null || StringHelper.indexOf(temp, "", (short) 4) <= -1)
                    {
                        owner = new DateTimeValue(DateTimeWithZone.parseDateTime(temp).Clone());
                    }
                    else
                    {
                        owner = new DateTimeWithZone(temp);
                        ((DateTimeWithZone) owner).setZoneAdjusted(true);
                    }

                    break;
                case 2:
                    // IntHolder.parseInt turns the value token into the index, which toString
                    // writes only if it is 1 or more.
                    index = IntHolder.parseInt(tokenizer.nextToken());
                    break;
                case 3:
                    count = IntHolder.parseInt(tokenizer.nextToken());
                    break;
                case 4:
                    // Each list case builds the whole list from a single value token, replacing
                    // any list from an earlier token of the same name.
                    recipients = new StringList(tokenizer.nextToken());
                    break;
                case 5:
                    ccRecipients = new StringList(tokenizer.nextToken());
                    break;
                case 6:
                    bccRecipients = new StringList(tokenizer.nextToken());
                    break;
                case 7:
                    attributes = new TokenList(tokenizer.nextToken());
                    break;
                case 8:
                    extensions = new StringList(tokenizer.nextToken());
                    break;
                case 9:
                    altParams = new StringList(tokenizer.nextToken());
                    break;
                case 10:
                    altValues = new StringList(tokenizer.nextToken());
                    break;
                case 11:
                    comments = new StringList(tokenizer.nextToken());
                    break;
                case 12:
                    rawParams = new StringList(tokenizer.nextToken());
                    break;
                case 13:
                    label = tokenizer.nextToken();
                    break;
                default:
                    // Unmatched names keep their value token here rather than being dropped.
                    extraParams.set_Item(keyword, tokenizer.nextToken());
                    break;
            }
        }
    }

    /**
     * Takes value and index as given without parsing; the lists, label and owner stay null, and
     * count is -1.
     */
    public ParameterizedHeader(String text, int valueIndex)
    {
        setCount(-1);
        value = text;
        index = valueIndex;
    }

    @Override
    public String toString()
    {
        // Starts with the value part, written even when value is null; every later part is added
        // only when its field is set, each prefixed by ';'. With value v, count 2 and nothing else
        // set, the result is the VALUE_KEY text, then =v;, then the COUNT_KEY text, then =2.
        MessageBuilder sb = new MessageBuilder();

        sb.append(VALUE_KEY);
        sb.append('=');
        sb.append(value);

        if (label != null)
        {
            sb.append(';');
            sb.append(LABEL_KEY);
            sb.append('=');
            sb.append(label);
        }

        if (count >= 1)
        {
            sb.append(';');
            sb.append(COUNT_KEY);
            sb.append('=');
            sb.appendInt(count);
        }

        if (owner != null)
        {
            sb.append(';');
            sb.append(OWNER_KEY);
            sb.append('=');
            sb.append(owner);
        }

        if (index >= 1)
        {
            sb.append(';');
            sb.append(INDEX_KEY);
            sb.append('=');
            sb.appendInt(index);
        }

        // Calling the getter here creates an empty list when the field is null, so after toString
        // every list field is non-null; an empty list writes nothing.
        if (getAltValues().size() != 0)
        {
            sb.append(';');
            sb.append(ALT_VALUES_KEY);
            sb.append('=');
            sb.append(altValues);
        }

        if (getAltParams().size() != 0)
        {
            sb.append(';');
            sb.append(ALT_PARAMS_KEY);
            sb.append('=');
            sb.append(altParams);
        }

        if (getExtensions().size() != 0)
        {
            sb.append(';');
            sb.append(EXTENSIONS_KEY);
            sb.append('=');
            sb.append(extensions);
        }

        if (getAttributes().size() != 0)
        {
            sb.append(';');
            sb.append(ATTRIBUTES_KEY);
            sb.append('=');
            sb.append(attributes);
        }

        if (getComments().size() != 0)
        {
            sb.append(';');
            sb.append(COMMENTS_KEY);
            sb.append('=');
            sb.append(comments);
        }

        if (getBccRecipients().size() != 0)
        {
            sb.append(';');
            sb.append(BCC_KEY);
            sb.append('=');
            sb.append(bccRecipients);
        }

        if (getCcRecipients().size() != 0)
        {
            sb.append(';');
            sb.append(CC_KEY);
            sb.append('=');
            sb.append(ccRecipients);
        }

        if (getRecipients().size() != 0)
        {
            sb.append(';');
            sb.append(RECIPIENTS_KEY);
            sb.append('=');
            sb.append(recipients);
        }

        if (getRawParams().size() != 0)
        {
            sb.append(';');
            sb.append(RAW_PARAMS_KEY);
            sb.append('=');
            sb.append(rawParams);
        }

        return sb.toString();
    }

    /**
     * Entry order fixes the case numbers in the parsing constructor's switch, so reordering or
     * inserting entries changes which field each name fills.
     */
    private static final MediaTypeTable KEYWORDS = new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
