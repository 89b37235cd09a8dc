/*
 * Pairs two SizedItem children under one SizedItem whose width and height come from the caller,
 * not from the children.
 */
package com.aspose.email;

class ChildPair extends SizedItem {
    final SizedItem m_first;
    public final SizedItem getFirst() {
        return m_first;
    }

    final SizedItem m_second;
    public final SizedItem getSecond() {
        return m_second;
    }


    public ChildPair(int width, int height, SizedItem first, SizedItem second) {
        super(width, height);
        m_first = first;
        m_second = second;
    }

}
