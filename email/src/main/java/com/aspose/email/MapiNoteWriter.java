/*
 * Bridges a Java OutputStream to the library's stream type; writeTo passes the note the target
 * stream and the index fixed at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.ht.StreamBridge;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiNoteWriter extends StreamBridge {
    final int index;
    final MapiNote note;

    MapiNoteWriter(MapiNote note, OutputStream stream, int index) {
        super(stream);
        this.note = note;
        this.index = index;
    }

    @Override
    public void writeTo(Stream stream) {
        this.note.writeToStream(stream, this.index);
    }
}
