/*
 * Pairs a code page number with the Decoder built for it, as a value-style Struct. TextTokenizer
 * keeps a small ring of these entries so it can reuse decoders. copyTo, duplicate and both clone
 * forms make field-by-field copies that share the same Decoder object. Equality and hashing use
 * both fields. A static block registers DecoderEntryFactory with TypeRegistry so that the type can
 * be created through that registry.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.TypeRegistry;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.Struct;

class DecoderEntry extends Struct
{
    int codePage;
    Decoder decoder;
    private static final boolean $assertionsOff = !TextTokenizer.class.desiredAssertionStatus();

    public DecoderEntry()
    {
    }

    /**
     * Copies both fields into value, so the target ends up holding the same Decoder reference as
     * this entry.
     */
    public void copyTo(DecoderEntry value)
    {
        value.codePage = codePage;
        value.decoder = decoder;
    }

    public DecoderEntry duplicate()
    {
        DecoderEntry result = new DecoderEntry();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    /**
     * Two entries match only when their code pages are equal and ObjectUtils.areEqual accepts both
     * decoders.
     */
    private boolean matches(DecoderEntry comp)
    {
        if (comp.codePage == codePage == false)
            return false;

        if (ObjectUtils.areEqual(comp.decoder, decoder) == false)
            return false;

        return true;
    }

    /**
     * Example: codePage 1252 with a null decoder gives 31*1+1252 = 1283, and then 31*1283+0 =
     * 39773.
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + codePage;
        result = prime * result + ((decoder == null) ? 0 : decoder.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (!$assertionsOff && obj == null)
            throw new AssertionError();

        if (ObjectUtils.referenceEquals(null, obj) == true)
            return false;
        if (ObjectUtils.referenceEquals(this, obj) == true)
            return true;
        if (!(obj instanceof DecoderEntry))
            return false;

        return matches((DecoderEntry) obj);
    }

    /**
     * Runs once when the class is initialized, so TypeRegistry can build instances of this type
     * from then on.
     */
    static
    {
        TypeRegistry.registerFactory(DecoderEntry.class, new DecoderEntryFactory());
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object arg0)
    {
        copyTo((DecoderEntry) arg0);
    }
}
