/*
 * Wraps the native Cminilcd driver for a 480x320 screen, turning colours, rectangles, text and
 * bitmaps into native calls. open must succeed before any drawing: it sets the use flag, and every
 * drawing method returns -1 while that flag is false. Coordinates beyond the right or bottom edge
 * give -3. Area fills and pictures follow one sequence: disable the display, set an inclusive
 * window with sentLcdCoord, send the fill or pixels, then re-enable. Text is rendered by fetching
 * glyph bitmaps from Fontpointlib and packing them into one buffer for the native displayString.
 */
package android.pt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.pt.font.Data;
import android.pt.font.Fontpointlib;

import java.util.List;

public class MiniLcd {
	Cminilcd cminilcd = null;
	/**
	 * True only between a successful open and the next close.
	 */
	boolean use = false;
	private final int LCD_HEIGHT = 320;
	
	public static String getVersion(){
		return "V1.0";
	}

	public int open(){
		int ret;
		// Creating the first instance runs Cminilcd's static initialiser, which loads the native
		// library.
		cminilcd = new Cminilcd();
		ret = cminilcd.open();
		// A negative native result leaves use false, so later drawing calls keep returning -1.
		if(ret < 0)
			return -1;
		use = true;
		return ret;
	}

	public int close(){
		// Closing twice, or before open, does nothing and returns 0.
		if(use == false)
			return 0;
		cminilcd.close();
		use = false;
		cminilcd = null ;

		return 0;
	}

	private int sleep(){
		if(use == false)
			return 0;
		cminilcd.sleep();
		return 0;
	}

	private int wakeup(){
		if(use == false)
			return 0;
		cminilcd.wakeup();
		return 0;
	}

	/**
	 * Fills the whole 480x320 screen with one RGB colour.
	 */
	public int fullScreen(int Color){
		if(use == false)
		{
			return -1;
		}
		
		cminilcd.disableDisplay();
		
		// The window spans the whole panel with inclusive ends, 480 columns by 320 rows.
		cminilcd.sentLcdCoord(0, 0, 479, 319);
		// Masking with 0x00ffffff drops the alpha byte, so 0xFF00FF00 reaches the native call as
		// 0x0000FF00.
		cminilcd.fullScreen(Color&0x00ffffff);		
		
		cminilcd.enableDisplay();	
		
		
		return 0;
	}

	/**
	 * Draws text at the given position using one of the font sizes
	 * "16*16", "32*32", "40*40" or "48*48".
	 * Returns 0 on success, -1 if not opened, -3 on invalid arguments.
	 */
	public int displayString(int x,int y,int fontColor,int bkColor,String size,String content){
		if(use == false)
		{
			return -1;
		}
		if(x <= 480 && y <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		
		// Maximum bytes per glyph: bitmap plus header room
		int fontLen = 48*48/8+4;
		if( size.equals("16*16") || size.equals("32*32") || size.equals("40*40") || size.equals("48*48"))
		{
			
		}
		else 
		{
			return -3;
		}
		
		// fontLen is the slot size per glyph; for example 32*32 gives 32*32/8+4 = 132 bytes, room
		// for the 2-byte width/height header plus 128 bitmap bytes.
		if(size.equals("16*16"))
		{
			fontLen = 16*16/8+4;
		}
		else if (size.equals("32*32"))
		{
			fontLen = 32*32/8+4;
		}
		else if(size.equals("40*40") )
		{
			fontLen = 40*40/8+4;
		}
		else if( size.equals("48*48"))
		{
			fontLen = 48*48/8+4;
		}
		Fontpointlib fpl = new Fontpointlib();
		List<Data> list = fpl.getInfo(content, size);
		if(list == null)
		{
			return -3;
		}
		
		int fontNum = list.size();
		// The buffer has fontNum full-size slots, but glyphs are packed back to back, so narrowed
		// glyphs leave unused zero bytes at the end.
		byte[] pAllFontDat = new byte[fontNum*fontLen];
		int offsetLen = 0;
		
		// Each glyph is packed as width, height, then its bitmap bytes
		for(int i = 0;i < fontNum;i++)
		{
			int width = list.get(i).getWidth();
			int height = list.get(i).getHeight();
			byte[] pFontInfo = new byte[2];
			pFontInfo[0] = (byte)width;
			pFontInfo[1] = (byte)height;
			System.arraycopy(pFontInfo, 0, pAllFontDat, offsetLen, 2);
			offsetLen += 2;
			
			int byteNum = list.get(i).getData().length;
			byte[] pFontDat = list.get(i).getData();
			System.arraycopy(pFontDat, 0, pAllFontDat, offsetLen, byteNum);
			offsetLen += byteNum;
		}
		
		// fontNum is passed as the glyph count; the native result is ignored and 0 is returned.
		cminilcd.displayString(x, y, fontColor, bkColor, fontNum, pAllFontDat);
		
		return 0;
	
	}

	/**
	 * Draws a single point; coordinates are 1-based.
	 */
	public int drawPoint(int x1,int y1,int Color){
		if(use == false)
		{
			return -1;
		}
		if(x1 <= 480 && y1 <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		// Subtracts 1 from each coordinate, so input (1,1) reaches the native call as (0,0).
		cminilcd.drawPoint(x1-1, y1-1, Color&0x00ffffff);		
		return 0;
	}

	public int drawLine(int x1,int y1,int x2,int y2,int lineColor){
		if(use == false)
		{
			return -1;
		}
		if(x1 <= 480 && y1 <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		if(x2 <= 480 && y2 <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		// Unlike drawPoint, the coordinates go to the native call unchanged.
		cminilcd.drawLine(x1, y1, x2, y2, lineColor&0x00ffffff);
		
		return 0;	
	}

	public int drawCircle(int x1,int y1,int r,boolean isRealCircle,int lineColor){
		if(use == false)
		{
			return -1;
		}
		if(x1 <= 480 && y1 <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		// Also requires the circle's right and bottom extents, centre plus r, to stay within the
		// screen.
		if(x1+r <= 480 && y1+r <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		// The native call takes an int flag: 1 when isRealCircle is true, else 0.
		int isRealC  = 0;
		if(isRealCircle){
			isRealC  = 1;
		}
		
		cminilcd.drawCircle(x1, y1, r, isRealC, lineColor&0x00ffffff);
		
		return 0;	
	}

	/**
	 * Fills a rectangular area with one colour and returns the native result.
	 */
	public int fullRectangle(int x1,int y1,int width,int height,int fillColor){
		if(use == false)
		{
			return -1;
		}
		if(x1 <= 480 && y1 <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		if(x1+width <= 480 && y1+height <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		int ret;
		cminilcd.disableDisplay();
		
		// The end corner is inclusive: x1=10 with width=20 covers columns 10 to 29.
		cminilcd.sentLcdCoord(x1, y1, x1+width-1, y1+height-1);
		// Reuses the native fullScreen fill, which colours only the window just set; its result is
		// what this method returns.
		ret = cminilcd.fullScreen(fillColor&0x00ffffff);		
		
		cminilcd.enableDisplay();	
		
		
		
		return ret;
	}
	private int drawRectangle(int x1,int y1,int width,int height,int Color){
		if(use == false)
		{
			return -1;
		}
		if(x1 <= 480 && y1 <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		if(x1+width <= 480 && y1+height <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		drawLine(x1, y1, x1+width-1, y1,Color&0x00ffffff);
		drawLine(x1+width-1, y1, x1+width-1, y1+height-1,Color&0x00ffffff);
		
		
		return 0;
	}
	
	public int displayPicture(int x1,int y1,Bitmap pic)
	{
		if(use == false)
		{
			return -1;
		}
		// A picture that could not be decoded arrives as null.
		if(pic == null)
		{
			return -3;
		}
		int width = pic.getWidth();
		int height = pic.getHeight();
		
		if(width <= 480 && height <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		if(x1+width <= 480 && y1+height <= LCD_HEIGHT)
		{
		}
		else
		{
			return -3;
		}
		
		// getPixels copies rows with stride width, giving width*height ARGB ints in row-major
		// order; alpha is not masked here.
		int[] pixels = new int[width*height];
		pic.getPixels(pixels, 0, width, 0, 0, width, height);
		
		cminilcd.disableDisplay();
		cminilcd.sentLcdCoord(x1, y1, x1+width-1, y1+height-1);
		cminilcd.sentLcdDat(pixels, width*height);
		cminilcd.enableDisplay();
		
		return 0;
	}

	/**
	 * Loads the image as a classpath resource; if it is missing or cannot be decoded, the null
	 * bitmap makes displayPicture return -3.
	 */
	public int displayPictureByRelativePath(int x,int y,String path){
		Bitmap bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream(
				path));
		return displayPicture(x,y,bitmap);
	}

	public int displayPictureByAbsolutePath(int x,int y,String path){
		// decodeFile returns null for an unreadable or undecodable path, which displayPicture
		// turns into -3.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return displayPicture(x,y,bitmap);
	}
}
