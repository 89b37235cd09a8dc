/*
 * Holds a parser's active, marked and flagged flags, a restricted mode and a one-byte version
 * counter that both reset and bumpVersion advance.
 */
package com.aspose.email;

class ParserState
{
    private byte version;
    private boolean active;
    private boolean marked;
    private boolean flagged;
    private boolean restricted;
    
    final void bumpVersion() {
        // Masking with 0xff treats the byte as unsigned before adding, so the counter wraps modulo
        // 256: 255, stored as -1, becomes 0.
        version = (byte)((version & 0xff) + 1);
    }
    
    void reset(boolean invoked) {
        restricted = invoked;
        flagged = false;
        marked = false;
        // A restricted reset leaves the state inactive; an unrestricted one makes it active, and
        // both clear the marked and flagged flags.
        active = !restricted;
        version = (byte)((version & 0xff) + 1);
    }
    
    
    final void touch() {
    }
    
    final boolean isActive() {
        return active;
    }
    
    final boolean isMarked() {
        return marked;
    }
    
    final boolean isFlagged() {
        return flagged;
    }
}
