package welmenex.madmaze_droid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

// *************************************************************************
// 	bitmap loader					                                 *
// *************************************************************************

public class BitmapFromResource {

	// *************************************************************************
	// methods to load image from resource
	// *************************************************************************
	
	// load bitmap (must be placed in drawable directory)
    public static Bitmap Get(Context context, int ImageResourceID){
		         
		// Density scaling is off, so the bitmap keeps the pixel size of the file on every screen
		// density.
		BitmapFactory.Options opts = new BitmapFactory.Options();

		// load without scaling
		opts.inScaled = false;

		// load bitmap
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				                                                ImageResourceID, 
				                                                opts);  
		
        return bmp;        
    }
    
    // load bitmap (must be placed in drawable directory)
    // and scale it; parameter<=0 means keeping proportions
    public static Bitmap Stretch(Context context, int ImageResourceID, int Width, int Height){
		
		// graphics painting tool
    	final Paint pnt = new Paint();
		pnt.setColor(Color.BLACK);
		// Filtering smooths the image when it is stretched to a new size.
		pnt.setFilterBitmap(true);
 		pnt.setAntiAlias(true);
		
    	// load original bitmap
		Bitmap bmp = Get(context, ImageResourceID);
		
		// calculate proportional size
		final int wb = bmp.getWidth();
		final int hb = bmp.getHeight();
		
		final Rect src = new Rect(0, 0, wb, hb);
		// A size <= 0 is taken from the other one in 10-bit fixed point, e.g. 200x100 with Height
		// 50 gives ((204800/100)*50)>>10 = 100. At least one of Width and Height must be positive.
		final Rect dst = new Rect(0, 0, 
				    (Width>0)?(Width):((((wb<<10)/hb)*Height)>>10),
				    (Height>0)?(Height):((((hb<<10)/wb)*Width)>>10));
				
		// get background
		final Bitmap bck = Bitmap.createBitmap(dst.right-dst.left,
				                dst.bottom-dst.top, 
				                Bitmap.Config.ARGB_8888 );
		// The canvas draws into bck, so the returned bitmap holds the scaled copy.
		final Canvas cv = new Canvas(bck);
		
		// draw original bitmap on background
		// using stretch parameters
		cv.drawBitmap(bmp, src, dst, pnt);
  
        return bck;        
    }    
    
    // bitmap in memory
    public Bitmap m_Bitmap;

}
