package com.aspose.email;
import com.aspose.email.internal.items.ItemContext;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.ArrayCopier;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Holds logic for conversion to MAPI elements collection.
/// </summary>
class MapiContactConverter
{
    private static final Dictionary<StringPair, Long> codeTable = new Dictionary<StringPair, Long>();
    protected HtmlNode context2 = null;

    /**
 Builds the set of MAPI properties.
 
 @param textErrors The string collection.

*/

    private MapiPropertyCollection buildPropertyCollection(Iterable<StringTriple2> textErrors)
    {
        MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
        for (StringTriple2 triple : textErrors)
        {
            if (tryAddProperty(triple, propertyCollection))
            {
                continue;
            }

            switch (categoryCodes.indexOf(StringUtil.normalize(triple.getAddress())))
            {
                case 241:
                    switch (categoryCodes.indexOf(StringUtil.normalize(triple.getLabel())))
                    {

                        case 245:
                            if (ByteStringDecoder.decode(new byte[]{}).equals(StringUtil.normalize(triple.getDescription())) || ByteStringDecoder.decode(new byte[]{}).equals(StringUtil.normalize(triple.getDescription())))
                            {

                            }
                            else
                            {

                                throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
                            }
                            break;

                        default:
                            break;
                    }

                    break;

                case 243:
                    String emailField = HttpUtility.htmlDecode(triple.getDescription());
                    long mapiEmailCode = 0;
                    switch (categoryCodes.indexOf(StringUtil.normalize(triple.getLabel())))
                    {

                        case 247:
                        case 248:
                        case 249:

                            MailAddressCollection addrCol = new MailAddressCollection();
                            addrCol.addAddresses(emailField);
                            if (addrCol.size() == 0)
                            {
                                continue;
                            }

                            MailAddress addr = addrCol.get_Item(0);

                            switch (triple.getLabel().charAt(5))
                            {
                                case '1':
                                    mapiEmailCode = 0x8083001EL;
                                    break;
                                case '2':
                                    mapiEmailCode = 0x8093001EL;
                                    break;
                                default:
                                    mapiEmailCode = 0x80A3001EL;
                                    break;
                            }

                            MapiProperty emailProperty = new MapiProperty(mapiEmailCode, TextEncoding.getDefault().getBytes(addr.getAddress()));
                            propertyCollection.add(mapiEmailCode, emailProperty);
                            break;

                        case 251:
                            long[] parsedType = {0L};
                            if (!UInt32Parser.tryParse(emailField, parsedType))
                            {

                                continue;
                            }

                            long emailTypeInt = parsedType[0];
                            switch ((int) emailTypeInt)
                            {
                                case 0:
                                    break;
                                case 1:
                                    emailTypeInt = 0x8017;
                                    break;
                                case 3:
                                    emailTypeInt = 0x3A16;
                                    break;
                                case 4:
                                    emailTypeInt = 0x8019;
                                    break;
                                case 5:
                                    emailTypeInt = 0x8018;
                                    break;
                                case 6:
                                    emailTypeInt = 0x8030;
                                    break;
                                case 7:
                                    emailTypeInt = 0x8034;
                                    break;
                                case 8:
                                    emailTypeInt = 0x8032;
                                    break;
                                case 10:
                                    emailTypeInt = 0x8035;
                                    break;
                                case 11:
                                    emailTypeInt = 0x8033;
                                    break;
                                case 12:
                                    emailTypeInt = 0x8031;
                                    break;
                                default:
                                    emailTypeInt = 0xFFFFFFFDL;
                                    break;
                            }

                            byte[] data = new byte[8];
                            Array.boxing(BitConverter.getBytesUInt32(emailTypeInt)).copyTo(Array.boxing(data), 0);
                            MapiProperty propType = new MapiProperty(0x80060003L, data);
                            propertyCollection.add(0x80060003L, propType);
                            break;


                        default:
                            break;
                    }

                    break;

                default:
                    break;
            }
        }

        return propertyCollection;
    }

    /**
 Converts MIME attachment properties to the MAPI attachment.
 
 @param attach The MIME attachment to be converted.
 @param num The attachment number passed to the MAPI attachment.
 @return Returns the MAPI attachment.

*/
    private MapiAttachment convertAttachment(Attachment attach, int num)
    {
        MemoryStream memoryStream = new MemoryStream();
        attach.copyFrom(memoryStream);
        byte[] bytes = memoryStream.toArray();
        TextEncoding attachEnc = attach.toDescriptorString();
        if (attachEnc == null)
        {
            attachEnc = TextEncoding.getDefault();
        }

        int method = 0;
        int codepage = 0;
        if (CodePages.isSameEncoding(attachEnc, TextEncoding.getUnicode()))
        {
            codepage = 0;
            method = 1;
        }
        else
        {
            if (CodePages.isSameEncoding(attachEnc, TextEncoding.getDefault()))
            {
                codepage = 0;
            }
            else
            {
                codepage = attachEnc.getCodePage();
            }
        }

        MapiAttachment mapiAtt = new MapiAttachment(attach.getName(), bytes, num, method, true, codepage);
        String name;
        if (attach.getContentType() != null && !StringUtil.isNullOrEmpty(attach.getContentType().getMediaType()))
        {
            mapiAtt.setStringProperty(0x370E001EL, attach.getContentType().getMediaType(), method);
        }

        name = attach.getMimeEntity().getHeaders().get_Item(NameTable.nameAt(5));
        if (!StringUtil.isNullOrEmpty(name))
        {
            String exeName = StringUtil.trimEnd(StringUtil.trimStart(name, new char[]{}), new char[]{});
            if (exeName.length() > 0)
            {
                mapiAtt.setStringProperty(0x3712001EL, exeName, method);
                if (attach.getContentDisposition() != null && attach.getContentDisposition().getInline())
                {
                    mapiAtt.setLongProperty(0x37140003L, 4L);
                }
            }
        }

        mapiAtt.setLongProperty(0x0E200003L, mapiAtt.getPropertyByteSize() + 4);
        return mapiAtt;
    }

    /**
 Tries to add a property to the collection.
 
 @param triple The string collection.
 @param result The new element collection.
 @return True if the property was added successfully.

*/
    private boolean tryAddProperty(StringTriple2 triple, MapiPropertyCollection result)
    {
        StringPair key = new StringPair(triple.getLabel(), triple.getAddress());

        if (codeTable.containsKey(key))
        {
            long mapiCode = Base64.toUInt32(codeTable.get_Item(key));
            String value = HttpUtility.htmlDecode(triple.getDescription());
            MapiProperty prop = null;
            switch ((int) mapiCode & 0xffff)
            {
                case 0x000B:
                case 0x0002:
                    short[] shortValue = {0};
                    if (!Int16Parser.tryParse(value, shortValue))
                    {
                        return false;
                    }

                    byte[] byteData = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortValue[0])).copyTo(Array.boxing(byteData), 0);
                    prop = new MapiProperty(mapiCode, byteData);
                    break;

                case 0x0003:
                    int[] intValue = {0};
                    if (!Int32Parser.tryParse(value, intValue))
                    {
                        return false;
                    }

                    byteData = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intValue[0])).copyTo(Array.boxing(byteData), 0);
                    prop = new MapiProperty(mapiCode, byteData);
                    break;

                case 0x0040:
                    DateTime dtValue = new DateTime();
                    DateTime[] parsed = {dtValue};
                    boolean failed = !DateTime.tryParse(value, parsed);
                    parsed[0].CloneTo(dtValue);
                    if (failed)
                    {
                        return false;
                    }

                    prop = MapiProperty.fromDateTime(mapiCode, dtValue.Clone());
                    break;

                case 0x001E:
                case 0x101E:
                    TextEncoding encoding = TextEncoding.getDefault();
                    prop = new MapiProperty(mapiCode, encoding.getBytes(value));
                    break;

                default:
                    return false;
            }

            result.add(mapiCode, prop);
            return true;
        }
        else
        {
            return false;
        }
    }

    private static final ColorIndex categoryCodes;
    protected int index;
    protected Contact contact;
    private ItemContext context3;

    /**
 Collects vCard data structure.
 
 @param mappedContact The MAPI contact info.
 @return Returns the target property list.

*/

    private VCardPropertyList collectContactInfo(MapiContact mappedContact)
    {
        VCardPropertyList vCardList = new VCardPropertyList();
        if (mappedContact.getNameInfo() != null)
        {
            mappedContact.getNameInfo().writeTo(vCardList);
        }

        if (mappedContact.getPersonalInfo() != null)
        {
            mappedContact.getPersonalInfo().writeTo(vCardList);
        }

        if (mappedContact.getProfessionalInfo() != null)
        {
            mappedContact.getProfessionalInfo().writeTo(vCardList);
        }

        if (mappedContact.getTelephones() != null)
        {
            mappedContact.getTelephones().writeTo(vCardList);
        }

        if (mappedContact.getElectronicAddresses() != null)
        {
            mappedContact.getElectronicAddresses().writeTo(vCardList);
        }

        if (mappedContact.getPhysicalAddresses() != null)
        {
            String paLabel = (mappedContact.getProfessionalInfo() != null && !StringUtil.isNullOrEmpty(mappedContact.getProfessionalInfo().getOfficeLocation())) ? mappedContact.getProfessionalInfo().getOfficeLocation() : StringUtil.EMPTY;

            mappedContact.getPhysicalAddresses().writeTo(vCardList, paLabel);
        }

        if (mappedContact.getEvents() != null)
        {
            mappedContact.getEvents().writeTo(vCardList);
        }

        if (mappedContact.getOtherFields() != null)
        {
            mappedContact.getOtherFields().writeTo(vCardList);
        }

        if (mappedContact.getPhoto() != null)
        {
            mappedContact.getPhoto().writeTo(vCardList);
        }

        if (!StringUtil.isNullOrEmpty(mappedContact.getBody()))
        {
            VCardProperty bodyField = new VCardProperty();
            bodyField.setName(ByteStringDecoder.decode(new byte[]{}));
            bodyField.setMode(0);
            bodyField.setText(mappedContact.getBody());
            vCardList.add(ByteStringDecoder.decode(new byte[]{}), bodyField);
        }

        if (!StringUtil.isNullOrEmpty(mappedContact.getSubject()) && !vCardList.contains(""))
        {
            VCardProperty subjectField = new VCardProperty();
            subjectField.setName("");
            subjectField.setText(mappedContact.getSubject());
            vCardList.add("", subjectField);
        }

        if (mappedContact.getProperties() != null && mappedContact.getProperties().containsKey(0x3A701102L))
        {
            MapiProperty rawProperty = mappedContact.getProperties().get_Item(0x3A701102L);
            if (rawProperty.getMVEntries().size() > 0)
            {
                for (byte[] data : (Iterable<byte[]>) rawProperty.getMVEntries())
                {
                    byte[] photoData = null;
                    // Each record starts with a 16-bit tag and a 16-bit size that includes the 4-byte header.
                    for (int i = 0; i < data.length - 4; )
                    {
                        int tag = (int) BitConverter.toUInt16(data, i);
                        int propertySize = (int) BitConverter.toUInt16(data, i + 2);
                        if ((propertySize & 0xffff) < 4 || (propertySize & 0xffff) > data.length - i)
                        {
                            break;
                        }

                        if ((tag & 0x0000FFFF) == 0x0003)
                        {
                            photoData = new byte[(propertySize & 0xffff) - 4];
                            ArrayCopier.copy(Array.boxing(data), (int) i + 4, Array.boxing(photoData), 0, (propertySize & 0xffff) - 4);
                            break;
                        }

                        i += (propertySize & 0x0000FFFF);
                    }

                    if (photoData != null)
                    {
                        VCardProperty photoField = new VCardProperty();
                        photoField.setName(ByteStringDecoder.decode(new byte[]{}));
                        photoField.setValueType(ByteStringDecoder.decode(new byte[]{}));
                        photoField.setMode(1);
                        photoField.setEncoding(TextEncoding.getDefault());
                        photoField.setEncodedValue(StringUtil.concat(new String[]{ByteStringDecoder.decode(new byte[]{}),
                                StringUtil.replace(Base64.toBase64String(photoData, 1), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})),
                                ByteStringDecoder.decode(new byte[]{})
                        }));
                        vCardList.add(ByteStringDecoder.decode(new byte[]{}), photoField);
                        break;
                    }
                }
            }
        }

        return vCardList;
    }
}
