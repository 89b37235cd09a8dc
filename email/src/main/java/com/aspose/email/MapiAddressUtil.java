package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;

/// <summary>
///  Helpers for MAPI address values and flag properties
/// </summary>
class MapiAddressUtil
{
    public static byte[] encodeAddress(MapiElectronicAddress address ) {
    return MessageHelper.buildBlob(address.getEmailAddress(), address.getDisplayName(), address.getAddressType());
    }

    // <summary>
    //  Sets or clears the flag bits in a property value
    // </summary>
    // <param name="active">True if the bits should be set, false if they should be cleared.</param>
    // <param name="flag">Bit mask.</param>
    // <param name="property">Value to modify.</param>
    // <returns>The modified value.</returns>
    static long mergeFlag(boolean active, long flag, long property ) {
        if( active && ( property & (flag)) != flag )
            property |= (flag);
        else if( !active && ( property & (flag)) == flag )
            property ^= (flag);

        return property ;
    }

    private static final ContactSchema addressFormat = new ContactSchema(XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), "1", "0");
}
