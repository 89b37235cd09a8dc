package com.aspose.email;

import com.aspose.email.internal.collections.ArrayHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Represents MAPI object property.
/// </summary>
public class MapiObjectProperty extends MapiProperty
{
    /// <summary>
    /// Initializes a new instance of the <see cref="MapiObjectProperty" /> class.
    /// </summary>
    MapiObjectProperty(long tag)
    {
        super(tag);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiObjectProperty" /> class.
    /// </summary>
    /// <param name="msg">MAPI message.</param>
    MapiObjectProperty(MapiMessage msg)
    {
        this(922812429);
        MemoryStream stream = new MemoryStream();
        msg.saveToStream(stream);
        setData(stream.toArray());

        for (MapiProperty prop : (IGenericCollection<MapiProperty>)msg.getProperties().getValues())
        {
            getProperties().add(prop.getTag(), prop);
        }

        setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
    }

    /// <summary>
    /// Boolean property indicating whether property contains embedded Outlook message.
    /// </summary>
    public final boolean isOutlookMessage()
    {
        if (getProperties().get_Item(1703966) != null)
        {
            return true;
        }
        else if (getProperties().get_Item(1703967) != null)
        {
            return true;
        }
        else if (getProperties().containsKey(269025538))
        {
            return true;
        }

        return false;
    }

    /// <summary>
    /// Extracts MAPI message from object property.
    /// </summary>
    /// <returns>Extracted MAPI message</returns>
    public final MapiMessage toMapiMessage()
    {
        if (getData() == null || getData().length == 0)
        {
            return null;
        }
        if (isOutlookMessage() == false)
        {
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        MapiMessageReader mp = null;
        try
        {
            MemoryStream stream = new MemoryStream(getData());
            mp = new MapiMessageReader(stream);
            return mp.readMessage();
        }
        finally
        {
            if (mp != null)
            {
                mp.dispose();
            }
        }
    }

    private final MapiPropertyContainer propertyContainer = new MapiPropertyContainer();

    final MapiPropertyContainer getPropertyContainer()
    {
        return propertyContainer;
    }

    /**
     Sets embedded document file format
     */
    private OleDocumentFormat oleDocumentFormat;

    final void setOleDocumentFormat(OleDocumentFormat value)
    {
        oleDocumentFormat = value;
    }

    /**
     Sets embedded document name
     */
    private String documentName;

    final void setDocumentName(String value)
    {
        documentName = value;
    }

    /**
     Extracts content stream from message
     */
    final MemoryStream extractContentStream(MapiMessage message)
    {
        MemoryStream result = null;
        MapiPropertyStream mstream = message.getPropertyStream();
        if (mstream == null)
        {
            return result;
        }

        result = ResponseCodeFormatter.castTo(mstream.getContent(), MemoryStream.class);
        if (result != null)
        {
            // drop the 8 bytes at offsets 24..31
            byte[] buf = result.toArray();
            byte[] newbuf = new byte[buf.length - 0x08];
            ArrayHelper.copy(Array.boxing(buf), 0, Array.boxing(newbuf), 0, 0x18);
            ArrayHelper.copy(Array.boxing(buf), 0x20, Array.boxing(newbuf), 0x18, buf.length - 0x20);
            result = new MemoryStream(newbuf);
        }

        return result;
    }

    /// <summary>
    /// Embedded document file format
    /// </summary>
    public final OleDocumentFormat getOleDocumentFormat()
    {
        if (oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown())
        {
            if (isOutlookMessage())
            {
                oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
            }
        }
        return oleDocumentFormat;
    }

    /// <summary>
    /// Document display name.
    /// </summary>
    public final String getDocumentName()
    {
        return documentName;
    }

    /// <summary>
    /// Finds named property information by key
    /// </summary>
    final PropertyWriter2 resolveName(String key)
    {
        return NodeFactory.getInstance3().parseValue(key);
    }

    /// <summary>
    /// Gets the object properties.
    /// </summary>
    public final MapiPropertyCollection getProperties()
    {
        return getPropertyContainer().getProperties();
    }

    /// <summary>
    /// Copies property
    /// </summary>
    /// <returns>MapiProperty</returns>
    @Override
    MapiProperty copy()
    {
        MapiObjectProperty prop = new MapiObjectProperty(getTag());
        prop.setData(this.getData());
        if (this.getProperties() != null)
        {
            this.getProperties().copyPropertiesTo(prop.getProperties());
        }
        prop.setOleDocumentFormat(this.getOleDocumentFormat());
        return prop;
    }
}
