package com.aspose.email.system;

import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.MulticastNotSupportedException;

public abstract class Delegate {
	public Delegate[] getInvocationList() {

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

		if (ObjectEquality.typeOf(a) != ObjectEquality.typeOf(b)) {
			throw new ArgumentException(
					StringUtils.format(WebProxyStrings.decode(""),
							ObjectEquality.typeOf(a).getName(),
							ObjectEquality.typeOf(b).getName()));
		}

		return a.combineImpl(b);
	}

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
		throw new MulticastNotSupportedException(StringUtils.Empty);
	}

	public static Delegate remove(Delegate source, Delegate value) {
		if (source == null) {
			return null;
		} else if (value == null) {
			return source;
		}
		if (ObjectEquality.typeOf(source) != ObjectEquality.typeOf(value)) {
			throw new ArgumentException(StringUtils.format(
					NullArgumentMessages.decode(""), ObjectEquality
							.typeOf(source).getName(), ObjectEquality
							.typeOf(value).getName()));
		}
		return source.removeImpl(value);
	}

	protected Delegate removeImpl(Delegate value) {
		if (this.equals(value)) {
			return null;
		}
		return this;
	}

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
		if (this.exception != null)
			throw this.exception;
	}
	
	 public static boolean op_Equality(Delegate a, Delegate b)
     {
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
}
