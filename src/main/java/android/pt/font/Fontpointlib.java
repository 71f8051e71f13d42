/*
 * Turns a string into a list of Data glyphs for one of four font sizes by reading fixed-length
 * text records from a font file for that size. Each code point selects the record at codePoint
 * times the record length; the record's header gives width and height, and the rest is parsed as
 * 3-digit decimal byte values. The raw bitmap is then narrowed row by row to the fewest bytes the
 * padded width needs. An unknown size gives null once a character is processed, and any exception
 * stops the scan and returns the glyphs collected so far.
 */
package android.pt.font;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Fontpointlib {
	 public List<Data> getInfo(String string, String size)
	 {
		 List<Data> list = new ArrayList<Data>() ;
		 try
		 {
			 String str = "";
			 try 
			 {
				// Round-trips the text through UTF-8 bytes; if string is null the exception is
				// caught here, str stays empty and the result is an empty list.
				str = new String(string.getBytes("utf-8"), "utf-8") ;
				
			 } catch (Exception e) {
				e.printStackTrace();
			 }
			 
			 // Holds one entry per UTF-16 char index, each taken from codePointAt at that index.
			 int[] codePoints = stringToIntArray(str);
			
			 Log.d("fontlib","codePoints.length="+codePoints.length);
			 for(int j = 0;j < codePoints.length;j++)
			 {  
				 int offset = 0;
				 String read = "";
				 if(size.equals("16*16"))
				 {
					 // Records are 108 chars long, so code point 65 starts at offset 7020. After
					 // the 12-char header, 96 chars parse to 32 bytes: 2 per row for 16 rows.
					 offset = codePoints[j]*9*12;
					 read = ReadRandomAccessFileTool.read("/system/res/images/font1616.dat",offset , 9*12);
				 }
				 else if(size.equals("32*32") )
				 {
					 // Records are 396 chars long: the 384 chars after the header give 128 bytes,
					 // 4 per row for 32 rows.
					 offset = codePoints[j]*12*33;
					 read = ReadRandomAccessFileTool.read("/system/res/images/font3232.dat",offset , 12*33);
				 }
				 else if(size.equals("40*40") )
				 {
					 // Records are 612 chars long, giving 200 bytes: 5 per row for 40 rows.
					 offset = codePoints[j]*12*51;
					 read = ReadRandomAccessFileTool.read("/system/res/images/font4040.dat",offset , 12*51);
				 }
				 else if( size.equals("48*48"))
				 {
					 // Records are 876 chars long, giving 288 bytes: 6 per row for 48 rows.
					 offset = codePoints[j]*12*73;
					 read = ReadRandomAccessFileTool.read("/system/res/images/font4848.dat",offset , 12*73);
				 }
				 else {
					 // Reached only when the content has at least one character; an empty string
					 // returns the empty list even for an unknown size.
					 return null;
				 }
	
				 // Record layout: 5-digit code point, 2-digit width, 2-digit height,
				 // then bitmap bytes as 3-digit decimal numbers starting at index 12
				 String unicodeS = read.substring(0,5);
				 
				 String widthS = read.substring(5,7);
				 
				 String heightS = read.substring(7,9);
				
				 int begIndex = 12;
				 String s = read.substring(begIndex, read.length());
				 List<String> result = new ArrayList<String>();
				 
				 int iLen = s.length();
		
				 // Trailing chars that do not fill a 3-char group are dropped.
				 while(iLen >= 3)
				 {
					 result.add(s.substring(0, 3));
					 s = s.substring(3);
					 iLen = s.length();
				 }
				
				 byte[] dat = new byte[result.size()];
				 Log.d("fontlib","result.size()="+result.size());
				 for(int i = 0;i < result.size();i++)
				 {
					 Log.d("fontlib","result.get(i)="+result.get(i));
					 // Values 128 to 255 wrap to negative bytes through the cast but keep their
					 // bit pattern; for example 255 becomes -1.
					 dat[i] = (byte)Integer.parseInt(result.get(i));
				 }
				 int unicode = Integer.parseInt(unicodeS);
				 int widthI = Integer.parseInt(widthS);
				 int heightI = Integer.parseInt(heightS);
				 Log.d("fontlib","width="+widthI);
				 Log.d("fontlib","height="+heightI);
				 Log.d("fontlib","unicode="+unicode);
				 // Narrow each glyph row to the number of bytes its width needs
				 if(size.equals("16*16") )
				 {
					 byte[] dat1 = new byte[16];
					 // Width is padded by 2 and capped at 16; a stored width of 5 becomes 7, so
					 // only the first byte of each 2-byte row is kept, 16 bytes in all.
					 widthI = widthI+2;
					 if(widthI >= 16)
					 {
						  widthI = 16;
					 }
					 // A padded width that is not positive matches neither branch, so the glyph is
					 // skipped and the list can be shorter than the input.
					 if(widthI > 0 && widthI <= 8)
					 {
						 for(int i = 0;i < 16;i++)
						 {
							 dat1[i] = dat[2*i];
						 }
						  list.add(new Data(unicode,widthI,heightI,dat1,dat1.length));
					 }
					 if(widthI > 8 && widthI <= 16)
					 {
						 list.add(new Data(unicode,widthI,heightI,dat,dat.length));
					 }
					
				 }
				 else if(size.equals("32*32"))
				 {
					 byte[] dat1 = new byte[32*3];
					 byte[] dat2 = new byte[32*2];
					 byte[] dat3 = new byte[32*1];
					 // Width is padded by 3 and capped at 32; the chosen branch keeps the leading
					 // 1 to 4 bytes of each 4-byte row. A stored width of 14 becomes 17, which
					 // keeps 3 bytes per row, 96 in all.
					 widthI = widthI+3;
					 if(widthI >= 32)
					 {
						 widthI = 32;
					 }
					 
					 if(widthI > 24 && widthI <= 32)
					 {
						 
						 list.add(new Data(unicode,widthI,heightI,dat,dat.length));
					 }
					 else if(widthI > 16 && widthI <= 24)
					 {
						
						 for(int i = 0;i < 32;i++)
						 {
							 // Row i starts at 4*i in the source and at 3*i in the copy.
							 dat1[3*i] = dat[4*i];
							 dat1[3*i+1] = dat[4*i+1];
							 dat1[3*i+2] = dat[4*i+2];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat1,dat1.length));
					 }
					 else if(widthI > 8 && widthI <= 16)
					 {
						 
						 
						 for(int i = 0;i < 32;i++)
						 {
							 dat2[2*i] = dat[4*i];
							 dat2[2*i+1] = dat[4*i+1];
						 }
						list.add(new Data(unicode,widthI,heightI,dat2,dat2.length));
					 }
					 else if(widthI > 0 && widthI <= 8)
					 {
						 for(int i = 0;i < 32;i++)
						 {
							 dat3[i] = dat[4*i];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat3,dat3.length));
					 }
				 }
				 else if(size.equals("40*40"))
				 {
					 byte[] dat1 = new byte[40*4];
					 byte[] dat2 = new byte[40*3];
					 byte[] dat3 = new byte[40*2];
					 byte[] dat4 = new byte[40*1];
					 
					 // Width is padded by 4 and capped at 40; 5-byte rows are cut to 4, 3, 2 or 1
					 // bytes. A stored width of 26 becomes 30, which keeps 4 bytes per row, 160 in
					 // all.
					 widthI = widthI+4;
					 if(widthI >= 40)
					 {
						 widthI = 40;
					 }
					 
					 // This is a separate if rather than part of the else chain, but the ranges do
					 // not overlap, so at most one branch adds a glyph.
					 if(widthI > 32 && widthI <= 40)
					 {
						 list.add(new Data(unicode,widthI,heightI,dat,dat.length));
					 }
					 if(widthI > 24 && widthI <= 32)
					 {
						 for(int i = 0;i < 40;i++)
						 {
							 dat1[4*i] = dat[5*i];
							 dat1[4*i+1] = dat[5*i+1];
							 dat1[4*i+2] = dat[5*i+2];
							 dat1[4*i+3] = dat[5*i+3];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat1,dat1.length));
					 }
					 else if(widthI > 16 && widthI <= 24)
					 {
						for(int i = 0;i < 40;i++)
						{
							dat2[3*i] = dat[5*i];
							dat2[3*i+1] = dat[5*i+1];
							dat2[3*i+2] = dat[5*i+2];
						}
						 list.add(new Data(unicode,widthI,heightI,dat2,dat2.length));
					 }
					 else if(widthI > 8 && widthI <= 16)
					 {
						 for(int i = 0;i < 40;i++)
						{
							dat3[2*i] = dat[5*i];
							dat3[2*i+1] = dat[5*i+1];
						}
						 list.add(new Data(unicode,widthI,heightI,dat3,dat3.length));
					 }
					 else if(widthI > 0 && widthI <= 8)
					 {
						 for(int i = 0;i < 40;i++)
						 {
							 dat4[i] = dat[5*i];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat4,dat4.length));
					 }
				 }
				 else if(size.equals("48*48"))
				 {
					 byte[] dat1 = new byte[48*5];
					 byte[] dat2 = new byte[48*4];
					 byte[] dat3 = new byte[48*3];
					 byte[] dat4 = new byte[48*2];
					 byte[] dat5 = new byte[48*1];
					 
					 // Width is padded by 5 and capped at 48; 6-byte rows are cut to 5 down to 1
					 // bytes. A stored width of 10 becomes 15, which keeps 2 bytes per row, 96 in
					 // all.
					 widthI = widthI+5;
					 if(widthI >= 48)
					 {
						 widthI = 48;
					 }
					 
					 if(widthI > 40 && widthI <= 48)
					 {
						 list.add(new Data(unicode,widthI,heightI,dat,dat.length));
					 }
					 if(widthI > 32 && widthI <= 40)
					 {
						 for(int i = 0;i < 48;i++)
						 {
							 dat1[5*i] = dat[6*i];
							 dat1[5*i+1] = dat[6*i+1];
							 dat1[5*i+2] = dat[6*i+2];
							 dat1[5*i+3] = dat[6*i+3];
							 dat1[5*i+4] = dat[6*i+4];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat1,dat1.length));
					 }
					 else if(widthI > 24 && widthI <= 32)
					 {
						 for(int i = 0;i < 48;i++)
						 {
							 dat2[4*i] = dat[6*i];
							 dat2[4*i+1] = dat[6*i+1];
							 dat2[4*i+2] = dat[6*i+2];
							 dat2[4*i+3] = dat[6*i+3];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat2,dat2.length));
					 }
					 else if(widthI > 16 && widthI <= 24)
					 {
						for(int i = 0;i < 48;i++)
						{
							dat3[3*i] = dat[6*i];
							dat3[3*i+1] = dat[6*i+1];
							dat3[3*i+2] = dat[6*i+2];
						}
						 list.add(new Data(unicode,widthI,heightI,dat3,dat3.length));
					 }
					 else if(widthI > 8 && widthI <= 16)
					 {
						 for(int i = 0;i < 48;i++)
						{
							dat4[2*i] = dat[6*i];
							dat4[2*i+1] = dat[6*i+1];
						}
						 list.add(new Data(unicode,widthI,heightI,dat4,dat4.length));
					 }
					 else if(widthI > 0 && widthI <= 8)
					 {
						 for(int i = 0;i < 48;i++)
						 {
							 dat5[i] = dat[6*i];
						 }
						 list.add(new Data(unicode,widthI,heightI,dat5,dat5.length));
					 }
				 }
				 
			 }
		 }
		  catch (Exception e) {
		 	e.printStackTrace();
		 	// A short or empty read from the font file makes substring, parseInt or the row copies
		 	// throw, ending the scan with the glyphs already added.
		 	return list;
		 }
		 return list;
	 }
	 private	 int[] stringToIntArray(String string)
	 {
		 // The array has string.length() entries, so an empty string yields an empty array and
		 // getInfo adds no glyphs.
		 int[] intArray = new int[string.length()];
		 try
		 {
			 for(int i = 0;i < string.length();i++)
			 {
				 intArray[i] = string.codePointAt(i);
			 }
		 }
		 catch (Exception e) {
			 e.printStackTrace();
		}
		 return intArray;
	 }
	
}
