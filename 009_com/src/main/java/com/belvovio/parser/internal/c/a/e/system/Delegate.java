package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.MulticastNotSupportedException;

/**
 *
 * A base type of delegate.
 *
 */
public abstract class Delegate {

    /**
     * The base delegate is single-cast, so its invocation list holds only itself.
     */
    public Delegate[] getInvocationList() {
        return new Delegate[] {this};
    }

    /**
     *
     * Combines two delegates.
     *
     * @param a Delegate a.
     * @param b Delegate b.
     * @return A combined delegate.
     */
    public static Delegate combine(Delegate a, Delegate b) {
        // Null acts as identity: combining with null returns the other side, and two nulls give
        // null.
        if (a == null) {
            return b == null ? null : b;
        } else if (b == null) {
            return a;
        } else {
            // Both must have exactly the same runtime type; related subclasses are rejected with
            // ArgumentException2.
            if (ObjectHelper.typeOf(a) != ObjectHelper.typeOf(b)) {
                throw new ArgumentException2(InternalStrings.format("Incompatible Delegate Types. First is {0} second is {1}.", new Object[]{ObjectHelper.typeOf(a).getName(), ObjectHelper.typeOf(b).getName()}));
            }
            // The base combineImpl throws MulticastNotSupportedException. So combining two
            // non-null delegates works only where a subclass overrides it.
            return a.combineImpl(b);
        }
    }

    /**
     *
     * Combines delegates.
     *
     * @param delegates Zero or more delegates for concatenation.
     * @return A combined delegate.
     */
    public static Delegate combine(Delegate... delegates) {
        Delegate d = null;
        // A null array gives null, and so does an empty one, since the loop never runs. Null
        // entries are skipped by the two-argument combine.
        if (delegates == null) {
            return null;
        }
        for (Delegate delegate : delegates) {
            d = combine(d, delegate);
        }
        return d;
    }

    /**
     *
     * Combines two delegates
     *
     * @param d Delegate to combine
     * @return A combined delegate.
     * @exception MulticastNotSupportedException
     */
    protected Delegate combineImpl(Delegate d) {
        throw new MulticastNotSupportedException(InternalStrings.Empty);
    }

    /**
     *
     * Removes a delegate.
     *
     * @param source A source.
     * @param value A value to remove.
     * @return A source delegate.
     */
    public static Delegate remove(Delegate source, Delegate value) {
        if (source == null) {
            return null;
        } else if (value == null) {
            return source;
        } else {
            // The same exact-type rule as in combine applies here.
            if (ObjectHelper.typeOf(source) != ObjectHelper.typeOf(value)) {
                throw new ArgumentException2(InternalStrings.format("Incompatible Delegate Types. First is {0} second is {1}.", new Object[]{ObjectHelper.typeOf(source).getName(), ObjectHelper.typeOf(value).getName()}));
            }
            return source.removeImpl(value);
        }
    }

    /**
     *
     * Removes a delegate.
     *
     * @param value A value to remove.
     * @return A source delegate.
     */
    protected Delegate removeImpl(Delegate value) {
        // The base class matches by equals. Removing an equal delegate leaves null; anything else
        // leaves the source unchanged.
        if (equals(value)) {
            return null;
        } else {
            return this;
        }
    }

    /**
     *
     * Performs "remove all".
     *
     * @param source A source.
     * @param value A value to remove.
     * @return A source delegate.
     */
    public static Delegate removeAll(Delegate source, Delegate value) {
        Delegate a;

        // This repeats remove until the result stops changing under op_Equality. With the base
        // removeImpl it stops after at most two passes.
        for (a = source; op_Inequality(source = remove(source, value), a); a = source) {
        }

        return a;
    }

    /**
     *
     * Stores the result
     *
     * @param result A result
     */
    protected void pushResult(Object result) {
        // There is a single slot, so a later call on the same instance overwrites the earlier
        // result.
        this.result = result;
    }

    /**
     *
     * Pushes "out"/"ref" parameter values for an invoked delegate
     * @param parameters An out parameter value
     */
    protected void pushOutRefParams(Object... parameters) {
        this.outRefParams = parameters;
    }

    /**
     *
     * Reads "out"/"ref" parameter results. Should be called only after the asynchronous call has ended.
     *
     * @param pos A position of parameter.
     * @return The parameter value.
     */
    public Object peekOutRefParam(int pos) {
        // This throws if no parameters were pushed or pos is out of range.
        return this.outRefParams[pos];
    }

    /**
     *
     * Reads result. Should be called only after the asynchronous call has ended.
     *
     * @return The stored result.
     */
    public Object peekResult() {
        return this.result;
    }

    /**
     *
     * Sets the occurred exception.
     *
     * @param value A value.
     */
    public void setException(RuntimeException value) {
        this.exception = value;
    }

    /**
     *
     * Throws the occurred exception.
     *
     */
    public void throwException() {
        if (this.exception != null) {
            // The exception stays stored after being thrown, so later calls throw it again until
            // setException(null).
            throw this.exception;
        }
    }

    /**
     *
     * Op equality
     *
     * @param d1 D1.
     * @param d2 D2.
     */
    public static boolean op_Equality(Delegate d1, Delegate d2) {
         if (d1 == null) {
              if (d2 == null) {
                   return true;
              }

              return false;
         }
         if (d2 == null) {
              return false;
         }

         // Two non-null delegates compare with equals, which is reference identity unless a
         // subclass overrides it.
         return d1.equals(d2);
    }

    /**
     *
     * Op inequality
     *
     * @param a A.
     * @param b B.
     */
    public static boolean op_Inequality(Delegate a, Delegate b) {
         return !op_Equality(a, b);
    }

    private Object result;
    private RuntimeException exception;
    private Object[] outRefParams;
}
