package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 :py:attr:`MapiPropertyType.PT_OBJECT` property of a 
 \ :py:class:`com.aspose.email.MapiMessage` object.
*/
public class MapiObjectProperty extends MapiProperty {
    private String documentName;

    private final MapiPropertyContainer propertyContainer = new MapiPropertyContainer();

    private OleDocumentFormat oleDocumentFormat;

    /**
     Initializes a new instance of the :class:`MapiObjectProperty` with the given MAPI message.

     :param msg: The MAPI message object that the property represents.
    */
    MapiObjectProperty(MapiMessage msg) {
        this(0x3701000DL);

        MemoryStream stream = new MemoryStream();
        msg.writeMsg(stream);
        loadData(stream.toArray());

        for (MapiProperty prop : (IGenericCollection<MapiProperty>)msg.getProperties().getValues()) {
            getProperties().add(prop.getTag(), prop);
        }

        setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
    }

    MapiObjectProperty(long tag) {
        super(tag);
    }

    /**
     Indicates if this property is an Outlook *.MSG object.
    */
    public final boolean isOutlookMessage() {
        if (getProperties().get_Item(0x1a001eL) != null) return true;
        if (getProperties().get_Item(0x1a001fL) != null) return true;
        if (getProperties().containsKey(0x10090102L)) return true;
        return false;
    }

    /**
     Gets the embedded MSG object.
    */
    public final MapiMessage toMapiMessage() {
        if ((getData() != null) && (getData().length != 0)) {
            if (!isOutlookMessage()) {
                return null;
            }
            com.aspose.email.MapiMessageReader reader = new com.aspose.email.MapiMessageReader(new MemoryStream(getData()));
            try {
                MapiMessage message = reader.readMessage();
                Iterator iterator = getProperties().get_Values().iterator();
                while (iterator.hasNext()) {
                    MapiProperty prop = (MapiProperty) iterator.next();
                    message.getProperties().add(prop.getTag(), prop.deepCopy());
                }
                return message;
            }
            finally {
                if (reader != null) reader.dispose();
            }
        }
        return null;
    }

    /**
     Object property specific properties.
    */
    final MapiPropertyContainer getPropertyContainer() {
        return propertyContainer;
    }

    /**
     Gets or sets the format type of the object associated with this property.
    */
    final void setOleDocumentFormat(OleDocumentFormat value) {
        oleDocumentFormat = value;
    }

    /**
     Gets or sets the filename of the document that the property represents.
    */
    final void setDocumentName(String value) {
        documentName = value;
    }

    /**
     Gets the property stream of the given message.
     :param message: The message related to the property.
     :return: A MemoryStream for the property.
    */
    final MemoryStream extractPropertyStream(MapiMessage message) {
        MapiPropertyStream propstream = message.getPropertyStream();
        if (propstream == null) {
            return null;
        }

        MemoryStream stream = TypeHelper.asType(propstream.getContent(), MemoryStream.class);
        if (stream != null) {
            // Copy the content without the 8 bytes at offset 0x18.
            byte[] data = stream.toArray();
            byte[] buffer = new byte[data.length - 8];

            ArrayUtil.copy(Array.boxing(data), 0, Array.boxing(buffer), 0, 0x18);
            ArrayUtil.copy(Array.boxing(data), 0x20, Array.boxing(buffer), 0x18, data.length - 0x20);

            stream = new MemoryStream(buffer);
        }
        return stream;
    }

    /**
     Gets the format (if any) that describes the format of the object that the property represents.
    */
    public final OleDocumentFormat getOleDocumentFormat() {
        if (((this.oleDocumentFormat == null) || (this
            .oleDocumentFormat == OleDocumentFormat.getUnknown()))
            && this.isOutlookMessage()) {
            this.oleDocumentFormat = OleDocumentFormat
                .getMicrosoftOutlookMessage();
        }

        return this.oleDocumentFormat;
    }

    /**
     Gets the filename of the document that the property represents.
    */
    public final String getDocumentName() {
        return this.documentName;
    }

    final MapiPropertyWriter lookupFormat(String name) {
        return ObjectNodeFactory.getInstance3().getByName(name);
    }

    /**
     The property collection of the MAPI Message.

     Each key/value pair represents a single mapi property
*/
    public final MapiPropertyCollection getProperties() {
        return getPropertyContainer().getProperties();
    }

    @Override
    MapiProperty deepCopy() {
        MapiObjectProperty prop = new MapiObjectProperty(this.getTag());

        prop.assignData(this.getData());
        if (this.getProperties() != null) {
            this.getProperties().copyInto(prop.getProperties());
        }

        prop.setOleDocumentFormat(this.getOleDocumentFormat());
        return prop;
    }
}
