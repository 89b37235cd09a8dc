package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 *  Provides options that control the format of the message when saving an 
 * Email to an iCalendar format.
 */
public final class IcsSaveOptions extends AppointmentSaveOptions
{
	 /**
	  * Constructs default options.
	  */
     public IcsSaveOptions()
     {
    	 super(0);
     }
     
     /**
      * Constructs options with specified action.
      * @param method Action that will be specified in file.
      */
     public IcsSaveOptions(int method)
     {
    	 this();
    	 setAction(method);
     }
     
     /**
      * Gets default IcsSaveOptions object.
      */
     public static IcsSaveOptions getDefault()
     {
    	 return new IcsSaveOptions(0);
     }
     
     private String productId = zbfb.a(new byte[]{});
     @Deprecated
     public final int getMethod()
     {
         return action;
     }     
     @Deprecated
     public final void setMethod(int value)
     {  
         if(!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(AppointmentAction.class), value))
         {
             throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
         }       
         action = value;
     }
     
     private int action;
     
     public final int getAction()
     {
         return action;
     }

     public final void setAction(int value)
     {
         if(!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(AppointmentAction.class), value))
         {
             throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
         }
         action = value;
     }
          
     public final String getProductId()
     {
         return productId;
     }

     public final void setProductId(String value)
     {
         productId = value;
     }
         
     private int sequenceId = -1;
     
     /**
      * Specifies the revision sequence number of the calendar component within the sequence of 
      * revisions.
      */
     public final int getSequenceId()
     {
         return sequenceId;
     }
     /**
      * Gets or sets sequenceId of ics
      */
     public final void setSequenceId(int value)
     {
         sequenceId = value;
     }
     
     private int methodType;
    /**
     * Method type of an ics attachment.
     */
     public final int getMethodType()
     {
         return methodType;
     }
    /**
     * Method type of an ics attachment.
     */
     public final void setMethodType(int value)
     {
         methodType = value;
     }
     
      private String startTimeZone;
      /**
       * Gets or sets start time zone.
       */
      public final String getStartTimeZone()
      {
          return startTimeZone;
      }
         /**
         * Gets or sets start time zone.
         */
      public final void setStartTimeZone(String value)
      {
          startTimeZone = value;
      }
          
      private String endTimeZone;
      /**
       * Gets or sets end time zone info.
       */
      public final String getEndTimeZone()
      {
          return endTimeZone;
      }
      /**
       * Gets or sets end time zone info.
       */
      public final void setEndTimeZone(String value)
      {
          endTimeZone = value;
      }
     
      private boolean createNew = true;
      /**
       * True if new attachment should be created.False if appointment data should be added to an existed attachment.
       */
      public final boolean getCreateNew()
      {
    	  return createNew;
      }
      /**
       * True if new attachment should be created.False if appointment data should be added to an existed attachment.
       */
      public final void setCreateNew(boolean value)
      {
    	  createNew = value;
      }
}
