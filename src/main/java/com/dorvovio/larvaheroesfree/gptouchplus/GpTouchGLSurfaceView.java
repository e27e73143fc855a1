/*
 * OpenGL ES 2.0 surface that owns a GpTouchRenderer and passes touch input to it. onTouchEvent
 * runs on the UI thread. It copies pointer ids and coordinates out of each MotionEvent and posts a
 * Runnable with queueEvent, so handleActionDown, handleActionMove and handleActionUp run on the GL
 * thread. The static mIsMultiTouchSupported flag picks between tracking pointers by their ids and
 * a single-touch path that always reports pointer id 0.
 */
package com.dorvovio.larvaheroesfree.gptouchplus;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;

public class GpTouchGLSurfaceView extends GLSurfaceView {

	
	/**
	 * Created in the constructor and reached from touch handling only through queueEvent.
	 */
	GpTouchRenderer mRenderer;
	
	public int mActivePointerId = -1;
	public int mMovePointerId = -1;
	public int mPointX;
    public int mPointY;
    
    
    /**
     * Static, so changing it affects every instance from the next touch event on.
     */
    public static boolean mIsMultiTouchSupported = true;

	
	public GpTouchGLSurfaceView(Context context) {
		super(context);
		// GLSurfaceView requires the client version to be set before setRenderer for an ES 2.0
		// context.
		setEGLContextClientVersion(2);
		mRenderer = new GpTouchRenderer();
		setRenderer(mRenderer);
		
		// Focus in touch mode plus requestFocus lets the view receive input as soon as it is
		// shown.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		init();

		
	}
	private SurfaceHolder mHolder;
	 private void init() {
		 mHolder = getHolder();
		 mHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	    }
	 
	 @Override
	    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
	        
	        if(mIsMultiTouchSupported == true)
	        {
	        	
	        	final int action = pMotionEvent.getAction();
	        	
	        	 final int pointerNumber = pMotionEvent.getPointerCount();
	    		 // Values are copied now because the MotionEvent may be recycled after
	    		 // onTouchEvent returns, while the Runnables run later on the GL thread.
	    		 final int[] ids = new int[pointerNumber];
	    	     final float[] xs = new float[pointerNumber];
	    	     final float[] ys = new float[pointerNumber];
	    	     
	    	     for (int i = 0; i < pointerNumber; i++) {
	    	            ids[i] = pMotionEvent.getPointerId(i);
	    	            xs[i] = pMotionEvent.getX(i);
	    	            ys[i] = pMotionEvent.getY(i);
	    	        }
	        	 
	    	     // The mask strips the pointer-index bits, so a second finger's down or up matches
	    	     // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
	    	     final int maskedAction = action & MotionEvent.ACTION_MASK;
	    	     final int pointerIndex;
	    	     final int pointerId;
	    	     final float x, y;
	    	     
	           switch (maskedAction) {
	           case MotionEvent.ACTION_DOWN:{
	        	   // ACTION_DOWN is the first finger of a gesture, so index 0 holds it.
	        	   final int id = pMotionEvent.getPointerId(0);
	               final float px = xs[0];
	               final float py = ys[0];
	        	   queueEvent(new Runnable() {
	                   @Override
	                   public void run() {
	                       mRenderer.handleActionDown(id, px, py);
	                   }
	               });
	               break;
	           }
	           case MotionEvent.ACTION_UP: {
	        	   final int id = pMotionEvent.getPointerId(0);
	               final float px = xs[0];
	               final float py = ys[0];
	        	   queueEvent(new Runnable() {
	                   @Override
	                   public void run() {
	                	   mRenderer.handleActionUp(id, px, py);
	                   }
	               });
	               break;
	           }
	           case MotionEvent.ACTION_CANCEL: {
	        	   
	        	   queueEvent(new Runnable() {
	                   @Override
	                   public void run() {
	                	   // A cancel reports an up for every pointer still present, so the
	                	   // renderer releases all of them.
	                	   for (int i = 0; i < pointerNumber; i++) mRenderer.handleActionUp(ids[i], xs[i], ys[i]);
	                   }
	               });
	               break;
	           }
	          

	           case MotionEvent.ACTION_MOVE: {
	            // Note: if ACTION_UP / ACTION_DOWN is sent, each id is changed.
	            // Thus, ACTION_MOVE is used for both states, and it keeps
	            // the current ids which is active against a finger
	            	
	            	queueEvent(new Runnable() {
	                    @Override
	                    public void run() {
	                       // Every pointer's position goes in one call; ids[i] pairs with xs[i]
	                       // and ys[i].
	                       mRenderer.handleActionMove(ids, xs, ys);
	                    }
	                });

	        	break;
	           }
	           case MotionEvent.ACTION_POINTER_DOWN: {
	        	   
	        	   // Example: a second finger down gives action 0x0105, which masks to 5
	        	   // (ACTION_POINTER_DOWN), and (0x0105 & 0xff00) >> 8 = 1, so index 1.
	        	   pointerIndex = (pMotionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
	                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	             pointerId = pMotionEvent.getPointerId(pointerIndex);
	             x = pMotionEvent.getX(pointerIndex);
	             y = pMotionEvent.getY(pointerIndex);
	             
	             queueEvent(new Runnable() {
		        	  
	                   @Override
	                   public void run() {
	                   
	                       mRenderer.handleActionDown(pointerId, x, y);
	                   }
	               });
	             
	               
	               break;
	           }
	           case MotionEvent.ACTION_POINTER_UP: {
	        	   pointerIndex = (pMotionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
	                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	              pointerId = pMotionEvent.getPointerId(pointerIndex);
	              x = pMotionEvent.getX(pointerIndex);
	              y = pMotionEvent.getY(pointerIndex);
	        	    queueEvent(new Runnable() {
	                   @Override
	                   public void run() {
	                	   mRenderer.handleActionUp(pointerId, x, y);
	                   }
	               });
	               break;
	           }
	           }
	        }//MultiTouch
	        else {//single touch
	            // The single-touch path compares the unmasked getAction(), so pointer-down and
	            // pointer-up actions of extra fingers match no case and are dropped.
	            final float x = pMotionEvent.getX();
	            final float y = pMotionEvent.getY();
	            
	            
	            final int[] ids = new int[1];
	            final float[] xs = new float[1];
	            final float[] ys = new float[1];
	            final int action = pMotionEvent.getAction();
	            
	            switch (action) {
	            case MotionEvent.ACTION_DOWN: {
	                queueEvent(new Runnable() {
	                    @Override
	                    public void run() {

	                        mRenderer.handleActionDown(0, x, y);
	                    }
	                });
	                break;
	            }
	            

	            case MotionEvent.ACTION_MOVE: {
	                queueEvent(new Runnable() {
	                    @Override
	                    public void run() {

	                        // The arrays are filled inside the Runnable, on the GL thread, just
	                        // before the renderer reads them.
	                        ids[0] = 0;
	                        xs[0] = x;
	                        ys[0] = y;
	                        mRenderer.handleActionMove(ids, xs, ys);
	                    }
	                });
	                break;
	            }

	            case MotionEvent.ACTION_UP: {
	                queueEvent(new Runnable() {
	                    @Override
	                    public void run() {

	                        mRenderer.handleActionUp(0, x, y);
	                    }
	                });
	                break;
	            }
	            }

	        	
	        }
	        
	        // Returning true for every event, DOWN included, keeps the rest of the gesture coming
	        // to this view.
	        return true;
	    }
	 
	 private static Method mGetX;
	    private static Method mGetY;
	    private static Method mGetPointerId;
	    private static Method mFindPointerIndex;
	
}
