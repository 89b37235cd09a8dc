/*
 * Node naming a group. GroupBuilder treats it as the closing mark of the open group with a
 * matching name.
 */
package com.aspose.email;

class NameReference extends Node2 {

    private final String targetName;

    public NameReference(int startLevel, int endLevel, String targetName) {
        super(startLevel, endLevel);
        this.targetName = targetName;
    }

    public final String getTargetName() {
        return targetName;
    }
}
