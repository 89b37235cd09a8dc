package com.aspose.email.system;

import com.aspose.email.internal.convert.ObjectExtensions;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.MulticastNotSupportedException;

public abstract class Delegate
{
	/**
	 * Returns the invocation list of this delegate: an array whose single element is the delegate itself.
	 * @return The invocation list of the delegate.
	 */
	public Delegate[] getInvocationList()
	{
		return new Delegate[]{this};
	}

    /**
     * Concatenates the invocation lists of two delegates.
     *
     * @param a The delegate whose invocation list comes first.
     * @param b The delegate whose invocation list follows.
     * @return The other delegate if one of them is null, otherwise the result of combineImpl.
     * @throws ArgumentException The delegates are of different types.
     */
    public static Delegate combine(Delegate a, Delegate b)
    {
        if (a == null)
        {
            if (b == null)
            {
                return null;
            }
            else
            {
                return b;
            }
        }
        if (b == null)
        {
            return a;
        }

        if (ObjectExtensions.getType(a) != ObjectExtensions.getType(b))
        {
            throw new ArgumentException(StringUtil.format(StringResources.get(""), new Object[]{ObjectExtensions.getType(a).getName(), ObjectExtensions.getType(b).getName()}));
        }

        return a.combineImpl(b);
    }

    /**
     * Concatenates the invocation lists of an array of delegates.
     *
     * @param delegates The array of delegates to combine.
     * @return The delegates combined in the order they appear in the array, or null if the array is null, has zero length, or all its elements are null.
     * @throws ArgumentException The delegates are of different types.
     */
    public static Delegate combine(Delegate ... delegates)
    {
        if (delegates == null)
        {
            return null;
        } 

        Delegate result = null;
        for (Delegate delegate : delegates)
        {
            result = combine(result, delegate);
        }
        return result;
    }

    /**
     * When overridden in a derived class, concatenates the invocation lists of two multicast delegates.
     *
     * @param b The delegate whose invocation list comes last.
     * @return A new delegate whose invocation list consists of the invocation list of this delegate followed by the invocation list of b.
     * @throws MulticastNotSupportedException Delegate does not override combineImpl.
     */
    protected Delegate combineImpl(Delegate b) {
        throw new MulticastNotSupportedException(StringUtil.EMPTY);
    }
    
    /**
     * Removes the invocation list of a delegate from the invocation list of another delegate.
     *
     * @param source The delegate from which to remove the invocation list of value.
     * @param value The delegate that supplies the invocation list to remove from the invocation list of source.
     * @return Null if source is null, source if value is null, otherwise the result of removeImpl.
     * @throws ArgumentException The delegates are of different types.
     */
    public static Delegate remove(Delegate source, Delegate value)
    {
        if (source == null)
        {
            return null;
        }
        if (value == null)
        {
            return source;
        }

        if (ObjectExtensions.getType(source) != ObjectExtensions.getType(value))
        {
            throw new ArgumentException(StringUtil.format(StringResources.get(""), new Object[]{ObjectExtensions.getType(source).getName(), ObjectExtensions.getType(value).getName()}));
        }

        return source.removeImpl(value);
    }

    /**
     * Removes the invocation list of a delegate from the invocation list of this delegate.
     *
     * @param d The delegate that supplies the invocation list to remove from the invocation list of this delegate.
     * @return Null if d equals this delegate, otherwise this delegate.
     */
    protected Delegate removeImpl(Delegate d)
    {
        if (equals(d))
        {
            return null;
        } else {
            return this;
        }
    }

    /**
     * Removes all occurrences of the invocation list of a delegate from the invocation list of another delegate.
     *
     * @param source The delegate from which to remove the invocation list of value.
     * @param value The delegate that supplies the invocation list to remove from the invocation list of source.
     * @return The delegate left once removing value no longer changes it.
     * @throws ArgumentException The delegates are of different types.
     */
    public static Delegate removeAll(Delegate source, Delegate value)
    {
        Delegate working = source;
        Delegate last;
        do
        {
            last = working;
            working = remove(last, value);
        } 
        while (op_Inequality(working, last));
        return last;
    }

    private Object result;
    private Object[] outRefParams;
    private RuntimeException exception;

    /**
     * @internal 
     */
    public void pushResult(Object result) {
        this.result = result;
    }
    
    /**
     * @internal 
     */
    public void pushOutRefParams(Object ...outRefParams) {
        this.outRefParams = outRefParams;
    }

    /**
     * @internal 
     */
    public Object peekOutRefParam(int number) {
        return this.outRefParams[number];
    }
    
    /**
     * @internal 
     */
    public Object peekResult() {
        return result;
    }
    
    /**
     * @internal 
     */
    public void setException(RuntimeException exception){
        this.exception = exception;
    }

    /**
     * @internal 
     */
    public void throwException(){
        if (exception != null)
        {
            throw exception;
        }
    }

    /// Determines whether the specified delegates are equal.
    public static boolean op_Equality(Delegate d1, Delegate d2)
	{
		if (d1 == null)
		{
			if (d2 == null)
				return true;
			else
				return false;
		}

		if (d2 == null)
		{
			return false;
		}

		return d1.equals(d2);
	}

	/// Determines whether the specified delegates are different.
	public static boolean op_Inequality(Delegate d1, Delegate d2)
	{
		return !op_Equality(d1, d2);
	}
}
