/*
 * Empty abstract base implementing MapiNode; it adds no state or behaviour.
 */
package com.aspose.email;

abstract class MapiNodeBase implements MapiNode
{

}
