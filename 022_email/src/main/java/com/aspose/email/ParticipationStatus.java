package com.aspose.email;

public final class ParticipationStatus extends com.aspose.email.system.Enum
{
    /** 
     The participant has not responded yet.
    */
    public static final int NeedsAction = 0;
    /** 
     The participant has accepted the meeting.
    */
    public static final int Accepted = 1;
    /** 
     The participant has declined the meeting.
    */
    public static final int Declined = 2;
    /** 
     The participant tentatively accepts the meeting.
    */
    public static final int Tentative = 3;
    /** 
     The participant delegated his duties to another participant.
    */
    public static final int Delegated = 4;
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ParticipationStatus.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(ParticipationStatus.NeedsAction)); addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(ParticipationStatus.Accepted)); addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(ParticipationStatus.Declined)); addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(ParticipationStatus.Tentative)); addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(ParticipationStatus.Delegated)); }});
    }
    
    private ParticipationStatus() {}
}
