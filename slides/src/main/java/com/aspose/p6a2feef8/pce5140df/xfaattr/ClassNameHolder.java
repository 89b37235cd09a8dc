/*
 * Mutable holder for one class name string, which stays null until setClassName is called.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

/**
 * Holds a class name.
 * 
 */
public class ClassNameHolder {
    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
