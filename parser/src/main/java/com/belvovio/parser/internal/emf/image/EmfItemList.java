/*
 * Adapts a new, empty LinkedList as the item list for EMF records.
 */
package com.belvovio.parser.internal.emf.image;

public class EmfItemList extends com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter {

  public EmfItemList() {
    super(new java.util.LinkedList<Object>());
  }

}
