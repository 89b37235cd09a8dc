package com.aspose.email.system;

/**
 * <p>
 * Represents a method that converts an object from one
 * type to another type.
 * </p>
 *
 * @param <TInput> The type of the object to convert.
 * @param <TOutput> The type that the input object is converted to.
 */
public abstract class Converter<TInput, TOutput> extends MulticastDelegate {

	public abstract TOutput invoke(TInput input);
}
