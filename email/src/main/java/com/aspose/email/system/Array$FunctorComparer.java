package com.aspose.email.system;

import java.util.Comparator;

public class Array$FunctorComparer<T> implements Comparator<T> 
{

	private final Comparison<T> comparison;
	
	public Array$FunctorComparer(Comparison<T> comparison)
	{
	    this.comparison = comparison;
	}
	
	@Override
	public int compare(T o1, T o2) 
	{
		return comparison.invoke(o1, o2);
	}

}
