/*
 * A keyed block that stores an enumeration as two class identifiers, a type id and a value name.
 * Both identifiers are required to be non-null by the constructor and by setEnumName, because
 * getSize and writeContent call methods on them without further checks. The output is a four-byte
 * type code followed by the two identifiers.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public class EnumTag extends KeyedBlock {

    /**
     * The key name is passed to the base class before the checks run; a null typeID or enumName
     * then throws ArgumentNullException2.
     */
    public EnumTag(ClassIdentifier keyName, ClassIdentifier typeID, ClassIdentifier enumName) {
        super(keyName);
        if (typeID == null)
            throw new ArgumentNullException2("typeID");
        if (enumName == null)
            throw new ArgumentNullException2("enumName");
        this.typeId = typeID;
        this.enumName = enumName;
    }

    private ClassIdentifier typeId;
    private ClassIdentifier enumName;

    /**
     * Only the name can be replaced after construction, and the same null check applies.
     */
    public void setEnumName(ClassIdentifier value) {
        if (value == null)
            throw new ArgumentNullException2("value");
        this.enumName = value;
    }

    @Override
    public int getSize() {
        // Uses the size each identifier reports for itself, so it stays correct for identifiers of
        // any length.
        return getTotalSize()
                + this.typeId.getSize()
                + this.enumName.getSize();
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1701737837));//enum
        // The type id is written before the name, the same order in which getSize adds them up.
        this.typeId.write(stream);
        this.enumName.write(stream);
    }
}
