package com.belvovio.parser.internal.c.a.s.internal.emfplus;

/**
 * Abstract base class of the shape records, such as {@link ArcRecord} and
 * {@link CurveRecord}.
 */
public abstract class AbstractShapeRecord extends EmfPlusRecord {

    /**
     * Leaves the type unset. ArcRecord and CurveRecord set their own type in their no-argument
     * constructors.
     */
    public AbstractShapeRecord()
    {
    }

    /**
	 * Initializes a new instance of the {@link AbstractShapeRecord} class.
	 * @param previousRecord The previous record.
	 */
    protected AbstractShapeRecord(EmfPlusRecord previousRecord) {
        // Protected, so only shape subclasses can chain a previous record into the base.
        super(previousRecord);
    }
	
}
