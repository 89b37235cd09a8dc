package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents a collection of Exchange tasks.</p>
*/
public class TaskCollection extends List<ExchangeTask>
{
	/** 
	 Creates an instance of <code>TaskCollection</code> class.
	*/
	public TaskCollection()
	{
	}
}
