/*
 * Picks the OLE exporter for an attachment's property container. createHandler reads a class
 * identifier string, branches on its first letter, and returns the provider whose prefix constant
 * matches the start of the identifier, ignoring case. Prefixes are tried in a fixed order, so the
 * first match wins. When nothing matches, the default branch chooses a message writer if body
 * properties exist. Otherwise the storage registry decides between a GenericOleExporter with a
 * format, a Word format, or a GenericOleExporter without a format.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;

class FormatFactory
{
    private FormatFactory()
    {
    }

    /**
     * Creates the instance on the first call and returns the stored field after that.
     */
    public static FormatFactory getInstance()
    {
        if (instance == null)
        {
            instance = new FormatFactory();
        }
        return instance;
    }

    /**
     * True when either of two consecutive property tags is present. createHandler checks this only
     * for identifiers that reach the default branch.
     */
    static boolean hasBodyProperties(MapiPropertyContainer container)
    {
        return container.getProperties().get_Item(1703966L) != null || container.getProperties().get_Item(1703967L) != null;
    }

    private static FormatFactory instance;

    /**
     * Prefix constants compared against the start of the class identifier in createHandler. Each
     * one is decoded once, when the class loads.
     */
    public static final String acrobatPrefix = StringDecoder.decodeString(new byte[] {});

    public static final String excelPrefix = StringDecoder.decodeString(new byte[] {});

    public static final String powerPointPrefix = StringDecoder.decodeString(new byte[] {});

    public static final String wordPrefix = StringDecoder.decodeString(new byte[] {});

    public static final String reservedPrefix = StringDecoder.decodeString(new byte[] {});

    public static final String photoEditorPrefix = StringDecoder.decodeString(new byte[] {});

    public static final String pictureMetafilePrefix = StringDecoder.decodeString(new byte[] {});

    final OleObjectExporter createHandler(MapiPropertyContainer container, PropertyEntry entry, PropertyCollection propertyCollection, NamedStreamCollection objectTreeCollection)
    {
        boolean hasMessageContent = false;
        // The second tag is read only when the first is absent, so a container that carries both
        // uses the first.
        MapiProperty clsid = container.getProperties().get_Item(805371934L);
        if (clsid == null)
        {
            clsid = container.getProperties().get_Item(805371935L);
        }
        if (clsid != null)
        {
            String clsidString = clsid.getString();
            // A null or empty identifier skips every prefix check and goes straight to the
            // registry fallback below.
            if (StringHelper.isNullOrEmpty(clsidString) == false)
            {
                char firstChar = clsidString.charAt(0);
                switch (firstChar)
                {
                    case 'm':
                    case 'M':
                    {
                        // Compares the first prefix-length characters of the identifier with the
                        // prefix, ignoring case. A result of zero means the identifier starts with
                        // the prefix.
                        if (StringHelper.compareSubstrings(clsidString, 0, excelPrefix, 0, excelPrefix.length(), true) == 0)
                        {
                            return new ExcelWorksheetFormatProvider();
                        }
                        else if (StringHelper.compareSubstrings(clsidString, 0, wordPrefix, 0, wordPrefix.length(), true) == 0)
                        {
                            return new WordDocumentFormat();
                        }
                        else if (StringHelper.compareSubstrings(clsidString, 0, powerPointPrefix, 0, powerPointPrefix.length(), true) == 0)
                        {
                            return new PowerPointFormatProvider();
                        }
                        else if (StringHelper.compareSubstrings(clsidString, 0, photoEditorPrefix, 0, photoEditorPrefix.length(), true) == 0)
                        {
                            return new PhotoEditorDocumentFormat();
                        }

                        // An 'm' identifier that matches none of the four prefixes breaks out to
                        // the registry fallback without checking body properties.
                        break;
                    }
                    case 'p':
                    case 'P':
                    {
                        if (StringHelper.compareSubstrings(clsidString, 0, StringDecoder.decodeString(new byte[] {}), 0, StringDecoder.decodeString(new byte[] {}).length(), true) == 0)
                        {
                            return new PlainFormatProvider();
                        }
                        else if (StringHelper.compareSubstrings(clsidString, 0, StringDecoder.decodeString(new byte[] {}), 0, StringDecoder.decodeString(new byte[] {}).length(), true) == 0)
                        {
                            return new PaintbrushFormatProvider();
                        }
                        else if (StringHelper.compareSubstrings(clsidString, 0, pictureMetafilePrefix, 0, pictureMetafilePrefix.length(), true) == 0)
                        {
                            return new PictureMetafileFormatProvider();
                        }
                        break;
                    }
                    case 'a':
                    case 'A':
                    {
                        if (StringHelper.compareSubstrings(clsidString, 0, acrobatPrefix, 0, acrobatPrefix.length(), true) == 0)
                        {
                            return new AcrobatStorageReader();
                        }
                        break;
                    }
                    // Any other first letter lands here. Without body properties, control leaves
                    // the switch and reaches the registry fallback.
                    default: // regular object
                    {
                        hasMessageContent = hasBodyProperties(container);
                        if (hasMessageContent)
                        {
                            return new MsgFormatWriter();
                        }
                    }
                }
            }
        }

        // A registry that differs from EnvironmentInfo.EMPTY yields an exporter whose format is
        // built from a copy of it.
        boolean hasAvailableImageCodec = EnvironmentInfo.notEquals(objectTreeCollection.getRegistry(), EnvironmentInfo.EMPTY);
        if (hasAvailableImageCodec)
        {
            return new GenericOleExporter(objectTreeCollection.getRegistry().copy());
        }
        else
        {
            // With an empty registry, a name match in the property collection selects the Word
            // format. Otherwise the exporter has no format, and its getFormat reports unknown.
            if (propertyCollection.containsName(""))
            {
                return new WordDocumentFormat();
            }
            else
            {
                return new GenericOleExporter();
            }
        }
    }
}
