package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Data label format.
/// </summary>
public class ChartData extends DataLabelFormatBase implements DataPointList
{
	/// <summary>
    /// Font style settings.
	/// </summary>
	private FillFormat3 fontStyleSettings;
	/// <summary>
	/// Font size settings.
	/// </summary>
	private HighlightFill fontSizeSettings;
	/// <summary>
	/// Font color settings.
	/// </summary>
	private ShadowFill fontColorSettings;
	/// <summary>
    /// Font effects settings.
	/// </summary>
	private NoFill fontEffectSettings;
	/// <summary>
	/// Font spacing settings.
	/// </summary>
	private SpacingSettings fontSpacingSettings;

	/// <summary>
	/// Initializes a new instance for the given document.
	/// </summary>
	ChartData(ChartDocument doc)
	{
		super(doc);
	}

	/// <summary>
	/// Initializes the settings.
	/// </summary>
	@Override
	void initSettings()
	{
		// Each settings object is created with this format as its owner.
		fontStyleSettings = new FillFormat3(this);
		fontSizeSettings = new HighlightFill(this);
		fontColorSettings = new ShadowFill(this);
		fontEffectSettings = new NoFill(this);
		fontSpacingSettings = new SpacingSettings(this);
	}

	/// <summary>
	/// Creates the snapshot.
	/// </summary>
	/// <returns>Created snapshot.</returns>
	@Override
	Object createSnapshot()
	{
		// The snapshot receives the owner and the current settings objects.
		return new ChartDataSnapshot(
				getOwner(),
                this.fontStyleSettings,
                this.fontSizeSettings,
                this.fontColorSettings,
                this.fontEffectSettings,
				this.fontSpacingSettings);
	}

	final ChartDataSnapshot getSnapshot()
	{
		// The cast holds as long as the snapshot object is the one built by createSnapshot above.
		return (ChartDataSnapshot)getSnapshotObject();
	}

	/// <summary>
	/// Gets data label font style settings.
	/// </summary>
	/// <value>Data label font style settings.</value>
	@Override
	public final StyleSettings getFontStyleSettings()
	{
        // The settings fields stay null until initSettings runs, so every getter calls
        // ensureInitialized first.
        ensureInitialized();
        return this.fontStyleSettings;
	}

	/// <summary>
	/// Gets data label font size settings.
	/// </summary>
	/// <value>Data label font size settings.</value>
	@Override
	public final PathProperties getFontSizeSettings()
	{
        ensureInitialized();
        return this.fontSizeSettings;
	}

	/// <summary>
	/// Gets data label font color settings.
	/// </summary>
	/// <value>Data label font color settings.</value>
	@Override
	public final Rule getFontColorSettings()
	{
        ensureInitialized();
        return this.fontColorSettings;
	}

	/// <summary>
	/// Gets data label font effect settings.
	/// </summary>
	/// <value>Data label font effect settings.</value>
	@Override
	public final EffectSettings getFontEffectSettings()
	{
        ensureInitialized();
        return this.fontEffectSettings;
	}

	final SpacingSettings getSpacingSettings()
	{
        ensureInitialized();
        return this.fontSpacingSettings;
	}

	/// <summary>
	/// Copies values from the specified settings.
	/// </summary>
	/// <param name="cl">Settings to copy values from.</param>
	final void copyFrom(DataPointList cl)
	{
		// There is nothing to copy when neither side has a snapshot. cl must be a
		// DataLabelFormatBase, or the cast throws ClassCastException.
		if (!isSnapshotCreated() && !((DataLabelFormatBase)cl).isSnapshotCreated())
		{
            return;
		}

        // prepareChange runs before the snapshot is fetched and written.
        prepareChange();
        getSnapshot().copyFrom(cl);
	}
}
