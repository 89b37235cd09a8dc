package com.aspose.email.system;

/**
 * <p>
 * Represents the method that compares two objects of the same type.
 * </p>
 * <p>
 * Unlike regular <code> Comparator</code>, <code> Comparison
 * </code> provides asynchronous call capability.
 * </p>
 *
 * @param <T> The type of the objects to compare.
 */
public abstract class Comparison<T> extends MulticastDelegate {

	public abstract int invoke(T x, T y);
}
