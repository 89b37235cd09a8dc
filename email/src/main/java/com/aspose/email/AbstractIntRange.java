package com.aspose.email;

///  <summary>
///  This base class represents an arbitrary Range of integers.
///  </summary>
abstract class AbstractIntRange extends RangeBase
{
    protected AbstractIntRange(int min, int max)
    {
        super(min, max);
    }
}
