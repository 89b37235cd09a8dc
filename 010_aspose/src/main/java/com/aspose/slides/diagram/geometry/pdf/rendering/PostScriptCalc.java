/*
 * Produces a PostScript calculator function that takes two inputs. It blends each RGB channel
 * between two colors by the first input and returns three values in 0..1.
 */
package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.drawing.color.Color2;

public class PostScriptCalc implements PdfFunction {
   private Color2 first;
   private Color2 second;

   public PostScriptCalc() {
   }

   public PostScriptCalc(Color2 first, Color2 second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public String toPostScript() {
      // For each channel, with {0} as the first color and {1} as the second, it computes (second -
      // first) * t + first and divides by 255. First red 0, second red 255 and t 0.5 give 0.5.
      String template = " {1} {0} sub";
      String multiply = " mul";
      String scale = " {0} add 255 div";
      template = StringHelper.concat(template, multiply, scale);
      String red = StringHelper.format(template, this.first.getRed(), this.second.getRed());
      String green = StringHelper.format(template, this.first.getGreen(), this.second.getGreen());
      String blue = StringHelper.format(template, this.first.getBlue(), this.second.getBlue());
      // pop drops the second input, so only the first input drives all three channels.
      String body = " pop dup";
      body = StringHelper.append(body, red);
      body = StringHelper.append(body, " exch dup");
      body = StringHelper.append(body, green);
      body = StringHelper.append(body, " exch");
      body = StringHelper.append(body, blue);
      // Inputs outside the unit square yield 256 for every channel.
      body = StringHelper.concat("2 copy 0 lt exch 0 lt or { pop pop 256 256 256 } { ", body, " } ifelse");
      // This test wraps the one before it, so inputs above 1 are checked first.
      body = StringHelper.concat("2 copy 1 gt exch 1 gt or { pop pop 256 256 256 } { ", body, " } ifelse ");
      return body;
   }
}
