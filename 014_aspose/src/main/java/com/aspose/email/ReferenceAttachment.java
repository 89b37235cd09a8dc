/*
 * Holds a link to an online file as an attachment. The link is a URI kept as a TextBuffer2, plus
 * provider and permission type codes. getRawFileName flattens these into one string built from
 * formatted segments, URL-encoding the URI and the name. fromHeaders goes the other way: it splits
 * each value of one header on ';', URL-decodes the first part as the URI and passes the name=value
 * pairs to parseParameters. In both directions, text keys are matched through the shared keyLookup
 * table, and its lookup result picks the switch case.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.TextBuffer2;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/** 
 <p>Represents links to online files associated with calendar events and not directly embedded in the event.</p> 
*/
public class ReferenceAttachment extends Attachment
{
    
    static final String dispositionHeader = zbpi.a(new byte[]{});
    /**
     * Raw URI text. It stays null until a constructor or setter supplies one, and getRawFileName
     * then writes an empty URI segment.
     */
    private TextBuffer2 uri;
    /**
     * Defaults to 0, and getRawFileName writes a permission segment only when the value is not 0.
     */
    private int permissionType;
    private int providerType;

    /**
     Initializes new instance of  class.

    */
    public ReferenceAttachment()
    {
        // Every constructor chains to this one, so the inherited isUri flag is set on each
        // instance.
        isUri = true;
    }

    /**
     Initializes new instance of  class.

     @param uri URI to be contained.
    */
    public ReferenceAttachment(URI uri)
    {
        this(TextBuffer2.fromUri(uri));
    }
    
    ReferenceAttachment(TextBuffer2 uri)
    {
        this();
        setRawUri(uri);
    }

    /**
     Initializes new instance of  class.

     @param uri URI to be contained.
    */
    public ReferenceAttachment(String uri)
    {
        this();
        setRawUri(new TextBuffer2(uri));
    }

    /**
     Gets URI of this object.

     @return URI of this object.
    */
    public final URI getUri()
    {
        // Converts the raw text to a URI on each call; getFileNameFromParameters simply returns
        // the uri field.
        return ZoneRuleParser.toUri(getFileNameFromParameters());
    }

    TextBuffer2 getFileNameFromParameters()
    {
        return uri;
    }
    
    /**
     Sets URI of this object.

     @param value URI to be set.
    */
    public final void setUri(URI value)
    {
        setRawUri(TextBuffer2.fromUri(value));
    }
    
    void setRawUri(TextBuffer2 uri)
    {
        this.uri = uri;
    }

    /**
     Gets permission type to access the file at the given location.

     @return Access permission type.
    */
    public final int getPermissionType()
    {
        return permissionType;
    }

    /**
     Sets permission type to access the file at the given location.

     @param value Access permission type.
    */
    public final void setPermissionType(int value)
    {
        permissionType = value;
    }

    /**
     Gets attachment provider type.

     @return Attachment provider type.
    */
    public final int getProviderType()
    {
        return providerType;
    }

    /**
     Sets attachment provider type.

     @param value Attachment provider type.
    */
    public final void setProviderType(int value)
    {
        providerType = value;
    }

    @Override
    MapiAttachment createMapiAttachment(int sentRepresent, int rendId, int rendPos, boolean isInline)
    {
        // The arguments are passed on in a different order than they arrive: sentRepresent moves
        // after rendId and rendPos.
        MapiAttachment att = new MapiAttachment(this, rendId, rendPos, sentRepresent, isInline);
        return att;
    }

    /**
     * Keys that keyLookup resolves to case 0 or 1 set the provider type to that number; any other
     * key leaves it unchanged.
     */
    final void applyName(String key)
    {
        switch (keyLookup.lookup(key))
        {
            case 0:
                this.setProviderType(0);
                break;
            case 1:
                this.setProviderType(1);
                break;
        }
    }

    final String getRawFileName()
    {
        TextBuilder sb = new TextBuilder(1024);
        // A null URI becomes an empty string, so the URI segment is written even when no URI was
        // set.
        String uriString = getFileNameFromParameters() == null ? null : HttpUtility.urlEncode(getFileNameFromParameters().toString());
        if (uriString == null)
            uriString = StringHelper.Empty;

        sb.append(StringHelper.format(zbpi.a(new byte[]{}),
                        new Object[]{uriString}));

        // The name segment is added only for a non-empty name, while the provider segment after it
        // is written even for the default 0.
        if (!StringHelper.isNullOrEmpty(getName()))
            sb.append(StringHelper.format(zbpi.a(new byte[]{}),
                            new Object[]{HttpUtility.urlEncode(getName())}));
        sb.append(StringHelper.format(zbpi.a(new byte[]{}),
                        new Object[]{EnumExtensions.toString(AttachmentProviderType.class, this.getProviderType())}));

        // Permission 0 is left out, so a string parsed back without this segment keeps the default
        // permission of 0.
        if (!EnumExtensions.equals(AttachmentPermissionType.class, this.getPermissionType(), AttachmentPermissionType.class, 0L))
        {
            sb.append(StringHelper.format(zbpi.a(new byte[]{}),
                            new Object[]{getPermissionTypeName(this.getPermissionType())}));
        }
        return sb.toString();
    }

    /**
     * Codes 1 to 6 each return their own string; any other code, including 0, falls to the default
     * string.
     */
    private static String getPermissionTypeName(int permissionType)
    {
        switch (permissionType)
        {
            case 1:
                return zbpi.a(new byte[]{});
            case 2:
                return zbpi.a(new byte[]{});
            case 3:
                return zbpi.a(new byte[]{});
            case 4:
                return zbpi.a(new byte[]{});
            case 5:
                return zbpi.a(new byte[]{});
            case 6:
                return zbpi.a(new byte[]{});
            default:
                return zbpi.a(new byte[]{});
        }
    }

    /**
     * Reverses getPermissionTypeName: keyLookup cases 2 through 7 become permission codes 1
     * through 6 (case 4 gives 3), and any unmatched name gives 0.
     */
    private static int parsePermissionType(String permissionTypeName)
    {
        switch (keyLookup.lookup(permissionTypeName))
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
     * Builds one ReferenceAttachment per value of a single header, keeping header order; a null
     * value array yields an empty list.
     */
    static List<ReferenceAttachment> fromHeaders(HeaderCollection headers)
    {
        List<ReferenceAttachment> result = new List<ReferenceAttachment>();
        String[] values = headers.getValues(zbpi.a(new byte[]{}));
        if (values != null)
        {
            for( String value : values)
            {
                ReferenceAttachment att = new ReferenceAttachment();
                String[] parts = StringHelper.split(value, ';');

                // An empty first part, as in a value starting with ';', leaves the URI null
                // instead of setting an empty one.
                if (!StringHelper.isNullOrEmpty(parts[0]))
                    att.setRawUri(new TextBuffer2(HttpUtility.urlDecode(parts[0])));

                parseParameters(parts, att);

                result.addItem(att);
            }
        }

        return result;
    }

    // Applies the name=value parameters that follow the URI.
    private static void parseParameters(String[] parts, ReferenceAttachment att)
    {
        // Part 0 is the URI, so parameters start at index 1, and parts without '=' are skipped
        // silently.
        for (int i = 1; i < parts.length; i++)
        {
            if (!StringHelper.contains(parts[i], "="))
                continue;

            // A part that does not split into exactly two pieces, such as one with two '=' signs,
            // throws InvalidOperationException, and the attachments built so far are lost.
            String[] kv = StringHelper.split(StringHelper.trim(parts[i]), '=');
            if (kv.length != 2)
                throw new InvalidOperationException(zbpi.a(new byte[]{}));

            // Cases 8, 9 and 10 set the name, provider and permission; other keys are ignored, and
            // a repeated key overwrites the earlier value.
            switch (keyLookup.lookup(kv[0]))
            {
                case 8:
                    att.setName(HttpUtility.urlDecode(kv[1]));
                    break;
                case 9:
                    // A provider value that matches neither string leaves the provider type as it
                    // was.
                    if (zbpi.a(new byte[]{}).equals(kv[1]))
                        att.setProviderType(0);
                    else if (zbpi.a(new byte[]{}).equals(kv[1]))
                        att.setProviderType(1);

                    break;
                case 10:
                    att.setPermissionType(parsePermissionType(kv[1]));
                    break;
            }
        }
    }

    /**
     * Eleven key strings shared by applyName, parsePermissionType and parseParameters; each caller
     * uses its own range of lookup results: 0–1, 2–7 and 8–10.
     */
    private static final DayNameTable keyLookup = new DayNameTable(
                    new String[] 
                    {
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}), 
                        zbpi.a(new byte[]{}),
                        zbpi.a(new byte[]{})
                    });
}
