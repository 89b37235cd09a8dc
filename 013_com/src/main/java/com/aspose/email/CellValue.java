/*
 * Pairs an int type code with a CellData payload and gives the pair value semantics. The
 * constructor, assign and copyDataTo copy the payload's bits into the CellData this object owns
 * instead of keeping the caller's instance. copyTo, deepCopy and both clone methods copy the type
 * and the bits into another instance. equals and hashCode compare the type code together with the
 * payload.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueNames;
import com.aspose.email.internal.types.Creator;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Struct;

class CellValue extends Struct
{
    public CellValue()
    {
    }

    /**
     * This field is never reassigned; every write reaches it through CellData.copyTo, so getData
     * always returns the same owned instance.
     */
    private CellData _data = new CellData();
    private int _type;

    static CellValue EMPTY = new CellValue();

    static
    {
        EMPTY = new CellValue();
        // Registers a factory that yields a fresh CellValue with type 0 and an all-zero payload
        // whenever TypeCaster needs a new instance of this class.
        TypeCaster.register(CellValue.class, new Creator()
        {
            public CellValue create()
            {
                return new CellValue();
            }

            @Override
            public Object createInstance()
            {
                return create();
            }
        });
    }

    /**
     * Copies the bits of data rather than storing the reference, so later changes to data do not
     * reach this value.
     */
    CellValue(int type, final CellData data)
    {
        _type = type;
        data.copyTo(_data);
    }

    final boolean isZero()
    {
        return _type == 0;
    }

    final int getType()
    {
        return _type;
    }

    final CellData getData()
    {
        return _data;
    }

    /**
     * Despite the parameter name, bits flow from the argument into this value's payload, and the
     * type code is left as it was.
     */
    final void copyDataTo(CellData source)
    {
        source.copyTo(_data);
    }

    final void assign(int type, final CellData data)
    {
        _type = type;
        data.copyTo(_data);
    }

    @Override
    public String toString()
    {
        // Combines the name that ValueNames gives the type code with the payload's own text form.
        return StringHelper.concat(new String[]{ValueNames.nameOf(_type), StringDecoder.decode(new byte[]{}), _data.toString()});
    }

    public void copyTo(CellValue dest)
    {
        dest._type = _type;
        _data.copyTo(dest._data);
    }

    public CellValue deepCopy()
    {
        CellValue result = new CellValue();
        this.copyTo(result);
        return result;
    }

    public Object clone()
    {
        return deepCopy();
    }

    private boolean valueEquals(CellValue otherValue)
    {
        // Two values are equal only when both the outer type code and the packed payload bits
        // match; a matching payload under a different type code is unequal.
        return (otherValue._type == _type
         && ObjectUtil.equal(otherValue._data, _data));
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + _type;
        result = prime * result + ((_data == null) ? 0 : _data.hashCode());
        return result;
    }

    /**
     * After the reference checks, any object that is not a CellValue compares unequal; otherwise
     * the type code and the payload decide.
     */
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CellValue))
            return false;
        return this.valueEquals((CellValue)obj);
    }
    public Object Clone()
    {
        return deepCopy();
    }
    public void CloneTo(Object target)
    {
        // A target that is not a CellValue raises ClassCastException before anything is copied.
        copyTo ((CellValue)target);
    }
}
