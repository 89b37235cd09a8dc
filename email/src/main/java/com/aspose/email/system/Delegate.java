/*
 * Base type for callable delegate objects. The static combine and remove methods join or take
 * apart handlers, but only when both have the same delegate type, found by walking up to the class
 * just below Delegate or MulticastDelegate. A plain delegate cannot be combined, because
 * combineImpl throws, and removeImpl drops it only when it equals the value. Each instance also
 * holds a result, an out/ref parameter array and an exception, which callers push and later read
 * back.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.MulticastNotSupportedException;

public abstract class Delegate {
	public Delegate[] getInvocationList() {

		// A single delegate is its own one-item invocation list.
		return new Delegate[] { this };
	}

	public static Delegate combine(Delegate a, Delegate b) {
		if (a == null) {
			if (b == null) {
				return (Delegate) null;
			}
			return b;
		}
		if (b == null) {
			return a;
		}

		// Handlers of different delegate types cannot be combined, so this throws with both type
		// names in the message.
		if (delegateType(a) != delegateType(b)) {
			throw new ArgumentException(
					format(WebProxyStrings.decode(""),
							delegateType(a).getName(),
							delegateType(b).getName()));
		}

		return a.combineImpl(b);
	}

	/**
	 * Folds left through the pairwise combine, so null entries are skipped and an empty array
	 * yields null.
	 */
	public static Delegate combine(Delegate... a) {
		if (a == null) {
			return null;
		}

		Delegate d = null;

		for (Delegate e : a) {
			d = combine(d, e);
		}

		return d;
	}

	protected Delegate combineImpl(Delegate d) {
		// Subclasses that support multicast must override this.
		throw new MulticastNotSupportedException("");
	}

	public static Delegate remove(Delegate source, Delegate value) {
		if (source == null) {
			return null;
		} else if (value == null) {
			return source;
		}
		if (delegateType(source) != delegateType(value)) {
			throw new ArgumentException(format(
					NullArgumentMessages.decode(""), delegateType(source)
							.getName(), delegateType(value)
							.getName()));
		}
		return source.removeImpl(value);
	}

	protected Delegate removeImpl(Delegate value) {
		if (this.equals(value)) {
			return null;
		}
		return this;
	}

	/**
	 * Repeats remove until the result stops changing; for a single delegate equal to value, the
	 * first pass gives null, the second gives null again, so null is returned.
	 */
	public static Delegate removeAll(Delegate source, Delegate value) {
		Delegate src;
		Delegate del = source;
		do {
			src = del;
			del = remove(src, value);
		} while (Delegate.op_Inequality(del, src));
		return src;
	}

	private Object result;

	public void pushResult(Object result) {
		this.result = result;
	}

	private Object[] outRefParams;

	public void pushOutRefParams(Object... outRefParams) {
		this.outRefParams = outRefParams;
	}

	public Object peekOutRefParam(int number) {
		// Reads a value stored by pushOutRefParams; number indexes that stored array.
		return this.outRefParams[number];
	}

	public Object peekResult() {
		return this.result;
	}

	private RuntimeException exception;

	public void setException(RuntimeException exception) {
		this.exception = exception;
	}

	public void throwException() {
		// Rethrows the exception stored by setException; with none stored, this does nothing.
		if (this.exception != null)
			throw this.exception;
	}
	
	 public static boolean op_Equality(Delegate a, Delegate b)
     {
         // Two nulls are equal, exactly one null is unequal, and otherwise equals decides.
         if (a == null)
         {
             if (b == null)
             {
                 return true;
             }
             return false;
         }
         if (b == null)
         {
             return false;
         }
         return a.equals(b);
     }
	 
	 public static boolean op_Inequality(Delegate a, Delegate b)
     {
         return !Delegate.op_Equality(a, b);
     }

	/**
	 * An id that tells this delegate apart from other delegates of the same class when it is removed
	 * from an invocation list; null when the delegate has none.
	 */
	public String getDelegateId() {
		return null;
	}

	/**
	 * The delegate type of a delegate: the class in its line that extends Delegate or MulticastDelegate
	 * directly, so that handlers written as subclasses of one delegate type can be combined.
	 */
	private static Class<?> delegateType(Delegate d) {
		Class<?> type = d.getClass();
		// For example, for Handler extends MyDelegate extends MulticastDelegate, the loop stops at
		// MyDelegate.
		while (type.getSuperclass() != null && type.getSuperclass() != Delegate.class
				&& type.getSuperclass() != MulticastDelegate.class) {
			type = type.getSuperclass();
		}
		return type;
	}

	/**
	 * Replaces the items "{0}", "{1}"... of a message with the given arguments.
	 */
	private static String format(String format, Object... args) {
		String result = format;
		for (int i = 0; i < args.length; i++) {
			// For example, "{0} vs {1}" with the arguments A and B becomes "A vs B"; a placeholder
			// with no matching argument stays as it is.
			result = result.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return result;
	}
}
