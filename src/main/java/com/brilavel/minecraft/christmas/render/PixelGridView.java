/*
 * Edits a bitmap as a grid of square colour cells: setBitmap copies the pixels into the cell array
 * and sizes the view from its parent, onDraw paints the cells over a grey checker backdrop, and
 * onTouchEvent changes cells with the chosen tool. After each pencil or eraser edit, getImage
 * writes the cells back into the same bitmap and hands it to the listener. setBitmap must run
 * before cells are drawn or touched, setup must have installed the listener before any pencil or
 * eraser touch, and setContext must run before the colour picker is used.
 */
package com.brilavel.minecraft.christmas.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PixelGridView extends View 
{
	/**
	 * Used only by the colour-picker branch of onTouchEvent, to push the picked colour and switch
	 * tools; the constructors' Context is not stored here.
	 */
	EditGamePersonActivity context;
	/**
	 * ARGB value the pencil writes into a cell; starts black and changes through setColor or the
	 * colour picker.
	 */
	public int currentColor;
	/**
	 * Receives the rebuilt bitmap after every pencil or eraser edit; it is assigned only in setup.
	 */
	PixelGridUpdateListener pixelGridUpdate;
	
	/**
	 * Delegates to the two-argument constructor, so the grid starts as 8 by 8 with no bitmap.
	 */
	public PixelGridView(Context context) 
	{
		this(context, null);
	}
	
	/**
	 * numRows is still 0 when it is copied here, but setBitmap then overwrites both counts from
	 * the image; with no parent yet, the cell size and the layout params come out as 0.
	 */
	public PixelGridView(Context context, AttributeSet attrs, Bitmap image ) 
	{
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		currentColor = Color.BLACK;
		
		this.setNumColumns(numRows);
		this.setNumRows(numRows);
		this.setBitmap(image);
	}
	
	/**
	 * Reapplies the bitmap once the view sits in a laid-out parent, so the cell size can be taken
	 * from the parent's size; the counts set first are replaced by setBitmap.
	 */
	public void setup(Bitmap image, PixelGridUpdateListener pixelUpdate){
		this.setNumColumns(numRows);
		this.setNumRows(numRows);
		this.setBitmap(image);
		
		this.pixelGridUpdate = pixelUpdate;
		
	}
	
	/**
	 * Inflation constructor: cell stays null and cellWidth stays 0, so onDraw paints only white
	 * until setBitmap runs.
	 */
	public PixelGridView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		currentColor = Color.BLACK;
		this.setNumColumns(8);
		this.setNumRows(8);
	}
	
	public void setContext(EditGamePersonActivity context) 
	{
		this.context = context;
	}
	
	Tool tool = Tool.PENCIL;
	
	public void setTool(Tool tool) 
	{
		this.tool = tool;
	}
	
	/**
	 * The same Bitmap object passed to setBitmap; getImage writes into it, so the caller's bitmap
	 * changes too and must be mutable for setPixel.
	 */
	Bitmap image; 
	
	
	// Get an updated bitmap from the pixel grid
	public Bitmap getImage()
	{
		// cell is indexed [column][row], which is [x][y] as setPixel expects; the loops rely on
		// cell having the image's size, which setBitmap guarantees.
		for (int a = 0; a < image.getWidth(); a++)
		{ 
			for (int b = 0; b < image.getHeight(); b++)
			{ 
				image.setPixel(a,b,this.cell[a][b]);
			}
		}
		return image;
	} // /getImage()
	
	
	// Set the pixel grid bitmap
	public void setBitmap(Bitmap image)
	{
		this.image = image;
		this.setNumRows(image.getHeight());
		this.setNumColumns(image.getWidth());
		
		
		// A parent that has not been laid out yet reports 0, which makes cellWidth 0; onDraw then
		// draws only white, and touches divide by zero. With no parent yet (the constructor that
		// takes a bitmap), the sizes stay as they are until setup runs.
		View parent = (View) this.getParent();
		if (parent != null)
		{
			this.viewHeight = parent.getHeight();
			this.viewWidth = parent.getWidth();
		}
		// Splits the parent into 9 columns and 13 rows and keeps the smaller share so square cells
		// fit both ways, e.g. a 720x1280 parent gives 80 and 98, so each cell is 80 px and a 4x12
		// image gets a 320x960 view.
		int width = viewWidth / 9;
		int height = viewHeight / 13;
		
		if (width < height)
			cellWidth = width;
		else
			cellWidth = height;
		
		cellHeight = cellWidth;
		
		// The view becomes exactly cell size times pixel count and is centred in its parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.cellWidth * image.getWidth(), this.cellHeight * image.getHeight());
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.setLayoutParams(layoutParams);
		
		// A fresh array is allocated on each call, so loading a bitmap of another size resizes the
		// grid.
		cell = new int[image.getWidth()][image.getHeight()];
		
		for (int a = 0; a < image.getWidth(); a++)
		{
			for (int b = 0; b < image.getHeight(); b++)
			{
				// A fully transparent pixel reads as 0, which onDraw draws as an empty cell and
				// the eraser writes back.
				cell[a][b] = image.getPixel(a,b);
			}
		}
	} // /setBitmap()
	
	/**
	 * Last parent size seen by setBitmap; kept unchanged when the view has no parent.
	 */
	int viewWidth, viewHeight;
	private int numColumns;
	private int numRows;
	int fullHeight;
    int fullWidth;
    
    /**
     * cellWidth and cellHeight are always equal after setBitmap, and are 0 until it runs with a
     * laid-out parent.
     */
    private int cellWidth;
    private int cellHeight;

    private int[][] cell;
    private Paint paint = new Paint();
    
    public int getNumColumns() 
    {
        return numColumns;
    }

    public void setNumColumns(int numColumns) 
    {
        this.numColumns = numColumns;
    }

    public int getNumRows() 
    {
        return numRows;
    }

    public void setNumRows(int numRows) 
    {
        this.numRows = numRows;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cell size is not recomputed here; resizing only triggers a redraw.
        calculateDimensions();
    }
    
    public void setColor(int color) 
    {
    	this.currentColor = color;
    }
    
    public int getCurrentColor() 
    {
    	return currentColor;
    }
    
    /**
     * Computes nothing; it only requests a redraw, and only when the grid has at least one row and
     * one column.
     */
    private void calculateDimensions() 
    {
        if (numColumns == 0 || numRows == 0) 
        {
            return;
        }

        invalidate();
    }
    
    @Override
    public void onMeasure(int width, int height) 
    {
    	super.onMeasure(width, height);
    }

    
    @Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        
        canvas.drawColor(Color.WHITE);
        
        // Skips everything but the white fill while the cell size is 0, since the loop bounds
        // divide by it.
        if (cellWidth != 0)
        {
            // Draw checkerboard
            for (int x = 0; x < (canvas.getWidth() / cellWidth) + 1; x++) 
            {
                // The +1 covers a partial cell at the right and bottom edges.
                for (int y = 0; y < (canvas.getHeight() / cellHeight) + 1; y++) 
                {
                    // Splits each cell into a 4x4 grid of quarter squares, LTGRAY where the
                    // quarter's x plus y is even and rgb(230,230,230) elsewhere, e.g. 20 px
                    // squares for 80 px cells.
                    paint.setColor(Color.LTGRAY);
                    canvas.drawRect(x * cellWidth, y * cellHeight, (x + .25f) * cellWidth, (y + .25f) * cellHeight, paint);
                    canvas.drawRect((x + .25f) * cellWidth, (y + .25f) * cellHeight, (x + .5f) * cellWidth, (y + .5f) * cellHeight, paint);
                    canvas.drawRect((x + .5f) * cellWidth, y * cellHeight, (x + .75f) * cellWidth, (y + .25f) * cellHeight, paint);
                    canvas.drawRect((x + .75f) * cellWidth, (y + .25f) * cellHeight, (x + 1.0f) * cellWidth, (y + .5f) * cellHeight, paint);
                    canvas.drawRect(x * cellWidth, (y + .5f) * cellHeight, (x + .25f) * cellWidth, (y + .75f) * cellHeight, paint);
                    canvas.drawRect((x + .25f) * cellWidth, (y + .75f) * cellHeight, (x + .5f) * cellWidth, (y + 1) * cellHeight, paint);
                    canvas.drawRect((x + .5f) * cellWidth, (y + .5f) * cellHeight, (x + .75f) * cellWidth, (y + .75f) * cellHeight, paint);
                    canvas.drawRect((x + .75f) * cellWidth, (y + .75f) * cellHeight, (x + 1.0f) * cellWidth, (y + 1.0f) * cellHeight, paint);

                    paint.setColor(Color.rgb(230, 230, 230));
                    canvas.drawRect(x * cellWidth, (y + .25f) * cellHeight, (x + .25f) * cellWidth, (y + .5f) * cellHeight, paint);
                    canvas.drawRect((x + .25f) * cellWidth, y * cellHeight, (x + .5f) * cellWidth, (y + .25f) * cellHeight, paint);
                    canvas.drawRect((x + .50f) * cellWidth, (y + .25f) * cellHeight, (x + .75f) * cellWidth, (y + .5f) * cellHeight, paint);
                    canvas.drawRect((x + .75f) * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + .25f) * cellHeight, paint);
                    canvas.drawRect(x * cellWidth, (y + .75f) * cellHeight, (x + .25f) * cellWidth, (y + 1) * cellHeight, paint);
                    canvas.drawRect((x + .25f) * cellWidth, (y + .5f) * cellHeight, (x + .5f) * cellWidth, (y + .75f) * cellHeight, paint);
                    canvas.drawRect((x + .50f) * cellWidth, (y + .75f) * cellHeight, (x + .75f) * cellWidth, (y + 1) * cellHeight, paint);
                    canvas.drawRect((x + .75f) * cellWidth, (y + .5f) * cellHeight, (x + 1) * cellWidth, (y + .75f) * cellHeight, paint);
                    paint.setColor(Color.BLACK);
                    
                }
            }
            
            if (numColumns != 0 && numRows != 0) 
            {
                int width = getWidth();
                int height = getHeight();
                
	            for (int col = 0; col < numColumns; col++) 
	            {
	                for (int row = 0; row < numRows; row++) 
	                {
	                    // Any nonzero value is filled with that exact colour, alpha included, so a
	                    // partly transparent colour blends over the backdrop.
	                    if (cell[col][row] != 0) 
	                    {
	                    	paint.setColor(cell[col][row]);
	                    	canvas.drawRect(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight, paint);
	                    	paint.setColor(Color.BLACK);
	                    } 
	                    else 
	                    {
	                    	// An empty cell gets a coarser 2x2 checker: LTGRAY at top-left and
	                    	// bottom-right, the lighter grey in the other two quarters.
	                    	paint.setColor(Color.LTGRAY);
	                        canvas.drawRect(col * cellWidth, row * cellHeight, (col + .5f) * cellWidth, (row + .5f) * cellHeight, paint);
	                        canvas.drawRect((col + .5f) * cellWidth, (row + .5f) * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight, paint);
	                        
	                        paint.setColor(Color.rgb(230, 230, 230));
	                        canvas.drawRect(col * cellWidth, (row + .5f) * cellHeight, (col + .5f) * cellWidth, (row + 1) * cellHeight, paint);
	                        canvas.drawRect((col + .5f) * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + .5f) * cellHeight, paint);
	                        paint.setColor(Color.BLACK);
	                    }
	                }
	            }    
	
	            // Lines go only between columns, 1 to numColumns-1, so no outer border is drawn.
	            for (int col = 1; col < numColumns; ++col) 
	            {
	            	paint.setColor(Color.BLACK);
	                canvas.drawLine(col * cellWidth, 0, col * cellWidth, height, paint);
	            }
	
	            // Rows are counted from the canvas height rather than numRows; the check keeps out
	            // lines beyond the canvas.
	            for (int row = 1; row < (canvas.getHeight() / cellHeight) + 1; ++row) 
	            {
	            	paint.setColor(Color.BLACK);
	                if (row * cellHeight <= canvas.getHeight())
	                {
	                	canvas.drawLine(0, row * cellHeight, width, row * cellHeight, paint);
	                }
	            }
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
       // A touch with x or y exactly 0 is skipped entirely: no edit, no tool switch and no redraw,
       // though true is still returned.
       if (event.getX() != 0 && event.getY() != 0) 
       {
    	   float tX = event.getX();
    	   float tY = event.getY();
            // Float division then truncation picks the cell, e.g. x 170.5 with 80 px cells gives
            // 2.13, so column 2; truncation toward zero also maps small negative offsets to index
            // 0.
            int selectedColumn = (int) (tX / cellWidth);
            int selectedRow = (int) (tY / cellHeight);
            
            
            // Keeps both indices within the cell array; every action, moves included, reaches this
            // point, so dragging edits each cell the finger crosses.
            if (selectedRow <= getNumRows()-1 && selectedRow > -1 && selectedColumn > -1 && selectedColumn <= getNumColumns()-1)
            {
	            // Each edit sends the whole rebuilt bitmap to the listener, so setup must have run
	            // first.
	            if (tool == Tool.PENCIL) 
	            {
	                cell[selectedColumn][selectedRow] = currentColor;
		            pixelGridUpdate.skinUpdated(this.getImage());
	                invalidate();
	            }
	            
	            if (tool == Tool.ERASER) 
	            {
	            	// 0 is written back by getImage as a fully transparent pixel.
	            	cell[selectedColumn][selectedRow] = 0;
		            pixelGridUpdate.skinUpdated(this.getImage());
	            	invalidate();
	            }
	            
	            if (tool == Tool.COLOR_PICKER) 
	            {
	            	// Transparent cells are ignored; otherwise the colour is adopted here and in
	            	// the activity, and pencilPicked is called on it with null.
	            	if (cell[selectedColumn][selectedRow] != Color.TRANSPARENT)
	            	{
	            		currentColor = cell[selectedColumn][selectedRow];
	            		this.context.setColor(currentColor);
	            		this.context.pencilPicked(null);
	            	}
	            }
            }
            
            // Runs on lift even when the touch fell outside the grid.
            if (event.getAction() == MotionEvent.ACTION_UP && tool == Tool.COLOR_PICKER) 
            {
            	this.context.setTool(Tool.PENCIL); // Set the tool to pencil
            }
            
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
            {
            	 invalidate();
            }
            
       }
        
        // Returning true for every event keeps the move and up events of a gesture coming to this
        // view.
        return true;
    }
    
    

}
