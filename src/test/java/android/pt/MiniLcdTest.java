/*
 * Checks MiniLcd against the driver calls that ShadowCminilcd records: each test draws, then
 * compares the exact sequence of call names and arguments. The tests pin down the conversions
 * MiniLcd makes, such as dropping alpha from colors, shifting point coordinates and turning
 * rectangles and pictures into an inclusive window followed by data. They also check the return
 * codes: -1 for drawing after close and -3 for anything that would leave the 480x320 screen.
 */
package android.pt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.pt.font.FontpointlibTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.ShadowCminilcd;

@RunWith(RobolectricTestRunner.class)
public class MiniLcdTest {
	private final MiniLcd lcd = new MiniLcd();

	@Before
	public void open() {
		// The log is cleared after opening, so each test sees only its own calls and not the
		// "open" call.
		assertEquals(0, lcd.open());
		ShadowCminilcd.calls.clear();
	}

	/**
	 * assertArrayEquals compares nested arrays by content, so int[] and byte[] arguments match on
	 * their elements.
	 */
	private static void assertCalls(Object[]... expected) {
		assertArrayEquals(expected, ShadowCminilcd.calls.toArray());
	}

	private static Object[] call(Object... nameAndArgs) {
		return nameAndArgs;
	}

	private static Bitmap bitmap(int width, int height, int... pixels) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * A picture is a disabled display, an inclusive window, the pixels with their count and a
	 * re-enabled display; for example, (7, 8) with 3x2 gives the window 7, 8, 9, 9.
	 */
	private static Object[][] picture(int x, int y, int width, int height, int... pixels) {
		return new Object[][] {call("disableDisplay"), call("sentLcdCoord", x, y, x + width - 1, y + height - 1),
				call("sentLcdDat", pixels, pixels.length), call("enableDisplay")};
	}

	@Test
	public void reportsVersion() {
		assertEquals("V1.0", MiniLcd.getVersion());
	}

	@Test
	public void opensAndClosesTheDriver() {
		// Closing a MiniLcd that is not open returns 0 without reaching the driver, and so does a
		// second close, which is why only one open and one close are logged.
		MiniLcd other = new MiniLcd();
		assertEquals(0, other.close());
		assertEquals(0, other.open());
		assertEquals(0, other.close());
		assertEquals(0, other.close());
		assertCalls(call("open"), call("close"));
	}

	@Test
	public void fillsTheScreenWithoutAlpha() {
		assertEquals(0, lcd.fullScreen(0xff123456));
		assertCalls(call("disableDisplay"), call("sentLcdCoord", 0, 0, 479, 319), call("fullScreen", 0x123456),
				call("enableDisplay"));
	}

	@Test
	public void displaysGlyphsPackedWithTheirCount() throws IOException {
		assertEquals(0, lcd.displayString(10, 10, 0xffffffff, 0, "32*32", "Hi"));
		// The driver gets a buffer of 132 bytes per character (128 plus 4), with the narrowed
		// glyphs packed back to back from the start and any unused tail left as zero, together
		// with the glyph count 2.
		ByteBuffer packed = ByteBuffer.allocate(2 * (32 * 32 / 8 + 4));
		packed.put(FontpointlibTest.expectedGlyph(32, 'H')).put(FontpointlibTest.expectedGlyph(32, 'i'));
		assertCalls(call("displayString", 10, 10, 0xffffffff, 0, 2, packed.array()));
	}

	@Test
	public void drawsPointOneBasedWithoutAlpha() {
		// Point coordinates are one-based: (480, 320) reaches the driver as (479, 319), and alpha
		// 0xff is stripped.
		assertEquals(0, lcd.drawPoint(480, 320, 0xff00ff00));
		assertCalls(call("drawPoint", 479, 319, 0x00ff00));
	}

	@Test
	public void drawsLineUnchanged() {
		// Line coordinates pass through unchanged; only the alpha byte 0x80 is removed.
		assertEquals(0, lcd.drawLine(1, 2, 480, 320, 0x80ff0000));
		assertCalls(call("drawLine", 1, 2, 480, 320, 0xff0000));
	}

	@Test
	public void drawsCirclesFilledOrNot() {
		assertEquals(0, lcd.drawCircle(430, 270, 50, true, 0xff0000ff));
		assertEquals(0, lcd.drawCircle(10, 10, 5, false, 0xff0000ff));
		assertCalls(call("drawCircle", 430, 270, 50, 1, 0xff), call("drawCircle", 10, 10, 5, 0, 0xff));
	}

	@Test
	public void fillsRectangleInInclusiveWindow() {
		// A 10x20 rectangle at (5, 6) becomes the window (5, 6) to (14, 25), which fullScreen then
		// fills.
		assertEquals(0, lcd.fullRectangle(5, 6, 10, 20, 0xff445566));
		assertCalls(call("disableDisplay"), call("sentLcdCoord", 5, 6, 14, 25), call("fullScreen", 0x445566),
				call("enableDisplay"));
	}

	@Test
	public void displaysBitmapPixelsInRowOrder() {
		// Unlike the other colors, bitmap pixels keep their alpha and are sent row by row.
		int[] pixels = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff, 0xff000000, 0xff808080};
		assertEquals(0, lcd.displayPicture(7, 8, bitmap(3, 2, pixels)));
		assertCalls(picture(7, 8, 3, 2, pixels));
	}

	@Test
	public void displaysPictureFromClassPath() {
		// Expects picture.png on the class path to decode to 2x2 pixels: red, green, blue and
		// white.
		assertEquals(0, lcd.displayPictureByRelativePath(1, 2, "picture.png"));
		assertCalls(picture(1, 2, 2, 2, 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff));
	}

	@Test
	public void displaysPictureFile() throws IOException {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xff112233);
		image.setRGB(1, 0, 0xff445566);
		File file = File.createTempFile("picture", ".png");
		ImageIO.write(image, "png", file);
		assertEquals(0, lcd.displayPictureByAbsolutePath(3, 4, file.getPath()));
		assertCalls(picture(3, 4, 2, 1, 0xff112233, 0xff445566));
	}

	@Test
	public void refusesDrawingAfterClose() {
		// The log is cleared again so that the close call does not hide the fact that no drawing
		// call below reaches the driver.
		lcd.close();
		ShadowCminilcd.calls.clear();
		assertEquals(-1, lcd.fullScreen(0));
		assertEquals(-1, lcd.displayString(0, 0, 0, 0, "16*16", "A"));
		assertEquals(-1, lcd.drawPoint(1, 1, 0));
		assertEquals(-1, lcd.drawLine(1, 1, 2, 2, 0));
		assertEquals(-1, lcd.drawCircle(10, 10, 5, true, 0));
		assertEquals(-1, lcd.fullRectangle(0, 0, 1, 1, 0));
		assertEquals(-1, lcd.displayPicture(0, 0, bitmap(1, 1, 0)));
		assertTrue(ShadowCminilcd.calls.isEmpty());
	}

	@Test
	public void refusesWhatLeavesTheScreen() {
		// An x of 481 lies past the 480 columns, and "8*8" is a font size that Fontpointlib does
		// not load.
		assertEquals(-3, lcd.displayString(481, 0, 0, 0, "16*16", "A"));
		assertEquals(-3, lcd.displayString(0, 0, 0, 0, "8*8", "A"));
		assertEquals(-3, lcd.drawPoint(1, 321, 0));
		assertEquals(-3, lcd.drawLine(1, 1, 481, 1, 0));
		// A circle is refused once its edge passes the screen: 450 + 31 = 481 and 300 + 21 = 321,
		// while drawsCirclesFilledOrNot accepts 430 + 50 = 480 and 270 + 50 = 320.
		assertEquals(-3, lcd.drawCircle(450, 100, 31, true, 0));
		assertEquals(-3, lcd.drawCircle(100, 300, 21, true, 0));
		assertEquals(-3, lcd.fullRectangle(400, 0, 81, 1, 0));
		assertEquals(-3, lcd.fullRectangle(0, 300, 1, 21, 0));
		assertEquals(-3, lcd.displayPicture(0, 0, bitmap(481, 1, new int[481])));
		assertEquals(-3, lcd.displayPicture(0, 321, bitmap(1, 1, 0)));
		// The bitmap starts on screen, but 400 + 200 = 600 runs past the 480 columns.
		assertEquals(-3, lcd.displayPicture(400, 0, bitmap(200, 1, new int[200])));
		assertEquals(-3, lcd.displayPicture(0, 0, null));
		assertTrue(ShadowCminilcd.calls.isEmpty());
	}
}
