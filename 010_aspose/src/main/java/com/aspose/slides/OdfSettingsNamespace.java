/*
 * Reads ODF settings XML as a custom XML document. The shared static factory maps
 * namespace-qualified element names to element classes, and getElementFactory hands that factory
 * to the base class, which receives the reader. The static block maps document-settings and
 * settings in the office namespace to one class, a list of config names to a second class, and
 * config-item to a third. Registration runs once, at class load, before any instance can use the
 * factory.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class OdfSettingsNamespace extends CustomXmlDocument {
   /**
    * The factory is static, so every instance shares one registry, and the registrations in the
    * static block apply to every reader.
    */
   static NodeFactory factory = new NodeFactory("urn:oasis:names:tc:opendocument:xmlns:office:1.0");
   static final String OFFICE_NS = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
   static final String XLINK_NS = "http://www.w3.org/1999/xlink";
   static final String CONFIG_NS = "urn:oasis:names:tc:opendocument:xmlns:config:1.0";
   static final String PRESENTATION_NS = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
   static final String OPENOFFICE_NS = "http://openoffice.org/2004/office";
   static final String SMIL_NS = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
   static final String ANIMATION_NS = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";

   public OdfSettingsNamespace(OdpDocumentReader reader) {
      super(reader);
   }

   @Override
   protected NodeFactory getElementFactory() {
      return factory;
   }

   static {
      // document-settings and settings both map to DocumentSettingsElement, so either element name
      // produces the same element type.
      factory.register("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "document-settings", ValueConverter.typeOf(DocumentSettingsElement.class));
      factory.register("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "settings", ValueConverter.typeOf(DocumentSettingsElement.class));
      factory.registerNames("urn:oasis:names:tc:opendocument:xmlns:config:1.0", BlendLightenComposite.elementNames, ValueConverter.typeOf(BlendLightenComposite.class));
      factory.register("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "config-item", ValueConverter.typeOf(BlendHardLightComposite.class));
   }
}
