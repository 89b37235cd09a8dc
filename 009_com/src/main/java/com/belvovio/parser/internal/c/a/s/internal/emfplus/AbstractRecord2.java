package com.belvovio.parser.internal.c.a.s.internal.emfplus;

/**
 * Abstract base class of EMF+ records that derive directly from
 * {@link EmfPlusRecord}.
 */
public abstract class AbstractRecord2 extends EmfPlusRecord {

    public AbstractRecord2() {
    }

    /**
     * Protected, so only subclasses can chain a previous record into the base record.
     */
    protected AbstractRecord2(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }
	
}
