package com.belvovio.parser.internal.runtime.lang;

/**
 * Factory that creates instances without reflection.
 */
public interface InstanceFactory<T> {

	/**
	 * Creates a new instance.
	 *
	 * @return new instance of the class.
	 */
	T createInstance();

}
