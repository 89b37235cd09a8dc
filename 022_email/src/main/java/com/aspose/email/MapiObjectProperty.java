package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;

/** 
 MAPI message property holding a ole document.

 
 */
public class MapiObjectProperty extends MapiProperty {
    private final MapiPropertyContainer properties = new MapiPropertyContainer();
    private String documentName;
    private OleDocumentFormat oleFormat;

    MapiObjectProperty(MapiMessage message) {
        this(922812429L);
        com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
        message.saveDefaultFormat(ms);
        this.setData(ms.toArray());
        java.util.Iterator<MapiProperty> pc = ((IGenericCollection<MapiProperty>) message.getProperties()
                .getValues())
                .iterator();
        while (pc.hasNext()) {
            MapiProperty mp = (MapiProperty) pc.next();
            getProperties().add(mp.getTag(), mp);
        }
        setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
    }

    MapiObjectProperty(long tag) {
        super(tag);
    }

    /** 
     Gets a value indicating whether ole document of this property is a microsoft outlook message.
     
     Read-only.
     */
    public final boolean isOutlookMessage() {
        if (getProperties().get_Item(1703966L) != null)
            return true;
        if (getProperties().get_Item(1703967L) != null)
            return true;
        if (getProperties().containsKey(269025538L))
            return true;
        return false;
    }

    /** 
     Returns MapiMessage if ole document of this property is a Microsoft Outlook message.
     
     @return MapiMessage.
     */
    public final MapiMessage toMapiMessage() {
        if (getData() == null || getData().length == 0)
            return null;
        if (!isOutlookMessage())
            return null;
        MapiMessageReader reader = new MapiMessageReader(new com.aspose.email.system.io.MemoryStream(getData()));
        try {
            MapiMessage message = reader.readMessage();
            java.util.Iterator<MapiProperty> iterator = getProperties().get_Values()
                    .iterator();
            while (iterator.hasNext()) {
                MapiProperty property = iterator.next();
                message.getProperties().add(property.getTag(), property.copyProperty());
            }
            return message;
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }

    final MapiPropertyContainer getPropertyContainer() {
        return this.properties;
    }

    final void setOleDocumentFormat(OleDocumentFormat value) {
        oleFormat = value;
    }

    final void setDocumentName(String value) {
        documentName = value;
    }

    final com.aspose.email.system.io.MemoryStream getStrippedStream(MapiMessage message) {
        MapiPropertyStream retVal = message.getPropertyStream();
        if (retVal == null)
            return null;
        com.aspose.email.system.io.MemoryStream ms = TypeCaster.asType(retVal.getContent(), com.aspose.email.system.io.MemoryStream.class);
        if (ms != null) {
            // drop the 8 bytes that follow the 24-byte header
            byte[] buffer = ms.toArray();
            byte[] newBuffer = new byte[buffer.length - 8];
            ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(newBuffer), 0, 24);
            ArrayCopier.copy(Array.boxing(buffer), 32, Array.boxing(newBuffer), 24, buffer.length - 32);
            ms = new com.aspose.email.system.io.MemoryStream(newBuffer);
        }
        return ms;
    }

    /** 
     Returns known format of this document or null if this document format is unknown.
     
     Read-only.
     
     @return OleDocumentFormat
     */
    public final OleDocumentFormat getOleDocumentFormat() {
        if ((oleFormat == null || oleFormat == OleDocumentFormat.getUnknown()) && isOutlookMessage())
            oleFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
        return oleFormat;
    }

    /** 
     Returns the name of the nested ole document or null if unknown.
     
     Read-only.
     
     @return String.
     */
    public final String getDocumentName() {
        return documentName;
    }

    final MapiNode findDocumentFormat(String name) {
        return MapiNodeFactory.getInstance().lookup(name);
    }

    /** 
     Gets the properties of this MapiProperty.
     
     Read-only.
     
     A collection containing all properties that are stored in this MapiObjectProperty object.
     */
    public final MapiPropertyCollection getProperties() {
        return getPropertyContainer().getProperties();
    }

    @Override
    MapiProperty copyProperty() {
        MapiObjectProperty property = new MapiObjectProperty(getTag());
        property.setRawData(getData());
        if (getProperties() != null)
            getProperties().copyTo(property.getProperties());

        property.setOleDocumentFormat(getOleDocumentFormat());
        return property;
    }
}
