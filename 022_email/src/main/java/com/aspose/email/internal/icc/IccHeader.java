package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;

/**
 Profile header
*/
public class IccHeader extends Struct
{
    /**
     Size of profile in bytes.
    */
    public long size;
    /**
     CMM Id.
    */
    public long cmmId;
    /**
     Profile version.
    */
    public long version;
    /**
     Profile/Device class.
    */
    public long deviceClass;
    /**
     Data color space signature.
    */
    public long colorSpace;
    /**
     PCS signature.
    */
    public long pcs;
    /**
     Profile creation date.
    */
    public ProfileDateTime date = new ProfileDateTime();
    /**
     Magic number (acspMagic).
    */
    public long magic;
    /**
     Primary platform.
    */
    public long platform;
    /**
     Flags.
    */
    public long flags;
    /**
     Device manufacturer.
    */
    public long manufacturer;
    /**
     Device model.
    */
    public long model;
    /**
     Device attributes.
    */
    public long attributes;
    /**
     Rendering intent.
    */
    public int renderingIntent;
    /**
     Illuminant.
    */
    public Xyz illuminant = new Xyz();
    /**
     Profile creator.
    */
    public long creator;
    /**
     Profile ID.
    */
    public byte[] profileId;
    /**
     Reserved for system use.
    */
    public byte[] reserved;

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.a("[Size={0};", size);
        builder.a(" CmmId={0};", cmmId);
        byte[] versionBytes = BitConverter.getBytesUInt32(version);
        builder.a(" Version={0:x}.{1:x}.{2:x}.{3:x};", versionBytes[3], versionBytes[2], versionBytes[1], versionBytes[0]);
        builder.a(" DeviceClass={0};", ColorMath.profileClassName(deviceClass));
        builder.a(
            " ColorSpace={0};",
            EnumExtensions.toString(
                com.aspose.email.internal.icc.ColorSpaceType.class,
                colorSpace));
        builder.a(
            " Pcs={0};",
            EnumExtensions.toString(com.aspose.email.internal.icc.ColorSpaceType.class, pcs));
        builder.a(" Date={0};", date.copy());
        byte[] magicBytes = BitConverter.getBytesUInt32(magic);
        builder.a(
            " Magic={0}{1}{2}{3};",
            (char)(magicBytes[3] & 0xff),
            (char)(magicBytes[2] & 0xff),
            (char)(magicBytes[1] & 0xff),
            (char)(magicBytes[0] & 0xff));
        builder.a(
            " Platform={0};",
            EnumExtensions.toString(com.aspose.email.internal.icc.PlatformId.class, platform));
        builder.a(
            " Flags={0};",
            EnumExtensions.toString(com.aspose.email.internal.icc.ProfileFlag.class, flags));
        builder.a(" Manufacturer={0};", manufacturer);
        builder.a(" Model={0};", model);
        builder.a(
            " Attributes={0};",
            EnumExtensions.toString(
                com.aspose.email.internal.icc.MediaAttribute.class,
                attributes));
        builder.a(
            " RenderingIntent={0};",
            EnumExtensions.toString(
                com.aspose.email.internal.icc.RenderingIntent.class,
                renderingIntent));
        builder.a(" Illuminant={0};", illuminant.copy());
        builder.a(" Creator={0};", creator);
        TextBuilder idString = new TextBuilder();
        for (byte b : profileId)
        {
            idString.a("{0:x}", b);
        }
        builder.a(" ProfileID={0};", idString);
        builder.a(" Reserved={0}]", reserved[0]);
        return builder.toString();
    }

    public void copyTo(IccHeader iccHeader)
    {
        if (iccHeader == null)
            iccHeader = new IccHeader();
        iccHeader.size = size;
        iccHeader.cmmId = cmmId;
        iccHeader.version = version;
        iccHeader.deviceClass = deviceClass;
        iccHeader.colorSpace = colorSpace;
        iccHeader.pcs = pcs;
        date.copyTo(iccHeader.date);
        iccHeader.magic = magic;
        iccHeader.platform = platform;
        iccHeader.flags = flags;
        iccHeader.manufacturer = manufacturer;
        iccHeader.model = model;
        iccHeader.attributes = attributes;
        iccHeader.renderingIntent = renderingIntent;
        illuminant.copyTo(iccHeader.illuminant);
        iccHeader.creator = creator;
        iccHeader.profileId = profileId;
        iccHeader.reserved = reserved;
    }

    public IccHeader copy()
    {
        IccHeader result = new IccHeader();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isEqualTo(IccHeader other)
    {
        return (other.size == size)
            && (other.cmmId == cmmId)
            && (other.version == version)
            && (other.deviceClass == deviceClass)
            && (other.colorSpace == colorSpace)
            && (other.pcs == pcs)
            && ObjectUtils.areEqual(other.date, date)
            && (other.magic == magic)
            && (other.platform == platform)
            && (other.flags == flags)
            && (other.manufacturer == manufacturer)
            && (other.model == model)
            && (other.attributes == attributes)
            && (other.renderingIntent == renderingIntent)
            && ObjectUtils.areEqual(other.illuminant, illuminant)
            && (other.creator == creator)
            && ObjectUtils.areEqual(other.profileId, profileId)
            && ObjectUtils.areEqual(other.reserved, reserved);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.b(null, obj))
            return false;

        if (ObjectUtils.b(this, obj))
            return true;

        if (!(obj instanceof IccHeader))
            return false;

        return isEqualTo((IccHeader)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object param)
    {
        copyTo((IccHeader)param);
    }

}
