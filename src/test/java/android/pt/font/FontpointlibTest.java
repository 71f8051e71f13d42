/*
 * Checks Fontpointlib.getInfo against glyphs decoded directly from the font files under
 * /system/res/images, and checks ReadRandomAccessFileTool on small temporary files. MiniLcdTest
 * also uses expectedGlyph to build the bytes it expects the driver to receive.
 */
package android.pt.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontpointlibTest {

	/**
	 * The glyph of c in the device font file of that size, as width, height and rows narrowed
	 * to the bytes that its padded width needs.
	 */
	public static byte[] expectedGlyph(int size, char c) throws IOException {
		// The stored width is widened by 2 for size 16, and by size / 8 - 1 otherwise (3, 4 and 5
		// for 32, 40 and 48), then capped at size.
		int pad = size == 16 ? 2 : size / 8 - 1;
		int rowBytes = (size + 7) / 8;
		// Each record has 12 header characters and then three decimal digits per row byte; for
		// size 16 that is 12 + 16 * 2 * 3 = 108.
		byte[] record = new byte[12 + size * rowBytes * 3];
		try (RandomAccessFile file = new RandomAccessFile("/system/res/images/font" + size + size + ".dat", "r")) {
			// Records sit at the code point times the record length, so 'H' (72) in the 16 file
			// starts at 7776.
			file.seek((long) c * record.length);
			file.readFully(record);
		}
		String text = new String(record, StandardCharsets.US_ASCII);
		// For example, a stored width of 9 in the 32 file gives 12, so each row keeps 2 of its 4
		// bytes.
		int width = Math.min(Integer.parseInt(text.substring(5, 7)) + pad, size);
		int kept = (width + 7) / 8;
		byte[] glyph = new byte[2 + size * kept];
		glyph[0] = (byte) width;
		glyph[1] = (byte) Integer.parseInt(text.substring(7, 9));
		for (int y = 0; y < size; y++) {
			for (int b = 0; b < kept; b++) {
				// Byte b of row y starts at 12 + 3 * (y * rowBytes + b); the bytes past kept in
				// each row are skipped.
				int at = 12 + 3 * (y * rowBytes + b);
				glyph[2 + y * kept + b] = (byte) Integer.parseInt(text.substring(at, at + 3));
			}
		}
		return glyph;
	}

	@Test
	public void getInfoNarrowsEachGlyphInEverySize() throws IOException {
		for (int size : new int[] {16, 32, 40, 48}) {
			List<Data> list = new Fontpointlib().getInfo("Hi", size + "*" + size);
			assertEquals(2, list.size());
			for (int i = 0; i < 2; i++) {
				byte[] glyph = expectedGlyph(size, "Hi".charAt(i));
				assertEquals(glyph[0], list.get(i).getWidth());
				assertEquals(glyph[1], list.get(i).getHeight());
				assertArrayEquals(Arrays.copyOfRange(glyph, 2, glyph.length), list.get(i).getData());
			}
		}
		assertNull(new Fontpointlib().getInfo("Hi", "8*8"));
	}

	@Test
	public void characterPastTheFontFileEndsTheList() {
		assertEquals(1, new Fontpointlib().getInfo("A\u00ffB", "16*16").size());
	}

	@Test
	public void readsRecordAndLengthOrNothing() throws IOException {
		File file = File.createTempFile("record", ".dat");
		Files.write(file.toPath(), "0006512abc".getBytes(StandardCharsets.UTF_8));
		String other = File.createTempFile("other", ".dat").getPath();
		// A failing read gives an empty string, both before and after a successful read, so no
		// earlier result carries over.
		assertEquals("", ReadRandomAccessFileTool.read(other, -1, 4));
		// In "0006512abc", offset 5 with length 4 gives "12ab".
		assertEquals("12ab", ReadRandomAccessFileTool.read(file.getPath(), 5, 4));
		assertEquals("", ReadRandomAccessFileTool.read(other, -1, 4));
		assertEquals(10, ReadRandomAccessFileTool.getLength(file.getPath()));
		// A missing file gives an empty string from read and 0 from getLength.
		assertEquals("", ReadRandomAccessFileTool.read(file.getPath() + ".missing", 0, 4));
		assertEquals(0, ReadRandomAccessFileTool.getLength(file.getPath() + ".missing"));
	}
}
