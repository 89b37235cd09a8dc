package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies allowed values for Action field of DSN
/// </summary>
public final class DSNAction extends Enum
{
    /** 
     No action.
     <p>Value: 0</p>
     */
    public final static int None = 0;
    
    /** 
     Delayed action.
     <p>Value: 1</p>
     */
    public final static int Delayed = 1;
    /** 
     Delivered action.
     <p>Value: 2</p>
     */
    public final static int Delivered = 2;
    /** 
     Expanded action.
     <p>Value: 3</p>
     */
    public final static int Expanded = 3;
    /** 
     Failed action.
     <p>Value: 4</p>
     */
    public final static int Failed = 4;
    /** 
     Relayed action.
     <p>Value: 5</p>
     */
    public final static int Relayed = 5; 
    
    private DSNAction()
    {}
    static
    {
        Enum.register (new Enum.FlaggedEnum(DSNAction.class,Integer.class){
           {
               this.addConstant(StringDecoder.decode(new byte[] {}),0L);
               this.addConstant(StringDecoder.decode(new byte[] {}),1L);
               this.addConstant(StringDecoder.decode(new byte[] {}),2L);
               this.addConstant(StringDecoder.decode(new byte[] {}),3L);
               this.addConstant(StringDecoder.decode(new byte[] {}),4L);
               this.addConstant(StringDecoder.decode(new byte[] {}),5L);
           }
        }
        );
    }
};
