package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/** Represents a collection of ExchangeMessageInfo*/
public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo>
{	
    /**Initializes a new instance of the ExchangeMessageInfoCollection class.*/ 
    public ExchangeMessageInfoCollection()
    {
        
    }

    /**Initializes a new instance of the ExchangeMessageInfoCollection class.
      Param: messageInfoEn - Iterable<ExchangeMessageInfo>*/
    public ExchangeMessageInfoCollection(java.lang.Iterable<ExchangeMessageInfo> messageInfoEn)
    {
		super(IterableConverter.toList(messageInfoEn));
    }
}
