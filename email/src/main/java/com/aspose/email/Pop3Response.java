/*
 * Holds one line of a POP3 reply as built by the response reader: its text, its raw bytes, its
 * status code and the command status it was read for.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.ms.System.StringHelper;

class Pop3Response {
    private String status;
    private String responseText;
    private int statusCode;
    private byte[] data;

    /**
     * Initializes a new instance of the Pop3Response class.
     */
    Pop3Response() {

    }

    Pop3Response(String responseStatus, int status, String responseText, byte[] data) {
        this.statusCode = status;
        this.responseText = responseText;
        this.status = responseStatus;
        this.data = data;
    }


    ResponseTokenizer tokenize() {
        return new ResponseTokenizer(this.responseText);
    }

    String getResponseText() {
        return this.responseText;
    }

    /**
     * Returns the stored array itself, so changes a caller makes show up here.
     */
    byte[] getData() {
        return data;
    }


    int getStatusCode() {
        return statusCode;
    }

    String getStatus() {
        return status;
    }


    /**
     * Code 1 comes from +OK or "+ "; code 2 (-ERR) and the 0 left by the empty constructor both
     * count as not OK.
     */
    boolean isOk() {
        return statusCode == 1;
    }

    @Override
    public String toString() {
        return StringHelper.format("StatusCode: {0}, Response: {1}",
                new Object[]{ObjectConverter.box(Integer.valueOf(statusCode)), responseText});
    }
}
