/*
 * Describes an attachment that points to a shared location instead of carrying content, storing
 * the location as a TextValue along with integer provider and permission types. fromHeaders reads
 * each value of one header, splits it on ';' and fills one instance per value. The first segment
 * is the location and the following name=value segments are the parameters. getFallbackName goes
 * the other way, writing the location, name, provider and permission into a text. Parameter,
 * provider and permission names are all looked up by index in the shared typeLookup table.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/**  
 *  Provides access to reference to an attachment which has been uploaded to a shared location.
*/
public class ReferenceAttachment extends Attachment
{
    /**  
     *  Gets the URI of the shared attachment
    */
    public final URI getUri()
    {
        // The URI is built on demand from the stored TextValue, so setUri and setUriValue share
        // one backing field.
        return TimeZoneRuleParser.toUri(getNameParameter());
    }

    TextValue getNameParameter()
    {
        return this.uri;
    }

    /**  
     *  Sets the URI of the shared attachment
    */
    public final void setUri(URI value)
    {
        setUriValue(TextValue.fromUri(value));
    }

    void setUriValue(TextValue value)
    {
        this.uri = value;
    }

    private TextValue uri;

    /**  
     *  Gets the permission type.
    */
    public final int getPermissionType()
    {
        return this.permissionType;
    }
    /**  
     *  Sets the permission type.
    */
    public final void setPermissionType(int value)
    {
        this.permissionType = value;
    }

    private int permissionType;

    /**  
     *  Gets the provider type.
    */
    public final int getProviderType()
    {
        return this.providerType;
    }
    /**  
     *  Sets the provider type.
    */
    public final void setProviderType(int value)
    {
        this.providerType = value;
    }

    private int providerType;

    public ReferenceAttachment()
    {
        // Every constructor passes through this one, so every instance has the inherited isUri
        // flag set.
        this.isUri = true;
    }

    public ReferenceAttachment(URI uri)
    {
        this(TextValue.fromUri(uri));
    }

    ReferenceAttachment(TextValue uri)
    {
        this();
        setUriValue(uri);
    }

    public ReferenceAttachment(String uri)
    {
        this();
        setUriValue(new TextValue(uri));
    }

    @Override
    MapiAttachment createMapiAttachment(int numKey, int indexAttachmentType, int providerType, boolean isInline)
    {
        // The argument order differs from this method's own, with numKey moved after providerType.
        return new MapiAttachment(this, indexAttachmentType, providerType, numKey, isInline);
    }

    final void applyName(String value)
    {
        // Table index 0 sets provider type 0 and index 1 sets provider type 1; any other value
        // leaves the provider type unchanged.
        switch (typeLookup.indexOf(value))
        {
            case 0:
                setProviderType(0);
                break;
            case 1:
                setProviderType(1);
                break;
        }
    }

    final String getFallbackName()
    {
        TextBuilder sb = new TextBuilder(1024);

        // The location is URL-encoded before formatting; a null result is replaced with an empty
        // string so the format always gets an argument.
        String uri = HttpUtility.urlEncode(getNameParameter().toString());

        if (uri == null)
        {
            uri = StringUtil.Empty;
        }

        sb.append(StringUtil.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { uri }));

        // The name part is appended only when the name is non-empty, and it is URL-encoded like
        // the location.
        if (!StringUtil.isNullOrEmpty(getName()))
        {
            sb.append(StringUtil.format(ByteStringDecoder.decode(new byte[] { }),
                    new Object[] { HttpUtility.urlEncode(getName()) }));
        }

        sb.append(StringUtil.format(ByteStringDecoder.decode(new byte[] { }),
                new Object[] { EnumExtensions.toString(AttachmentProviderType.class, getProviderType()) }));

        // A permission type of 0 adds no permission part; any other value is written using the
        // name from getPermissionTypeName.
        if (!EnumExtensions.equals(AttachmentPermissionType.class, getPermissionType(), AttachmentPermissionType.class, 0L))
        {
            sb.append(StringUtil.format(ByteStringDecoder.decode(new byte[] { }),
                    new Object[] { ReferenceAttachment.getPermissionTypeName(getPermissionType()) }));
        }

        return sb.toString();
    }

    /**
     * Values 1 to 6 each have their own name; every other value, 0 included, falls to the default
     * branch.
     */
    private static String getPermissionTypeName(int value)
    {
        switch (value)
        {
            case 1:
                return ByteStringDecoder.decode(new byte[] { });
            case 2:
                return ByteStringDecoder.decode(new byte[] { });
            case 3:
                return ByteStringDecoder.decode(new byte[] { });
            case 4:
                return ByteStringDecoder.decode(new byte[] { });
            case 5:
                return ByteStringDecoder.decode(new byte[] { });
            case 6:
                return ByteStringDecoder.decode(new byte[] { });
            default:
                return ByteStringDecoder.decode(new byte[] { });
        }
    }

    /**
     * Table indices 2 to 7 map to permission types 1 to 6, so index i gives i - 1; for example,
     * index 4 gives 3. Any other text gives 0.
     */
    private static int parsePermissionType(String value)
    {
        switch (typeLookup.indexOf(value))
        {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            default:
                return 0;

        }
    }

    /**
     * Each value of the header becomes one attachment in order; if the header is absent the list
     * comes back empty rather than null.
     */
    static List<ReferenceAttachment> fromHeaders(HeaderCollection headers)
    {
        List<ReferenceAttachment> retValue = new List();

        String[] values = headers.getValues(ByteStringDecoder.decode(new byte[] { }));

        if (values != null)
        {
            for (String value : values)
            {
                ReferenceAttachment att = new ReferenceAttachment();
                // The first segment is the location; when it is empty, the URI stays unset but the
                // parameters are still parsed.
                String[] parmStrings = StringUtil.split(value, ';');

                if (!StringUtil.isNullOrEmpty(parmStrings[0]))
                {
                    att.setUriValue(new TextValue(HttpUtility.urlDecode(parmStrings[0])));
                }

                parseParameters(parmStrings, att);

                retValue.addItem(att);
            }
        }

        return retValue;
    }

    private static void parseParameters(String[] parmStrings, ReferenceAttachment result)
    {
        // Starts at 1 to skip the location segment; segments without '=' are ignored.
        for (int i = 1; i < parmStrings.length; i++)
        {
            if (StringUtil.contains(parmStrings[i], "="))
            {
                String[] pair = StringUtil.split(StringUtil.trim(parmStrings[i]), '=');
                // A segment with more than one '=' (for example a=b=c splits into three parts)
                // throws InvalidOperationException, which stops the whole header parse.
                if (pair.length != 2)
                {
                    throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] { }));
                }

                // Parameter names at table indices 8, 9 and 10 are handled; unknown names are
                // ignored.
                switch (typeLookup.indexOf(pair[0]))
                {
                    case MIME_PARAMETER_NAME:
                        result.setName(HttpUtility.urlDecode(pair[1]));
                        break;
                    case MIME_PARAMETER_TYPE:
                        // Only the two recognised type values set provider 0 or 1; any other value
                        // leaves the provider type unchanged.
                        if (ByteStringDecoder.decode(new byte[] { }).equals((pair[1])))
                        {
                            result.setProviderType(0);
                        }
                        else
                        {
                            if (ByteStringDecoder.decode(new byte[] { }).equals((pair[1])))
                            {
                                result.setProviderType(1);
                            }
                        }
                        break;
                    case MIME_PARAMETER_PERMISSION:
                        result.setPermissionType(parsePermissionType(pair[1]));
                        break;
                }
            }
        }
    }

    static final String formatString = ByteStringDecoder.decode(new byte[] { });

    /**
     * These are positions in typeLookup, compared against indexOf results in parseParameters.
     */
    private static final int MIME_PARAMETER_NAME = 8;
    private static final int MIME_PARAMETER_TYPE = 9;
    private static final int MIME_PARAMETER_PERMISSION = 10;

    /**
     * Eleven entries looked up by position: indices 0–1 are matched by applyName, 2–7 by
     * parsePermissionType and 8–10 by the parameter-name switch.
     */
    private static final ColorIndex typeLookup = new ColorIndex(
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { })
    );
}
