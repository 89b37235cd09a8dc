package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.GuidGenerator;

/**
 *  A factory for the creation of <see cref="T:Aspose.Email.FormatReader" /> class based on the stored in the MAPI properties stream 
 * information.
 */
class FormatResolver
{

    /**
     *  Initializes a new instance of the <see cref="T:Aspose.Email.FormatResolver" /> class.
     */
    private FormatResolver()
    {
    }

    private static FormatResolver instance = null;
    public static FormatResolver getInstance()
    {
        if (instance == null) instance = new FormatResolver();
        return instance;
    }

    public static final String formatKeyA = ByteStringHelper.decode(new byte[]{});
    public static final String formatKeyB = ByteStringHelper.decode(new byte[]{});
    public static final String formatKeyC = ByteStringHelper.decode(new byte[]{});
    public static final String formatKeyD = ByteStringHelper.decode(new byte[]{});
    public static final String formatKeyE = ByteStringHelper.decode(new byte[]{});
    public static final String formatKeyF = ByteStringHelper.decode(new byte[]{});
    public static final String formatKeyG = ByteStringHelper.decode(new byte[]{});

    /**
     *  Verifies if the specified message has a format information 
     * property in the MapiProperties.
     * 
     *  @return True if the specified message has format information.
     */
    static boolean hasFormatProperty(MapiPropertyContainer item)
    {
        if (item.getProperties().get_Item(1703966L) != null || item.getProperties().get_Item(1703967L) != null)
            return true;
        
        return false;
    }

    
    /**
     *  Creates the format reader class based on the format information stored 
     * in the specified properties.
     * 
     *  @param item The properties of the OLE object.
     * @param oleContainer Information about the container of the document
     * @param directory List of records that includes information about the document.
     * @param root The root folder in which the OLE document is stored.
     * @return Format reader class for the specified format information.
     */
    final FormatReader createReader(MapiPropertyContainer item, EntryInfo oleContainer, EntryCollection directory, StorageNode root)
    {
        // first try to resolve by properties inside attachment
        MapiProperty format = item.getProperties().get_Item(805371934L);
        if (format == null)
            format = item.getProperties().get_Item(805371935L);
        
        if (format != null)
        {
            String formatName = format.getString();

            if (!StringHelper.isNullOrEmpty(formatName))
            {
                switch (formatName.charAt(0))
                {
                    case 'a':
                    case 'A':
                        if (StringHelper.compareRegion(formatName, 0, formatKeyA, 0, formatKeyA.length(), true) == 0)
                            return new AcrobatDocumentReader();
                        break;

                    case 'm':
                    case 'M':
                        if (StringHelper.compareRegion(formatName, 0, formatKeyB, 0, formatKeyB.length(), true) == 0)
                            return new ExcelWorksheetDocumentFormat();
                        if (StringHelper.compareRegion(formatName, 0, formatKeyD, 0, formatKeyD.length(), true) == 0)
                            return new WordFormatDescriptor();
                        if (StringHelper.compareRegion(formatName, 0, formatKeyC, 0, formatKeyC.length(), true) == 0)
                            return new PowerPointPresentationFormat();
                        if (StringHelper.compareRegion(formatName, 0, formatKeyF, 0, formatKeyF.length(), true) == 0)
                            return new PhotoEditorFormatReader();
                        break;

                    case 'p':
                    case 'P':
                        if (StringHelper.compareRegion(formatName, 0, ByteStringHelper.decode(new byte[]{}), 0, ByteStringHelper.decode(new byte[]{}).length(), true) == 0)
                            return new MapiFormatReader();
                        if (StringHelper.compareRegion(formatName, 0, ByteStringHelper.decode(new byte[]{}), 0, ByteStringHelper.decode(new byte[]{}).length(), true) == 0)
                            return new PaintbrushFormat();
                        if (StringHelper.compareRegion(formatName, 0, formatKeyG, 0, formatKeyG.length(), true) == 0)
                            return new MetafileFormatReader();
                        break;

                    default:
                        // if the item has format property then it's an outlook message
                        // otherwise it'll use internal format identifier
                        // wrapped in an ole document
                        if (hasFormatProperty(item))
                            return new OutlookMessageWriter();
                        break;
                }
            }
        }

        // try to resolve by format identifier
        // wrapped in to the ole document
        if (GuidGenerator.notEquals(root.getContext(), GuidGenerator.EMPTY))
        {
            return new GenericFormatReader(root.getContext().copy());
        }

        // look at embedded entries
        if (directory.hasEntryNamed(""))
        {
            return new WordFormatDescriptor();
        }
        return new GenericFormatReader();
    }


}
