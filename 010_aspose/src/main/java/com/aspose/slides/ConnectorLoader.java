/*
 * Builds a Connector from an Escher shape container: geometry, preset index, fill, line format,
 * then adjust values read from the shape's property table. resolveConnections is a separate pass
 * that takes a map of already loaded shapes by id. It scans the layout slide's child anchor
 * records and links the connector's start and end to those shapes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.escher.EscherRecord;
import com.aspose.slides.escher.LongValueRecord;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ConnectorLoader extends GeometryShapeBuilder  {
	static void loadConnector(Connector connector, ShapeContainer node, SlideLoader slideLoader)
	{
		applyShapeGeometry(connector, node, slideLoader);
		int presetIndex = ColorSchemeMapper.getIndex(node.getShapeInfo().getShapeType());
		connector.getGeometry().setPresetIndex(presetIndex);

		// Fill
		FillFormatSerialization.readFillFormat(connector.fillFormat, node, slideLoader);

		IShapeFrame frame = connector.getFrame();
        // True when exactly one of the horizontal and vertical flips is set; two flips cancel out
        // and give false.
        boolean isFlipped = (frame.getFlipH() == 1) ^ (frame.getFlipV() == 1);

		LineFormatLoader.loadLineFormat(connector.getLineFormat(), node, slideLoader, (byte) 2, isFlipped);

		if (connector.getGeometry().getAdjustValues() != null)
		{
			for (int i = 0; i < connector.getGeometry().getAdjustValues().length; i++)
			{
				// adjust values are stored in the shape options starting at property 327
				PropertyValue optionPropertyValue = node.getOptions() != null
						? ValueConverter.cast(node.getOptions().getPropertyTable().getProperty(i + 327), PropertyValue.class) : null;

				AdjustValue adjustValue = connector.getGeometry().getAdjustValues()[i];

				if (optionPropertyValue != null) {
					// Keeps the existing name when the slot is filled, otherwise names it "adj"
					// plus its index, so index 2 gives "adj2".
					String adjustValueGuidName = (adjustValue != null) ? adjustValue.getName()
							: StringHelper.concat("adj", i);

					// The raw value is taken as 32 bits and rescaled from a 21600 range to 100000,
					// so 10800 gives 50000 and 5400 gives 25000.
					connector.getGeometry().getAdjustValues()[i] = new AdjustValue(adjustValueGuidName, (int)((int)(optionPropertyValue.getValue() & 0xFFFFFFFFL) / 21600.0 * 100000.0));
				}
				else if (adjustValue == null) {
					// A slot with neither stored nor existing value gets a zero-valued default, so
					// no entry in the array is left null.
					connector.getGeometry().getAdjustValues()[i] = new AdjustValue(StringHelper.concat("adj", i), 0L);
				}
			}
		}
	}

	static void resolveConnections(Connector connector, SlideLoader slideLoader, Dictionary<Long, IShape> shapesById)
	{
		com.aspose.slides.escher.ChildAnchor childAnchor = slideLoader.getLayoutSlide().getDrawingContainer().getChildAnchor();
		if (childAnchor != null)
		{
			// Only the first LongValueRecord whose fourth value equals this connector's raw shape
			// id is used; the break ends the scan there.
			for (EscherRecord escherRecord : childAnchor.getRecords())
			{
				LongValueRecord longRecord = ValueConverter.cast(escherRecord, com.aspose.slides.escher.LongValueRecord.class);
				if (longRecord != null && longRecord.getValue4() == connector.getRawShapeId())
				{
					// The second value is the start shape id and the fifth its connection site.
					// They are applied only when that id is in shapesById, so an unknown id leaves
					// the start unconnected.
					if ((longRecord.getValue2() & 0xFFFFFFFFL) >= 0 && shapesById.containsKey(longRecord.getValue2())) {
						connector.setStartShapeConnectedTo(shapesById.get_Item(longRecord.getValue2()));
						connector.setStartShapeConnectionSiteIndex(longRecord.getValue5());
					}

					// The third value is the end shape id and the sixth its connection site,
					// applied under the same rule as the start.
					if ((longRecord.getValue3() & 0xFFFFFFFFL) >= 0 && shapesById.containsKey(longRecord.getValue3())) {
						connector.setEndShapeConnectedTo(shapesById.get_Item(longRecord.getValue3()));
						connector.setEndShapeConnectionSiteIndex(longRecord.getValue6());
					}

					break;
				}
			}
		}
	}
}
