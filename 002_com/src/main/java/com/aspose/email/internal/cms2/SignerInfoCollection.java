package com.aspose.email.internal.cms2;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final public class SignerInfoCollection implements ICollection
{

    private ArrayList items;

    public SignerInfoCollection()
    {
        items = new ArrayList();
    }

    @Override
    public int size()
    {
        return items.size();
    }

    @Override
    public boolean isSynchronized()
    {
        // Reports itself as unsynchronized while getSyncRoot exposes the backing list's root, so
        // callers that need locking must do it themselves.
        return false;
    }

    @Override
    public Object getSyncRoot()
    {
        return items.getSyncRoot();
    }

    public void addSignerInfo(SignerInfo2 si)
    {
        items.addItem(si);
    }

    @Override
    public void copyTo(Array array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException(LocalizedStrings.get(""));
        }
        // The start index must fall inside the target array, so copying into an empty array always
        // throws, even for an empty collection; with a length-3 array, index 3 is rejected.
        if (index < 0 || index >= array.getLength())
        {
            throw new ArgumentOutOfRangeException(LocalizedStrings.get(""));
        }
        items.copyTo(array, index);
    }

    /**
     * @see Iterable#iterator()
     */
    @SuppressWarnings("rawtypes")
    @Override
    public SignerInfoIterator iterator()
    {
        // Each call returns a new SignerInfoIterator built over the backing list.
        return new SignerInfoIterator(items);
    }

}
