/*
 * Appends a notice to a message's subject, chosen by the state the message carries and by the
 * license status. The subject is left alone when it already ends with that notice.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StateNotifier {
    static void onStateChanged(MailMessage message) {
        String newSubject = null;
        byte[][] hashHolder = {null};
        // The one-element array acts as an out parameter for the extracted bytes. Result 1 gives
        // formatted text built from those bytes. Result 0 gives the subject text only while
        // getLicenseStatus() is 0. Any other result leaves newSubject null.
        int result = SignedPayload.extractPayload((SignedPayload) message.getState(), hashHolder);
        byte[] messageHash = hashHolder[0];
        if (result == 1) {
            String hash = LicenseNotice.decodeText(messageHash);
            if (hash == null) {
                hash = StringHelper.EMPTY;
            }
            newSubject = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{hash});
        } else if (result == 0 && LicenseLoader.getLicenseStatus() == 0) {
            newSubject = LicenseNotice.getSubjectText();
        }
        // The endsWith check keeps repeated calls from appending the same text twice. A null
        // subject also gets the text.
        if (newSubject != null && (message.getSubject() == null || !StringHelper.endsWith(message.getSubject(), newSubject))) {
            message.setSubject(StringHelper.concat(new String[]{message.getSubject(), newSubject}));
        }
    }
}
