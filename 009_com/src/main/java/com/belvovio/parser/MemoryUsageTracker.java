package com.belvovio.parser;

/**
 * allocatedBlocks always grows; blocks reach MemoryManager only when IntegrityCheck reports status
 * 1.
 */
final class MemoryUsageTracker {
    private int allocatedBlocks = 0;

    /**
     * Registers new stream with MemoryTracker
     *
     * @param stream the stream to track
     */
    public final void trackStream(StreamDocumentSource stream) {
        if (stream != null) {
            //register stream at memory tracker
            MemoryManager.getInstance().addMemoryObservation(stream.getLength());
            //add new blocks
            addAllocatedBlocks((1 + (int)(stream.getLength()/20971520L)));
        }
    }

    final void addAllocatedBlocks(int amount) {
        allocatedBlocks += amount;
        if (IntegrityCheck.getStatus() == 1) {
            MemoryManager.getInstance().addBlocks(amount);
        }
    }
}
