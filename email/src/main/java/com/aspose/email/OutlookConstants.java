package com.aspose.email;

/**
 * Tags (id and type) of the MAPI properties that the message code names by their MS-OXPROPS names.
 */
final class OutlookConstants {
    /** PidTagRtfCompressed: the body in compressed RTF (PT_BINARY). */
    static final long PidTagRtfCompressed = 0x10090102L;

    /** PidTagMessageCodepage: the code page of the message's 8-bit strings (PT_LONG). */
    static final long PidTagMessageCodepage = 0x3FFD0003L;

    /** PidTagMessageLocaleId: the locale of the message (PT_LONG). */
    static final long PidTagMessageLocaleId = 0x3FF10003L;

    private OutlookConstants() {
    }
}
