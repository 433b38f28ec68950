/*
 * Draws one textured quad with its own vertex, colour and texture-coordinate buffers. create runs
 * the private constructor, which attaches a TextureLoader to a new CCTexture2D; initBuffers then
 * fills the vertices and colours, and updateTexCoords fills the coordinates. draw binds the
 * texture and sends the four corners as a triangle strip. Both buffers list the corners in one
 * order (left-top, left-bottom, right-top, right-bottom), and the strip relies on that order to
 * form two triangles.
 */
package com.alralio.talking.primitive.animation;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.f.h;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.FastFloatBuffer;

public class AnimatedSprite extends h{

	private String textureFile;

	private FastFloatBuffer vertices;

	private FastFloatBuffer colors;

	private FastFloatBuffer texCoords;

	private org.cocos2d.j.c origin;

	private org.cocos2d.j.d rect;

	private CCTexture2D texture;

	private AnimatedSprite(String filename) {
		loadTexture(filename);
	}

	public static AnimatedSprite create(String textureFile) {
		return new AnimatedSprite(textureFile);
	}

	/**
	 * Moves each edge half a texel inward so it sits on a texel centre: left = (rect.a.a + 0.5) /
	 * width and right = left + (rect.b.a - 1) / width. With width 256, rect.a.a 0 and rect.b.a
	 * 256, left is 1/512 and right is 511/512. Top and bottom follow the same rule using height,
	 * and width and height stay 1 without a texture.
	 */
	private void updateTexCoords(org.cocos2d.j.d rect) {

		float width = 1, height = 1;

		if (texture != null) {
			width = texture.pixelsWide();
			height = texture.pixelsHigh();
		}
		float left = (2 * rect.a.a + 1) / (2 * width);
		float right = left + (2 * rect.b.a - 2) / (2 * width);
		float top =(2 * rect.a.b + 1)/(2 * height);
		float bottom = top + (2 * rect.b.b - 2) / (2 * height);

		int idx = 0;

		texCoords.put(idx++, left);
		texCoords.put(idx++, top);
		
		texCoords.put(idx++, left);
		texCoords.put(idx++, bottom);
		
		texCoords.put(idx++, right);
		texCoords.put(idx++, top);
		
		texCoords.put(idx++, right);
		texCoords.put(idx++, bottom);
		

		texCoords.position(0);
		
		return;
	}

	private void loadTexture(String filename) {
		texture = createTexture(filename);

		textureFile = filename;

		if (texture != null) {
			org.cocos2d.j.e size = texture.getContentSize();
			rect = org.cocos2d.j.d.a(org.cocos2d.j.c.b(), size);
			this.initBuffers();
			// Texture2D does not update2d its coordinates, updates
			// them manually since we got our own vertexbuffer
			updateTexCoords(rect);
		} else {
			org.cocos2d.b.a_2.c("AniCCNode", "Unable to load texture from file: "+filename);
		}
	}
	
	private CCTexture2D createTexture(String filename) {
		CCTexture2D texture = new CCTexture2D();
		
		texture.setLoader(new TextureLoader(this, filename));

		return texture;
	}

	/**
	 * Places the quad at origin, sized rect.b.a by rect.b.b with z 0, in the corner order of the
	 * coordinate buffer. Both offsets stay 0. It reads origin and vertices, so initBuffers must
	 * run first.
	 */
	public void updateVertices() {
		float offsetX = 0, offsetY = 0;

		float left = origin.a + offsetX;
		float right = origin.a + rect.b.a + offsetX;
		float bottom = origin.b + offsetY;
		float top = origin.b + rect.b.b + offsetY;

		vertices.position(0);
		
		vertices.put(left);
		vertices.put(top);
		vertices.put(0);
				
		vertices.put(left);
		vertices.put(bottom);
		vertices.put(0);
		
		vertices.put(right);
		vertices.put(top);
		vertices.put(0);
		
		vertices.put(right);
		vertices.put(bottom);
		vertices.put(0);

		vertices.position(0);
		
		return;
	}

	protected void initBuffers() {
		// 8 texture point * 4 byte
		texCoords = new FastFloatBuffer(8);

		// 12 vertices point * 4 byte
		vertices = new FastFloatBuffer(12);

		// 16 colors * 4 byte
		// 4 colors point (RGBA)
		colors = new FastFloatBuffer(4 * 4);

		// origin has to be set before updateVertices, which reads it.
		this.origin = org.cocos2d.j.c.b();

		updateVertices();
		
		anchorPoint_.b(0.5f, 0.5f);
		// Opaque white on each of the four corners.
		colors.put(1.0f).put(1.0f).put(1.0f).put(1.0f);
		colors.put(1.0f).put(1.0f).put(1.0f).put(1.0f);
		colors.put(1.0f).put(1.0f).put(1.0f).put(1.0f);
		colors.put(1.0f).put(1.0f).put(1.0f).put(1.0f);
		
		colors.position(0);
	}


	public void setTextureFile(String textureFile){
		// Names that differ only in case count as the same file and change nothing. Otherwise the
		// old texture is released before the new one is made.
		if (!this.textureFile.equalsIgnoreCase(textureFile)){
			this.textureFile = textureFile;
			if (texture != null){
				texture.releaseTexture(org.cocos2d.f.c.d_3);
			}
			texture = createTexture(textureFile);
		}
		
	}
	
	@Override
	public void draw(GL10 gl) {

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name());

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices.bytes);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors.bytes);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords.bytes);

		// Four corners in strip order give two triangles that cover the quad.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
