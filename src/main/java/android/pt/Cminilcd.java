/*
 * Declares the native LCD operations, backed by the minilcd7003Plus library loaded when the class
 * initialises; every method returns the native int result.
 */
package android.pt;

public class Cminilcd {

	static {
				
		try { 
			System.loadLibrary("minilcd7003Plus");  
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public native int open();
	public native int close();
	public native int enableDisplay();
	public native int disableDisplay();
	public native int sleep();
	public native int wakeup();

	/**
	 * Sets the target window with inclusive end corners; MiniLcd calls it before sentLcdDat or
	 * fullScreen so the data fills only that window.
	 */
	public native int sentLcdCoord(int x1,int y1,int x2,int y2);
	public native int sentLcdDat(int[] pmem,int num);
	public native int fullScreen(int color);
	public native int displayString(int x,int y,int xColor,int bColor,int ascii32,byte[] hz32);
	public native int fillRectangle(int x1,int y1,int wid,int hei,int Rcolor);
	public native int displayPicture(int x1,int y1,int wid,int hei,byte[] pdat,int picsize);
	public native int drawPoint(int x1,int y1,int Color);
	public native int drawLine(int x1,int y1,int x2,int y2,int Color);
	public native int drawCircle(int x1,int y1,int r,int isRealCircle,int Color);

		
}
