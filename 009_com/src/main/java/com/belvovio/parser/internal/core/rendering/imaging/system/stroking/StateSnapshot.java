package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import com.belvovio.parser.internal.core.rendering.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;

// Saves and restores the custom caps of a pen
class StateSnapshot {
    FillStrokePath savedStartState;
    FillStrokePath savedEndState;

    //Saves the custom caps of the pen where its caps are custom
    public StateSnapshot(Pen pen) {
        // If a getter throws ArgumentException2, that cap stays unsaved and restore leaves it
        // alone.
        if (pen.getStartCap() == 255) {
            try {
                this.savedStartState = pen.getCustomStartCap();
            } catch (ArgumentException2 e) {
            }
        }

        if (pen.getEndCap() == 255) {
            try {
                this.savedEndState = pen.getCustomEndCap();
            } catch (ArgumentException2 e) {
            }
        }

    }

    //Puts the saved custom caps back on the pen
    public void restore(Pen pen) {
        // Restores only ends that were saved and still have cap code 255.
        if (this.savedStartState != null && pen.getStartCap() == 255) {
            pen.setCustomStartCap(this.savedStartState);
        }

        if (this.savedEndState != null && pen.getEndCap() == 255) {
            pen.setCustomEndCap(this.savedEndState);
        }

    }
}
