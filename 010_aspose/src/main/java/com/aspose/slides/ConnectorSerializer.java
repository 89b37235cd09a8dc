/*
 * Copies a connector between the object model and its XML element data in both directions. Reading
 * fills the connector from the element's non-visual properties, custom shape data, shape options,
 * locks and style references. It also stores the connector and its non-visual properties as a pair
 * in the shape registry's connector map. Writing reverses most of these steps and also writes
 * start and end connections and line properties. Both methods cast the connector to Connector, so
 * any other IConnector implementation fails with a ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.StraightConnectorData;
import com.aspose.slides.chartxml.BentConnectorData;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

class ConnectorSerializer
{
	/// <summary>
	/// Reads the connector from its element data
	/// </summary>
	public static void readConnector(IConnector connector, com.aspose.slides.chartxml.ThemeElementBase connectorElementData, ShapeRegistry shapeRegistry)
	{
		// Null element data means nothing is read, and the connector is left as it was.
		if (connectorElementData == null)
		{
			return;
		}

		ConnectorFormat connectorFormat = ((Connector)connector).getConnectorFormat();
		PathCommandHolder.readNonVisualProperties(connector, connectorElementData.getReader(), shapeRegistry.getSlideContext());

		com.aspose.slides.chartxml.ElementContent connectorElementContent = connectorElementData.getContent();

		ShapeStyleApplier.applyCustomShapeData(connector, connectorElementContent.getCustomShapeData(), shapeRegistry);
		ShapeStyleApplier.applyShapeOptions(connector, connectorElementContent.getShapeOptions(), shapeRegistry);

		com.aspose.slides.chartxml.ConnectorNonVisualProps connectorCxnSp = connectorElementContent.getConnectorNonVisualProps();
		// Records the connector together with its non-visual properties in the registry before the
		// locks are read from them.
		shapeRegistry.getConnectorMap().addItem(connector, connectorCxnSp);
		ShapeLockSerialization.readShapeLocks(connector.getShapeLock(), connectorCxnSp.getCxnSpLocks());

		//property reference
		ShapeStyleMapper.applyStyleReferences(connector, connectorElementData.getPrinter());

		// Keeps both extension lists on the format so they are available again when the connector
		// is saved.
		connectorFormat.setNonVisualExtLst(connectorCxnSp.getExtLst());
		connectorFormat.setExtLst(connectorElementData.getExtLst());
	}

	/// <summary>
	/// Writes the connector to its element data
	/// </summary>
	public static void writeConnector(IConnector connector, com.aspose.slides.chartxml.ThemeElementBase connectorElementData, PresentationResourceCache exportState)
	{
		// Only straight connector data receives geometry. Bent connector data gets nothing here,
		// and any other type is reported through Trace before the shared steps continue.
		ConnectorFormat connectorFormat = ((Connector)connector).getConnectorFormat();

		// Save child item
		if (connectorElementData instanceof StraightConnectorData)
		{
			StraightConnectorData straightConnectorElementData = (StraightConnectorData)connectorElementData;
			straightConnectorElementData.childWriter.setGeometry(connectorFormat.getGeometry());
		}
		else if (connectorElementData instanceof BentConnectorData)
		{
			// nothing to save for bent connectors
		}
		else
		{
			Trace.failWithMessage("Unknown type of the connectorElementData");
		}

		PathCommandHolder.writeNonVisualProperties(connector, connectorElementData.getReader(), exportState);

		com.aspose.slides.chartxml.ElementContent connectorElementContent = connectorElementData.getContent();

		ShapeStyleApplier.saveCustomShapeData(connector, connectorElementContent.getCustomShapeData(), exportState);
		ShapeStyleApplier.saveShapeOptions(connector, connectorElementContent.getShapeOptions(), exportState);

		com.aspose.slides.chartxml.ConnectorNonVisualProps connectorCxnSp = connectorElementContent.getConnectorNonVisualProps();
		// Locks go into cNvPr on write but are read from getCxnSpLocks on read.
		ShapeLockSerialization.writeShapeLocks(connector.getShapeLock(), connectorCxnSp.cNvPr);

		if (connector.getStartShapeConnectedTo() != null)
		{
			// Connections are written only when a target shape is set. The id comes from the
			// target's shape id holder and the index from the stored connection site; the target
			// must be a Shape for the cast to succeed.
			com.aspose.slides.chartxml.ElementRef startConnection = connectorCxnSp.styleRef.getConnection();
			startConnection.setId(((Shape)connector.getStartShapeConnectedTo()).getShapeIdHolder().getShapeId());
			startConnection.setIndex(connector.getStartShapeConnectionSiteIndex());
		}

		if (connector.getEndShapeConnectedTo() != null)
		{
			// The end connection is kept in nvPr, while the start connection above is kept in
			// styleRef.
			com.aspose.slides.chartxml.ElementRef endConnection = connectorCxnSp.nvPr.getConnection();
			endConnection.setId(((Shape)connector.getEndShapeConnectedTo()).getShapeIdHolder().getShapeId());
			endConnection.setIndex(connector.getEndShapeConnectionSiteIndex());
		}

		//property reference
		ShapeStyleMapper.readStyleReferences(connector.getShapeStyle(), connectorElementData.elementHandler);

		// Line properties are taken from the connector format and placed on endCxnDef as the last
		// step.
		connectorCxnSp.endCxnDef.setLineProperties(connectorFormat.getLineProperties());
	}
}
