package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

///  <summary>
///  This class allows to handle a Range collection.
///  </summary>
class RangeList extends List
{
    public RangeList()
    {
    }

    ///  <summary>
    ///  Returns collection as an array of <see cref="T:com.aspose.email.AbstractIntRange"></see> object's.
    ///  </summary>
    ///  <returns>Array of range object's.</returns>
    public AbstractIntRange[] toRangeArray()
    {
        AbstractIntRange[] rex = new AbstractIntRange[this.size()];

        for (int i = 0; i < this.size(); i++)
        {
            Object generic = this.get_Item(i);

            // Cast to actual type
            AbstractIntRange dtr = (AbstractIntRange) generic;

            rex[i] = dtr;
        }

        return rex;
    }

    @Override
    public Object[] toArray()
    {
        return this.toRangeArray();
    }
}
