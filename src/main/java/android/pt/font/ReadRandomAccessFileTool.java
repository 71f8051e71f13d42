package android.pt.font;

import java.io.RandomAccessFile;

public class ReadRandomAccessFileTool {
	static RandomAccessFile raf = null;

	/**
	 * Each call opens the file, seeks, reads up to length bytes, closes it and clears the shared
	 * handle. Returns "" on any failure.
	 */
	public static String read(final String fileName, final int point,final long length) {
		String str = "";
		try {
			if(null == raf)
				raf = new RandomAccessFile(fileName, "r");
			raf.seek(point);
			byte[] buf = new byte[(int) length];
			int num = raf.read(buf);
			str = new String(buf, 0, Math.max(num, 0), "utf-8");
			raf.close();
			raf = null;
		} catch (Exception e) {
			e.printStackTrace();
			// Closes and clears a handle left open by a failed seek or read, so the next call
			// opens its own file.
			try {
				if(null != raf)
					raf.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			raf = null;
			return "";
		}
		return str;
	}
	
	public static long getLength(final String fileName) {
		long length = 0;
		try {
			if(null == raf)
				raf = new RandomAccessFile(fileName, "r");
			length = raf.length();
			raf.close();
			raf = null;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return length;
	}
}
