/*
 * Reads an XYZ tag: a type signature checked by validateSignature, a reserved word, and three
 * signed fixed-point components stored in its Xyz.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;
import com.aspose.email.internal.icc.Xyz;

public class XyzTag extends LutTag
{
    private Xyz xyz = new Xyz();


    @Override
    public void read(ProfileReader reader)
    {
        this.tagType = (int)reader.readUInt32();
        validateSignature();
        this.reserved = reader.readUInt32();
        // XYZ components are signed 15.16 fixed-point numbers
        this.getXyz().x = (int)reader.readUInt32() / 65536.0f;
        this.getXyz().y = (int)reader.readUInt32() / 65536.0f;
        this.getXyz().z = (int)reader.readUInt32() / 65536.0f;
    }

    @Override
    protected void validateSignature()
    {
        if (this.tagType != 0x58595A20) throw new InvalidTagException();
    }

    public final Xyz getXyz()
    {
        return xyz;
    }

}
