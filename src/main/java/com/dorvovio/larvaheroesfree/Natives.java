/*
 * Hosts the game's native library, loaded when the class initialises, inside a full-screen
 * activity, and wraps Android services in static methods. onCreate builds the layout: a GL surface
 * with a hidden text field over it, three banner ads, a full-screen ad, sound, network and the
 * country index. After that, the static methods reach the running activity through static fields
 * and the inherited myActivity reference. They read assets and private files, play sound, show or
 * hide ads, request permissions and report locale, clock and memory. Most results pass through
 * GpTouchGameInit as small integer state codes, which callers poll rather than receive as
 * callbacks.
 */
package com.dorvovio.larvaheroesfree;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchActivity;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGLSurfaceView;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGameInit;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchRenderer;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchSound;
import com.dorvovio.larvaheroesfree.network.GpTouchNetwork;
import com.dorvovio.larvaheroesfree.spritetext.EchoEditText;
import com.savegame.SavesRestoringPortable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

public class Natives extends GpTouchActivity
{
	//region 전체 변수
	//------------------------------------------------------------------------------------

	static final int REQUEST_GET_ACCOUNTS = 102;
	static final int REQUEST_PHONE_STATE = 101;

	/**
	 * The banner size fields below are set once in onCreate from the standard banner and
	 * medium-rectangle sizes, converted to pixels for this display.
	 */
	public static LinearLayout adLayout;
	public static LinearLayout adLayout2;
	public static LinearLayout adLayout3;

	private static Natives mInstance;

	public static int mAdWidth;
	public static int mAdHeight;

	public static  int mAdHalfWidth;		//Medium
	public static  int mAdHalfHeight;		//Medium

	/**
	 * totalLineCnt and getString are both replaced by readTextFile, so they describe only the most
	 * recent text file read.
	 */
	public static int totalLineCnt = 0;				// 읽은 라인의 개수
	public static String[] getString = null;		// 읽어들인 문장을 저장하기 위한 변수.

	private static int mWidth;
	private static int mHeight;

	public static Button mPauseButton;
	public static TextView mProgressFraction;
	public static TextView mProgressPercent;

	public static TextView mAverageSpeed;
	public static TextView mTimeRemaining;
	public static View mDashboard;

	public static Button mWiFiSettingsButton;
	public static View mCellMessage;

	public static ProgressBar mPB;

	public static TextView mStatusText;

	/**
	 * Ratios of the real display to an 800 x 480 layout, set in onCreate; a 1280 x 720 display
	 * gives mScaleW 1.6 and mScaleH 1.5.
	 */
	public static float mScaleH = 1.0f;		// 높이 보정.
	public static float mScaleW = 1.0f;			// 넓이 보정.

	static ConnectivityManager connectivityManager;	// 접속 상태를 알려준다.
	
	public static String gstelecom = "";

	public static String s_Email = "";				// 이메일을 기록하기 위한변수
	public static String s_NickName = "";			// 닉네임을 기록하기 위한 변수

	public static EditText etext_test;

	public static EditText etext_Email;
	public static EditText etext_Nickname;

	public static String gdata;
	public static int gdata1;
	public static int gdata2;
	public static int gdata3;
	public static int gdata4;
	public static GpTouchNetwork network;

	public static PackageManager manager;

	private static int receiveLength;
	private static byte[] receiveData;
	
	private static EchoEditText mInputText;

	private static FrameLayout mVideoLayout;

	public static Bundle mSaveInstanceState;			//넘어온값을 저장한다.

	private static String mPackageName = "";

	/**
	 * Set in onPause and cleared in onResume, so nativeResume runs only after a real pause and not
	 * on the first resume after onCreate.
	 */
	public static boolean bPaused;


	private static InterstitialAd interstitialAd;
	private static FrameLayout layout;

	public static AdView adview;
	public static AdView adview2;
	public static AdView adview3;

	public static String phonenumber;

	static long kill_count = 0;
	static long play_time = 0;
	static long total_score = 0;
	static long cur_stage = 0;
	static long player_level = 0;

	private String Msg;
	private GLSurfaceView mGLView;
	private FrameLayout mLayout;
	float m_nRealScrHeight;
	float m_nRealScrWidth;
	float m_scaleDX;
	float m_scaleDY;
	ProgressBar pBar;

	/**
	 * Each flag turns true on the first load or failure of its banner; after that, later failures
	 * no longer overwrite the banner state with 3.
	 */
	public boolean adLoadingCheck1 = false;
	public boolean adLoadingCheck2 = false;
	public boolean adLoadingCheck3 = false;

	String NoticeHtml = "";
	int noticeVer = 0;
	int maxVer = 0;

	// 0 : 공지를 받아온다, 1 : 터치를 초기화한다.
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what 0 starts the notice download on a background thread; what 1 clears the
			// renderer's touch action; other values are ignored.
			switch (msg.what)
			{
				case 0:
					DownNotice();
					break;
				case 1:
					GpTouchRenderer.mRenderer.handleAtcionClear(0, -8.0f, 0.0f);
					break;
			}
		}
	};

	String addr = "http://203.0.113.10:5900/notice.asp?";
	StringBuilder html = new StringBuilder();

	static
	{
		// Runs once when the class is first used, before any native method can be called, so the
		// library must be packaged for the device's ABI or class initialisation fails.
		System.loadLibrary("LarvaHeroesGame");
	}

	public static void OnSetNickname(boolean bSet)
	{
	}

	/**
	 * Stores the given text as the nickname that getNickName later encodes; a null argument leaves
	 * s_NickName null.
	 */
	public static void getTextEdit(String text1)		// 텍스트 데이타를 변수에 저장.
	{
		s_NickName = null;
		s_NickName = text1;			// 받은 텍스트를 닉네임으로 저장.
	}

	public static native void nativeSetString (byte[] value);

	public static native void nativeInit(int width, int height);

	public static native void nativeSetPaths(String apkPath);
  
	public static native void nativeResize(int width, int height);
  
	public static native void nativeRender();
  
	private static native String setPublicKey();

	public static native void nativeTouchesBegin(int id, float x, float y);
  
	public static native void nativeTouchesEnd(int id, float x, float y);
  
	public static native void nativeTouchesMove(int[] ids, float[] xs, float[] ys);
  
	public static native void nativeTouchesCancel(float x, float y);

	public static native void nativeTouchesClear(int id, float x, float y);

	public static native void initializeJNIGlobalRef();

	public static native void nativeSetTexture (byte[] value);
	public static native void setTextureEx(byte[] pTextureData, int width, int height, int channel);
	public static native void nativeSetDataForSize (byte[] value);                  //파일 데이터를 넘겨 크기를 구한다.

	public static native void nativeReloadTexture ();

	public static native void nativePause();
  
	public static native void nativeResume();

	public static native void nativeDestroy();

	public static native void nativeTextEnter(int mode, int ch);

	public static native int nativeCheckGameState();

	public static native void nativeSetAppInit(int check);

	public static native void nativeSetGplusLoginFirst();


	public static native void nativeSetGplusLoginSuccess();


	public static native void nativePurchaseState(int state, int itemLine);

	public static native void nativePlusTapjoyReward(int amount);					// Tapjoy 지급할 값을 넘겨준다.

	//endregion

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate, which therefore sees whatever this call has already done.
		SavesRestoringPortable.DoSmth(this);


		super.onCreate(savedInstanceState);
		
		// Kept in a static field so that code outside the lifecycle callbacks can read the saved
		// state later.
		mSaveInstanceState = savedInstanceState;
		mPackageName = getApplication().getPackageName();
		super.setPackgeName(mPackageName);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			getWindow().getAttributes().layoutInDisplayCutoutMode =
					WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}

		// Must come before the findViewById calls below, because every ad view and the FrameLayout
		// come from this layout.
		setContentView(R.layout.main);
		manager = getPackageManager();
		// Lets network and disk work run on the main thread without StrictMode violations, which
		// the synchronous file and asset helpers in this class rely on.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();	// 모든 스레드 동작을 허가한다.
		StrictMode.setThreadPolicy(policy);

		layout = (FrameLayout)findViewById(R.id.FrameLayout);

		// The GL view is added first and the input field second, so the field is drawn above the
		// game surface.
		mGLView = new GpTouchGLSurfaceView(this);

		layout.addView(mGLView);

		mInputText = new EchoEditText(this);		// 엔진의 글자 입력창, 처음에는 숨겨둔다.
		layout.addView(mInputText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		// Published only after the views exist; static helpers that use the input field or the
		// layout depend on this order.
		mInstance = this;

		mWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		mHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = mWidth;
		screenHeight = mHeight;

		// The divisors are the 800 x 480 reference resolution the scale factors are measured
		// against.
		mScaleW = mWidth/800.0f;
		mScaleH = mHeight/480.0f;

		mAdWidth = AdSize.BANNER.getWidthInPixels(this);			// 실제 광고의 크기를 구해주는 함수.
		mAdHeight = AdSize.BANNER.getHeightInPixels(this);		// 실제 광고의 크기를 구해주는 함수.

		mAdHalfWidth = AdSize.MEDIUM_RECTANGLE.getWidthInPixels(this);		// 실제 광고의 크기를 구해주는 함수.
		mAdHalfHeight = AdSize.MEDIUM_RECTANGLE.getHeightInPixels(this);		// 실제 광고의 크기를 구해주는 함수.

		InitADMob();				// 광고 연동을 사용한다.

		// Reward-ad state 4 and close state 0 are set before the reward ad is requested, so
		// pollers start from a known value.
		GpTouchGameInit.SetADMobRewardState(4);
		GpTouchGameInit.SetADMobRewardCloseState(0);
		loadRewardVidowAd();		// 보상형 광고를 미리 받아둔다.

		interstitialAd = new InterstitialAd(this);		// 전면 광고를 생성한다.
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Full-screen ad state codes: 0 reset or pending, 1 loaded, 2 failed to load, 3 closed;
		// the listener below moves between them.
		GpTouchGameInit.SetFullAdState(0);

		AdRequest request = new AdRequest.Builder().build();		// 광고 요청을 한다.
		interstitialAd.loadAd(request);										// 광고를 서버로 부터 받아온다.
		interstitialAd.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{
				Log.d("Interstitial", "onReceivedAdFullad Open.");
				GpTouchGameInit.SetFullAdState(1);
			}

			public void onAdFailedToLoad(int errorCode)
			{
				Log.d("Interstitial", "onReceivedAdFullad fail.");
				GpTouchGameInit.SetFullAdState(2);
			}

			public void onAdOpened()
			{

			}

			public void onAdLeftApplication()
			{

			}

			public void onAdClosed()
			{
				Log.d("Interstitial", "onReceivedAdFullad close.");
				GpTouchGameInit.SetFullAdState(3);
			}
		});

		// Each of the three banners is requested at once but starts disabled and GONE; OnSetAbMob,
		// OnSetAbMob2 or OnSetAbMobPlay, and OnSetAbMobLevelView make them visible later.
		adview = (AdView)findViewById(R.id.adMobView);

		AdRequest request1 = new AdRequest.Builder().build();		// 광고 요청을 한다.
		adview.loadAd(request1);										// 광고를 서버로 부터 받아온다.
		adview.setBackgroundColor(Color.TRANSPARENT);
		adview.setEnabled(false);
		adview.setVisibility(View.GONE);
		adview.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{
				// Banner state 1 means loaded; a later load after an earlier failure still reports
				// 1 here.
				GpTouchGameInit.SetBannerAdState(1);
				adLoadingCheck1 = true;
			}

			public void onAdFailedToLoad(int errorCode)
			{
				// Only the first failure before any load reports state 3; once the flag is set,
				// failures are silent.
				if(adLoadingCheck1 == false)
				{
					adLoadingCheck1 = true;
					GpTouchGameInit.SetBannerAdState(3);
				}
			}

			public void onAdOpened()
			{

			}

			public void onAdLeftApplication()
			{

			}

			public void onAdClosed()
			{

			}
		});

		adview2 = (AdView)findViewById(R.id.adMobPlayView);
		AdRequest request2 = new AdRequest.Builder().build();		// 광고 요청을 한다.
		adview2.loadAd(request2);										// 광고를 서버로 부터 받아온다.
		adview2.setBackgroundColor(Color.TRANSPARENT);
		adview2.setEnabled(false);
		adview2.setVisibility(View.GONE);
		adview2.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{
				GpTouchGameInit.SetBannerAdState2(1);
				adLoadingCheck2 = true;
			}

			public void onAdFailedToLoad(int errorCode)
			{
				if(adLoadingCheck2 == false)
				{
					adLoadingCheck2 = true;
					GpTouchGameInit.SetBannerAdState2(3);
				}
			}

			public void onAdOpened()
			{

			}

			public void onAdLeftApplication()
			{

			}

			public void onAdClosed()
			{

			}
		});

		adview3 = (AdView)findViewById(R.id.adMobLevelView);
		AdRequest request3 = new AdRequest.Builder().build();		// 광고 요청을 한다.
		adview3.loadAd(request3);										// 광고를 서버로 부터 받아온다.
		adview3.setBackgroundColor(Color.TRANSPARENT);
		adview3.setEnabled(false);
		adview3.setVisibility(View.GONE);
		adview3.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{
				Log.d("LOG_TAG", "onAdLoaded_Level_View");
				GpTouchGameInit.SetBannerAdLevelViewState(1);
				adLoadingCheck3 = true;
			}

			public void onAdFailedToLoad(int errorCode)
			{
				Log.d("ADMOB", "error");
				if(adLoadingCheck3 == false)
				{
					adLoadingCheck3 = true;
					GpTouchGameInit.SetBannerAdLevelViewState(3);
				}
			}

			public void onAdOpened()
			{

			}

			public void onAdLeftApplication()
			{

			}

			public void onAdClosed()
			{

			}
		});
		
	//--------------------------------
	// Sound 재생을 위해 초기화 한다.

		GpTouchSound.initSFXSounds(10);
		
		GpTouchGameInit.SetShowAlert(false);			// 경고를 띄우지 않는다.

		// The network object is created with the full-network setting read from GpTouchGameInit at
		// this point.
		network = new GpTouchNetwork(GpTouchGameInit.IsFullNetwork());

		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		// 화면이 꺼지지 않게 한다.
		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);			// 전체 화면으로 표시한다.
		connectivityManager =  (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);		// 접속 상태를 알려준다.


		// Stores the index from OnGetPVPNation, for example 28 for a KR locale or 67 when the
		// country is not in the table.
		GpTouchGameInit.SetNationCode(OnGetPVPNation());

		// Also called on focus gain and on resume, because the system can bring the bars back
		// after dialogs or app switches.
		hideSystemBar();
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			hideSystemBar();
		}
	}

	void hideSystemBar()
	{
		View decorView = getWindow().getDecorView();
		if(decorView != null)
		{
			// IMMERSIVE_STICKY together with the hide and fullscreen flags keeps the status and
			// navigation bars hidden, and lets swiped-in bars hide again automatically.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}
	
	//region permission 요청/결과 부분
	//-------------------------------------------------------------------------------

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Permission state codes shared with GpTouchGameInit: 1 requested, 2 granted, 3 denied. A
        // result counts as granted only when exactly one result comes back and it is
        // PERMISSION_GRANTED; an empty result, as when the dialog is cancelled, counts as denied.
        switch (requestCode)
        {
        	case REQUEST_PHONE_STATE:				// 전화적인 정보
        	{
        		// 允许
        		if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        		{
        			GpTouchGameInit.SetPermission1(2);
        		}
        		// 拒绝
        		else
        		{
        			GpTouchGameInit.SetPermission1(3);;
        		}
				break;
        	}
        	case REQUEST_GET_ACCOUNTS:		// 계정 정보
        	{
        		if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        		{
        			GpTouchGameInit.SetPermission2(2);
        		}
        		// 拒绝
        		else
        		{
        			GpTouchGameInit.SetPermission2(3);
        		}
                break;
        	}
        }
    }
    
    public static void onSetAppPermission1() // 권한요청
    {
    	// State 1 is set first so a poller sees the request as pending until
    	// onRequestPermissionsResult or the granted branch below replaces it.
    	GpTouchGameInit.SetPermission1(1);

    	if (ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
    		// Both branches make the same request; the rationale check does not change what is
    		// asked.
    		if(ActivityCompat.shouldShowRequestPermissionRationale(myActivity, Manifest.permission.READ_PHONE_STATE))
    		{
    			ActivityCompat.requestPermissions(myActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
    		}
    		else
    		{
    			ActivityCompat.requestPermissions(myActivity,
                        new String[]
                                { Manifest.permission.READ_PHONE_STATE },
                        REQUEST_PHONE_STATE);
    		}
        }
    	else
    	{
    		// Already granted, so no dialog is shown and state 2 is set directly.
    		GpTouchGameInit.SetPermission1(2);
    	}
    }
    
    public static int getPermission1State()
    {
    	return GpTouchGameInit.GetPermission1();
    }
    
    
    public static void onSetAppPermission2()
    {
    	// Same protocol as onSetAppPermission1, but for GET_ACCOUNTS, with its state kept in
    	// GetPermission2.
    	GpTouchGameInit.SetPermission2(1);
    	
        if (ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
        {
        	if (ActivityCompat.shouldShowRequestPermissionRationale(myActivity, Manifest.permission.GET_ACCOUNTS))
        	{
        		ActivityCompat.requestPermissions(myActivity, new String[]{ Manifest.permission.GET_ACCOUNTS},REQUEST_GET_ACCOUNTS);
        	}
        	else 
        	{
            	ActivityCompat.requestPermissions(myActivity,
                    new String[]
                            { Manifest.permission.GET_ACCOUNTS},
                    REQUEST_GET_ACCOUNTS);
        	}
        }
        else
        {
    		GpTouchGameInit.SetPermission2(2);
        }
    }
    
    public static int getPermission2State()
    {
    	return GpTouchGameInit.GetPermission2();
    }
    
    public static boolean onGetPermissionVersion()
    {
    	// True from Android 6.0, the level where permissions must be requested at run time.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return true;
    	else return false;
    }

    //-------------------------------------------------------------------------------
    //endregion

	public void onStart()
	{
		super.onStart();
	}

	public void onStop()
	{
		super.onStop();

	}

	/**
	 * Banners are paused before super.onPause; then the native side is paused, all sound is
	 * stopped and bPaused is set for onResume.
	 */
	@Override
	protected void onPause()
	{
		if (adview != null)
		{
			adview.pause();
		}

		if (adview2 != null)
		{
			adview2.pause();
		}

		if (adview3 != null)
		{
			adview3.pause();
		}

		super.onPause();
		System.out.println("<<//////// onPause ////////>>");
		
		nativePause();
		
		GpTouchSound.stopAllSound();
			
		bPaused = true;
	}
	
	@Override
	protected void onResume()
	{
		if (adview != null)
		{
			adview.resume();
		}

		if (adview2 != null)
		{
			adview2.resume();
		}

		if (adview3 != null)
		{
			adview3.resume();
		}
		super.onResume();	
		System.out.println("<<//////// onResume ////////>>");
		
		// Checking bPaused keeps nativeResume paired with an earlier nativePause.
		if (bPaused) 
		{
			bPaused = false;
			nativeResume();
		}

		hideSystemBar();
	}
	
	@Override
	protected void onDestroy()
	{
		// Called before super.onDestroy so it runs while the activity is still fully valid.
		myActivity.bpDestory();
		
		super.onDestroy();
		System.out.println("<<//////// onDestroy ////////>>");

		GpTouchSound.stopAllSound();						// 모든 사운드를 중지한다.
		GpTouchSound.releaseAll();							// 모든 사운드를 해제한다.

		// Native teardown happens after sound is released; then the static references are dropped.
		nativeDestroy();
		myActivity = null;
		GpTouchRenderer.mRenderer = null;
		if (network != null) network = null;

		// Ends the whole process, so no static field of this class or of the native library
		// carries over to the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	

	//----------------------------------------------------------------------------------------------
	// 광고 상태 함수 설정 부분
	//----------------------------------------------------------------------------------------------

	public static int OnGetFullAdState()
	{
		// Returns the full-screen ad code (0 pending, 1 loaded, 2 failed, 3 closed) without
		// touching the ad itself.
		return GpTouchGameInit.GetFullAdState();
	}

	public static int OnGetADMobRewardState()
	{
		return GpTouchGameInit.GetADMobRewardState();
	}

	public static int OnGetADMobRewardCloseState()
	{
		return GpTouchGameInit.GetADMobRewardCloseState();
	}

	public static void OnSetADMobRewardView(boolean bSet)
	{
		SetADMobRewardView(bSet);
	}

	public static boolean onGetADMobRewardCanShow()
	{
		return getADMobRewardCanShow();
	}

	public static int OnGetUnityAdState()
	{
		return GpTouchGameInit.GetUnityAdState();
	}

	public static int OnGetUnityAdCloseState()
	{
		return GpTouchGameInit.GetUnityAdCloseState();
	}

	public static void OnSetUnityAdView(boolean bSet)
	{
		myActivity.SetUnityAdView(bSet);
	}

	public static boolean onGetUnityCanShow()
	{
		return GpTouchGameInit.GetUnityADLoaded();
	}

	public static void setRewardADInit()
	{
		// Resets both reward close states to 0 so a later close is seen as a new event.
		GpTouchGameInit.SetUnityAdCloseState(0);
		GpTouchGameInit.SetADMobRewardCloseState(0);
	}

	public static int OnGetVungleState()
	{
		return GpTouchGameInit.GetVungleState();
	}

	public static int OnGetVungleCloseState()
	{
		return GpTouchGameInit.GetVungleCloseState();
	}

	public static void SetADMobRewardView(boolean bSet)
	{
	}

	//----------------------------------------------------------------------------------------------

	private static int loadTextureFromImage(String _fileName)
	{
		// Reads the whole asset into memory and hands the bytes to nativeSetTexture; returns 1 on
		// success and 0 if the asset is missing or a read fails, in which case the native side
		// receives nothing.
		InputStream is = null;
		ByteArrayOutputStream bufStream = null;
		try
		{
			is = myActivity.getAssets().open(_fileName);
			// The buffer is at least one byte; with a zero-length buffer read would return 0
			// instead of -1 and the loop would never end. For a 5000-byte asset that reports 5000
			// available, one read normally fills it and the next read returns -1.
			byte[] buffer = new byte[Math.max(is.available(), 1)];
			bufStream = new ByteArrayOutputStream();
			int br = 0;
			while ((br = is.read(buffer)) != -1)
			{
				bufStream.write(buffer, 0, br);
			}
			is.close();
			
			byte[] data = bufStream.toByteArray();
			bufStream.close();
			
			nativeSetTexture(data);
			
		}
		catch(FileNotFoundException fe)
		{
			fe.printStackTrace();
			return 0;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return 0;
		}
		finally
		{
			// The finally block closes both streams again in case an exception left them open;
			// closing an already-closed stream here is harmless.
			if(is != null)
			{
				try {is.close();} catch(Exception e){e.printStackTrace();}
			}
			
			if (bufStream != null)
			{
				try
				{
					bufStream.close();
				} catch(Exception e){e.printStackTrace();}
			}
		}
		
		return 1;
	}

	//---------------------------------------------------------------
	// 	GetFileSize 함수 설정을 한다.
	//---------------------------------------------------------------

	private static int getResFileSize( String _fileName )
	{
		// Reads the asset the same way as loadTextureFromImage but passes the bytes to
		// nativeSetDataForSize; returns 1 or 0 in the same cases.
		InputStream is = null;
		ByteArrayOutputStream bufStream = null;

		try
		{
			is = myActivity.getAssets().open(_fileName);
			byte[] buffer = new byte[Math.max(is.available(), 1)];
			bufStream = new ByteArrayOutputStream();
			int br = 0;
			while ((br = is.read(buffer)) != -1)
			{
				bufStream.write(buffer, 0, br);
			}
			is.close();
			byte[] data = bufStream.toByteArray();
			bufStream.close();
			nativeSetDataForSize(data);
		}
		catch(FileNotFoundException fe)
		{
			fe.printStackTrace();
			return 0;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return 0;
		}
		finally
		{
			if(is != null)
			{
				try {is.close();} catch(Exception e){e.printStackTrace();}
			}
			if (bufStream != null)
			{
				try {bufStream.close();} catch(Exception e){e.printStackTrace();}
			}
		}

		return 1;
	}

	//---------------------------------------------------------------
	// 	assets 폴더의 파일로 텍스쳐를 설정한다.
	//---------------------------------------------------------------

	public static int loadTextureFromSDCardImage(String _fileName)
	{
		// Despite the name, this reads from the APK assets, not external storage. It follows
		// loadTextureFromImage but swallows errors without printing them.
		InputStream is = null;
		ByteArrayOutputStream bufStream = null;

		try
		{
			is = myActivity.getAssets().open( _fileName );
			byte[] buffer = new byte[Math.max(is.available(), 1)];
			bufStream = new ByteArrayOutputStream();
			int br = 0;
			while ((br = is.read(buffer)) != -1)
			{
				bufStream.write(buffer, 0, br);
			}
			is.close();
			byte[] data = bufStream.toByteArray();
			bufStream.close();
			nativeSetTexture(data);
		}
		catch(FileNotFoundException fe)
		{
			return 0;
		}
		catch(IOException e)
		{
			return 0;
		}
		finally
		{
			if(is != null)
			{
				try {is.close();} catch(IOException e){}
			}
			if (bufStream != null)
			{
				try {bufStream.close();} catch(IOException e){}
			}
		}

		return 1;
	}

	//---------------------------------------------------------------
	// 	SDcard 파일의 크기. 항상 0을 리턴한다.
	//---------------------------------------------------------------

	public static int getSDCardFileSize( String _filename )
	{
		// Returns 0 on every path, including when the package lookup fails.
		PackageInfo packageInfo = null;
		try
		{
			packageInfo = manager.getPackageInfo( mPackageName, 0 );
		}
		catch (PackageManager.NameNotFoundException e)
		{
		    	e.printStackTrace();
			return 0;
		}
		int versionCode = packageInfo.versionCode;

		return 0;
	}
	
	//---------------------------------------------------------------
	// 	APK(assets 폴더)에 들어있는 파일의 유무를 확인한다.
	//---------------------------------------------------------------
	
	private static int isAssetExist(String _fileName)
	{
		// Returns the byte count available() reports for the asset, or 0 when it cannot be opened;
		// an existing but empty asset also gives 0, so callers cannot tell it from a missing one.
		InputStream is = null;
		int size = 0;
		try
		{
			is = myActivity.getAssets().open( _fileName );
			size = is.available();
		}
		catch(IOException e)
		{
			return 0;
		}
		finally
		{
			if(is != null)
			{
				try {is.close();} catch(IOException e){}
			}
		}
		
		return size;
		
	}
	
	//---------------------------------------------------------------
	// 	APK(assets 폴더)에 들어있는 파일을 읽는다.
	//---------------------------------------------------------------
	private static byte[] readAssete( String _fileName)
	{
		// Returns the asset's full contents, or null when opening or reading fails.
		InputStream is = null;
		
		ByteArrayOutputStream bufStream = null;
		
		try
		{
			is = myActivity.getAssets().open(_fileName);
			byte[] buffer = new byte[Math.max(is.available(), 1)];
			bufStream = new ByteArrayOutputStream();
			int br = 0;
			while ((br = is.read(buffer)) != -1)
			{
				bufStream.write(buffer, 0, br);
			}
			is.close();
			byte[] data = bufStream.toByteArray();
			bufStream.close();
			return data;
		}
		catch(IOException e)
		{	
			return null;
		}
		finally
		{
			if(is != null)
			{
				try {is.close();} catch(IOException e){}
			}
			
			if (bufStream != null)
			{
				try {bufStream.close();} catch(IOException e){}
			}
		}
	}
	
	//---------------------------------------------------------------
	// 	파일이 존재하는지 확인한다.
	//---------------------------------------------------------------

	private static int isFileExist(String _fileName)
	{
		// Same check as isAssetExist, but for a file in the app's private storage opened with
		// openFileInput.
		InputStream is = null;
		int size = 0;
		try
		{
			is = myActivity.openFileInput(_fileName);
			size = is.available();
		}
		catch(FileNotFoundException e)
		{
			return 0;
		}
		catch(IOException e)
		{
			return 0;
		}
		finally
		{
			if(is != null)
			{
				try {is.close();} catch(IOException e){}
			}
		}
		
		return size;
	}

	//--------------------------------------
	// 텍스트파일 읽기(EUC-KR)
	//--------------------------------------
	private static int readTextFile(String _fileName)
	{
		// Both results are cleared first, so after a failure or an empty asset, getString is null
		// and the method returns 0.
		getString = null;
		totalLineCnt = 0;

		try
		{
			InputStream is = myActivity.getAssets().open(_fileName);

			Vector<String> vector = new Vector<String>();

			if (is.available() > 0)
			{
				String s = null;
				// Lines are decoded as EUC-KR; assets in another encoding would give wrong
				// characters rather than an error.
				InputStreamReader isr = new InputStreamReader(is, "euc-kr");  //한글처리용
				BufferedReader br = new BufferedReader(isr);

				while (true)
				{
					s = br.readLine();
					System.out.println("==== readTextFile: " + s + "  ====");
					if (s == null) break;
					vector.addElement(s);
				}

				isr.close();
				br.close();
				totalLineCnt = vector.size();		//총 라인의 갯수를 구한다.

				getString = new String[totalLineCnt];

				for (int i = 0; i < totalLineCnt; i++)
				{
					getString[i] = vector.elementAt(i);
				}

				// The lines now live in getString; the vector is only a temporary list used to
				// size that array.
				vector.removeAllElements();		// 벡터 요소 지우기
			}

			is.close();
		}
		catch (IOException e)
		{
			System.out.println("==== readTextFile: " + _fileName + " read error ====");
		}

		return totalLineCnt;
	}

	/**
	 * Encodes the text as KSC5601 and passes the bytes to nativeSetString; if encoding throws,
	 * nothing is sent and no error is reported.
	 */
	private static void getJavaString(String text)
	{
		try
		{
			byte[] txt = text.getBytes("KSC5601");
			nativeSetString(txt);
		}
		catch ( Exception e ) {}
	}

	/**
	 * Writes _data to the app's private files directory, replacing any file of that name; any
	 * failure is swallowed, so callers cannot tell whether the write happened.
	 */
	private static void saveFile(String _fileName, byte[] _data)
	{
		String path = myActivity.getFilesDir().getAbsolutePath();
		
		File file = new File(path+"/"+_fileName);
		try
		{
			try (FileOutputStream fos = new FileOutputStream(file)) {
				fos.write(_data);
			}
		}
		catch(Exception e){}

		return;
	}

	/**
	 * Reads a file saved by saveFile back into memory; returns null when it is missing or
	 * unreadable.
	 */
	private static byte[] loadFile(String _fileName)
	{
		String path = myActivity.getFilesDir().getAbsolutePath();
		
		File file = new File(path+"/"+_fileName);
	
		try
		{
			FileInputStream fis = new FileInputStream(file);
			
			ByteArrayOutputStream bufStream = new ByteArrayOutputStream();
			// The same one-byte minimum as the asset readers keeps the read loop from spinning on
			// an empty file.
			byte[] buffer = new byte[Math.max(fis.available(), 1)];
			int br = 0;
			while ((br = fis.read(buffer)) != -1)
			{
				bufStream.write(buffer, 0, br);
			}
			fis.close();
			
			byte[] data = bufStream.toByteArray();
			bufStream.close();
			
			return data;
		}
		catch(FileNotFoundException fe)
		{
			System.out.println("FileNotFoundException");
		}
		catch(Exception e)
		{
		}
		return null;
	}

	private static String getAbsolueFilePath()
	{
		return myActivity.getFilesDir().getAbsolutePath();
	}

	//--------------------------------------------------------
	// SD카드의 절대 경로를 리턴한다. 폴더가 없으면 만든다.
	//--------------------------------------------------------

	private static String getAbsoluteFilePathForSDCard(String withDirPath)
	{
		// Returns the external storage path with withDirPath appended, creating the directories if
		// needed, or the literal text "null" when storage is not mounted.
		String filePath = "";

		boolean isSDCardOn = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if(isSDCardOn)
		{
			filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + withDirPath;

			System.out.println("getAbsoluteFilePathForSDCard : " +filePath);

			File file = new File( filePath );

			if(file.isDirectory() == false)
			{
				// The result of mkdirs is not checked, so the returned path may still not exist.
				file.mkdirs();
			}
		}
		else
		{
			filePath = "null";
		}

		return filePath;
	}
	
	//--------------------------------

	/**
	 * ================================= Sound Part. (Java 쪽 사운드 재생 관련) ================================
	 **/

	public static void OnSoundMakeList( String[] sList, int mListMax)
	{
		// Passes the sound name list and its count to GpTouchSound; sounds are then addressed by
		// index through the OnSound methods.
		Log.d("MY_LOG", "OnSoundMakeList@#@#@#@#@#@#@");

		GpTouchSound.makeSoundList( sList, mListMax );
	}

	private static void OnSoundLoad(int sndID, boolean onlyLoop)
	{
		System.out.println("===== OnSoundLoad(0) sndID:" + sndID + ",isLoop:" + onlyLoop);
		GpTouchSound.loadSoundEx( sndID , onlyLoop );
	}

	private static void OnSoundRelease()
	{
		GpTouchSound.stopAllSound();
		GpTouchSound.releaseSFXSound();
	}

	private static void OnSoundPlay( int sndID, boolean isLoop )
	{
		// At volume 0 a looping request stops the background music instead of starting it; a
		// non-looping request still plays.
		if (GpTouchSound.getVolume() == 0 && isLoop == true)
		{
			GpTouchSound.stopBGMSound();
		}
		else
		{
			GpTouchSound.playIdxSound( sndID, isLoop);
		}
	}

	private static void OnSoundPlayNoLoop( int sndID )
	{
		// At volume 0 the call does nothing; any other volume plays the sound once.
		if (GpTouchSound.getVolume() == 0)
		{
		}
		else
		{
			GpTouchSound.playIdxSoundNoLoop(sndID);
		}
	}

	private static void OnSoundPlaySfx( int sndID )
	{
		if (GpTouchSound.getVolume() == 0)
		{
		}
		else
		{
			GpTouchSound.playIdxSoundSfx( sndID );
		}
	}

	private static void OnSoundPlayBGMforPath(String _path, int volume, boolean isLoop)
	{
		// volume 0 with looping does nothing. Otherwise the volume is divided by 10 in integer
		// arithmetic before it is applied, so 75 becomes 7 and 5 becomes 0, yet the sound still
		// plays.
		if (volume == 0 && isLoop == true)
		{
		}
		else
		{
			GpTouchSound.setVolume( volume / 10);
			GpTouchSound.playPathSound( _path, isLoop);
		}
	}

	private static void OnStopSound()
	{
		GpTouchSound.stopAllSound();
	}

	/**
	 * ================================= Vibrate Part. (Java 쪽 진동 재생 관련) =================================
	 **/

	private static void OnVibrate(int time)
	{
		// Logs the duration, then passes time unchanged to GpTouchSound.Vibrator.
		System.out.println("===== OnVibrate() time:" + time);

		GpTouchSound.Vibrator(time);
	}

	public static int OnADWidth()
	{
		return mAdWidth;
	}

	public static int OnADHeight()
	{
		return mAdHeight;
	}

	public static int OnADHalfWidth()
	{
		return mAdHalfWidth;
	}

	public static int OnADHalfHeight()
	{
		return mAdHalfHeight;
	}

	public static int OnGetAdViewState()
	{
		// Reports 0 while a banner request is in flight, so 0 also means "unknown yet"; otherwise
		// returns the stored code, 1 loaded or 3 failed. adview must already be set by onCreate.
		if(adview.isLoading() == true) return 0;
		else        													// 광고의 배너 상태를 리턴한다.
		{
			return GpTouchGameInit.GetBannerAdState();
		}
	}

	public static int OnGetAdViewState2()
	{
		if(adview2.isLoading() == true) return 0;
		else        													// 광고의 배너 상태를 리턴한다.
		{
			return GpTouchGameInit.GetBannerAdState2();
		}
	}

	public static int OnGetAdLevelViewState()
	{
		if(adview3.isLoading() == true) return 0;
		else        													// 광고의 배너 상태를 리턴한다.
		{
			return GpTouchGameInit.GetBannerAdLevelViewState();
		}
	}

	public static void OnSetAbMob(final boolean bSet)
	{
		// Does nothing when ad use is off in GpTouchGameInit. Otherwise it stores the flag at once
		// and applies it on the UI thread, because views may only be changed there.
		if (false == GpTouchGameInit.IsUseAdMob()) return;
		GpTouchGameInit.SetShowAdMob(bSet);

		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The stored flag is read again inside the Runnable, so if calls arrive in quick
				// succession, the value stored last decides the final visibility.
				if (GpTouchGameInit.isShowAdMob() == true)
				{
					adview.setEnabled(true);
					adview.setVisibility(View.VISIBLE);
				}
				else
				{
					adview.setEnabled(false);
					adview.setVisibility(View.GONE);
				}
			}
		});
	}


	public static void OnSetAbMob2(final boolean bSet)
	{
		if (false == GpTouchGameInit.IsUseAdMob()) return;
		GpTouchGameInit.SetShowAdMob2(bSet);
		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (GpTouchGameInit.isShowAdMob2() == true)
				{
					adview2.setEnabled(true);
					adview2.setVisibility(View.VISIBLE);
				}
				else
				{
					adview2.setEnabled(false);
					adview2.setVisibility(View.GONE);
				}
			}
		});
	}

	public static void OnSetAbMobPlay(final boolean bSet)
	{
		if (false == GpTouchGameInit.IsUseAdMob()) return;

		// Controls the same second banner and flag as OnSetAbMob2.
		GpTouchGameInit.SetShowAdMob2(bSet);

		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (GpTouchGameInit.isShowAdMob2() == true)
				{
					adview2.setEnabled(true);
					adview2.setVisibility(View.VISIBLE);
				}
				else
				{
					adview2.setEnabled(false);
					adview2.setVisibility(View.GONE);
				}
			}
		});
	}

	public static void OnSetAbMobLevelView(final boolean bSet)
	{
		if (false == GpTouchGameInit.IsUseAdMob()) return;

		GpTouchGameInit.SetShowAdMob3(bSet);
		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (GpTouchGameInit.isShowAdMob3() == true)
				{
					adview3.setEnabled(true);
					adview3.setVisibility(View.VISIBLE);
				}
				else
				{
					adview3.setEnabled(false);
					adview3.setVisibility(View.GONE);
				}
			}
		});
	}

	public static void OnSetFullAdMob(final boolean bSet)			// 전면광고
	{
		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The state returns to 0 before any reload so the listener's next callback sets 1
				// or 2. A new request is made only when none is in flight and no ad is waiting,
				// which avoids a duplicate load.
				GpTouchGameInit.SetFullAdState(0);

				if (interstitialAd.isLoading() == true || interstitialAd.isLoaded() == true)
				{

				}
				else
				{
					// 광고 로드.
					AdRequest request = new AdRequest.Builder().build();		// 광고 요청을 한다.
					interstitialAd.loadAd(request);										// 광고를 서버로 부터 받아온다.
				}
			}
		});
	}

	public static void OnSetSubscribeTopic( boolean bSet )
	{
		myActivity.setSubscribeTopic(bSet);
	}

	public static void getADMobRewardLoading()
	{
		myActivity.loadRewardVidowAd();
	}

	public static boolean getADMobRewardCanShow()
	{
		return GpTouchGameInit.GetADLoaded();
	}

	public static void OnSetFullAdView(final boolean bSet)			// 전면광고
	{
		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The ad is shown only if it has finished loading; otherwise the call does nothing
				// and the state code is left as it was.
				if (interstitialAd == null)
				{

				}
				else
				{
					if (interstitialAd.isLoaded() == true)
					{
						// 보여준다.
						interstitialAd.show();
					}
					else
					{

					}
				}
			}
		});
	}

	public static void jumpToURL(String _strUrl)
	{
		System.out.println("===== jumpToURL() ");
		// Opens the URL with any app that handles ACTION_VIEW; if there is none, the exception is
		// swallowed and nothing happens.
		Uri uri = Uri.parse(_strUrl);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		
		try
		{
			myActivity.startActivity(i);
		}
		catch(ActivityNotFoundException ex)
		{
			
		}
	}
	
	public static void jumpToOzstoreUpdate(String _strUrl)	// ozstore 업데이트 화면을 연다.
	{
		System.out.println("===== jumpToOzstoreUpdate() ");

		Uri uri = Uri.parse(_strUrl);
		
		// Uses a custom intent action; no ActivityNotFoundException is caught here, so it reaches
		// the caller when no app handles the action.
		Intent intent = new Intent("ozstore.external.linked");
		
		intent.setData(uri);
		
		myActivity.startActivity(intent);
	}


	public static int GetPhoneModel() {

		return  GpTouchGameInit.GetPhoneModel();
		}

	private static void GpTouchRequestPurchase( int seq, String paycode, byte[] name)
	{
		myActivity.requestPurchase( seq, paycode, name );
	}
	
	private static byte[] getPurchaseCode()
	{
		// getBytes with no charset uses the platform default encoding.
		return GpTouchGameInit.GetPurchaseCode().getBytes();
	}
	
	private static byte[] getSignatureCode()
	{
		return GpTouchGameInit.GetSignatureCode().getBytes();
	}

	private static byte[] getNickName()
	{
		byte[] gbytes = null;
		try
		{
			// Returns null when encoding fails, including when s_NickName is null, because the
			// resulting exception is caught.
			gbytes = s_NickName.getBytes("KSC5601");
		}
		catch (Exception e) {}

		return  gbytes;
	}
	
	private static byte[] getPushItem()
	{
		return GpTouchGameInit.GetPushItemCode().getBytes();
	}
	
	public static int OnGetPushItemState()
	{
		return GpTouchGameInit.GetPushItem();
	}
	
	public static void OnsetPushItemState()
	{
		GpTouchGameInit.SetPushItem(0);
	}
	
	

	//--------------------------------

	public static void setAutomataEnable(boolean flag)
	{
		// The automata setters change the hidden EchoEditText created in onCreate and do nothing
		// if it does not exist yet.
		if (mInputText != null) mInputText.setEnable(flag);
	}

	public static void setAutomataChangable(boolean flag)
	{
		if (mInputText != null) mInputText.setChangable(flag);
	}

	public static void setAutomataMode(int flag)
	{
		if (mInputText != null) mInputText.setMode(flag);
	}

	public static void setAutomataText(byte[] flag)
	{
		if (mInputText != null) mInputText.setText(flag);
	}

	public static void setAutomataMaxTextSize(int flag)
	{
		if (mInputText != null) mInputText.setMaxTextSize(flag);
	}

	//--------------------------------

	private static void initGLTextLabel(String _text, int _size, int _r, int _g, int _b, int _labelType)
	{
	}

	private static void initGLTextMultiLabel(String _text1, String _text2, String _text3, String _text4, String _text5, String _text6, String _text7, String text8, String _text9, int textCount, int _size, int _r, int _g, int _b, int _labelType)
	{
	}

	private static void drawGLTextLabel(int _x, int _y, int _labelIndex, int _labelType)
	{
	}

	private static void deleteGLTextLabel(int _labelType)
	{
	}

	private static int  getGLTextLabelWidth(int _labelID, int _labelType)
	{
		return 0;
	}

	public static boolean CallKakaoTalkLink(String _message, String _url) throws UnsupportedEncodingException		// 카카오톡을 연결한다.
	{
		return GpTouchActivity.KakaoTalkLinkForApp(_message, _url);
	}

	public static boolean getSDcardResourcePosition()
	{
		return true;
	}

	public static int getNationCode()
	{
		return GpTouchGameInit.GetNationCode();
	}

	public static int OnGetCountry()
	{
		// Returns 1 for a KR locale country and 2 for every other country.
		Locale localeTemp = myActivity.getResources().getConfiguration().locale;

		// 대한민국인경우
		if(localeTemp.getCountry().compareTo("KR") == 0)
		{
			return 1;
		}
		// 그 나머지는 외국이다.
		else
		{
			return 2;
		}
	}

	public static long AppTotalMemory()
	{
		// 전체 메모리 크기를 받을때 쓴다.

		return Debug.getNativeHeapSize();
	}

	public static long AppFreeMemory()
	{
		// 남은 메모리 크기를 받을때 쓴다.

		return Debug.getNativeHeapFreeSize();
	}

	public static long AppAllocMemory()
	{
		// 현재 할당한 메모리 크기를 받을때 쓴다.

		return Debug.getNativeHeapAllocatedSize();
	}

	public static void OnDestroyApp()
	{
		// 앱을 종료한다.

		Log.d("OnDestroyApp", "OnDestroyApp_OnDestroyApp_OnDestroyApp");
		myActivity.destroyApp();
	}

	public static boolean OnGetAppFlag()
	{
		boolean flag = GpTouchGameInit.IsArmPassed();

		return flag;
	}

	public static int OnGetSystemYear()
	{
		return new GregorianCalendar().get(GregorianCalendar.YEAR);
	}


	public static int OnGetSystemMonth()
	{
		// Calendar months start at 0, so one is added: January gives 1.
		return new GregorianCalendar().get(GregorianCalendar.MONTH)+1;
	}

	public static int OnGetSystemDay()
	{
		return new GregorianCalendar().get(GregorianCalendar.DATE);
	}

	public static int OnGetSystemHour()
	{
		return new GregorianCalendar().get(GregorianCalendar.HOUR_OF_DAY);
	}

	public static int OnGetSystemDayofWeek()
	{
		// Returns Calendar's day numbering, where Sunday is 1 and Saturday is 7.
		return new GregorianCalendar().get(GregorianCalendar.DAY_OF_WEEK);
	}

	public static boolean checkInstallPackage(String packageName)		// 설치 여부를 확인한다.
	{
		return myActivity.checkInstallApp( packageName );
	}

	public static void callExternalAppStart( String packageName )		// 외부 앱을 실행한다.
	{
		myActivity.getPackageAppStart( packageName );
	}

	public static int OnGetNation()
	{
		Locale localeTemp = myActivity.getResources().getConfiguration().locale;
		// Maps the locale country to 0 for KR, 2 for JP, 3 for ID, 4 for DE and 5 for FR; any
		// other country gives 1.
		if(localeTemp.getCountry().compareTo("KR") == 0) // 대한민국인경우
			return 0;
		else if(localeTemp.getCountry().compareTo("JP")==0)	// 일본인경우
			return 2;
		else if(localeTemp.getCountry().compareTo("ID")==0)	// 인도네시아인경우
			return 3;
		else if(localeTemp.getCountry().compareTo("DE")==0)	// 독일인경우
			return 4;
		else if(localeTemp.getCountry().compareTo("FR")==0)	// 프랑스인경우
			return 5;
		else return 1;
	}
	
	public static int OnGetPVPNation()
	{
		// The index of a country code in this table is the number returned, so changing the order
		// or inserting entries changes the index every country gets.
		String[] mCountry = { 
				"GH", "GA", "GY", "GM", "GP", "GT", "GU", "GD", "GE", "GR", "GL", "GN", 
				"GW", "NA", "NR", "NG", "AQ", "ZA", "NL", "AN", "NP", "NO", "NF", "NC",
				"NZ", "NU", "NE", "NI", "KR", "DK", "DM", "DO", "DE", "TL", "LA", "LR",
				"LV", "RU", "LB", "LS", "RE", "RO", "LU", "RW", "LY", "LT", "LI", "MG",
				"MQ", "MH", "YT", "MO", "MK", "MW", "MY", "ML", "MX", "MC", "MA", "MU",
				"MR", "MZ", "MS", "MD", "MV", "MT", "MN", "US", "UM", "VI", "MM", "FM",
				"VU", "BH", "BB", "VA", "BS", "BD", "BM", "BJ", "VE", "VN", "BE", "BY",
				"BZ", "BA", "BW", "BO", "BI", "BF", "BV", "BT", "MP", "BG", "BR", "BN",
				"WS", "SA", "GS", "SM", "ST", "PM", "EH", "SN", "CS", "SC", "LC", "VC",
				"KN", "SH", "SO", "SB", "SD", "SR", "LK", "SJ", "SZ", "SE", "CH", "ES",
				"SK", "SI", "SY", "SL", "SG", "AE", "AW", "AM", "AR", "AS", "IS", "HT",
				"IE", "AZ", "AF", "AD", "AL", "DZ", "AO", "AG", "AI", "ER", "EE", "EC",
				"ET", "SV", "GB", "VG", "IO", "YE", "OM", "AU", "AT", "HN", "AX", "JO",
				"UG", "UY", "UZ", "UA", "WF", "IQ", "IR", "IL", "EG", "IT", "ID", "IN",
				"JP", "JM", "ZM", "GQ", "KP", "CF", "TW", "CN", "DJ", "GI", "ZW", "TD",
				"CZ", "CL", "CM", "CV", "KZ", "QA", "KH", "CA", "KE", "KY", "KM", "CR",
				"CC", "CI", "CO", "CG", "CD", "CU", "KW", "CK", "HR", "CX", "KG", "KI",
				"CY", "TH", "TJ", "TZ", "TC", "TR", "TG", "TK", "TO", "TM", "TV", "TN", 
				"TT", "PA", "PY", "PK", "PG", "PW", "PS", "FO", "PE", "PT", "FK", "PL", 
				"PR", "FR", "GF", "TF", "PF", "FJ", "FI", "PH", "PN", "HM", "HU", "HK", 
		};

		int cnt = 0; 
		// 67 is the position of "US" in the table and is the result for any country not listed.
		int res = 67;			// 목록에 없으면 "US"의 번호
		Locale localeTemp = myActivity.getResources().getConfiguration().locale;
		localeTemp.getCountry();
		// Linear search over the table; the first match wins, so a code listed twice would resolve
		// to its earlier position.
		while (cnt < mCountry.length)
		{
			if(localeTemp.getCountry().compareTo(mCountry[cnt]) == 0)
			{
				res = cnt;
				break;
			}
			cnt++;
		}

		return res; 
	}

	//--------------------------------------------------------
	// 공지 화면의 크기를 계산한다.
	//--------------------------------------------------------

	public void SetNotice(FrameLayout layout)
	{
		// Derives padding from the real display against a 480 x 800 reference. On a 1080 x 1920
		// display, padX is 1080 * 12 / 480 = 27 and padY is 1920 * 88 / 800 = 211. The top padding
		// is 211 - 65280 / 800 = 211 - 81 = 130, in integer arithmetic.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		m_nRealScrWidth = wm.getDefaultDisplay().getWidth();
		m_nRealScrHeight = wm.getDefaultDisplay().getHeight();

		m_scaleDX = m_nRealScrWidth / 480.0f;
		m_scaleDY = m_nRealScrHeight / 800.0f;

		int padX = (int) m_nRealScrWidth * 12 / 480;
		int padY = (int) m_nRealScrHeight * 88 / 800;

		LinearLayout noticeLayout = new LinearLayout(myActivity.getBaseContext());
		noticeLayout.setPadding(padX, padY - (int) (m_nRealScrHeight * 34.0f) / 800, padX, padY);
	}

	//--------------------------------------------------------
	// 서버에서 공지를 받아와 버전을 확인한다.
	//--------------------------------------------------------

	private void DownNotice()
	{
		// The query string is chosen by OnGetNation: gamecode 1 for a KR locale, 2 otherwise,
		// followed by the current noticeVer.
		if (OnGetNation() == 0)
			addr = addr + "gamecode=1&ver=" + Integer.toString(noticeVer);
		else
			addr = addr + "gamecode=2&ver=" + Integer.toString(noticeVer);

		// Runs the HTTP request on a new thread. CheckNoticeVersion then runs on that thread, so
		// its file writes happen off the UI thread.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					HttpURLConnection conn = (HttpURLConnection) new URL(addr).openConnection();
					if (conn != null)
					{
						// Only the connect timeout is set, so a slow response can still block this
						// thread while reading.
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
						{
							BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
							String line;
							while ((line = br.readLine()) != null)
							{
								// Each line gets a trailing newline, so the notice text passed on
								// ends with one.
								html.append(line + "\n");
							}
							br.close();
							CheckNoticeVersion(html.toString());
						}
						conn.disconnect();
					}
				}
				catch (Exception e)
				{
					Log.d("DEBUG", "conn : " + e.toString());
				}
			}
		}).start();
	}

	/**
	 * Reads the stored notice version from the private file "noticever"; 0 when the file is empty,
	 * and "0" is parsed when it cannot be opened.
	 */
	private int getNoticeVersion()
	{
		String ver = "0";
		try
		{
			FileInputStream fis = openFileInput("noticever");
			byte[] buffer = new byte[fis.available()];
			if (fis.available() == 0)
			{
				fis.close();
				return 0;
			}
			while (fis.read(buffer) != -1)
			{
			}
			fis.close();
			ver = new String(buffer);
		}
		catch (Exception e) {}

		return Integer.parseInt(ver);
	}

	// 첫 글자는 버전의 자릿수, 그 다음은 버전, 나머지는 공지 내용이다.
	private void CheckNoticeVersion(String html)
	{
		// The first character gives the digit count of the version. For "3125Hello", verEnd is 4,
		// maxVer is 125 and the notice text is "Hello".
		int length = html.length();
		int verEnd = Integer.parseInt(html.substring(0, 1)) + 1;
		maxVer = Integer.parseInt(html.substring(1, verEnd));
		String notice = html.substring(verEnd, length);

		noticeVer = getNoticeVersion();
		// The notice is saved only when the stored version is older than the server's, but maxVer
		// is written below in every case.
		if (noticeVer < maxVer)
		{
			try
			{
				FileOutputStream fos = openFileOutput("notice.html", Context.MODE_PRIVATE);
				fos.write(notice.getBytes());
				fos.close();
			}
			catch (Exception e) {}
		}

		try
		{
			FileOutputStream fos = openFileOutput("noticever", Context.MODE_PRIVATE);
			fos.write(Integer.toString(maxVer).getBytes());
			fos.close();
		}
		catch (Exception e) {}
	}

	public static void SetWebView(boolean bSet)
	{
		// Stores the flag first, then shows or hides the notice on the UI thread according to the
		// stored value.
		GpTouchGameInit.SetWebview(bSet);
		myActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (GpTouchGameInit.GetWebview())
				{
					myActivity.ShowNotice();
				}
				else
				{
					myActivity.HideNotice();
				}
			}
		});
	}

	public static String getDeviceId(Context context)
	{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		ActivityCompat.checkSelfPermission(myActivity.getBaseContext(), Manifest.permission.READ_PHONE_STATE);
		Log.d("getDeviceId ", "");

		// Returns an empty string in every case.
		return "";
	}
	
	private static void OnSetBGMVolume(int volume)			// 배경 음악 볼륨 조절
	{
	}


	private void OnMoviePlay(String aVideoFile)
	{
	}

	private static byte[] GpTouchReceiveData()
	{
    		return receiveData;
    }

	private static int GpTouchReceiveLength()
	{
		return receiveLength;
    }

	private static int GpTouchResponseHandler()
	{
    		return GpTouchGameInit.GetNetworkState();
    }
	

	public static void set_RunGCM( boolean motion )
	{
		// true registers for push messages again; false unregisters.
		if (motion == true)
			GCM_reRegister();
		else
			GCM_unRegister();
	}

	  public static void OnCallGPlusApi()
	  {
		  // Tells the native side that a first sign-in is under way before the sign-in call is
		  // made.
		  nativeSetGplusLoginFirst();
		  callGPlusApi();
	  }

	  public static boolean getGooglePlusLoginState()
	  {
		  return myActivity.isSignedIn();


	  }

	  public static void setGooglePlusLogin()
	  {
		  // Activity call check 2 is set before each sign-in, leaderboard, achievement or score
		  // call that follows.
		  GpTouchGameInit.SetActivityCallCheck(2);

		  myActivity.beginUserInitiatedSignIn();
	  }

	  public static void setGooglePlusLogout()
	  {
		  GpTouchGameInit.SetActivityCallCheck(2);

		  myActivity.googleSignOut();
	  }

	  public static void callLeadBoard()
	  {
		  GpTouchGameInit.SetActivityCallCheck(2);

		  myActivity.getLeadBoard();
	  }

	  public static void callAchievement()
	  {
		  GpTouchGameInit.SetActivityCallCheck(2);

		  myActivity.getAchievement();
	  }

	  public static boolean getClientConnectState()
	  {
		  return myActivity.isClientConnected();
	  }

	  public static void callSendScore( int score )
	  {
		  GpTouchGameInit.SetActivityCallCheck(2);

		  myActivity.setGameScore(score);
	  }

	  public static void callUnlockSchievement(int id)
	  {
		  GpTouchGameInit.SetActivityCallCheck(2);

		  myActivity.setUnlockAchievement(id);
	  }

	  public static void callInitNAS()
	  {
		  myActivity.InitNAS();
	  }

	  public static byte[] getNetworkUniqueID()
	  {
		  // Encoded with the platform default charset, as with the other byte getters.
		  return GpTouchGameInit.GetNetworkUniqueiD().getBytes();
	  }

	  public static void callInitTapjoy()
	  {
		  myActivity.connectToTapjoy();
	  }

	  public static void callTapjoyOffWall()
	  {
		  myActivity.callShowOffers();
	  }

	  public static void setTapjoyListViewState(boolean motion)
	  {
		  // Only stores the flag in GpTouchGameInit; the other getters here read values kept
		  // there.
		  GpTouchGameInit.SetTapjoyListView(motion);
	  }

	  public static boolean getTapjoyListViewState()
	  {
		  return GpTouchGameInit.GetTapjoyListView();
	  }

	  public static void SendGoogleAnalyticsEvent(int number)
	  {
		  SendEventGoogleAnalytics(number);
	  }

	  public static int getTapjoyState()
	  {
		  return GpTouchGameInit.GetTapjoyState();
	  }
}
