/*
 * Passes info.copy() rather than info itself to the MsgStreamInfo constructor.
 */
package com.aspose.email;

class NestedContainer extends MsgStreamInfo {
    NestedContainer(StreamInfo info) {
        super(info.copy());
    }
}
