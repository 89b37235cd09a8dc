package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

/// <summary>
/// Represents a drawing record holding only a bounding box.
/// </summary>
public final class BoundsOnlyRecord extends EmfDrawRecord
 {
   /// <summary>
   /// Gets or sets a bounding box.
   /// </summary>
   private final Rectangle2 bounds = new Rectangle2();
   /**
    * Returns the record's own rectangle rather than a copy, so edits through it change this
    * record.
    */
   public Rectangle2 getBounds()
   {
      return this.bounds ;
   }
   /**
    * Hands the record's own bounds to copyTo on the argument; result must not be null.
    */
   public void copyBoundsTo(Rectangle2 result)
   {
      result.copyTo(this.bounds);
   }

   public BoundsOnlyRecord(EmfRecord record)
    {
      super( record ) ;
   }

   /**
    * Builds a fresh record with the fixed code 63; the bounds start as a new Rectangle2.
    */
   public BoundsOnlyRecord()
    {
      super(63) ;
   }
}
