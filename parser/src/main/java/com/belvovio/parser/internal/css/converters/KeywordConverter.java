/*
 * Declares a two-way mapping between values of T and keyword strings.
 */
package com.belvovio.parser.internal.css.converters;

public interface KeywordConverter<T>
	{
		String toKeyword(T keyword);
		
		T fromKeyword(String keyword);
		
		boolean tryParse(String keyword, T[] result);
	}
