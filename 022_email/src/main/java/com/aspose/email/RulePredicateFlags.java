package com.aspose.email;

/** 
 <p>Represents flags used in rule predicates.</p>
*/
public final class RulePredicateFlags extends com.aspose.email.system.Enum
{
    /** 
     <p>None flag set.</p>
    */
    public static final int None = 0;
    /** 
     <p>Approval request flag set.</p>
    */
    public static final int ApprovalRequest = 1;
    /** 
     <p>Not approval request flag set.</p>
    */
    public static final int NotApprovalRequest = 2;
    /** 
     <p>Automatic Forward flag set.</p>
    */
    public static final int AutomaticForward = 4;
    /** 
     <p>Not Automatic forward flag set.</p>
    */
    public static final int NotAutomaticForward = 8;
    /** 
     <p>Automatic reply flag set.</p>
    */
    public static final int AutomaticReply = 16;
    /** 
     <p>Not automatic reply flag set.</p>
    */
    public static final int NotAutomaticReply = 32;
    /** 
     <p>Encrypted flag set.</p>
    */
    public static final int Encrypted = 64;
    /** 
     <p>Not encrypted flag set.</p>
    */
    public static final int NotEncrypted = 128;
    /** 
     <p>Meeting request flag set.</p>
    */
    public static final int MeetingRequest = 256;
    /** 
     <p>Not meeting request flag set.</p>
    */
    public static final int NotMeetingRequest = 512;
    /** 
     <p>Meeting response flag set.</p>
    */
    public static final int MeetingResponse = 1024;
    /** 
     <p>Not meeting response flag set.</p>
    */
    public static final int NotMeetingResponse = 2048;
    /** 
     <p>Non delivery flag set.</p>
    */
    public static final int Ndr = 4096;
    /** 
     <p>Not non delivery flag set.</p>
    */
    public static final int NotNdr = 8192;
    /** 
     <p>Permission controlled flag set.</p>
    */
    public static final int PermissionControlled = 16384;
    /** 
     <p>Not permission controlled flag set.</p>
    */
    public static final int NotPermissionControlled = 32768;
    /** 
     <p>Has attachment flag set.</p>
    */
    public static final int HasAttachment = 65536;
    /** 
     <p>Not has attachment flag set.</p>
    */
    public static final int HasNotAttachment = 131072;
    /** 
     <p>Read receipt returned flag set.</p>
    */
    public static final int ReadReceipt = 262144;
    /** 
     <p>Read receipt returned flag not set.</p>
    */
    public static final int NotReadReceipt = 524288;
    /** 
     <p>Direct signed flag set.</p>
    */
    public static final int Signed = 1048576;
    /** 
     <p>Direct signed flag not set.</p>
    */
    public static final int NotSigned = 2097152;
    /** 
     <p>Voicemail flag set.</p>
    */
    public static final int Voicemail = 4194304;
    /** 
     <p>Not voicemail flag set.</p>
    */
    public static final int NotVoicemail = 8388608;
    /** 
     <p>Message was sent to predicate user flag set.</p>
    */
    public static final int SentToMe = 16777216;
    /** 
     <p>Message was not sent to predicate user flag set.</p>
    */
    public static final int NotSentToMe = 33554432;
    /** 
     <p>Message was sent CC to predicate user flag set.</p>
    */
    public static final int SentCcMe = 67108864;
    /** 
     <p>Message was not sent CC to predicate user flag set.</p>
    */
    public static final int NotSentCcMe = 134217728;
    /** 
     <p>Message was sent only to predicate user flag set.</p>
    */
    public static final int SentOnlyToMe = 268435456;
    /** 
     <p>Message was sent only to predicate user flag not set.</p>
    */
    public static final int NotSentOnlyToMe = 536870912;
    /** 
     <p>Message was sent To or  CC to predicate user flag set.</p>
    */
    public static final int SentToOrCcMe = 1073741824;
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RulePredicateFlags.class, java.lang.Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 8L);
                addConstant(StringDecoder.decode(new byte[] {}), 16L);
                addConstant(StringDecoder.decode(new byte[] {}), 32L);
                addConstant(StringDecoder.decode(new byte[] {}), 64L);
                addConstant(StringDecoder.decode(new byte[] {}), 128L);
                addConstant(StringDecoder.decode(new byte[] {}), 256L);
                addConstant(StringDecoder.decode(new byte[] {}), 512L);
                addConstant(StringDecoder.decode(new byte[] {}), 1024L);
                addConstant(StringDecoder.decode(new byte[] {}), 2048L);
                addConstant(StringDecoder.decode(new byte[] {}), 4096L);
                addConstant(StringDecoder.decode(new byte[] {}), 8192L);
                addConstant(StringDecoder.decode(new byte[] {}), 16384L);
                addConstant(StringDecoder.decode(new byte[] {}), 32768L);
                addConstant(StringDecoder.decode(new byte[] {}), 65536L);
                addConstant(StringDecoder.decode(new byte[] {}), 131072L);
                addConstant(StringDecoder.decode(new byte[] {}), 262144L);
                addConstant(StringDecoder.decode(new byte[] {}), 524288L);
                addConstant(StringDecoder.decode(new byte[] {}), 1048576L);
                addConstant(StringDecoder.decode(new byte[] {}), 2097152L);
                addConstant(StringDecoder.decode(new byte[] {}), 4194304L);
                addConstant(StringDecoder.decode(new byte[] {}), 8388608L);
                addConstant(StringDecoder.decode(new byte[] {}), 16777216L);
                addConstant(StringDecoder.decode(new byte[] {}), 33554432L);
                addConstant(StringDecoder.decode(new byte[] {}), 67108864L);
                addConstant(StringDecoder.decode(new byte[] {}), 134217728L);
                addConstant(StringDecoder.decode(new byte[] {}), 268435456L);
                addConstant(StringDecoder.decode(new byte[] {}), 536870912L);
                addConstant(StringDecoder.decode(new byte[] {}), 1073741824L);
            }
        });
    }

    private RulePredicateFlags() {

    }
}
