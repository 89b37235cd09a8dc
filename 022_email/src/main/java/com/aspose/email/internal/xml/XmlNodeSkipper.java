/*
 * Moves an XmlParserReader past the nodes that follow its current position, using skipStep as one
 * scan that halts at the first node type it does not pass over. The mode field selects the
 * behaviour: 0 only resets, any other value runs the scan, and 2 also requires the scan to end on
 * node type 15 and reads past it. The reset method returns every state field to zero or false.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.XmlException;

public class XmlNodeSkipper
{
    private XmlParserReader reader;
    private int mode;
    private int counter;
    private boolean flagged;
    
    public final void skipNode() {
        if (this.mode != 0) {
            // skip the remaining content nodes
            while (this.skipStep(true)) {
            }
            // Mode 2 consumes the node of type 15 the scan stopped on. Any other type throws, with
            // the type's name and the reader's line info when the reader implements XmlLineInfo.
            if (this.mode == 2) {
                if (this.reader.getNodeType() != 15) {
                    throw new XmlException("'{0}' is an invalid XmlNodeType.", EnumExtensions.toString(XmlNodeType.class, this.reader.getNodeType()), TypeCaster.as(this.reader, XmlLineInfo.class));
                }
                this.reader.read();
            }
        }
        this.reset();
    }
    
    public final void reset() {
        this.flagged = false;
        this.counter = 0;
        this.mode = 0;
    }
    
    /**
     * Returns true when it halts after at least one read on a node of type 2, 3, 4, 13 or 14. It
     * returns false when it halts on any other type or the reader runs out. On the first pass
     * (mayExit true), a current node of type 3, 4, 13 or 14 is passed over and type 2 returns
     * false, so the repeated calls in skipNode keep advancing.
     */
    private boolean skipStep(boolean mayExit) {
        do {
            switch (this.reader.getNodeType()) {
                case 5: {
                    // An entity reference is expanded when the reader can do so, and the scan then
                    // reads on; otherwise the scan stops.
                    if (this.reader.canResolveEntity()) {
                        this.reader.resolveEntity();
                        break;
                    }
                    return false;
                }
                case 2: {
                    return !mayExit;
                }
                case 3:
                case 4:
                case 13:
                case 14: {
                    if (!mayExit) {
                        return true;
                    }
                    break;
                }
                // Types 7, 8 and 16 are always passed over.
                case 7:
                case 8:
                case 16: {
                    break;
                }
                default: {
                    return false;
                }
            }
            mayExit = false;
        } while (this.reader.read());
        return false;
    }
}
