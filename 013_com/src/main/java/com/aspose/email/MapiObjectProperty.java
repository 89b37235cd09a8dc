/*
 * Holds a MAPI property whose data bytes carry a serialized message, together with a separate
 * collection of child properties kept in a property container. Built from a MapiMessage, it saves
 * that message as MSG bytes, puts each of its properties into the container and marks the format
 * as an Outlook message. toMapiMessage reverses this by reading the bytes back into a message and
 * adding copies of the stored properties. The document format is filled in lazily from
 * isOutlookMessage when it was never set or is Unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**

 <p>Represents a MAPI property that contains other MAPI properties or otherwise can be converted to MapiMessage object.</p>
*/
public class MapiObjectProperty extends MapiProperty
{
	/**
	 * Backs getProperties, so every child-property read and write goes through this one container.
	 */
	private final MapiPropertyContainer propertyContainer = new MapiPropertyContainer();
    private String documentName;
    private OleDocumentFormat oleDocumentFormat;

    MapiObjectProperty(MapiMessage msg)
    {
		this(MapiPropertyTag.PR_ATTACH_DATA_OBJ);
		MemoryStream msgStream = new MemoryStream();
        msg.saveAsMsgStream(msgStream);
		setDataBytes(msgStream.toArray());
		// Properties are taken from the source message after it has been serialized, so the bytes
		// and the collection describe the same message.
		for (MapiProperty p : (IGenericCollection<MapiProperty>) msg.getProperties().getValues())
		{
			this.getProperties().add(p.getTag(), p);
		}
		this.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
	}

    MapiObjectProperty(long tag)

    {
        super(tag);
	}

    /**

     Indicates whether the MAPI property is a serialized MapiMessage object.

    */
	public final boolean isOutlookMessage()
    {
		// The first two tags count only when their entry is non-null; the third counts as soon as
		// its key is present.
		if (this.getProperties().get_Item(1703966L) != null)
        {
            return true;
        }

		if (this.getProperties().get_Item(1703967L) != null)
        {
            return true;
        }

		return this.getProperties().containsKey(269025538L);
    }

    /**

     Converts MapiObjectProperty to MapiMessage.

     @return MapiMessage object, or null if <see cref="M:MapiObjectProperty.IsOutlookMessage"/> flag is false.
    */
	public final MapiMessage toMapiMessage()
    {
        // Null or empty data returns null before the Outlook check, so no reader is created.
        if (getData() == null || getData().length == 0)
        {
                return null;
        }

        if (!isOutlookMessage())
        {
            return null;
        }

        MapiMessageReader reader = new MapiMessageReader(new MemoryStream(getData()));
        try
        {
            MapiMessage msg = reader.readMessage();

            // Properties held here are added to the read message after reading, on top of whatever
            // the bytes produced.
            Iterator iterator = this.getProperties().get_Values().iterator();
            while (iterator.hasNext())
            {
                MapiProperty prop = (MapiProperty) iterator.next();
                msg.getProperties().add(prop.getTag(), prop.copy());
            }

            return msg;
        }
        finally
        {
			// Runs in finally so the reader is disposed even when readMessage throws.
			if (reader != null) reader.dispose();
        }
    }
	final MapiPropertyContainer getPropertyContainer()
    {
        return propertyContainer;
    }

	final void setOleDocumentFormat(OleDocumentFormat value)
    {
        oleDocumentFormat = value;
    }

	final void setDocumentName(String value)
    {
        documentName = value;
    }

	final MemoryStream readPropertyStream(MapiMessage msg)
    {
        MapiPropertyStream ps = msg.getPropertyStream();
        if (ps == null)
        {
            return null;
        }

        // castOrNull returns null for content that is not a MemoryStream, and the method then
        // returns that null.
        MemoryStream outStream = TypeConverter.castOrNull(ps.getContent(), MemoryStream.class);
        if (outStream != null)
        {
            // drop the 8 bytes at offsets 24..31
            byte[] bytes = outStream.toArray();
            // Requires at least 32 bytes. For 40 bytes the result has 32: bytes 0..23 stay in
            // place and bytes 32..39 move to 24..31.
            byte[] newBytes = new byte[bytes.length - 8];
            ArrayCopier.blockCopy(Array.boxing(bytes), 0, Array.boxing(newBytes), 0, 24);
            ArrayCopier.blockCopy(Array.boxing(bytes), 32, Array.boxing(newBytes), 24, bytes.length - 32);
            outStream = new MemoryStream(newBytes);
        }

        return outStream;
    }
    /**

     Gets the document format.

    */
	public final OleDocumentFormat getOleDocumentFormat()
    {
       // The resolved value is written back to the field, so later calls return it without
       // checking again.
       if ((oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown()) && this.isOutlookMessage())
       {
           oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
       }
       return oleDocumentFormat;
    }

    /**

     Gets the document name.

    */
	public final String getDocumentName()
    {
        return documentName;
    }
    /**

     Looks up the entry registered for the specified name.

     @param oleFormat Name to look up.

     @return The registered entry.

    */
	final PropertyWriter getOleDocumentFormatByName(String oleFormat)
    {
        return NodeFactory2.getInstance3().lookup(oleFormat);
    }
    /**

     Gets the property collection.

    */
	public final MapiPropertyCollection getProperties()
    {
        return getPropertyContainer().getProperties();
    }

	@Override
	MapiProperty copy()
    {
		MapiObjectProperty property = new MapiObjectProperty(this.getTag());
        property.setData(this.getData());

        if (this.getProperties() != null)
        {
            this.getProperties().copyPropertiesTo(property.getProperties());
        }

        // Goes through the getter, so a format left unset on the source reaches the copy already
        // resolved.
        property.setOleDocumentFormat(this.getOleDocumentFormat());

        return property;
    }

}
