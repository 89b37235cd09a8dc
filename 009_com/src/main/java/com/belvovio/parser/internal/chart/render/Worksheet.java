/*
 * Represents one sheet of the chart's embedded workbook. It keeps its name and index, owns a cell
 * grid and a table collection, and can fill them from an XML part. Construction builds the
 * properties adapter and empty containers without reading any part, so loadParts must run
 * afterwards to populate them. loadParts links the part back to this sheet, loads column
 * definitions before cells because the cell grid receives both, and then registers each table
 * whose tablePart id matches a table relationship, looking the table up by name in the workbook's
 * formula engine.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public class Worksheet extends ChartChildElement<WorksheetCollection>
        implements DataFieldInfo {
    private WorksheetAdapter sheetProperties;
    WorksheetPart worksheetPart;

    private long sheetId;
    /**
     * The value "*" marks a sheet with no name yet; WorksheetCollection.createSheet replaces it
     * with a generated name.
     */
    private String sheetName = "*";
    private CellGrid columns;
    /**
     * Filled by loadParts from col elements and passed to the cell grid. The list is never
     * cleared, so repeated loads append to it.
     */
    private GenericList<CellRecord> columnNodes = new GenericList<CellRecord>();
    private int index;
    
    TableCollection tables;
    private WorksheetProperties sheetRelations;

    @Override
    public final String getName() {
        return sheetName;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    Worksheet(WorksheetCollection parent) {
        super(parent);
        setSheetPropertiesNode(new WorksheetAdapter(this));
        // No part or relationships are passed, so initialize only creates empty containers here.
        initialize(parent, null, null);
    }

    private void initialize(WorksheetCollection parent, XmlElementImpl part,
            RelationshipContext relationships) {
        this.columns = new CellGrid(this);
        this.tables = new TableCollection(this);
        this.sheetRelations = new WorksheetProperties();
        // Loading happens only when both a part and relationships are supplied.
        if (part != null && relationships != null) {
            loadParts(part, relationships);
        }
    }

    final void setSheetName(String value) {
        this.sheetName = value;
    }

    final void setIndex(int value) {
        this.index = value;
    }

    final TableCollection getTables() {
        return this.tables;
    }

    final CellGrid getColumns() {
        return this.columns;
    }

    final long getSheetId() {
        return sheetId;
    }

    final void setSheetId(long value) {
        this.sheetId = value;
    }

    final ChartDataWorkbook getWorkbook() {
        return parent.getWorkbook();
    }

    final WorksheetProperties getSheetRelations() {
        {
            return this.sheetRelations;
        }
    }

    final WorksheetAdapter getSheetPropertiesNode() {
        {
            return this.sheetProperties;
        }
    }

    private void setSheetPropertiesNode(WorksheetAdapter value) {
        this.sheetProperties = value;
    }

    final void loadParts(XmlElementImpl part,
            RelationshipContext relationships) {
        this.worksheetPart = (WorksheetPart) part.getPart();
        // Links the part back to this sheet before any content is read.
        this.worksheetPart.sheetLink.worksheet = this;
        XmlNode sheetData = part.selectChild("sheetData",
                "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        XmlNode cols = part
                .selectChild("cols", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        // Column definitions are collected first because loadCells takes them along with the sheet
        // data.
        if (cols != null) {
            for (XmlNode col : cols.selectChildren("col",
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main"))
                columnNodes.addItem((CellRecord) col);
        }
        if (sheetData != null) {
            this.columns
                    .loadCells(sheetData, columnNodes);
        }
        XmlNode tableParts = worksheetPart.getRoot().selectChild(
                "tableParts", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        if (tableParts != null) {
            for (XmlNode tablePart : tableParts.selectChildren(
                    "tablePart", "http://schemas.openxmlformats.org/spreadsheetml/2006/main")) {
                String tablePartRID = tablePart.getAttributeValue("id",
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                // For each tablePart, scans the part's relationships for a table relationship
                // whose prefix equals the tablePart's id, and stops at the first match.
                Iterator iterator = worksheetPart.relationships.getItems();
                try {
                    while (iterator.hasNext()) {
                        NamedValue relationship = (NamedValue) iterator.next();
                        if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/table"
                                .equals(relationship.getValue()))
                            if (StringHelper.equals(tablePartRID,
                                    relationship.getPrefix())) {
                                // The relationship's title is the key into the workbook's
                                // tables-by-name map, and the found element is wrapped in a
                                // CellArea over this sheet.
                                TableInfo tableInfo = getWorkbook().formulaEngine.tablesByName
                                        .get_Item(relationship.getTitle());
                                CellArea cellArea = new CellArea(
                                        this,
                                        ((TableElementBase) tableInfo.element));
                                this.tables.addTable(cellArea);
                                break;
                            }
                    }
                } finally {
                    // The enumerator is disposed even when a lookup throws, provided it supports
                    // disposal.
                    if (TypeHelper.is(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
        }
    }
    
}
