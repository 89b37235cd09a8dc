/*
 * Marker subtype that stores an array of signed records as channel info, kept by reference with no
 * accessor here.
 */
package com.belvovio.parser.internal.psd.layers;

import com.belvovio.parser.internal.c.a.i.t.util2.Marker;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class ItemBlock extends Marker
{
    private SignedRecord[] channelsInfo;

    public ItemBlock(SignedRecord[] channelsInfo)
    {
        this.channelsInfo = channelsInfo;
    }

}
