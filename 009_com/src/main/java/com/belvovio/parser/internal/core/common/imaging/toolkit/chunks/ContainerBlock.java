/*
 * Models a FORM chunk that holds other chunks. Parsing walks the reader from its current position
 * to the end of this chunk and creates one child per embedded chunk through Chunk.createChunk,
 * with this block as parent; the results are stored as the children array. Children can later be
 * filtered down to StringBlock entries for name lookups, or replaced by a list with nested
 * containers removed. The reader constructor guarantees a non-null children array, while the
 * no-argument constructor leaves it null.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;
import com.belvovio.parser.internal.core.common.imaging.toolkit.query.Enumerables;
import com.belvovio.parser.internal.core.engine.impl.runtime.collections.Generic.ItemList;

public class ContainerBlock extends Chunk {
    private Chunk[] children;

    public ContainerBlock() {
    }

    public ContainerBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
        // children has no initializer, so a value assigned while the superclass constructor runs
        // is kept; only a still-null array is replaced by an empty one, which getChildren().length
        // in toString relies on.
        if (children == null) {
            children = new Chunk[0];
        }
    }

    @Override
    public int getType() {
        return ChunkType.FORM;
    }

    public Chunk[] getChildren() {
        return children;
    }

    private void setChildren(Chunk[] value) {
        if (!(getChildren() == value)) {
            children = value;
        }
    }

    public StringBlock[] getTextBlocks() {
        // Filters the children down to StringBlock instances and returns them as a StringBlock
        // array; IndexBlock reads the first entry as the name of a resource chunk.
        return (StringBlock[]) Enumerables.create(Chunk.class, NetArray.<Chunk>asGenericList(getChildren())).where(new Func1<Chunk, Boolean>() {
            @Override
            public Boolean invoke(Chunk p) {
                return TypeHelper.isInstanceOf(p, StringBlock.class);
            }
        }).<StringBlock>ofType(StringBlock.class).toArray();
    }

    @Override
    public String toString() {
        return StringHelper.formatWithArgs("N:{0}; L:{1}; O:{2}; C:{3}", getTypeName(), getSize(), getOffset(), getChildren().length);
    }

    public void setChildrenWithoutContainers(Chunk[] children) {
        // Keeps every child that is not a ContainerBlock, in loop order, and assigns the field
        // directly; a null argument makes the for-each loop throw.
        ItemList<Chunk> ritem_children = new ItemList<Chunk>();

        for (Chunk child : children) {
            if (!(TypeHelper.isInstanceOf(child, ContainerBlock.class))) {
                ritem_children.addItem(child);
            }
        }

        this.children = (Chunk[]) ritem_children.toArray(new Chunk[0]);
    }

    @Override
    protected void parse(StreamReader reader) {
        // A size of zero or less means there is no body, so no children are read and the array
        // stays as constructed.
        if (getSize() > 0) {
            readHeader(reader);
        }
    }

    private void readHeader(StreamReader reader) {
        // Loop bound example: with offset 12 and size 100, children are read until the reader
        // reaches position 120.
        ItemList<Chunk> ritem_children = new ItemList<Chunk>();
        // read child chunks up to the end of this chunk (plus its 8-byte header)
        while (reader.getPosition() < getOffset() + getSize() + 8L) {
            // skip padding byte
            if (reader.getPosition() % 2 == 1) {
                // For example, a child ending at position 57 moves the reader to 58 before the
                // next type name is read.
                reader.setPosition(reader.getPosition() + 1);
            }

            // get chunk type
            String chunkTypeName = reader.readString(4);
            int chunkType = Chunk.lookupType(chunkTypeName);

            // go back
            reader.setPosition(reader.getPosition() - 4);
            // The type name is read only to choose the chunk class; rewinding leaves the reader at
            // the name, so createChunk starts from the child's own header at chunkStart.
            long chunkStart = reader.getPosition();

            // create chunk
            ritem_children.addItem(Chunk.createChunk(reader, getContext(), this, chunkType));

            // stop when a child chunk does not move the reader forward
            if (reader.getPosition() <= chunkStart) {
                // Without this break, a child that consumes no bytes would make the loop repeat
                // forever at the same position.
                break;
            }
        }
        // All collected children replace the previous array in one step, even when none were read.
        setChildren((Chunk[]) ritem_children.toArray(new Chunk[0]));
    }
}
