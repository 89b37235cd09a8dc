package com.aspose.email.internal.crypto2;

/** 
 An entry of an <code>ItemList</code>.
*/
public class Item
{
}
