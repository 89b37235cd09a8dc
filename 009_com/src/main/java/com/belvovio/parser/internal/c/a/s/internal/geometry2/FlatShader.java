package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;

/**
 * Flat shader.
 */
public final class FlatShader
	extends Shader {

	private Matrix4
		transformA = new Matrix4();

	private Vector3
		offset = new Vector3();

	/**
	 * Initialize a new instance of FlatShader.
	 * @param d Drawing canvas.
	 * @param shading Shading settings.
	 * @param camera Camera settings.
	 * @param id Shade ID.
	 */
	public FlatShader(DrawingContext d, ShadingSettings shading, Camera camera, int id) {
		super(d, shading, camera, id);
		}

	/**
	 * Preprocess the data before shading.
	 * @param input Input triangle in the model coordinates.
	 * @return Data passed to the shade method.
	 */
	@Override
	public Shader.Data preprocess(Shader.Input input) {
		Shader.Data data = new Shader.Data();

		// transform to camera coordinates
		this.transformA.project(input.position.copy()).copyTo(data.position);
		camera.getViewMatrix().transformNormal(input.normal.copy()).copyTo(data.normal);
		input.uv.copyTo(data.uv);

		// define the view vector
		Vector3 viewPoint = camera.getViewMatrix().transformPoint(input.position.copy()).copy();
		// Points from the view-space position toward the translation of the inverse world
		// transform.
		Vector3.subtract(this.offset, viewPoint).normalize().copyTo(data.viewVector);

		return data;
		}

	/**
	 * Shade a triangle.
	 * @param data Data.
	 * @return Color of the triangle.
	 */
	@Override
	public ShadeColor shade(Shader.Data data) {
		// calculate average color
		ShadeColor color = new ShadeColor();
		// getColor writes through a one-element array, and the result is copied back into color.
		ShadeColor[] colorOut = { color }; canvas.getColor(data.uv.getX(), data.uv.getY(), colorOut); colorOut[0].copyTo(color);

		// calculate lighting direction
		Vector3 lightDirection = Vector3.negate(shading.getLightDirection()).copy();
		// Clamped to [0, 1]. A back-facing normal gives 0, which leaves only ambient light.
		float intensity = GeometryUtils.clamp01(Vector3.dot(data.normal.copy(), lightDirection.copy()));

		// calculate ambient + diffusion + specular light
		Vector3 ambient = shading.getAmbient().copy();
		Vector3 specular = new Vector3(0);

		if (intensity > 0) {
			// diffuse
			Vector3.add(ambient, Vector3.multiply(shading.getDiffuse(), intensity)).copyTo(ambient);
			GeometryUtils.clampVector3(ambient.copy()).copyTo(ambient);

			// calculate reflection vector for the view direction
			Vector3 reflection = Vector3.subtract(Vector3.scale(2 * intensity, data.normal), lightDirection).normalize().copy();

			// specular
			Vector3.multiply(shading.getSpecular(), (float)Math.pow(GeometryUtils.clamp01(Vector3.dot(reflection.copy(), data.viewVector.copy())), shading.getShininess())).copyTo(specular);
			}

		// calculate the final color
		ShadeColor shadedColor = ShadeColor.add(ShadeColor.multiply(color, ambient), specular).clamp();
		// No depth is set, unlike the cylinder shader.
		return shadedColor;
		}

	/**
	 * Update the cached camera transformation and position.
	 */
	@Override
	protected void update() {
		// The product is (view × world) × projection. Matrix products do not commute, so this
		// order must be kept.
		Matrix4.multiply(Matrix4.multiply(camera.getViewMatrix(), camera.getWorldTransform()), camera.getProjectionMatrix()).copyTo(this.transformA);
		camera.getWorldTransform().getInverse().getTranslation().copyTo(this.offset);
		}
}
