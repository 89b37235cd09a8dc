package com.aspose.email;

/**
 Base class for property value loaders.
*/
abstract class AbstractMapiValue implements PropertyWriter2
{

}
