package com.aspose.ms.System;

/** Compares two objects: less than zero, zero or greater than zero (System.Collections.IComparer). */
public interface IComparer {
    int compare(Object x, Object y);
}
