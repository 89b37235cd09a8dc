/*
 * A brush of type 0 that carries one colour, and that colour can never be null.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;

public class SolidBrush extends Brush {
    private Color2 color;

    public SolidBrush(Color2 color2) {
        super(0);
        // The constructor goes through setColor, so a null colour throws here as well.
        this.setColor(color2);
    }

    public Color2 getColor() {
        return this.color;
    }

    public void setColor(Color2 value) {
        if( value == null )
            throw new ArgumentNullException2("value");
    
        this.color = value;
    }
}
