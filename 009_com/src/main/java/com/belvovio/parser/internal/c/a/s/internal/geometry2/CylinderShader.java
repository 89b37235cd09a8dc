package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;

/**
 * Cylinder shader.
 */
public final class CylinderShader
	extends Shader {

	private Matrix4
		transformA = new Matrix4();

	private Vector3
		offset = new Vector3();

	private float
		majorRadius;

	private float
		minorRadius;

	/**
	 * Initialize a new instance of CylinderShader.
	 *
	 * @param d Drawing canvas.
	 * @param shading Shading settings.
	 * @param camera Camera settings.
	 * @param id Shade ID.
	 * @param majorRadius Major radius.
	 * @param minorRadius Minor radius.
	 */
	public CylinderShader(DrawingContext d, ShadingSettings shading, Camera camera, int id, float majorRadius, float minorRadius) {
		super(d, shading, camera, id);
		this.majorRadius = majorRadius;
		this.minorRadius = minorRadius;
		}

	/**
	 * Preprocess the data before shading.
	 *
	 * @param input Input triangle in the model coordinates.
	 * @return Data passed to the shade method.
	 */
	@Override
	public Shader.Data preprocess(Shader.Input input) {
		Shader.Data data = new Shader.Data();

		// transform to camera coordinates
		this.transformA.project(input.position.copy()).copyTo(data.position);
		// Normals use the view matrix only, without projection, so lighting is done in camera
		// space.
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
	 *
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
		// Clamped to [0, 1]. A normal facing away from the light gives 0, which skips both diffuse
		// and specular.
		float intensity = GeometryUtils.clamp01(Vector3.dot(data.normal.copy(), lightDirection.copy()));
		// The interpolation weight is the normal's z component, so depth varies between the two
		// radii with the surface tilt.
		float z = GeometryUtils.lerp(this.majorRadius, this.minorRadius, Vector3.dot(data.normal.copy(), new Vector3(0, 0, 1)));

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
		// Depth is the only output that differs from the flat shader.
		shadedColor.setDepth(z);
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
		// Cached here so preprocess does not invert the world matrix for every triangle.
		camera.getWorldTransform().getInverse().getTranslation().copyTo(this.offset);
		}
}
