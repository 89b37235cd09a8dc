/*
 * Holds one object's id, its left, top, right and bottom edges, visibility, angle and a kind byte,
 * with no setters. Only the id can be read, through getId.
 */
package com.belvovio.parser.internal.corel.cdr.types;

public class CdrRecord
{
    private int id;
    private double left;
    private double top;
    private boolean visible;
    private double right;
    private double bottom;
    private double angle;
    private byte kind;

    /**
     * The key argument becomes the id.
     */
    public CdrRecord(int key, double left, double top, boolean visible, double right, double bottom, double angle, byte kind)
    {
        this.id = key;
        this.left = left;
        this.top = top;
        this.visible = visible;
        this.right = right;
        this.bottom = bottom;
        this.angle = angle;
        this.kind = kind;
    }

    public final int getId()
    {
        return id;
    }
}
