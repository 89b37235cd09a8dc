package com.aspose.email;

/** 
 <p>Defines the handler.</p>
*/
abstract class MapiPropertyHandler implements MapiNode
{

}
