/*
 * Declares lookup of a TiffTag by its numeric id.
 */
package com.aspose.email.internal.tiff;

interface ItemLookup
{
    public TiffTag getItem(int id);
}
