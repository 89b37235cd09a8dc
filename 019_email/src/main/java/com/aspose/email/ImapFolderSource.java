/*
 * Record contract with flags, count, owner trailer and uid that is written to and read from an
 * NdbDoer and filled from a key and sub-block list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

interface ImapFolderSource {
    int getFlags();

    int getCount();

    void setRecord(BlockTrailer tag);

    void writeTo(NdbDoer writer);

    byte[] readFrom(NdbDoer reader);

    BlockTrailer getOwner();

    void fill(PackedKey key, NdbDoer doer, IGenericList<BlockId> subBlocks);

    int getUid();

}
