/*
 * Adds one visibility flag to ContextReference; it starts true until setVisible changes it.
 */
package com.belvovio.parser.internal.chart.render;

class FlagSettings extends ContextReference {
   private boolean visible = true;

   public boolean getVisible() {
      return this.visible;
   }

   public void setVisible(boolean b) {
      this.visible = b;
   }
}
