/*
 * Base for handlers that implement Block. It keeps an owner trailer and an integer id, while
 * subclasses decide how items are collected from a BlockStore, created from a key or block offset,
 * and processed into a result list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractFetchHandler implements Block
    {
        private int state;
        private BlockTrailer owner;

        abstract IGenericList collectItems(BlockStore store);

        abstract PropertyRecord createItem(PackedKey key, BlockStore store);

        abstract PropertyRecord createItemAt(int blockOffset, BlockStore store);

        abstract void process(PackedKey key, BlockEntry item, PropertyRecord rawRecord, IGenericList result, BlockStore store);

        @Override
        public BlockTrailer getOwner()
        {
            return this.owner;
        }

        @Override
        public void setOwner(BlockTrailer value)
        {
            this.owner = value;
        }

        /**
         * The id reported to Block callers is whatever setState last stored, and 0 until then.
         */
        @Override
        public int getId()
        {
            return this.state;
        }

        public void setState(int value)
        {
            this.state = value;
        }
    }
