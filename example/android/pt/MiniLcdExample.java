/*
 * Drives MiniLcd through a full session under Robolectric, so each driver call prints a line
 * instead of reaching hardware. The LCD is opened first, painted black, then given text, a point,
 * a line, a filled circle, a rectangle and a bitmap, and finally closed.
 */
package android.pt;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Draws on the LCD as an app would. Each line printed is a call that reached the device's driver.
 * Run it with: mvn -B test -Dtest=MiniLcdExample
 */
@RunWith(RobolectricTestRunner.class)
public class MiniLcdExample {
	@Test
	public void draw() {
		MiniLcd lcd = new MiniLcd();
		lcd.open();
		lcd.fullScreen(Color.BLACK);
		lcd.displayString(10, 10, Color.WHITE, Color.BLACK, "32*32", "MiniLcd " + MiniLcd.getVersion());
		lcd.displayString(10, 60, Color.YELLOW, Color.BLACK, "16*16", "480x320");
		lcd.drawPoint(240, 160, Color.RED);
		lcd.drawLine(10, 100, 470, 100, Color.GREEN);
		lcd.drawCircle(100, 200, 50, true, Color.BLUE);
		lcd.fullRectangle(300, 150, 100, 60, Color.CYAN);
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.MAGENTA);
		// The 20x20 bitmap at (400, 250) ends at (419, 269), inside the 480x320 screen, so it is
		// drawn rather than refused with -3.
		lcd.displayPicture(400, 250, bitmap);
		lcd.close();
	}
}
