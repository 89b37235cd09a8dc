/*
 * Holds a field object made of string, int and list properties, one of the lists holding FieldData
 * entries. The constructor sets object type 47 first and then builds each property. Seven of them
 * come from ObjectFactory with this object and the subclass name "AcDbField"; the other eight use
 * plain constructors that take only a code. Every getter returns the property or list itself, so
 * values are read and written on those objects.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fields;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class Field extends DxfObject
{
    private ByteProperty fieldText;
    private ByteProperty fieldName;
    private ByteProperty evaluatorId;
    private IntProperty flags;
    private EntryList<ByteProperty> values;
    private IntProperty evaluationStatus;
    private EntryList<ByteProperty> dependencies;
    private IntProperty objectIndex;
    private ByteProperty formatObject;
    private ByteProperty formatString;
    private IntProperty formatFlags;
    /**
     * Holds FieldData entries, each a self-contained value record built by its own constructor.
     */
    private EntryList<FieldData> fieldData;
    private IntProperty elementCount;
    private IntProperty dataFlags;
    private IntProperty valueCount;
    private IntProperty stateFlags;
    private IntProperty resultFlags;
    private ByteProperty objectHint;

    public Field()
    {
        // The object type is set before any property is made, the reverse of the order DimAssoc
        // uses.
        setObjectType(47);

        // fieldText and the int properties below use plain constructors, so unlike the
        // ObjectFactory ones they are not passed this object or a subclass name.
        fieldText = new ByteProperty(1);
        // The ObjectFactory result is cast to the expected type; the cast throws
        // ClassCastException if the factory returns another property kind for that code.
        fieldName = (ByteProperty)ObjectFactory.create(2, this, "AcDbField");
        evaluatorId = (ByteProperty)ObjectFactory.create(3, this, "AcDbField");
        flags = new IntProperty(90);
        elementCount = new IntProperty(91);
        dataFlags = new IntProperty(92);
        valueCount = new IntProperty(94);
        stateFlags = new IntProperty(95);
        resultFlags = new IntProperty(96);
        objectHint = new ByteProperty(300);
        // values, dependencies and fieldData start empty and change only through the lists their
        // getters return.
        values = new EntryList<ByteProperty>();
        evaluationStatus = (IntProperty)ObjectFactory.create(97, this, "AcDbField");
        dependencies = new EntryList<ByteProperty>();
        // Code 93 is also used by FieldData's valueFlags, but the two properties belong to
        // different objects.
        objectIndex = (IntProperty)ObjectFactory.create(93, this, "AcDbField");
        formatObject = (ByteProperty)ObjectFactory.create(301, this, "AcDbField");
        formatString = (ByteProperty)ObjectFactory.create(9, this, "AcDbField");
        formatFlags = (IntProperty)ObjectFactory.create(98, this, "AcDbField");
        fieldData = new EntryList<FieldData>();
    }
        
    public final ByteProperty getObjectHint() {
        return objectHint;
    }

    public final IntProperty getResultFlags() {
        return resultFlags;
    }

    public final IntProperty getStateFlags() {
        return stateFlags;
    }

    public final IntProperty getValueCount() {
        return valueCount;
    }

    public final IntProperty getDataFlags() {
        return dataFlags;
    }

    public final IntProperty getElementCount() {
        return elementCount;
    }

    public final EntryList<FieldData> getFieldData() {
        return fieldData;
    }

    public final IntProperty getFormatFlags() {
        return formatFlags;
    }

    public final ByteProperty getFormatString() {
        return formatString;
    }

    public final ByteProperty getFormatObject() {
        return formatObject;
    }

    public final IntProperty getObjectIndex() {
        return objectIndex;
    }

    public final EntryList<ByteProperty> getDependencies() {
        return dependencies;
    }

    public final IntProperty getEvaluationStatus() {
        return evaluationStatus;
    }

    public final EntryList<ByteProperty> getValues() {
        return values;
    }

    public final ByteProperty getFieldName() {
        return fieldName;
    }

    public final ByteProperty getFieldText() {
        return fieldText;
    }

    public final IntProperty getFlags() {
        return flags;
    }
}
