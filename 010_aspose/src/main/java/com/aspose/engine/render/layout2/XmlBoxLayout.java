/*
 * Supplies CodecConstants with a native box built from the container's element data: its XML
 * document, its name and the data object itself go into an XmlNativeBox.
 */
package com.aspose.engine.render.layout2;

import com.aspose.engine.model.ElementData;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

public class XmlBoxLayout extends CodecConstants {
   
   public XmlBoxLayout(com.aspose.engine.model.nodes.MathContainer container) {
      super(container);
   }
   
   @Override
   protected com.aspose.engine.boxes.Bounds createNativeBox() {
      ElementData data = ((com.aspose.engine.model.nodes.MathContainer)node).getData();
      XmlDocument document = data.getDocument();
      String name = data.getName(); 
      return new com.aspose.engine.boxes.tree.XmlNativeBox(document, name, data);
   }
}
