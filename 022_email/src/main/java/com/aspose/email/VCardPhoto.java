package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
* Represents the embedded or referenced picture of the person or object associated with vCard.
*/
public final class VCardPhoto
{
    private int photoType = -1;
    private byte[] data;
    private int valueLocation;
    private String uri;
    private String defaultType;
    private IGenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();

    /**
    * Creates an instance of the <see cref="VCardPhoto"/> class.
    */
    public VCardPhoto()
    {
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 14);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 3);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 1);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 6);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 0);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 11);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 4);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 12);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 13);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 10);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 7);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 5);
        typeMap.addItem("", 9);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 15);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 8);
        typeMap.addItem(ByteStringDecoder.decode(new byte[] {}), 2);
    }

    /**
    * Initializes a new instance of the <see cref="VCardPhoto"/> class.
    * 
    * @param photo The source vCard property.
    */
    VCardPhoto(VCardProperty photo)
    {
        this();
        if (photo == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        defaultType = photo.getTypes();
        readPhotoType(photo);
        valueLocation = photo.getLocation();

        String uriOrData = photo.getDecodedValue();
        if (photo.getLocation() == 0)
        {
            if (AddressValidator.isValidMailbox(uriOrData) && photo.getEncoding() != 1 && photo.getEncoding() != 4)
            {
                if (AddressValidator.isPlainMailbox(uriOrData))
                    setValueLocation(1);
                else if (!StringUtil.isNullOrEmpty(uriOrData.trim()) && StringUtil.startsWithAt(uriOrData, ByteStringDecoder.decode(new byte[] {}), (short) 5))
                    setValueLocation(2);
                else
                    setValueLocation(3);

                uri = uriOrData;
            }
            else
            {
                data = photo.toBytes();
            }
        }
        else
        {
            uri = uriOrData;
        }
    }

    private void readPhotoType(VCardProperty photo)
    {
        Iterable<String> types = VCardTypeHelper.getTypes(photo);
        if (types != null)
        {
            for(String photoType : types)
            {
                if (!StringUtil.isNullOrEmpty(photoType) && typeMap.containsKey(StringUtil.normalizeKey(photoType)))
                    this.photoType = typeMap.get_Item(StringUtil.normalizeKey(photoType));
            }
        }
    }

    /**
    * Gets or sets the photo type.
    */
    public final int getPhotoType()
    {
        return photoType;
    }

    public final void setPhotoType(int value)
    {
        photoType = value;
    }

    /**
    * Gets or sets the photo data (when <see cref="ValueLocation"/> equals <see cref="T:Aspose.Email.vCard.VCardPropertyLocation" />.None).
    * When set to null, the property is removed from the vCard.
    */
    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        data = value;
    }

    /**
    * Gets or sets the photo URI (when <see cref="ValueLocation"/> is not equal to <see cref="T:Aspose.Email.vCard.VCardPropertyLocation" />.None).
    */
    public final String getUri()
    {
        return uri;
    }

    public final void setUri(String value)
    {
        uri = value;
    }

    /**
    * Gets or sets one of the <see cref="T:Aspose.Email.vCard.VCardPropertyLocation"/> members that represents the vCard property location in the vCard.
    * Define this property to use <see cref="Uri"/>.
    */
    public final int getValueLocation()
    {
        return valueLocation;
    }

    public final void setValueLocation(int value)
    {
        valueLocation = value;
    }

    final VCardProperty toProperty(String group)
    {
        VCardProperty property = new VCardProperty();
        property.setGroup(group);
        property.setTypes(com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeCaster.getEnumType(VCardPhotoType.class), photoType)
                ? EnumExtensions.toString(VCardPhotoType.class, photoType)
                : defaultType);
        property.setLocation(valueLocation);
        if (valueLocation == 0)
        {
            property.setEncoding(1);
            property.setValueBytes(data);
        }
        else
        {
            property.setEncodedValue(uri);
        }

        return property;
    }
}
