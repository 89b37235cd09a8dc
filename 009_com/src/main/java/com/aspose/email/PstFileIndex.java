/*
 * Loads a file's index tables through a PstReader at construction: the header, node and block
 * offset lists, a page map and all fixed records. It also keeps the page that message enumeration
 * currently has open.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

class PstFileIndex {
    private final HeaderTables header;
    private final GenericList<Long> nodeOffsets;
    private final GenericList<Long> blockOffsets;
    private final GenericList<FixedEntry> records;
    private final ObjectDictionary<Integer, StringEntry> pageMap;
    /**
     * Set by PstReader.seekToPage; null until the first page is loaded.
     */
    private PstPage currentPage;
    
    PstFileIndex(PstReader reader) {
        records = new GenericList<FixedEntry>();
        header = reader.readHeader();
        
        // List 0 becomes the node offsets, which seekToPage walks page by page; list 1 becomes the
        // block offsets, which fixupOffset looks up.
        GenericList<GenericList<Long>> listOfLists = reader.readOffsetLists(header.getPrimaryMap().getKeys());
        nodeOffsets = listOfLists.get_Item(0);
        blockOffsets = listOfLists.get_Item(1);
        // readPageMap sets reader.entries, so it must run before the loop below reads records at
        // those entries' offsets.
        pageMap = reader.readPageMap(header.getSecondaryMap().getKeys());
        
        for (IndexEntry entry : reader.entries) {
            reader.readRecords(entry.offset, records);
        }
    }
    
    final HeaderTables getHeader() {
        return header;
    }
    
    final GenericList<Long> getNodeOffsets() {
        return nodeOffsets;
    }
    
    final GenericList<Long> getBlockOffsets() {
        return blockOffsets;
    }
    
    final GenericList<FixedEntry> getRecords() {
        return records;
    }
    
    final ObjectDictionary<Integer, StringEntry> getPageMap() {
        return pageMap;
    }
    
    public final PstPage getCurrentPage() {
        return currentPage;
    }
    
    public final void setCurrentPage(PstPage value) {
        currentPage = value;
    }
}
