package com.aspose.email;

/** 
 Bits wrapper class.
*/
class PackedBits
{
    private long bits;

    /** 
     Creates new instance
     
     @param bits Bits to pack
    */
    public PackedBits(long bits)
    {
        this.bits = bits;
    }

    /** 
     Retreives kind of transformation. Is affected by <see cref="E:bits"/> value.
     
     @return Kind of transformation.
    */
    public final short getKind()
    {
        return (short) ((bits & 0xffffffffL) & 0x1F);
    }

    /** 
     Retreives descriptor. Is affected by <see cref="E:bits"/> value.
     
     @return Descriptor.
    */
    public final PackedId getDescriptor()
    {
        return new PackedId(this.bits);
    }

    public final void setDescriptor(PackedId value)
    {
        this.bits = value.getRaw();
    }

    /** 
     Retreives raw bits value.
     
     @return Raw bits value.
    */
    public final long getValue()
    {
        return bits;
    }
}
