package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;

// Represents MAPI object property
public class MapiObjectProperty extends MapiProperty   implements MapiPropertySet
{    
	private String documentName;    
	private OleDocumentFormat oleDocumentFormat;
    private MapiPropertyCollection properties = new MapiPropertyCollection();
    
    MapiObjectProperty(long tag)
    {
        super(tag, (byte[])null);
    }
    
    /**
     Returns true, if this property is the embedded msg file
    **/
    public boolean isOutlookMessage()
    {
        if (TypeUtils.tryCast(properties.get_Item(0x001A001EL), MapiProperty.class) != null || TypeUtils.tryCast(properties.get_Item(0x001A001FL), MapiProperty.class) != null)
            return true;
        else
            return properties.contains(0x10090102L);
    }

    void setOleDocumentFormat(OleDocumentFormat value)
    {        
        this.oleDocumentFormat = value;
    }
    

    void setDocumentName(String value)
    {        
        this.documentName = value;
    }

    /**
     Collects the string and binary property entries into a plain list.
    **/
    MapiPropertyCollection joinMvEntries()
    {
        if (properties == null)
            return null;

        MapiPropertyCollection pbMap = new MapiPropertyCollection();

        for (MapiProperty prop : (ICollection<MapiProperty>) properties.getValues())
        {
            if (prop.getTag() == 0x1009001EL || prop.getIdentifier() == 0)
                continue;
            if (prop.getDataType() == 31 || prop.getDataType() == 30 || prop.getDataType() == 0x0102)
            {
                pbMap.add(prop.getTag(), prop);
            }
        }
        return pbMap;
    }

    /**
     Builds property stream from properties.
    **/
    private MapiPropertyStream buildPropertyStream(MapiMessage message)
    {
        if (properties == null)
            return null;

        MapiMessagePropertyStream propertyStream = new MapiMessagePropertyStream(message);

        for (MapiProperty prop : (ICollection<MapiProperty>) properties.getValues())
        {
            if (prop.getTag() == 0x1009001EL || prop.getIdentifier() == 0)
                continue;
            switch (prop.getDataType())
            {
                // fixed-size values are written as they are
                case 2:
                case 3:
                case 5:
                case 10:
                case 11:
                case 20:
                case 64:
                case 72:
                case 253:
                case 254:
                    propertyStream.entries.add(prop.getTag(), prop);
                    break;
                case 13:
                case 0x0102: //Binary data
                {
                    // prepare the property stream entry
                    MapiProperty entry = new MapiProperty(prop.getTag(), 6L, null);
                    entry.setInt64(Array.boxing(prop.getData()).getLength(), 50391559L);
                    propertyStream.entries.add(entry.getTag(), entry);
                    break;
                }
                case 30:
                case 31: // STRING,STRING8
                {
                    // prepare the property stream entry
                    CodePage enc = CodePage.getEncoding(message.getCodePage());
                    if (message.isStoreUnicodeOk()){
                    	enc = CodePage.getUnicode();
                    }
                    byte[] zerotermedstring = enc.getBytes("\u0000");
                    MapiProperty entry = new MapiProperty(prop.getTag(), 6L, null);
                    entry.setInt32((int)(Array.boxing(prop.getData()).getLength() + Array.boxing(zerotermedstring).getLength()));
                    propertyStream.entries.add(entry.getTag(), entry);
                    break;
                }
                default:
                    break;
            }
        }

        return propertyStream;
    }

    MemoryStream getPropertyMemoryStream(MapiMessage message)
    {
        MapiPropertyStream ps = buildPropertyStream(message);
        
        if (ps == null)
            return null;
        MemoryStream stream = (MemoryStream)TypeUtils.tryCast(ps.getContent(), MemoryStream.class);
        if (stream != null)
        {
            // drop the 8 header bytes that follow the first 24 bytes
            byte[] all_data = stream.toArray();
            byte[] meaningful_data = new byte[Array.boxing(all_data).getLength() - 8];
            ArrayCopy.copy(Array.boxing(all_data), 0, Array.boxing(meaningful_data), 0, 24);
            ArrayCopy.copy(Array.boxing(all_data), 32, Array.boxing(meaningful_data), 24, Array.boxing(all_data).getLength() - 32);
            stream = new MemoryStream(meaningful_data);
        }
        return stream;
    }

    //Gets Ole document format
    public OleDocumentFormat getOleDocumentFormat()
    {
        // an unknown format is treated as a message when the properties look like one
        if (oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown())
        {
            if (isOutlookMessage())
            {
                oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
            }
        }
        return oleDocumentFormat;
    }

    /**
    *Gets friendly name of the ole document.
    **/
    public String getDocumentName()
    {
        return documentName;
    }        
    
    // Creates MAPI node    
    MapiNode createNode(String name)
    {        
        return ComponentFactory.getInstance().createMapiNode(name);
    }    
    
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }
    
    // Adds the property to the collection
    @Override
    public void setProperty(MapiProperty value, long signed, long tag)
    {        
    	properties.add(tag, value);
    }    
    
    // Not used by object properties
    @Override
    public void setProperty(MapiAttachment value, long signed, long tag)
    {        
    }
    
    // Not used by object properties
    @Override
    public void setProperty(MapiRecipient value, long signed, long tag)
    {        
    }
    
    // Not used by object properties
    @Override
    public void setProperty(long value, long signed, long tag)
    {        
    }
    
    // Not used by object properties
    public void setProperty(MapiPropertyStream value, long signed, long tag)
    {        
    }
    
    // Adds the property unless one with the same tag is already present
    @Override
    public void setPropertySet(MapiProperty value, long signed, long tag)
    {        
        if (!properties.contains(tag))
        {
            properties.add(tag, value);
        }

    }
    
    // Not used by object properties
    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
    {
    }    
    
    //Creates mapi node
    @Override
    public MapiNode createMapiNode(String tag)
    {
        return MapiNodeFactory.getInstance().createMapiNode(tag);
    }
    
    @Override
    public MapiPropertyCollection getMyProperties()
    {
    	return properties;
    }    
}
