package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.shared.platform.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;

import java.lang.reflect.Constructor;

/**
 * Constructor Method
 */
public abstract class ConstructorMethod extends MethodBase {
    /** Constructor name */
    public static String CONSTRUCTOR_NAME = ".ctor";
    /** Static constructor name */
    public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

    /**
     * Protected constructor for inheritance
     */
    protected ConstructorMethod() {

    }

    /**
     * The underlying Java constructor. Annotations reads per-parameter annotations from it, so it
     * must have as many parameters as the positions that parameters report.
     */
    public abstract Constructor getConstructor();

    /**
     * Member kind code of a constructor
     *
     * @return int - member kind
     */
    @Override
    public int getMemberType() { return 1; }

    /**
     * Not available for constructors; always throws
     *
     * @return SystemType
     */
    @Override
    public SystemType getReturnType() { throw new NotImplementedException(); }

    /**
     * Invoke method with provided arguments
     *
     * @param args method arguments
     * @return Return value
     */
    public Object invoke(Object[] args) {
        // A shortcut that passes option 0, no member selector and no culture. Overrides of the
        // four-argument form must accept these null arguments.
        return invoke(0, null, args, null);
    }

    /**
     * Invoke method with provided arguments
     *
     * @param i invocation option
     * @param object member selector
     * @param args method arguments
     * @param cultureInfo culture
     * @return Return value
     */
    public abstract Object invoke(int i, MemberInvoker object, Object[] args, CultureInfo cultureInfo);
}
