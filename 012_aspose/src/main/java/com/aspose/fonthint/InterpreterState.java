/*
 * Holds the mutable state of a hinting interpreter: an operand stack, a function table, freedom,
 * projection and dual vectors, two zones, zone-pointer indices and a set of GraphicsState
 * references. The constructor points all three vectors along (1, 0) and sets the loop count and
 * delta base to 1; loadFrom must be called before any GraphicsState field is non-null.
 */
package com.aspose.fonthint;

import com.aspose.slides.Collections.Hashtable;

class InterpreterState 
{
    int loopCount;
    int scanControl = 0;
    int deltaBase;
    boolean rounded = false;
    double singleWidth;
    double[] coordinates;
    InstructionStack stack = new InstructionStack();

    Hashtable functionTable = new Hashtable();
        /**
         * This is the current freedom vector which by default should point toward the X axis.
         */
    Vector freedomVector;
        /**
         * This is the current projection vector which by default should point toward the X axis.
         */
    Vector projectionVector;
    Zone zonePointer0;
    Zone zonePointer1;
    Vector dualVector;
    double cvtCutIn;
    double deltaShift;
    boolean autoFlip;

    int zp0Index;
    int zp1Index;
    int zp2Index;
    int gepIndex;

    GraphicsState currentState;
    GraphicsState savedState;
    GraphicsState pendingState;
    GraphicsState lastState;
    GraphicsState defaultState;

    public InterpreterState()
    {
        coordinates = new double[4];

        for (int i = 0; i < 4; i++)
        {
            coordinates[i] = 0;
        }
        freedomVector = new Vector();
        freedomVector.setXY(1.0, 0.0);
        projectionVector = new Vector();
        projectionVector.setXY(1.0, 0.0);
        dualVector = new Vector();
        dualVector.setXY(1.0, 0.0);
        zonePointer0 = new ZoneData();
        zonePointer1 = new ZoneData();
        cvtCutIn = 0;
        deltaShift = 0;
        autoFlip = true;
        // Only zp0Index starts at 1; zp1Index and zp2Index keep Java's default of 0.
        zp0Index = 1;
        deltaBase = 1;
        loopCount = 1;
    }

    public void loadFrom(ProgramSource source)
    {
        // All five references point to one object, so a change made through any of them shows
        // through the others until one is reassigned; a getProgram result that is not a Program
        // throws ClassCastException.
        savedState = new GraphicsState((Program)source.getProgram());
        currentState = savedState;
        pendingState = savedState;
        lastState = savedState;
        defaultState = savedState;
    }

}
