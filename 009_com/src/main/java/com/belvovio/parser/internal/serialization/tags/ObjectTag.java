/*
 * A keyed block that nests a named object of a given class and its child blocks. getSize adds up
 * the key name, the name as a Pascal string, the class id, a four-byte item count and the full
 * size of each child. The writeContent method writes the type code, the name, the class id, the
 * count, and then each child in full through writeTo.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;

public class ObjectTag extends KeyedBlock {

    /**
     * Only classID is checked for null; the children array is kept as passed, so later changes to
     * it show up in the size and in the output.
     */
    public ObjectTag(ClassIdentifier keyName, ClassIdentifier classID, String name, KeyedBlock[] children) {
        super(keyName);
        if (classID == null)
            throw new ArgumentNullException2("classID");
        this.classId = classID;
        this.name = name;
        this.children = children;
    }

    private ClassIdentifier classId;
    private String name;
    private KeyedBlock[] children;

    @Override
    public int getSize() {

        // Counts four bytes plus one per key-name character, four more, the Pascal size of the
        // name, the class id size, and four bytes for the item count.
        int size = 4 + getKeyName().toText().length() // KeyName
                + 4 + PascalString.getPascalSize(this.name) // Name
                + this.classId.getSize() // ClassID
                + 4; // ItemsCount

        if (this.children != null) {
            for (KeyedBlock block : this.children) {
                // Each child adds its full size, key name included, unlike ArrayTag, which
                // subtracts the key-name size.
                size += block.getSize();
            }
        }
        return size;
    }

    public KeyedBlock[] getChildren() {
        return this.children;
    }

    /**
     * Returns the number of characters in name, which differs from the byte total that getSize
     * computes.
     */
    @Override
    public int getTotalSize() {
        return this.name.length();
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1331849827));//Objc
        PascalString.writeUnicodeString(stream, this.name);// Name
        this.classId.write(stream); // ClassID
        if (this.children != null) {
            // A null children array is written as a count of 0 with no child blocks after it.
            stream.write(ByteConverter.intToBytes(this.children.length));// ItemsCount
            for (KeyedBlock keyedBlock : this.children) {
                // Children are written in array order as complete blocks, each with its own key
                // and content.
                keyedBlock.writeTo(stream);
            }
        } else {
            stream.write(ByteConverter.intToBytes(0));
        }
    }
}
