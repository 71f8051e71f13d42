package device;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the device's system font files, which only the device has. Writes
 * /system/res/images/font1616.dat, font3232.dat, font4040.dat and font4848.dat from this
 * machine's monospaced font, for the printable ASCII characters 32 to 126, in the layout that
 * Fontpointlib reads: fixed records at code point times record length, each a 5-digit code point,
 * a 2-digit width (the glyph's advance), a 2-digit height, three skipped characters, then the
 * glyph's rows as 3-digit decimal bytes, leftmost pixel in the high bit. Writing under /system
 * takes root. The build runs it before the tests.
 */
public class FontFiles {
	public static void main(String[] args) throws IOException {
		File dir = new File("/system/res/images");
		dir.mkdirs();
		for (int size : new int[] {16, 32, 40, 48}) {
			write(new File(dir, "font" + size + size + ".dat"), size);
		}
	}

	private static void write(File file, int size) throws IOException {
		int rowBytes = (size + 7) / 8;
		int recordLength = 12 + size * rowBytes * 3;
		byte[] out = new byte[127 * recordLength];
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D g = image.createGraphics();
		// The largest font whose lines fit the cell, so each glyph is drawn whole inside it
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, size);
		FontMetrics metrics = g.getFontMetrics(font);
		while (metrics.getAscent() + metrics.getDescent() > size) {
			font = font.deriveFont(font.getSize2D() - 1);
			metrics = g.getFontMetrics(font);
		}
		g.setFont(font);
		for (char c = 32; c <= 126; c++) {
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, size, size);
			g.setColor(Color.WHITE);
			g.drawString(String.valueOf(c), 0, metrics.getAscent());
			StringBuilder record = new StringBuilder(String.format("%05d%02d%02d000", (int) c,
					Math.min(metrics.charWidth(c), size), size));
			for (int y = 0; y < size; y++) {
				for (int b = 0; b < rowBytes; b++) {
					int bits = 0;
					for (int k = 0; k < 8 && b * 8 + k < size; k++) {
						if ((image.getRGB(b * 8 + k, y) & 0xffffff) != 0) {
							bits |= 0x80 >> k;
						}
					}
					record.append(String.format("%03d", bits));
				}
			}
			byte[] bytes = record.toString().getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(bytes, 0, out, c * recordLength, recordLength);
		}
		g.dispose();
		try (FileOutputStream stream = new FileOutputStream(file)) {
			stream.write(out);
		}
	}
}
