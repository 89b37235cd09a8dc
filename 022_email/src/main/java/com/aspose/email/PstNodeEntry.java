package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PstNodeEntry implements PstNodeItem {
  private int format;
  private final PstPageId blockId;
  private PstPageId primaryId;
  private BlockKey firstRef;
  private BlockKey secondRef;
  /** 
   Optional flags.
   
  */
  private long flags;
  
  public PstNodeEntry(byte[] bytes, int fileFormat) {
    this.format = fileFormat;
    this.primaryId = new PstPageId(BitConverter.toUInt32(bytes, 0));
    if (fileFormat == 0) {
      this.firstRef = new BlockKey(BitConverter.toUInt64(bytes, 8));
      this.secondRef = new BlockKey(BitConverter.toUInt64(bytes, 16));
      this.blockId = new PstPageId(BitConverter.toUInt32(bytes, 24));
    } else {
      this.firstRef = new BlockKey(BitConverter.toUInt32(bytes, 4));
      this.secondRef = new BlockKey(BitConverter.toUInt32(bytes, 8));
      this.blockId = new PstPageId(BitConverter.toUInt32(bytes, 12));
    }
    
  }
  
  /** 
   Initializes a new instance of the {@link PstNodeEntry} 
   class.
   
   @param primaryId The node id.
   @param firstRef The first reference.
   @param secondRef The raw second reference.
   @param blockId The block id.
  */
  public PstNodeEntry(
      PstPageId primaryId, 
      BlockKey firstRef, 
      long secondRef, 
      PstPageId blockId,
      int fileFormat) {
    this.primaryId = primaryId;
    this.firstRef = firstRef;
    this.secondRef = BlockKey.of(secondRef, fileFormat);
    this.blockId = blockId;
  }
  
  /** 
   Initializes a new instance of the {@link PstNodeEntry} 
   class.
   
   @param primaryId The raw node id.
   @param firstRef The raw first reference.
   @param secondRef The raw second reference.
   @param blockId The raw block id.
  */
  public PstNodeEntry(
      long primaryId, 
      long firstRef, 
      long secondRef, 
      long blockId,
      int fileFormat) {
    this.primaryId = new PstPageId(primaryId);
    this.firstRef = (firstRef == 0)  
      ? new BlockKey() : BlockKey.of(firstRef, fileFormat);
    
    this.secondRef = (secondRef == 0)
      ? new BlockKey() : BlockKey.of(secondRef, fileFormat);
    
    this.blockId = new PstPageId(blockId);
  }
  
  public final PstPageId getBlockId() {
    return this.blockId;
  }
  
  public final BlockKey getSecondRef() {
    return this.secondRef;
  }
  
  public final void setSecondRef(BlockKey value) {
    this.secondRef = value;
  }
  
  public final BlockKey getFirstRef() {
    return this.firstRef;
  }
  
  public final void setFirstRef(BlockKey value) {
    this.firstRef = value;
  }
  
  public final PstPageId getPrimaryId() {
    return this.primaryId;
  }
  
  @Override
  public final int getKind() {
    return 1;
  }
  
  @Override
  public final long getKey() {
    return this.getPrimaryId().getRaw();
  }
  
  @Override
  public final void setPrimaryId(long value) {
    this.primaryId = new PstPageId(value);
  }
  
  @Override
  public final PstNodeItem copy() {
    return new PstNodeEntry(
                this.primaryId, 
                this.firstRef, 
                this.secondRef.getRawValue(), 
                this.blockId, 
                this.format);
  }
  
  /** 
   Optional flags for internal usage.
   
  */
  public final void setFlags(long value) {
      this.flags = value;
  }
}
