package com.aspose.email;

/** 
 Handles <see cref="PropertyEntry"/> entries with certain content.
*/
abstract class PropertyHandlerBase implements MapiPropertySerializer
{
}
