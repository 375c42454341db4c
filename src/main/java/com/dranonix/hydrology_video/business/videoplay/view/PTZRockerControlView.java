/*
 * Draws animated direction images on a transparent surface kept above other views, and turns
 * touches into the state that picks what to draw. A background thread started by
 * showPTZControlView redraws about every 300 ms from the shared field oritation. Touch handling,
 * the reset timer and setOritation write that field from the UI thread. Pinches are tracked by a
 * ScaleGestureDetector, so lifting the fingers after a pinch leaves the images alone, while a
 * confirmed single tap is passed to the delegate. The view's context must be an Activity, because
 * the reset timer posts back through it.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class PTZRockerControlView extends SurfaceView implements SurfaceHolder.Callback, Runnable, View.OnTouchListener{
	private static final int PEROID_ORITATION = 5000;
	private static final int PEROID_UP = 2000;
	private Timer timer=null;
	
	private static final int delayDuring = 300;
	
	private SurfaceHolder holder;
	private Canvas canvas;
	private volatile Thread thread;
	private Paint paint;
	private Context context;
	/**
	 * Selects what drawView shows: 0 and 9 only clear the surface, 1 to 8 draw one image, 10 draws
	 * all eight, and any other value also draws nothing.
	 */
	public int oritation = 0;
	private volatile boolean flagThread = false;
	/**
	 * Frame index for the asset name, cycled 0, 1, 2, 3 after each drawn pass, so at the 300 ms
	 * pace the four frames loop about every 1.2 s.
	 */
	private int gifCount = 0;
	/**
	 * Drawing area used for every pivot and offset in drawView; it stays 0 until surfaceChanged
	 * runs.
	 */
	private int initWidth = 0;
	private int initHeight = 0;
	private int xPositionDown;
	private int yPositionDown;
	private int xPositionUp;
	private int yPositionUp;
	private int xPositionMove;
	private int yPositionMove;
	private boolean m_blScaleFactor = false;// 用于判断是否缩放
	private boolean isFirstScaleFactor = true;// 判断是否第一次缩放
	private float firstSpan = 0.0f;// 第一次缩放值
	private long firstScaleFactorTime = 0L;// 第一次缩放时间
	private boolean stopScaleFactor = false;// 缩放后停止前后左右移动控制
	private VelocityTracker vt = null;
	private ScaleGestureDetector mScaleGestureDetector;
	private static int speedWidth;
	private static int speedHeight; 
	
	//左右夹角
	private static int rotateLeft = 15;
	/**
	 * rotateLeft (15) and rotateRight (60) serve in drawView as pixel offsets from edges, not as
	 * angles.
	 */
	private static int rotateRight = 60;
	
	private boolean flag;
	private boolean isTwofingers = false;
	private int normalSpeed = 2;
	
	/**
	 * Rotation angles in degrees that drawView uses for the left image and for the up and down
	 * images.
	 */
	private static int rotateR = 180; // 左->右
	private static int rotater = 90; // 上->下
	
	private PTZRockerControlViewDelegate delegate;
	private GestureDetector doubleTouchGD;

	public PTZRockerControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		paint = new Paint();
		paint.setColor(Color.WHITE);
		setFocusable(true);
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSPARENT); 
		mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
		doubleTouchGD = new GestureDetector(context, new OnGestureListener());
		setOnTouchListener(this);
	}

	/**
	 * Each call starts its own thread and stores it in thread, which run compares against at every
	 * loop check.
	 */
	public void showPTZControlView(){
		flagThread = true;
		thread = new Thread(this);
		thread.start(); //开启线程
	}
	
	/**
	 * Neither waits for the thread nor clears the surface; a pass already under way still finishes
	 * and posts its frame.
	 */
	public void hidePTZControlView(){
		flagThread = false;
		thread = null;
	}
	

	/**
	 *  延迟指定时间后重置方向
	 * */
	public void timer(final long delay){
		// Throws ClassCastException when the view's context is not an Activity, before any timer
		// is touched.
		final Activity activity = (Activity) this.getContext();
		// Cancelling the previous timer drops its pending reset, so only the latest call decides
		// when oritation returns to 0.
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		final Timer localTimer = new Timer();
		timer=localTimer;
		TimerTask tt=new TimerTask() {
			public void run() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// The reset runs on the UI thread, the same thread that onTouch writes
						// oritation from.
						oritation=0;
					}
				});
				// Cancelling its own Timer lets that timer's background thread end once this task
				// returns.
				localTimer.cancel();
			}
		};
		localTimer.schedule(tt, delay);
	}
	
	/**
	 * Each pass takes at least delayDuring. For example, a 40 ms draw is followed by a 260 ms
	 * sleep. An interrupt does not end the loop; only flagThread or a newer draw thread does.
	 */
	public void run() {
		long startTime;
		long endTime;
		long consumingTime;
		while (flagThread && thread == Thread.currentThread())
		{
			startTime = System.currentTimeMillis();
			drawView();
			endTime = System.currentTimeMillis();
			consumingTime = endTime - startTime; //计算绘制操作耗时
			if(consumingTime < delayDuring)
			{
				try
				{
					Thread.sleep(delayDuring - consumingTime);
				}
				catch(Exception e){}
			}
		}
	}
	
	/**
	 * Opens and decodes the asset on every call, so each drawn image is read again; returns null
	 * when the asset cannot be opened.
	 */
	private Bitmap getImageFromAssetsFile(String fileName){
		Bitmap image = null;
		AssetManager am = getResources().getAssets();
		try{
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		}catch (IOException e){
			e.printStackTrace();
		}
		return image;
	}
	
	/**
	 * Synchronized on the view, so an old and a new draw thread, both briefly alive after a
	 * restart, cannot hold the canvas at the same time.
	 */
	private synchronized void drawView(){
		try {
			// lockCanvas gives null while the surface is not ready; nothing is drawn then and
			// gifCount does not advance.
			canvas = holder.lockCanvas();
			
			if (canvas != null) {
				// CLEAR wipes the previous frame to full transparency, which drawColor with its
				// default blending would not do with a transparent color.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				
				paint.setColor(Color.WHITE);
				// Cases 1 to 8 rotate the canvas about a point near one side or corner and draw
				// the current frame there: 1 left middle, 2 top middle, 3 right middle with no
				// turn, 4 bottom middle, 5 top left, 6 top right, 7 bottom right, 8 bottom left.
				// save and restore keep each rotation out of later draws.
				switch (oritation) {
				case 0:
					
					break;
				case 1:
					canvas.save();
					// Rotating 180 degrees about (0, h/2) maps (x, y) to (-x, h - y), so the image
					// drawn from x = -60 lands flipped, with its right edge at x = 60.
					canvas.rotate(rotateR, 0, initHeight/2);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), 0 - rotateRight, initHeight/2 - rotateLeft, paint);
					canvas.restore();
					break;
				case 2:
					canvas.save();
					canvas.rotate(-rotater, initWidth/2-rotateLeft, rotateRight);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth/2-rotateLeft, rotateRight, paint);
					canvas.restore();
					break;
				case 3:
					canvas.save();
					canvas.rotate(0, initWidth, initHeight /2);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth - rotateRight, initHeight /2 - rotateLeft, paint);
					canvas.restore();
					break;
				case 4:
					canvas.save();
					canvas.rotate(rotater, initWidth/2, initHeight);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth/2 - rotateRight, initHeight - rotateLeft, paint);
					canvas.restore();
					break;
				case 5:
					canvas.save();
					canvas.rotate(-135, 30, rotateLeft);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), -10, -10, paint);
					canvas.restore();
					break;
				case 6:
					canvas.save();
					canvas.rotate(-45, initWidth - 30, rotateLeft);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth - rotateRight, 10, paint);
					canvas.restore();
					break;
				case 7:
					canvas.save();
					canvas.rotate(45, initWidth - rotateRight, initHeight - rotateLeft);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth - 70, initHeight - rotateRight, paint);
					canvas.restore();
					break;
				case 8:
					canvas.save();
					canvas.rotate(135, 0, initHeight);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), -70, initHeight - rotateLeft, paint);
					canvas.restore();
					break;
				case 9:
					break;
				// Repeats the eight transforms of cases 1 to 8 in the same order, so every
				// direction shows at once.
				case 10:
					canvas.save();
					canvas.rotate(rotateR, 0, initHeight/2);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), 0 - rotateRight, initHeight/2 - rotateLeft, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(-rotater, initWidth/2-rotateLeft, rotateRight);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth/2-rotateLeft, rotateRight, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(0, initWidth, initHeight /2);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth - rotateRight, initHeight /2 - rotateLeft, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(rotater, initWidth/2, initHeight);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth/2 - rotateRight, initHeight - rotateLeft, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(-135, 30, rotateLeft);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), -10, -10, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(-45, initWidth - 30, rotateLeft);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth - rotateRight, 10, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(45, initWidth - rotateRight, initHeight - rotateLeft);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), initWidth - 70, initHeight - rotateRight, paint);
					canvas.restore();
					
					canvas.save();
					canvas.rotate(135, 0, initHeight);
					canvas.drawBitmap(getImageFromAssetsFile("video_move_ptz_normal" + gifCount + ".png"), -70, initHeight - rotateLeft, paint);
					canvas.restore();
					break;
				default:
					break;
				}
				
				// Advances only after a canvas was locked, so no frame is skipped while the
				// surface is unavailable.
				if(++gifCount == 4){
					gifCount = 0;
				}
			}
			
		} catch (Exception e) {
		
		}finally{
			// Posts the canvas even when a draw step threw, for example drawBitmap on a null
			// image; otherwise the surface would stay locked.
			if(canvas!=null){
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
	

	/**
	 * Uses the view's own size less the static speedWidth and speedHeight, not the width and
	 * height arguments.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		initWidth = getWidth()-speedWidth;
		initHeight = getHeight()-speedHeight; 
		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}

	/**
	 * Cancels any pending reset first, so a reset scheduled before this touch cannot clear
	 * oritation in the middle of the new gesture.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (timer!=null) {
			timer.cancel();
			timer=null;
		}
		// Three or more fingers drop the gesture state, and the event is consumed without reaching
		// either detector.
		if (event.getPointerCount() > 2){
			flag = false;
			m_blScaleFactor = false;
			isFirstScaleFactor = true;
			return true;
		}
		// The tracker is cleared on every event, so it holds only the latest one; it is recycled
		// on ACTION_UP.
		if (vt == null) {
			vt = VelocityTracker.obtain();
		}else{
			vt.clear();
		}
		vt.addMovement(event);
		// Both detectors see each event before the switch, so onScaleBegin has already set
		// m_blScaleFactor by the time the matching ACTION_UP is handled below.
		mScaleGestureDetector.onTouchEvent(event);
		doubleTouchGD.onTouchEvent(event);
		
		// getAction keeps pointer index bits, so a second finger going down or up falls to
		// default; only the first finger down and the last finger up are handled.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			xPositionDown = (int) event.getX();
			yPositionDown = (int) event.getY();
			flag = true;
			break;
		case MotionEvent.ACTION_UP:
			if (vt != null) {// 回收速率检测对象
				vt.recycle();
				vt = null;
			}
			// Lifting after a pinch resets the pinch state and leaves oritation unchanged.
			if (m_blScaleFactor) {
				m_blScaleFactor = false;
				isFirstScaleFactor = true;
				isTwofingers = false;
				return true;
			}
			oritation = 0;
			// With | both sides are evaluated; the branch runs when either recorded move is under
			// 5 px, setting oritation to 9 and scheduling a reset to 0 after 2000 ms.
			if (Math.abs(xPositionMove) < 5 | Math.abs(yPositionMove) < 5) {
				xPositionUp = (int) event.getX();
				yPositionUp = (int) event.getY();
				oritation = 9;
				timer(PEROID_UP);
			}
			break;
		default:
			break;
		}
		return true;
	}
	

	public void setOritation(int oritation){
		this.oritation = oritation;
	}
	
	public void setDelegate(PTZRockerControlViewDelegate delegate){
		this.delegate = delegate;
	}

    /**
     * 缩放手势识别
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Moves a baseline span in steps of more than 30 px. With firstSpan 200, a span of 240
         * differs by 40, so the baseline becomes 240, the time is stored and stopScaleFactor is
         * set. stopScaleFactor is cleared once 300 ms pass without another step.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (isFirstScaleFactor) {
                isFirstScaleFactor = false;
                firstSpan = detector.getCurrentSpan();
            }

            float currentSpan = detector.getCurrentSpan();
            if ((firstSpan - currentSpan > 0) && ((firstSpan - currentSpan) > 30)) {
                firstSpan = currentSpan;
                firstScaleFactorTime = System.currentTimeMillis();
                stopScaleFactor = true;
                return false;
            } else if ((firstSpan - currentSpan < 0) && ((currentSpan - firstSpan) > 30)) {
                firstSpan = currentSpan;
                firstScaleFactorTime = System.currentTimeMillis();
                stopScaleFactor = true;
                return false;
            } else {
                if (((System.currentTimeMillis() - firstScaleFactorTime) > 300) && stopScaleFactor) {
                    stopScaleFactor = false;
                }
                return false;
            }
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Marks the gesture as a pinch, so onTouch skips its tap handling on the final
            // ACTION_UP.
            m_blScaleFactor = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
    
    public class OnGestureListener extends GestureDetector.SimpleOnGestureListener {
    	/**
    	 * Called only after GestureDetector has ruled out a double tap; setDelegate must have been
    	 * called before the first tap.
    	 */
    	@Override
    	public boolean onSingleTapConfirmed(MotionEvent e) {
    		delegate.onTouchPTZShowLevitationBtn();
    		return super.onSingleTapConfirmed(e);
    	}
    }
	
	
	 /**
	  * Implemented by the owner to react to a confirmed single tap on the view.
	  */
	 public interface PTZRockerControlViewDelegate {
			public void onTouchPTZShowLevitationBtn(); 
		}
}
