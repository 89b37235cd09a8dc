/*
 * Base for single-target delegates that also hold one call's arguments, its result and any
 * captured exception, for async helpers to read back. The static combine and remove first handle
 * null operands, then require both delegates to have the same NumberComparer.typeOf before calling
 * the instance hooks. combineImpl throws NotSupportedException unless a subclass overrides it.
 * removeImpl drops the delegate only when it equals the one being removed.
 */
package com.aspose.slides.p6a2feef8.convert;

public abstract class Delegate
{
    private Object result;
    private RuntimeException exception;

    private Object [] arguments;


    public Delegate[] getInvocationList()
    {
        // Returns a one-element array that holds only this delegate.
        return new Delegate[]{this};
    }

    public static Delegate combine(Delegate a, Delegate b){
        if (a == null) { // cope with null first arg
            if (b == null) {
                return null;
            } else {
                return b;
            }
        } else if (b == null) { // b is null, but a is not
            return a;
        }
        if (NumberComparer.typeOf(a) != NumberComparer.typeOf(b)) {
            throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.", NumberComparer.typeOf(a).getName(), NumberComparer.typeOf(b).getName()));
        }
        return a.combineImpl(b);
    }

    /**
     * Folds left through combine starting from null, so null entries are skipped and a null array
     * returns null.
     */
    public static Delegate combineAll(Delegate... rest){
        if (rest == null)
            return null;

        Delegate result = null;
        for (Delegate d : rest) {
            result = combine(result, d);
        }
        return result;
    }

    protected Delegate combineImpl(Delegate d){
        //Protected implementation of Combine.
        throw new NotSupportedException(StringHelper.notSupportedMessage);
    }

    /**
     * A null source gives null, and a null value leaves source unchanged.
     */
    public static Delegate remove(Delegate source, Delegate value){
        if (source == null) {
            return null;  // cope with null either argument
        } else if (value == null) {
            return source;
        }
        if (NumberComparer.typeOf(source) != NumberComparer.typeOf(value)) {
            throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.", NumberComparer.typeOf(source).getName(), NumberComparer.typeOf(value).getName()));
        }
        return source.removeImpl(value);
    }

    protected Delegate removeImpl(Delegate d){
        //Protected implementation of Remove.
        if (this.equals(d))
            return null;
        return this;
    }

    /**
     * Repeats remove until the result stops changing under equals, then returns that stable value.
     * With the default removeImpl, removeAll(d, d) yields null after one step, and removeAll(d, e)
     * with an unequal e returns d.
     */
    public static Delegate removeAll(Delegate a, Delegate b){
        Delegate origA = a;
        do {
            origA = a;
            a = remove(a, b);
        } while (!delegateEquals(a, origA));
        return origA;
    }


    public void setResult(Object result) {
        this.result = result;
    }

    protected void setArguments(Object... arguments) {
        this.arguments = arguments;
    }

    public Object getArgument(int index) {
        return arguments[index];
    }

    public Object getResult() {
        return result;
    }

    public void setException(RuntimeException exception) {
        this.exception = exception;
    }

    /**
     * Rethrows the stored exception, and does nothing when none was set.
     */
    public void throwIfException() {
        if (exception != null)
            throw exception;
    }

    /**
     * Two nulls are equal and a single null is unequal; otherwise the result is d1.equals(d2).
     */
    public static boolean delegateEquals(Delegate d1, Delegate d2){
        if (d1==null) {
            if (d2==null)
                return true;
            else
                return false;
        } else {
            if (d2==null)
                return false;
            else
                return d1.equals(d2);
        }
    }

    public static boolean delegateNotEquals(Delegate d1, Delegate d2) {
        return !delegateEquals(d1, d2);
    }
}
