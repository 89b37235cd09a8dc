/*
 * Builds a fixed lookup table that pairs each OfficeArt shape property name with its numeric id,
 * all inside one constructor. The ids fall into blocks of 64. A property's block starts at its id
 * rounded down to a multiple of 64, and each block that has a Flags or BooleanProperties entry
 * puts it at offset 63. Every pair is handed to the superclass's addEntry, so the table is
 * complete as soon as construction returns. Entries are not registered in numeric order, so any
 * change should go into its named group rather than be placed by value.
 */
package com.aspose.slides.escher;

// Maps each OfficeArt shape property name to its numeric property id.
final class OfficeArtPropertyRegistry extends com.aspose.slides.internal.enums.EnumDescriptor {
	/**
	 * Passes both class arguments to the superclass unchanged before any entry is added, because
	 * addEntry runs on the state that super sets up. To add a property, put the name at its block
	 * base plus its offset. For example, base 384 plus offset 1 gives 385 for FillStyleFillColor.
	 * Then check that no other entry already uses that id or that name.
	 */
	OfficeArtPropertyRegistry(Class cls, Class cls2) {
		super(cls, cls2);
		// Shape group, block 768 to 831. Id 768 itself is not registered, so the first entry sits
		// at offset 1, and ids 770 and 776 are skipped. ShapeFlags at 831 is the offset-63 flags
		// slot (768 + 63).
		addEntry("ShapeHspMaster", 769L);
		addEntry("ShapeCxstyle", 771L);
		addEntry("ShapeBwMode", 772L);
		addEntry("ShapeBwModePureBw", 773L);
		addEntry("ShapeBwModeBw", 774L);
		addEntry("ShapeIdDiscussAnchor", 775L);
		addEntry("ShapeDgmLayout", 777L);
		addEntry("ShapeDgmNodeKind", 778L);
		addEntry("ShapeDgmLayoutMru", 779L);
		addEntry("ShapeEquationXml", 780L);
		addEntry("ShapeFlags", 831L);
		// Callout group, block 832 to 895. The placeholder at offset 0 is registered under its own
		// name, so id 832 resolves to a name like any real property.
		// CalloutCalloutBooleanProperties at 895 closes the block.
		addEntry("CalloutUnused832", 832L);
		addEntry("CalloutDxyCalloutGap", 833L);
		addEntry("CalloutSpcoa", 834L);
		addEntry("CalloutSpcod", 835L);
		addEntry("CalloutDxyCalloutDropSpecified", 836L);
		addEntry("CalloutDxyCalloutLengthSpecified", 837L);
		addEntry("CalloutCalloutBooleanProperties", 895L);
		// GroupShape group, block 896 to 959, with gaps at 905, 907, 908, 921 and 929 to 932.
		// GroupShapeFlags at 959 is 896 + 63.
		addEntry("GroupShapeWzName", 896L);
		addEntry("GroupShapeWzDescription", 897L);
		addEntry("GroupShapePihlShape", 898L);
		addEntry("GroupShapePWrapPolygonVertices", 899L);
		addEntry("GroupShapeDxWrapDistLeft", 900L);
		addEntry("GroupShapeDyWrapDistTop", 901L);
		addEntry("GroupShapeDxWrapDistRight", 902L);
		addEntry("GroupShapeDyWrapDistBottom", 903L);
		addEntry("GroupShapeLidRegroup", 904L);
		addEntry("GroupShapeUnused906", 906L);
		addEntry("GroupShapeWzTooltip", 909L);
		addEntry("GroupShapeWzScript", 910L);
		addEntry("GroupShapePosh", 911L);
		addEntry("GroupShapePosrelh", 912L);
		addEntry("GroupShapePosv", 913L);
		addEntry("GroupShapePosrelv", 914L);
		addEntry("GroupShapePctHr", 915L);
		addEntry("GroupShapeAlignHr", 916L);
		addEntry("GroupShapeDxHeightHr", 917L);
		addEntry("GroupShapeDxWidthHr", 918L);
		addEntry("GroupShapeWzScriptExtAttr", 919L);
		addEntry("GroupShapeScriptLang", 920L);
		addEntry("GroupShapeWzScriptLangAttr", 922L);
		addEntry("GroupShapeBorderTopColor", 923L);
		addEntry("GroupShapeBorderLeftColor", 924L);
		addEntry("GroupShapeBorderBottomColor", 925L);
		addEntry("GroupShapeBorderRightColor", 926L);
		addEntry("GroupShapeTableProperties", 927L);
		addEntry("GroupShapeTableRowProperties", 928L);
		addEntry("GroupShapeWzWebBot", 933L);
		addEntry("GroupShapeMetroBlob", 937L);
		addEntry("GroupShapeDhgt", 938L);
		addEntry("GroupShapeFlags", 959L);
		// GroupShape2 occupies the last block listed, 1984 to 2047. It uses offsets 0 to 5 only
		// and, unlike the other groups, registers no entry at offset 63.
		addEntry("GroupShape2PctHoriz", 1984L);
		addEntry("GroupShape2PctVert", 1985L);
		addEntry("GroupShape2PctHorizPos", 1986L);
		addEntry("GroupShape2PctVertPos", 1987L);
		addEntry("GroupShape2Sizerelh", 1988L);
		addEntry("GroupShape2Sizerelv", 1989L);
		// Geometry group, block 320 to 383. Its entries follow GroupShape2 in the source, though
		// the ids are lower, so source order does not follow id order anywhere in this table.
		addEntry("GeometryGeoLeft", 320L);
		addEntry("GeometryGeoTop", 321L);
		addEntry("GeometryGeoRight", 322L);
		addEntry("GeometryGeoBottom", 323L);
		addEntry("GeometryShapePath", 324L);
		addEntry("GeometryPVertices", 325L);
		addEntry("GeometryPSegmentInfo", 326L);
		// The eight adjust values take consecutive ids 327 to 334. Ids 335 and 336 are then
		// skipped before the connection-site entries resume at 337.
		addEntry("GeometryAdjustValue", 327L);
		addEntry("GeometryAdjust2Value", 328L);
		addEntry("GeometryAdjust3Value", 329L);
		addEntry("GeometryAdjust4Value", 330L);
		addEntry("GeometryAdjust5Value", 331L);
		addEntry("GeometryAdjust6Value", 332L);
		addEntry("GeometryAdjust7Value", 333L);
		addEntry("GeometryAdjust8Value", 334L);
		addEntry("GeometryPConnectionSites", 337L);
		addEntry("GeometryPConnectionSitesDir", 338L);
		addEntry("GeometryXLimo", 339L);
		addEntry("GeometryYLimo", 340L);
		addEntry("GeometryPAdjustHandles", 341L);
		addEntry("GeometryPGuides", 342L);
		addEntry("GeometryPInscribe", 343L);
		addEntry("GeometryCxk", 344L);
		// 383 is 320 + 63, the flags slot of the Geometry block.
		addEntry("GeometryFlags", 383L);
		// FillStyle group, block 384 to 447. Offsets 0 to 28 run without a gap, from 384 to 412.
		// After that the ids become sparse: 413 and 421 are unregistered.
		addEntry("FillStyleFillType", 384L);
		addEntry("FillStyleFillColor", 385L);
		addEntry("FillStyleFillOpacity", 386L);
		addEntry("FillStyleFillBackColor", 387L);
		addEntry("FillStyleFillBackOpacity", 388L);
		addEntry("FillStyleFillCrMod", 389L);
		addEntry("FillStyleFillBlip", 390L);
		addEntry("FillStyleFillBlipName", 391L);
		addEntry("FillStyleFillBlipFlags", 392L);
		addEntry("FillStyleFillWidth", 393L);
		addEntry("FillStyleFillHeight", 394L);
		addEntry("FillStyleFillAngle", 395L);
		addEntry("FillStyleFillFocus", 396L);
		addEntry("FillStyleFillToLeft", 397L);
		addEntry("FillStyleFillToTop", 398L);
		addEntry("FillStyleFillToRight", 399L);
		addEntry("FillStyleFillToBottom", 400L);
		addEntry("FillStyleFillRectLeft", 401L);
		addEntry("FillStyleFillRectTop", 402L);
		addEntry("FillStyleFillRectRight", 403L);
		addEntry("FillStyleFillRectBottom", 404L);
		addEntry("FillStyleFillDztype", 405L);
		addEntry("FillStyleFillShadePreset", 406L);
		addEntry("FillStyleFillShadeColors", 407L);
		addEntry("FillStyleFillOriginX", 408L);
		addEntry("FillStyleFillOriginY", 409L);
		addEntry("FillStyleFillShapeOriginX", 410L);
		addEntry("FillStyleFillShapeOriginY", 411L);
		addEntry("FillStyleFillShadeType", 412L);
		// The extended-colour pairs alternate with reserved ids: ColorExt at 414, Reserved at 415,
		// ColorExtMod at 416, and so on. The reserved slots are registered by name, so those ids
		// also resolve.
		addEntry("FillStyleFillColorExt", 414L);
		addEntry("FillStyleReserved415", 415L);
		addEntry("FillStyleFillColorExtMod", 416L);
		addEntry("FillStyleReserved417", 417L);
		addEntry("FillStyleFillBackColorExt", 418L);
		addEntry("FillStyleReserved419", 419L);
		addEntry("FillStyleFillBackColorExtMod", 420L);
		addEntry("FillStyleReserved422", 422L);
		addEntry("FillStyleReserved423", 423L);
		// 447 is 384 + 63, the flags slot of FillStyle.
		addEntry("FillStyleFlags", 447L);
		// LineStyle group, block 448 to 511. The four side-specific groups below repeat this
		// layout at the same offsets. For example, LineColor is offset 0 here (448) and
		// LineLeftColor is offset 0 in its block (1344).
		addEntry("LineStyleLineColor", 448L);
		addEntry("LineStyleLineOpacity", 449L);
		addEntry("LineStyleLineBackColor", 450L);
		addEntry("LineStyleLineCrMod", 451L);
		addEntry("LineStyleLineType", 452L);
		addEntry("LineStyleLineFillBlip", 453L);
		addEntry("LineStyleLineFillBlipName", 454L);
		addEntry("LineStyleLineFillBlipFlags", 455L);
		addEntry("LineStyleLineFillWidth", 456L);
		addEntry("LineStyleLineFillHeight", 457L);
		addEntry("LineStyleLineFillDztype", 458L);
		addEntry("LineStyleLineWidth", 459L);
		addEntry("LineStyleLineMiterLimit", 460L);
		addEntry("LineStyleLineStyle", 461L);
		addEntry("LineStyleLineDashing", 462L);
		addEntry("LineStyleLineDashStyle", 463L);
		addEntry("LineStyleLineStartArrowhead", 464L);
		addEntry("LineStyleLineEndArrowhead", 465L);
		addEntry("LineStyleLineStartArrowWidth", 466L);
		addEntry("LineStyleLineStartArrowLength", 467L);
		addEntry("LineStyleLineEndArrowWidth", 468L);
		addEntry("LineStyleLineEndArrowLength", 469L);
		addEntry("LineStyleLineJoinStyle", 470L);
		addEntry("LineStyleLineEndCapStyle", 471L);
		// Id 472 (offset 24) is skipped, so the extended-colour entries start at offset 25. Each
		// side-specific block skips the same offset: 1368, 1432, 1496 and 1560.
		addEntry("LineStyleLineColorExt", 473L);
		addEntry("LineStyleReserved474", 474L);
		addEntry("LineStyleLineColorExtMod", 475L);
		addEntry("LineStyleReserved476", 476L);
		addEntry("LineStyleLineBackColorExt", 477L);
		addEntry("LineStyleReserved478", 478L);
		addEntry("LineStyleLineBackColorExtMod", 479L);
		addEntry("LineStyleReserved480", 480L);
		addEntry("LineStyleReserved481", 481L);
		addEntry("LineStyleReserved482", 482L);
		// 511 is 448 + 63. The side blocks put their BooleanProperties entries at the same offset
		// 63.
		addEntry("LineStyleFlags", 511L);
		// Left line group, block 1344 to 1407. Each offset matches LineStyle. For example,
		// EndCapStyle is 471 - 448 = 23 there and 1367 - 1344 = 23 here, and Reserved1378 is
		// offset 34, like Reserved482.
		addEntry("LeftLineStyleLineLeftColor", 1344L);
		addEntry("LeftLineStyleLineLeftOpacity", 1345L);
		addEntry("LeftLineStyleLineLeftBackColor", 1346L);
		addEntry("LeftLineStyleLineLeftCrMod", 1347L);
		addEntry("LeftLineStyleLineLeftType", 1348L);
		addEntry("LeftLineStyleLineLeftFillBlip", 1349L);
		addEntry("LeftLineStyleLineLeftFillBlipName", 1350L);
		addEntry("LeftLineStyleLineLeftFillBlipFlags", 1351L);
		addEntry("LeftLineStyleLineLeftFillWidth", 1352L);
		addEntry("LeftLineStyleLineLeftFillHeight", 1353L);
		addEntry("LeftLineStyleLineLeftFillDztype", 1354L);
		addEntry("LeftLineStyleLineLeftWidth", 1355L);
		addEntry("LeftLineStyleLineLeftMiterLimit", 1356L);
		addEntry("LeftLineStyleLineLeftStyle", 1357L);
		addEntry("LeftLineStyleLineLeftDashing", 1358L);
		addEntry("LeftLineStyleLineLeftDashStyle", 1359L);
		addEntry("LeftLineStyleLineLeftStartArrowhead", 1360L);
		addEntry("LeftLineStyleLineLeftEndArrowhead", 1361L);
		addEntry("LeftLineStyleLineLeftStartArrowWidth", 1362L);
		addEntry("LeftLineStyleLineLeftStartArrowLength", 1363L);
		addEntry("LeftLineStyleLineLeftEndArrowWidth", 1364L);
		addEntry("LeftLineStyleLineLeftEndArrowLength", 1365L);
		addEntry("LeftLineStyleLineLeftJoinStyle", 1366L);
		addEntry("LeftLineStyleLineLeftEndCapStyle", 1367L);
		addEntry("LeftLineStyleLineLeftColorExt", 1369L);
		addEntry("LeftLineStyleReserved1370", 1370L);
		addEntry("LeftLineStyleLineLeftColorExtMod", 1371L);
		addEntry("LeftLineStyleReserved1372", 1372L);
		addEntry("LeftLineStyleLineLeftBackColorExt", 1373L);
		addEntry("LeftLineStyleReserved1374", 1374L);
		addEntry("LeftLineStyleLineLeftBackColorExtMod", 1375L);
		addEntry("LeftLineStyleReserved1376", 1376L);
		addEntry("LeftLineStyleReserved1377", 1377L);
		addEntry("LeftLineStyleReserved1378", 1378L);
		// 1407 is 1344 + 63.
		addEntry("LeftLineStyleLeftLineStyleBooleanProperties", 1407L);
		// Top line group, block 1408 to 1471, again in the LineStyle layout. EndCapStyle is at
		// 1431 (offset 23) and ColorExt at 1433 (offset 25).
		addEntry("TopLineStyleLineTopColor", 1408L);
		addEntry("TopLineStyleLineTopOpacity", 1409L);
		addEntry("TopLineStyleLineTopBackColor", 1410L);
		addEntry("TopLineStyleLineTopCrMod", 1411L);
		addEntry("TopLineStyleLineTopType", 1412L);
		addEntry("TopLineStyleLineTopFillBlip", 1413L);
		addEntry("TopLineStyleLineTopFillBlipName", 1414L);
		addEntry("TopLineStyleLineTopFillBlipFlags", 1415L);
		addEntry("TopLineStyleLineTopFillWidth", 1416L);
		addEntry("TopLineStyleLineTopFillHeight", 1417L);
		addEntry("TopLineStyleLineTopFillDztype", 1418L);
		addEntry("TopLineStyleLineTopWidth", 1419L);
		addEntry("TopLineStyleLineTopMiterLimit", 1420L);
		addEntry("TopLineStyleLineTopStyle", 1421L);
		addEntry("TopLineStyleLineTopDashing", 1422L);
		addEntry("TopLineStyleLineTopDashStyle", 1423L);
		addEntry("TopLineStyleLineTopStartArrowhead", 1424L);
		addEntry("TopLineStyleLineTopEndArrowhead", 1425L);
		addEntry("TopLineStyleLineTopStartArrowWidth", 1426L);
		addEntry("TopLineStyleLineTopStartArrowLength", 1427L);
		addEntry("TopLineStyleLineTopEndArrowWidth", 1428L);
		addEntry("TopLineStyleLineTopEndArrowLength", 1429L);
		addEntry("TopLineStyleLineTopJoinStyle", 1430L);
		addEntry("TopLineStyleLineTopEndCapStyle", 1431L);
		addEntry("TopLineStyleLineTopColorExt", 1433L);
		addEntry("TopLineStyleReserved1434", 1434L);
		addEntry("TopLineStyleLineTopColorExtMod", 1435L);
		addEntry("TopLineStyleReserved1436", 1436L);
		addEntry("TopLineStyleLineTopBackColorExt", 1437L);
		addEntry("TopLineStyleReserved1438", 1438L);
		addEntry("TopLineStyleLineTopBackColorExtMod", 1439L);
		addEntry("TopLineStyleReserved1440", 1440L);
		addEntry("TopLineStyleReserved1441", 1441L);
		addEntry("TopLineStyleReserved1442", 1442L);
		// 1471 is 1408 + 63.
		addEntry("TopLineStyleTopLineStyleBooleanProperties", 1471L);
		// Right line group, block 1472 to 1535, in the same layout. Offset 23 is 1495 and offset
		// 25 is 1497.
		addEntry("RightLineStyleLineRightColor", 1472L);
		addEntry("RightLineStyleLineRightOpacity", 1473L);
		addEntry("RightLineStyleLineRightBackColor", 1474L);
		addEntry("RightLineStyleLineRightCrMod", 1475L);
		addEntry("RightLineStyleLineRightType", 1476L);
		addEntry("RightLineStyleLineRightFillBlip", 1477L);
		addEntry("RightLineStyleLineRightFillBlipName", 1478L);
		addEntry("RightLineStyleLineRightFillBlipFlags", 1479L);
		addEntry("RightLineStyleLineRightFillWidth", 1480L);
		addEntry("RightLineStyleLineRightFillHeight", 1481L);
		addEntry("RightLineStyleLineRightFillDztype", 1482L);
		addEntry("RightLineStyleLineRightWidth", 1483L);
		addEntry("RightLineStyleLineRightMiterLimit", 1484L);
		addEntry("RightLineStyleLineRightStyle", 1485L);
		addEntry("RightLineStyleLineRightDashing", 1486L);
		addEntry("RightLineStyleLineRightDashStyle", 1487L);
		addEntry("RightLineStyleLineRightStartArrowhead", 1488L);
		addEntry("RightLineStyleLineRightEndArrowhead", 1489L);
		addEntry("RightLineStyleLineRightStartArrowWidth", 1490L);
		addEntry("RightLineStyleLineRightStartArrowLength", 1491L);
		addEntry("RightLineStyleLineRightEndArrowWidth", 1492L);
		addEntry("RightLineStyleLineRightEndArrowLength", 1493L);
		addEntry("RightLineStyleLineRightJoinStyle", 1494L);
		addEntry("RightLineStyleLineRightEndCapStyle", 1495L);
		addEntry("RightLineStyleLineRightColorExt", 1497L);
		addEntry("RightLineStyleReserved1498", 1498L);
		addEntry("RightLineStyleLineRightColorExtMod", 1499L);
		addEntry("RightLineStyleReserved1500", 1500L);
		addEntry("RightLineStyleLineRightBackColorExt", 1501L);
		addEntry("RightLineStyleReserved1502", 1502L);
		addEntry("RightLineStyleLineRightBackColorExtMod", 1503L);
		addEntry("RightLineStyleReserved1504", 1504L);
		addEntry("RightLineStyleReserved1505", 1505L);
		addEntry("RightLineStyleReserved1506", 1506L);
		// 1535 is 1472 + 63.
		addEntry("RightLineStyleRightLineStyleBooleanProperties", 1535L);
		// Bottom line group, block 1536 to 1599, in the same layout. Offset 23 is 1559 and offset
		// 25 is 1561. The last reserved id is 1570, which is offset 34.
		addEntry("BottomLineStyleLineBottomColor", 1536L);
		addEntry("BottomLineStyleLineBottomOpacity", 1537L);
		addEntry("BottomLineStyleLineBottomBackColor", 1538L);
		addEntry("BottomLineStyleLineBottomCrMod", 1539L);
		addEntry("BottomLineStyleLineBottomType", 1540L);
		addEntry("BottomLineStyleLineBottomFillBlip", 1541L);
		addEntry("BottomLineStyleLineBottomFillBlipName", 1542L);
		addEntry("BottomLineStyleLineBottomFillBlipFlags", 1543L);
		addEntry("BottomLineStyleLineBottomFillWidth", 1544L);
		addEntry("BottomLineStyleLineBottomFillHeight", 1545L);
		addEntry("BottomLineStyleLineBottomFillDztype", 1546L);
		addEntry("BottomLineStyleLineBottomWidth", 1547L);
		addEntry("BottomLineStyleLineBottomMiterLimit", 1548L);
		addEntry("BottomLineStyleLineBottomStyle", 1549L);
		addEntry("BottomLineStyleLineBottomDashing", 1550L);
		addEntry("BottomLineStyleLineBottomDashStyle", 1551L);
		addEntry("BottomLineStyleLineBottomStartArrowhead", 1552L);
		addEntry("BottomLineStyleLineBottomEndArrowhead", 1553L);
		addEntry("BottomLineStyleLineBottomStartArrowWidth", 1554L);
		addEntry("BottomLineStyleLineBottomStartArrowLength", 1555L);
		addEntry("BottomLineStyleLineBottomEndArrowWidth", 1556L);
		addEntry("BottomLineStyleLineBottomEndArrowLength", 1557L);
		addEntry("BottomLineStyleLineBottomJoinStyle", 1558L);
		addEntry("BottomLineStyleLineBottomEndCapStyle", 1559L);
		addEntry("BottomLineStyleLineBottomColorExt", 1561L);
		addEntry("BottomLineStyleReserved1562", 1562L);
		addEntry("BottomLineStyleLineBottomColorExtMod", 1563L);
		addEntry("BottomLineStyleReserved1564", 1564L);
		addEntry("BottomLineStyleLineBottomBackColorExt", 1565L);
		addEntry("BottomLineStyleReserved1566", 1566L);
		addEntry("BottomLineStyleLineBottomBackColorExtMod", 1567L);
		addEntry("BottomLineStyleReserved1568", 1568L);
		addEntry("BottomLineStyleReserved1569", 1569L);
		addEntry("BottomLineStyleReserved1570", 1570L);
		// 1599 is 1536 + 63.
		addEntry("BottomLineStyleBottomLineStyleBooleanProperties", 1599L);
		// ShadowStyle group, block 512 to 575. Offsets 0 to 28 are consecutive (512 to 540), and
		// the gap runs up to the flags slot.
		addEntry("ShadowStyleShadowType", 512L);
		addEntry("ShadowStyleShadowColor", 513L);
		addEntry("ShadowStyleShadowHighlight", 514L);
		addEntry("ShadowStyleShadowCrMod", 515L);
		addEntry("ShadowStyleShadowOpacity", 516L);
		addEntry("ShadowStyleShadowOffsetX", 517L);
		addEntry("ShadowStyleShadowOffsetY", 518L);
		addEntry("ShadowStyleShadowSecondOffsetX", 519L);
		addEntry("ShadowStyleShadowSecondOffsetY", 520L);
		// The four transform entries are numbered in the order M11, M21, M12, M22 (521 to 524).
		// Code that walks these ids in sequence meets M21 before M12.
		addEntry("ShadowStyleShadowTransformM11", 521L);
		addEntry("ShadowStyleShadowTransformM21", 522L);
		addEntry("ShadowStyleShadowTransformM12", 523L);
		addEntry("ShadowStyleShadowTransformM22", 524L);
		addEntry("ShadowStylePerspectiveXNumerator", 525L);
		addEntry("ShadowStylePerspectiveYNumerator", 526L);
		addEntry("ShadowStylePerspectiveDenominator", 527L);
		addEntry("ShadowStyleShadowOriginX", 528L);
		addEntry("ShadowStyleShadowOriginY", 529L);
		// Extended colour and highlight entries alternate with registered reserved ids from 530 to
		// 539.
		addEntry("ShadowStyleShadowColorExt", 530L);
		addEntry("ShadowStyleReserved531", 531L);
		addEntry("ShadowStyleShadowColorExtMod", 532L);
		addEntry("ShadowStyleReserved533", 533L);
		addEntry("ShadowStyleShadowHighlightExt", 534L);
		addEntry("ShadowStyleReserved535", 535L);
		addEntry("ShadowStyleShadowHighlightExtMod", 536L);
		addEntry("ShadowStyleReserved537", 537L);
		addEntry("ShadowStyleReserved538", 538L);
		addEntry("ShadowStyleReserved539", 539L);
		addEntry("ShadowStyleShadowSoftness", 540L);
		// 575 is 512 + 63.
		addEntry("ShadowStyleFlags", 575L);
		// PerspectiveStyle group, block 576 to 639. Offsets 0 to 11 are used, and the boolean
		// entry sits at 639 = 576 + 63.
		addEntry("PerspectiveStylePerspectiveType", 576L);
		addEntry("PerspectiveStylePerspectiveOffsetX", 577L);
		addEntry("PerspectiveStylePerspectiveOffsetY", 578L);
		addEntry("PerspectiveStylePerspectiveScaleXtoX", 579L);
		addEntry("PerspectiveStylePerspectiveScaleYtoX", 580L);
		addEntry("PerspectiveStylePerspectiveScaleXtoY", 581L);
		addEntry("PerspectiveStylePerspectiveScaleYtoY", 582L);
		addEntry("PerspectiveStylePerspectivePerspectiveX", 583L);
		addEntry("PerspectiveStylePerspectivePerspectiveY", 584L);
		addEntry("PerspectiveStylePerspectiveWeight", 585L);
		addEntry("PerspectiveStylePerspectiveOriginX", 586L);
		addEntry("PerspectiveStylePerspectiveOriginY", 587L);
		addEntry("PerspectiveStylePerspectiveStyleBooleanProperties", 639L);
		// Object3D group, block 640 to 703. Offsets 0 to 13 are all registered, including the
		// reserved ids 646, 650, 652 and 653.
		addEntry("Object3Dc3DSpecularAmt", 640L);
		addEntry("Object3Dc3DDiffuseAmt", 641L);
		addEntry("Object3Dc3DShininess", 642L);
		addEntry("Object3Dc3DEdgeThickness", 643L);
		addEntry("Object3Dc3DExtrudeForward", 644L);
		addEntry("Object3Dc3DExtrudeBackward", 645L);
		addEntry("Object3DReserved646", 646L);
		addEntry("Object3Dc3DExtrusionColor", 647L);
		addEntry("Object3Dc3DCrMod", 648L);
		addEntry("Object3Dc3DExtrusionColorExt", 649L);
		addEntry("Object3DReserved650", 650L);
		addEntry("Object3Dc3DExtrusionColorExtMod", 651L);
		addEntry("Object3DReserved652", 652L);
		addEntry("Object3DReserved653", 653L);
		// 703 is 640 + 63.
		addEntry("Object3DFlags", 703L);
		// Style3D group, block 704 to 767. Offsets 0 to 26 are consecutive.
		addEntry("Style3Dc3DyRotationAngle", 704L);
		addEntry("Style3Dc3DxRotationAngle", 705L);
		addEntry("Style3Dc3DRotationAxisX", 706L);
		addEntry("Style3Dc3DRotationAxisY", 707L);
		addEntry("Style3Dc3DRotationAxisZ", 708L);
		addEntry("Style3Dc3DRotationAngle", 709L);
		addEntry("Style3Dc3DRotationCenterX", 710L);
		addEntry("Style3Dc3DRotationCenterY", 711L);
		addEntry("Style3Dc3DRotationCenterZ", 712L);
		addEntry("Style3Dc3DRenderMode", 713L);
		addEntry("Style3Dc3DTolerance", 714L);
		addEntry("Style3Dc3DxViewpoint", 715L);
		addEntry("Style3Dc3DyViewpoint", 716L);
		addEntry("Style3Dc3DzViewpoint", 717L);
		addEntry("Style3Dc3DOriginX", 718L);
		addEntry("Style3Dc3DOriginY", 719L);
		addEntry("Style3Dc3DSkewAngle", 720L);
		addEntry("Style3Dc3DSkewAmount", 721L);
		addEntry("Style3Dc3DAmbientIntensity", 722L);
		addEntry("Style3Dc3DKeyX", 723L);
		addEntry("Style3Dc3DKeyY", 724L);
		addEntry("Style3Dc3DKeyZ", 725L);
		addEntry("Style3Dc3DKeyIntensity", 726L);
		addEntry("Style3Dc3DFillX", 727L);
		addEntry("Style3Dc3DFillY", 728L);
		addEntry("Style3Dc3DFillZ", 729L);
		addEntry("Style3Dc3DFillIntensity", 730L);
		// 767 is 704 + 63.
		addEntry("Style3DFlags", 767L);
		// Diagram group, block 1280 to 1343. Ids 1282 and 1283 are skipped. The block has ids at
		// offsets 0, 1, 4 to 9 and 63.
		addEntry("DiagramDgmt", 1280L);
		addEntry("DiagramDgmStyle", 1281L);
		addEntry("DiagramPRelationTbl", 1284L);
		addEntry("DiagramDgmScaleX", 1285L);
		addEntry("DiagramDgmScaleY", 1286L);
		addEntry("DiagramDgmDefaultFontSize", 1287L);
		addEntry("DiagramDgmConstrainBounds", 1288L);
		addEntry("DiagramDgmBaseTextScale", 1289L);
		addEntry("DiagramDiagramBooleanProperties", 1343L);
		// Transform group, block 0 to 63. It is placed near the end of the source even though its
		// ids are the lowest in the table.
		addEntry("TransformLeft", 0L);
		addEntry("TransformTop", 1L);
		addEntry("TransformRight", 2L);
		addEntry("TransformBottom", 3L);
		addEntry("TransformRotation", 4L);
		addEntry("TransformGvPage", 5L);
		addEntry("TransformTransformBooleanProperties", 63L);
		// RelativeTransform group, block 960 to 1023. It uses the same offsets 0 to 5 and 63 as
		// Transform. For example, RelLeft is 960 + 0, like TransformLeft at 0, and GvRelPage is
		// 960 + 5, like GvPage at 5.
		addEntry("RelativeTransformRelLeft", 960L);
		addEntry("RelativeTransformRelTop", 961L);
		addEntry("RelativeTransformRelRight", 962L);
		addEntry("RelativeTransformRelBottom", 963L);
		addEntry("RelativeTransformRelRotation", 964L);
		addEntry("RelativeTransformGvRelPage", 965L);
		addEntry("RelativeTransformRelativeTransformBooleanProperties", 1023L);
		// Protection is the block 64 to 127. Only its offset-63 flags id is registered, so 64 to
		// 126 have no names in this table.
		addEntry("ProtectionFlags", 127L);
		// Text group, block 128 to 191. Offsets 0 to 13 are consecutive and include the registered
		// Unused ids 134, 140 and 141.
		addEntry("TextLTxid", 128L);
		addEntry("TextDxTextLeft", 129L);
		addEntry("TextDyTextTop", 130L);
		addEntry("TextDxTextRight", 131L);
		addEntry("TextDyTextBottom", 132L);
		addEntry("TextWrapText", 133L);
		addEntry("TextUnused134", 134L);
		addEntry("TextAnchorText", 135L);
		addEntry("TextTxflTextFlow", 136L);
		addEntry("TextCdirFont", 137L);
		addEntry("TextHspNext", 138L);
		addEntry("TextTxdir", 139L);
		addEntry("TextUnused140", 140L);
		addEntry("TextUnused141", 141L);
		// 191 is 128 + 63.
		addEntry("TextFlags", 191L);
		// GeometryText group, block 192 to 255. Id 193 (offset 1) is skipped, so the run after the
		// first entry starts at 194.
		addEntry("GeometryTextGTextUnicode", 192L);
		addEntry("GeometryTextGtextAlign", 194L);
		addEntry("GeometryTextGtextSize", 195L);
		addEntry("GeometryTextGtextSpacing", 196L);
		addEntry("GeometryTextGtextFont", 197L);
		addEntry("GeometryTextGtextCssFont", 198L);
		addEntry("GeometryTextGeometryTextBooleanProperties", 255L);
		// Blip group, block 256 to 319. Ids 266, 275 and 276 are skipped. The extended
		// transparency and recolour entries are interleaved with registered reserved ids.
		addEntry("BlipCropFromTop", 256L);
		addEntry("BlipCropFromBottom", 257L);
		addEntry("BlipCropFromLeft", 258L);
		addEntry("BlipCropFromRight", 259L);
		addEntry("BlipPib", 260L);
		addEntry("BlipPibName", 261L);
		addEntry("BlipPibFlags", 262L);
		addEntry("BlipPictureTransparent", 263L);
		addEntry("BlipPictureContrast", 264L);
		addEntry("BlipPictureBrightness", 265L);
		addEntry("BlipPictureId", 267L);
		addEntry("BlipPictureDblCrMod", 268L);
		addEntry("BlipPictureFillCrMod", 269L);
		addEntry("BlipPictureLineCrMod", 270L);
		addEntry("BlipPibPrint", 271L);
		addEntry("BlipPibPrintName", 272L);
		addEntry("BlipPibPrintFlags", 273L);
		addEntry("BlipMovie", 274L);
		addEntry("BlipPictureTransparentExt", 277L);
		addEntry("BlipReserved278", 278L);
		addEntry("BlipPictureTransparentExtMod", 279L);
		addEntry("BlipReserved280", 280L);
		addEntry("BlipReserved281", 281L);
		addEntry("BlipPictureRecolor", 282L);
		addEntry("BlipPictureRecolorExt", 283L);
		addEntry("BlipReserved284", 284L);
		addEntry("BlipPictureRecolorExtMod", 285L);
		addEntry("BlipReserved286", 286L);
		addEntry("BlipReserved287", 287L);
		// 319 is 256 + 63.
		addEntry("BlipFlags", 319L);
		// UnknownHtml group, block 1024 to 1087. Offsets 0 and 1 (1024 and 1025) are not
		// registered, so the entries run from offset 2 to 14 (1026 to 1038).
		addEntry("UnknownHtmlWzLineId", 1026L);
		addEntry("UnknownHtmlWzFillId", 1027L);
		addEntry("UnknownHtmlWzPictureId", 1028L);
		addEntry("UnknownHtmlWzPathId", 1029L);
		addEntry("UnknownHtmlWzShadowId", 1030L);
		addEntry("UnknownHtmlWzPerspectiveId", 1031L);
		addEntry("UnknownHtmlWzGtextId", 1032L);
		addEntry("UnknownHtmlWzFormulaeId", 1033L);
		addEntry("UnknownHtmlWzHandlesId", 1034L);
		addEntry("UnknownHtmlWzCalloutId", 1035L);
		addEntry("UnknownHtmlWzLockId", 1036L);
		addEntry("UnknownHtmlWzTextId", 1037L);
		addEntry("UnknownHtmlWzThreeDId", 1038L);
		// 1087 is 1024 + 63.
		addEntry("UnknownHtmlUnknownHtmlBooleanProperties", 1087L);
		// WebComponent group, block 1664 to 1727, with offsets 0 to 2 and 63.
		addEntry("WebComponentWebComponentWzHtml", 1664L);
		addEntry("WebComponentWebComponentWzName", 1665L);
		addEntry("WebComponentWebComponentWzUrl", 1666L);
		addEntry("WebComponentWebComponentBooleanProperties", 1727L);
		// Ink group, block 1792 to 1855. It holds only offset 0 and the offset-63 entry.
		addEntry("InkPInkData", 1792L);
		addEntry("InkInkBooleanProperties", 1855L);
		// SignatureLine group, block 1920 to 1983. Id 1920 is not registered, so the entries run
		// from offset 1 (1921) to offset 8 (1928).
		addEntry("SignatureLineWzSigSetupId", 1921L);
		addEntry("SignatureLineWzSigSetupProvId", 1922L);
		addEntry("SignatureLineWzSigSetupSuggSigner", 1923L);
		addEntry("SignatureLineWzSigSetupSuggSigner2", 1924L);
		addEntry("SignatureLineWzSigSetupSuggSignerEmail", 1925L);
		addEntry("SignatureLineWzSigSetupSignInst", 1926L);
		addEntry("SignatureLineWzSigSetupAddlXml", 1927L);
		addEntry("SignatureLineWzSigSetupProvUrl", 1928L);
		// 1983 is 1920 + 63, the last registration the constructor makes. The next id, 1984,
		// already belongs to GroupShape2.
		addEntry("SignatureLineSignatureLineBooleanProperties", 1983L);
	}
}
