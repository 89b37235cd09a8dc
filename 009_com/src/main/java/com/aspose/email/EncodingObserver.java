/*
 * Declares a callback that receives an int event code and an event payload.
 */
package com.aspose.email;

interface EncodingObserver
{
    void onEvent(int eventCode, Object eventData);
}
