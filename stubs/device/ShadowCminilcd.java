package device;

import android.pt.Cminilcd;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the LCD's native driver (libminilcd7003Plus), which only the device has. Each call
 * that MiniLcd makes is kept in calls, in order, as its name and then its arguments as given,
 * printed as one line, and answered with 0, as the driver answers on success. Registered for
 * every Robolectric run in src/test/resources/robolectric.properties.
 */
@Implements(Cminilcd.class)
public class ShadowCminilcd {
	public static final List<Object[]> calls = new ArrayList<Object[]>();

	@Resetter
	public static void reset() {
		calls.clear();
	}

	private int call(String name, Object... args) {
		Object[] call = new Object[args.length + 1];
		call[0] = name;
		System.arraycopy(args, 0, call, 1, args.length);
		calls.add(call);
		StringBuilder line = new StringBuilder("minilcd ").append(name);
		for (Object arg : args) {
			line.append(' ').append(arg instanceof byte[] ? "[" + ((byte[]) arg).length + "]"
					: arg instanceof int[] ? "[" + ((int[]) arg).length + "]" : arg);
		}
		System.out.println(line);
		return 0;
	}

	@Implementation
	public int open() {
		return call("open");
	}

	@Implementation
	public int close() {
		return call("close");
	}

	@Implementation
	public int enableDisplay() {
		return call("enableDisplay");
	}

	@Implementation
	public int disableDisplay() {
		return call("disableDisplay");
	}

	@Implementation
	public int sleep() {
		return call("sleep");
	}

	@Implementation
	public int wakeup() {
		return call("wakeup");
	}

	@Implementation
	public int sentLcdCoord(int x1, int y1, int x2, int y2) {
		return call("sentLcdCoord", x1, y1, x2, y2);
	}

	@Implementation
	public int sentLcdDat(int[] pmem, int num) {
		return call("sentLcdDat", pmem, num);
	}

	@Implementation
	public int fullScreen(int color) {
		return call("fullScreen", color);
	}

	@Implementation
	public int displayString(int x, int y, int xColor, int bColor, int ascii32, byte[] hz32) {
		return call("displayString", x, y, xColor, bColor, ascii32, hz32);
	}

	@Implementation
	public int drawPoint(int x1, int y1, int color) {
		return call("drawPoint", x1, y1, color);
	}

	@Implementation
	public int drawLine(int x1, int y1, int x2, int y2, int color) {
		return call("drawLine", x1, y1, x2, y2, color);
	}

	@Implementation
	public int drawCircle(int x1, int y1, int r, int isRealCircle, int color) {
		return call("drawCircle", x1, y1, r, isRealCircle, color);
	}
}
