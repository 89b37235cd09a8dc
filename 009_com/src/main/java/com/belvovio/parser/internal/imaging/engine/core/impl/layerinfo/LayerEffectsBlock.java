package com.belvovio.parser.internal.imaging.engine.core.impl.layerinfo;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.Effect;
import com.belvovio.parser.internal.imaging.engine.core.impl.effects.EffectFactory;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.core.formats.fills.ShadeParser;
import com.belvovio.parser.internal.serialization.tags.ArrayTag;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.serialization.tags.DoubleTag;
import com.belvovio.parser.internal.serialization.tags.EnumTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.IntTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;
import com.belvovio.parser.internal.serialization.tags.StringTag;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.imaging.pixels.Helpers;
import com.belvovio.parser.internal.imaging.engine.core.system.collections.Generic.ItemList;

import java.util.Iterator;

public final class LayerEffectsBlock extends SignedRecord
{
	// Fields
	private final ClassIdentifier classId = new ClassIdentifier("null");
	private final Color2 color = new Color2();
	private final ItemList<Effect> effects = new ItemList<Effect>();
	private final long[] positions = new long[10];
	private final byte[] flags = new byte[10];
	private final int[] keys = new int[10];
	private final int[] sizes = new int[10];
	private final int[] widths = new int[10];
	private final int[] heights = new int[10];
	private final int[] lefts = new int[10];
	private final int[] tops = new int[10];
	private final int[][] rawRows = new int[10][];
	private byte[] data;
	private PsdLayer layer;
	private int[] colors;
	private ItemList<KeyedBlock> blocks = new ItemList<KeyedBlock>();
	private boolean enabled;

	// Properties
	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	@Override
	public int getId()
	{
		return 0x6C667832;
	}

	private static int getVersion()
	{
		return 0x10;
	}

	@Override
	public int getLength()
	{
		int size = 4 + 4 + PascalString.getPascalSize("\u0000") + classId.getSize() + 4;
		if (blocks != null)
		{
			Iterator iterator = blocks.itemIterator();
			while (iterator.hasNext())
			{
				KeyedBlock block = (KeyedBlock)iterator.next();
				if (block != null)
					size += block.getSize();
			}
		}
		return AlignmentUtil.align4(size);
	}

	public ItemList<Effect> getEffects()
	{
		return effects;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public long[] getPositions()
	{
		return positions;
	}

	public byte[] getFlags()
	{
		return flags;
	}

	public int[] getKeys()
	{
		return keys;
	}

	public int[] getSizes()
	{
		return sizes;
	}

	public int[] getWidths()
	{
		return widths;
	}

	public int[] getHeights()
	{
		return heights;
	}

	public int[] getLefts()
	{
		return lefts;
	}

	public int[] getTops()
	{
		return tops;
	}

	public PsdLayer getLayer()
	{
		return layer;
	}

	public byte[] getData()
	{
		return data;
	}

	public int[][] getRawRows()
	{
		return rawRows;
	}

	// Writing and binding
	@Override
	public void writeBody(OffsetStream stream, int length)
	{
		Iterator iterator = effects.itemIterator();
		while (iterator.hasNext())
			((Effect)iterator.next()).writeBack();

		writeHeader(stream);
		long startPosition = stream.getPosition();
		stream.write(ByteConverter.intToBytes(0));
		stream.write(ByteConverter.intToBytes(getVersion()));
		PascalString.writeUnicodeString(stream, "\u0000");
		classId.write(stream);
		stream.write(ByteConverter.intToBytes(blocks.size()));
		Iterator blockIterator = blocks.itemIterator();
		while (blockIterator.hasNext())
			((KeyedBlock)blockIterator.next()).writeTo(stream);

		AlignmentUtil.padTo4(stream, startPosition);
	}

	private static ObjectTag createColorLayer(int location, int midpoint)
	{
		return new ObjectTag(new ClassIdentifier("VlLs"), new ClassIdentifier("Clrt"), "\u0000", new KeyedBlock[] { ShadeParser.createRgbColor((byte)0, (byte)0, (byte)0), new EnumTag(new ClassIdentifier("Type"), new ClassIdentifier("Clry"), new ClassIdentifier("UsrS")), IntTag.create(new ClassIdentifier("Lctn"), location), IntTag.create(new ClassIdentifier("Mdpn"), midpoint) });
	}

	private static ObjectTag createOpacityLayer(int location, int midpoint)
	{
		return new ObjectTag(new ClassIdentifier("VlLs"), new ClassIdentifier("TrnS"), "\u0000", new KeyedBlock[] { IntDoubleTag.create(new ClassIdentifier("Opct"), 0x23507263, 100.0), IntTag.create(new ClassIdentifier("Lctn"), location), IntTag.create(new ClassIdentifier("Mdpn"), midpoint) });
	}

	private static KeyedBlock createGradientDescriptor()
	{
		return new ObjectTag(new ClassIdentifier("Grad"), new ClassIdentifier("Grdn"), "Gradient\u0000", new KeyedBlock[] { StringTag.create(new ClassIdentifier("Nm  "), "$$$/DefaultGradient/BlueRedYellow=Blue, Red, Yellow\u0000"), new EnumTag(new ClassIdentifier("GrdF"), new ClassIdentifier("GrdF"), new ClassIdentifier("CstS")), DoubleTag.create(new ClassIdentifier("Intr"), 4096.0), ArrayTag.create(new ClassIdentifier("Clrs"), new KeyedBlock[] { createColorLayer(0, 50), createColorLayer(2048, 50), createColorLayer(4096, 50) }), ArrayTag.create(new ClassIdentifier("Trns"), new KeyedBlock[] { createOpacityLayer(0, 50), createOpacityLayer(4096, 50) }) });
	}

	private static KeyedBlock createGradientFill()
	{
		ItemList<KeyedBlock> properties = createBaseProperties();
		properties.addItem(createGradientDescriptor());
		properties.add(IntDoubleTag.create(new ClassIdentifier("Angl"), 0x23416E67, 41.0));
		properties.add(new EnumTag(new ClassIdentifier("Type"), new ClassIdentifier("GrdT"), new ClassIdentifier("Lnr ")));
		properties.add(BooleanTag.create(new ClassIdentifier("Rvrs"), false));
		properties.add(BooleanTag.create(new ClassIdentifier("Dthr"), false));
		properties.add(BooleanTag.create(new ClassIdentifier("Algn"), true));
		properties.add(IntDoubleTag.create(new ClassIdentifier("Scl "), 0x23507263, 100.0));
		properties.add(new ObjectTag(new ClassIdentifier("Ofst"), new ClassIdentifier("Pnt "), "\u0000", new KeyedBlock[] { IntDoubleTag.create(new ClassIdentifier("Hrzn"), 0x23507263, 129.0), IntDoubleTag.create(new ClassIdentifier("Vrtc"), 0x23507263, 156.0) }));
		return new ObjectTag(new ClassIdentifier("VlLs"), new ClassIdentifier("GrFl"), "\u0000", properties.toArray(new KeyedBlock[0]));
	}

	static ItemList<KeyedBlock> createBaseProperties()
	{
		ItemList<KeyedBlock> ret = new ItemList<KeyedBlock>();
		ret.addItem(BooleanTag.create(new ClassIdentifier("enab"), false));
		ret.addItem(BooleanTag.create(new ClassIdentifier("present"), false));
		ret.addItem(BooleanTag.create(new ClassIdentifier("showInDialog"), true));
		ret.addItem(new EnumTag(new ClassIdentifier("Md  "), new ClassIdentifier("BlnM"), new ClassIdentifier("Nrml")));
		ret.addItem(IntDoubleTag.create(new ClassIdentifier("Opct"), 0x23507263, 100.0));
		return ret;
	}

	static ObjectTag createShadow(String typeId)
	{
		ItemList<KeyedBlock> items = new ItemList<KeyedBlock>();
		items.addItem(BooleanTag.create(new ClassIdentifier("enab"), false));
		items.addItem(BooleanTag.create(new ClassIdentifier("present"), false));
		items.addItem(BooleanTag.create(new ClassIdentifier("showInDialog"), true));
		items.addItem(new EnumTag(new ClassIdentifier("Md  "), new ClassIdentifier("BlnM"), new ClassIdentifier("Nrml")));
		items.addItem(ShadeParser.createRgbColor((byte)0, (byte)0, (byte)0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Opct"), 0x23507263, 100.0));
		items.addItem(BooleanTag.create(new ClassIdentifier("uglg"), true));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("lagl"), 0x23416E67, 90.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Dstn"), 0x2350786C, 3.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Ckmt"), 0x2350786C, 0.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("blur"), 0x2350786C, 7.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Nose"), 0x23507263, 0.0));
		items.addItem(BooleanTag.create(new ClassIdentifier("AntA"), false));
		items.addItem(EffectFactory.createContour("TrnS"));
		switch (keywords.indexOf(typeId))
		{
			case 1:
			{
				break;
			}
			case 0:
			{
				items.addItem(BooleanTag.create(new ClassIdentifier("layerConceals"), true));
				break;
			}
			default:
			{
				throw new WebpException(StringHelper.concatAll("Unknown shadow-like descriptor ", typeId));
			}
		}
		return new ObjectTag(new ClassIdentifier(typeId), new ClassIdentifier(typeId), "\u0000", items.toArray(new KeyedBlock[0]));
	}

	static ObjectTag createGlow(String typeId)
	{
		ItemList<KeyedBlock> items = new ItemList<KeyedBlock>();
		items.addItem(BooleanTag.create(new ClassIdentifier("enab"), false));
		items.addItem(BooleanTag.create(new ClassIdentifier("present"), false));
		items.addItem(BooleanTag.create(new ClassIdentifier("showInDialog"), true));
		items.addItem(new EnumTag(new ClassIdentifier("Md  "), new ClassIdentifier("BlnM"), new ClassIdentifier("Nrml")));
		items.addItem(ShadeParser.createRgbColor((byte)0, (byte)0, (byte)0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Opct"), 0x23507263, 100.0));
		items.addItem(new EnumTag(new ClassIdentifier("GlwT"), new ClassIdentifier("BETE"), new ClassIdentifier("SfBL")));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Ckmt"), 0x2350786C, 0.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("blur"), 0x2350786C, 7.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Nose"), 0x23507263, 0.0));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("ShdN"), 0x23507263, 0.0));
		items.addItem(BooleanTag.create(new ClassIdentifier("AntA"), false));
		items.addItem(EffectFactory.createContour("TrnS"));
		items.addItem(IntDoubleTag.create(new ClassIdentifier("Inpr"), 0x23507263, 50.0));
		switch (keywords.indexOf(typeId))
		{
			case 3:
			{
				break;
			}
			case 2:
			{
				items.addItem(new EnumTag(new ClassIdentifier("glwS"), new ClassIdentifier("IGSr"), new ClassIdentifier("SrcE")));
				break;
			}
			default:
			{
				throw new WebpException(StringHelper.concatAll("Unknown glow-like descriptor ", typeId));
			}
		}
		return new ObjectTag(new ClassIdentifier(typeId), new ClassIdentifier(typeId), "\u0000", items.toArray(new KeyedBlock[0]));
	}

	static ArrayTag createDropShadowMulti()
	{
		ArrayTag ret = new ArrayTag(new ClassIdentifier("dropShadowMulti"));
		ret.setItems(new KeyedBlock[] { createShadow("DrSh") });
		return ret;
	}

	static KeyedBlock createOuterGlow()
	{
		return createGlow("OrGl");
	}

	static ArrayTag createInnerShadowMulti()
	{
		ArrayTag ret = new ArrayTag(new ClassIdentifier("innerShadowMulti"));
		ret.setItems(new KeyedBlock[] { createShadow("IrSh") });
		return ret;
	}

	static ArrayTag createGradientFillMulti()
	{
		ArrayTag ret = new ArrayTag(new ClassIdentifier("gradientFillMulti"));
		ret.setItems(new KeyedBlock[] { createGradientFill() });
		return ret;
	}

	public static LayerEffectsBlock create()
	{
		LayerEffectsBlock ret = new LayerEffectsBlock();
		BooleanTag masterFxSwitch = BooleanTag.create(new ClassIdentifier("masterFXSwitch"), true);
		IntDoubleTag scale = IntDoubleTag.create(new ClassIdentifier("Scl "), 0x23507263, 100.0);
		ItemList<KeyedBlock> items = new ItemList<KeyedBlock>();
		items.addItem(scale);
		items.addItem(masterFxSwitch);
		items.addItem(createDropShadowMulti());
		items.addItem(createInnerShadowMulti());
		items.addItem(createOuterGlow());
		items.addItem(createGradientFillMulti());
		items.addItem(createFrameFxMultiTag());
		items.addItem(createInnerGlow());
		items.addItem(createBevelEmboss());
		items.addItem(createChannelEffects());
		ret.blocks = items;
		return ret;
	}

	private static KeyedBlock createChannelEffects()
	{
		createBaseProperties().addRange(NetArray.asGenericList(new KeyedBlock[] { ShadeParser.createRgbColor((byte)0, (byte)0, (byte)0), BooleanTag.create(new ClassIdentifier("AntA"), true), BooleanTag.create(new ClassIdentifier("Invr"), true), IntDoubleTag.create(new ClassIdentifier("lagl"), 0x23416E67, 90.0), IntDoubleTag.create(new ClassIdentifier("Dstn"), 0x2350786C, 50.0), IntDoubleTag.create(new ClassIdentifier("blur"), 0x2350786C, 80.0), EffectFactory.createContour("MpgS") }));
		return new ObjectTag(new ClassIdentifier("ChFX"), new ClassIdentifier("ChFX"), "\u0000", new KeyedBlock[] { BooleanTag.create(new ClassIdentifier("enab"), false), BooleanTag.create(new ClassIdentifier("present"), false), BooleanTag.create(new ClassIdentifier("showInDialog"), true) });
	}

	private static ObjectTag createBevelEmboss()
	{
		return new ObjectTag(new ClassIdentifier("ebbl"), new ClassIdentifier("ebbl"), "\u0000", new KeyedBlock[] { BooleanTag.create(new ClassIdentifier("enab"), false), BooleanTag.create(new ClassIdentifier("present"), false), BooleanTag.create(new ClassIdentifier("showInDialog"), true), new EnumTag(new ClassIdentifier("hglM"), new ClassIdentifier("BlnM"), new ClassIdentifier("Scrn")), new ObjectTag(new ClassIdentifier("hglC"), new ClassIdentifier("RGBC"), "\u0000", new KeyedBlock[] { DoubleTag.create(new ClassIdentifier("Rd  "), 255.0), DoubleTag.create(new ClassIdentifier("Grn "), 255.0), DoubleTag.create(new ClassIdentifier("Bl  "), 255.0) }), IntDoubleTag.create(new ClassIdentifier("hglO"), 0x23507263, 50.0), new EnumTag(new ClassIdentifier("sdwM"), new ClassIdentifier("BlnM"), new ClassIdentifier("Mltp")), new ObjectTag(new ClassIdentifier("sdwC"), new ClassIdentifier("RGBC"), "\u0000", new KeyedBlock[] { DoubleTag.create(new ClassIdentifier("Rd  "), 0.0), DoubleTag.create(new ClassIdentifier("Grn "), 0.0), DoubleTag.create(new ClassIdentifier("Bl  "), 0.0) }), IntDoubleTag.create(new ClassIdentifier("sdwO"), 0x23507263, 50.0), new EnumTag(new ClassIdentifier("bvlT"), new ClassIdentifier("bvlT"), new ClassIdentifier("SfBL")), new EnumTag(new ClassIdentifier("bvlS"), new ClassIdentifier("BESl"), new ClassIdentifier("InrB")), BooleanTag.create(new ClassIdentifier("uglg"), true), IntDoubleTag.create(new ClassIdentifier("lagl"), 0x23416E67, 90.0), IntDoubleTag.create(new ClassIdentifier("Lald"), 0x23416E67, 30.0), IntDoubleTag.create(new ClassIdentifier("srgR"), 0x23507263, 100.0), IntDoubleTag.create(new ClassIdentifier("blur"), 0x2350786C, 7.0), new EnumTag(new ClassIdentifier("bvlD"), new ClassIdentifier("BESs"), new ClassIdentifier("In  ")), EffectFactory.createContour("TrnS"), BooleanTag.create(new ClassIdentifier("antialiasGloss"), false), IntDoubleTag.create(new ClassIdentifier("Sftn"), 0x2350786C, 0.0), BooleanTag.create(new ClassIdentifier("useShape"), false), BooleanTag.create(new ClassIdentifier("useTexture"), false) });
	}

	private static KeyedBlock createInnerGlow()
	{
		return createGlow("IrGl");
	}

	private static ArrayTag createFrameFxMultiTag()
	{
		ItemList<KeyedBlock> item = createBaseProperties();
		ItemList<KeyedBlock> children = new ItemList<KeyedBlock>();
		children.addItem(new EnumTag(new ClassIdentifier("Styl"), new ClassIdentifier("FStl"), new ClassIdentifier("InsF")));
		children.addItem(new EnumTag(new ClassIdentifier("PntT"), new ClassIdentifier("FrFl"), new ClassIdentifier("SClr")));
		children.addItem(IntDoubleTag.create(new ClassIdentifier("Sz  "), 0x2350786C, 1.0));
		children.addItem(ShadeParser.createRgbColor((byte)0, (byte)0, (byte)0));
		children.addItem(BooleanTag.create(new ClassIdentifier("overprint"), false));
		item.addRange(children);
		ObjectTag tag = new ObjectTag(new ClassIdentifier("VlLs"), new ClassIdentifier("FrFX"), "\u0000", item.toArray(new KeyedBlock[0]));
		ArrayTag ret = new ArrayTag(new ClassIdentifier("frameFXMulti"));
		ret.setItems(new KeyedBlock[] { tag });
		return ret;
	}

	/**
	 * Write the effects back to the raw-data.
	 */
	public final void writeBackEffects()
	{
		Iterator iterator = effects.itemIterator();
		while (iterator.hasNext())
			((Effect)iterator.next()).writeBack();
	}

	/**
	 * Binds the tag to the given layer.
	 */
	public void bind(PsdLayer layer)
	{
		this.layer = layer;
		PsdImage image = (PsdImage)layer.getParent();
		int pixelCount = image.getWidth() * image.getHeight();
		if (data == null)
		{
			data = new byte[pixelCount];
			for (int i = 0; i < pixelCount; i++)
				data[i] = (byte)((byte)Helpers.getInstance().next() & 0xff);
		}
		if (colors == null)
		{
			colors = new int[image.getWidth() * image.getHeight()];
			for (int i = 0; i < pixelCount; i++)
				colors[i] = 0xffffff;
		}
	}

	/**
	 * Looks for a <see cref="KeyedBlock"/> with the given name
	 * and returns it.
	 */
	public final KeyedBlock findBlock(String name)
	{
		int count = blocks.size();
		for (int i = 0; i < count; i++)
		{
			KeyedBlock block = blocks.get_Item(i);
			if (StringHelper.equalsSafe(block.getKeyName().toText(), name))
				return block;
		}
		return null;
	}

	public Effect findEffect(int typeId)
	{
		int count = effects.size();
		for (int i = 0; i < count; i++)
		{
			Effect effect = effects.get_Item(i);
			if (effect.getTypeId() == typeId)
				return effect;
		}
		return null;
	}

	// Fields
	private static final KeywordIndex keywords = new KeywordIndex("DrSh", "IrSh", "IrGl", "OrGl");
}
