/*
 * Per-element callback for readKeyValues: for each array element it reads one integer pair through
 * the owning reader and appends it, boxed as a KeyValuePair, to the list shared with the caller.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class KeyValueReaderAction extends Action
{
    final StreamReader stream;
    final ArrayList values;
    final ExchangeResponseReader owner;

    KeyValueReaderAction(ExchangeResponseReader owner, StreamReader stream, ArrayList values)
    {
        super();
        this.owner = owner;
        this.stream = stream;
        this.values = values;
    }

    /**
     * The holders' zeros are overwritten by readIntPair, which starts from its own defaults, so an
     * element with no recognized entries adds the pair (2, 0).
     */
    public void accept(Integer item)
    {
        int[] methodValue = new int[] { 0 };
        int[] typeValue = new int[] { 0 };

        this.owner.readIntPair(stream,
                methodValue, // out
                typeValue); // out

        int v1 = methodValue[0];
        int v2 = typeValue[0];

        values.addItem(TypeCast.box(
                new KeyValuePair(
                        v1,
                        v2)));
    }

    /**
     * The parser hands items over as Object; the cast expects an Integer and throws
     * ClassCastException otherwise.
     */
    @Override
    public void invoke(Object item)
    {
        this.accept((Integer) item);
    }
}
