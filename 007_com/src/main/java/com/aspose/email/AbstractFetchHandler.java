package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractFetchHandler implements Block
    {
        private int state;
        private EntryInfo2 owner;

        abstract IGenericList collectItems(BlockStore store);

        abstract PropertyRecord createItem(PackedKey key, BlockStore store);

        abstract PropertyRecord createItemAt(int blockOffset, BlockStore store);

        abstract void process(PackedKey key, BlockEntry item, PropertyRecord rawRecord, IGenericList result, BlockStore store);

        @Override
        public EntryInfo2 getFormat()
        {
            return this.owner;
        }

        @Override
        public void setFormat(EntryInfo2 value)
        {
            this.owner = value;
        }

        @Override
        public int getIndex()
        {
            return this.state;
        }

        public void setState(int value)
        {
            this.state = value;
        }
    }
