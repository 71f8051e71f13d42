/*
 * Holds one glyph's code point, width, height, row bytes and length as passed to the constructor;
 * the getters return width, height and the same byte array that was passed in.
 */
package android.pt.font;

/**
 * One glyph read by Fontpointlib: its code point, width, height and bitmap rows.
 */
public class Data {
	private int unicode;
	private int width;
	private int height;
	private byte[] data;
	private int length;

	public Data(int unicode,int width,int height,byte[] data,int length) {
		this.unicode = unicode;
		this.width = width;
		this.height = height;
		this.data = data;
		this.length = length;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte[] getData() {
		return data;
	}
}
