/*
 * Hosts the game and connects it to outside services. onCreate stores the activity and the
 * application context in static fields so that static helpers and native-facing code can reach
 * them. It then starts Firebase, AdMob, Unity Ads and Google Analytics, creates the billing
 * manager, sets up a notification channel and subscribes to messaging topics by locale. Rewarded
 * video runs through Unity Ads: the initialization, load and show callbacks write state into
 * GpTouchGameInit, which the game reads back through methods such as getUnityCanShow. Google Play
 * Games calls all go through a static GameHelper, which InitGPlus must create first.
 */
package com.dorvovio.larvaheroesfree.gptouchplus;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorvovio.larvaheroesfree.Natives;
import com.dorvovio.larvaheroesfree.R;
import com.dorvovio.larvaheroesfree.billingClient.BillingManager;
import com.dorvovio.larvaheroesfree.googleplay.GameHelper;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class GpTouchActivity extends Activity implements GameHelper.GameHelperListener {

	
	/**
	 * Set in onCreate; SendEventGoogleAnalytics uses it without a null check, so events must not
	 * be sent before onCreate has run.
	 */
	private static FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Created in onCreate and recreated by initGoogleAnalytics only when it is still null.
	 */
	public static Tracker mGaTracker;
	public GoogleAnalytics mGaInstance;
	
	public  static Context mContext;
	public static GpTouchActivity myActivity;

	/**
	 * Bit mask of clients handed to GameHelper in InitGPlus; CLIENT_ALL ORs the three flags
	 * together, giving 0x07.
	 */
	public static int mRequestedClients = GpTouchActivity.CLIENT_GAMES;

	public static Bundle mSaveInstanceState;
	
	/**
	 * Assigned only by InitGPlus, and every Play Games method dereferences it, so any of those
	 * methods called before InitGPlus throws NullPointerException.
	 */
	protected static GameHelper mGmsHelper;

	public static final int CLIENT_GAMES = 0x01;
	public static final int CLIENT_PLUS = 0x02;
	public static final int CLIENT_APPSTATE = 0x04;
	public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS| CLIENT_APPSTATE;
	

	/** The display size, set by Natives.onCreate; GpTouchSensor maps orientation onto it. */
	public static int screenWidth;
	public static int screenHeight;

	public static String mPakageName;
	public static String mVersionName;

	public String deviceId;

	/**
	 * Used together with mCurTime and mTimerHandler to track the two-second double-press window in
	 * backKeyPressed.
	 */
	private boolean mIsBackKeyPressed = false;

	private long mCurTime = 0;

	public static String s_name = "";

	public boolean bBuyItem = false;

	private boolean earnedCurrency = false;

	public boolean bCheckVungleStart = false;

	private Boolean testMode = false;

	private final static String TAG = "Natives";
	private static final String MERCHANT_ID = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		mSaveInstanceState = savedInstanceState;
		// The static references are assigned before anything else because later steps and static
		// helpers such as InitGPlus and initGoogleAnalytics read myActivity.
		myActivity = this;
		mContext = getApplicationContext();

		FirebaseApp.initializeApp(this);
		// When AdMob initialization completes, the callback runs initAD_Interstitial, whose body
		// is empty here.
		MobileAds.initialize(this, status -> initAD_Interstitial());
		// The initialization result arrives at unityAdsListener; until onInitializationComplete
		// sets the Unity state to 1, SetUnityAdView will not start a load.
		UnityAds.initialize(this,"YOUR_UNITY_GAME_ID",unityAdsListener);
		mGaInstance = GoogleAnalytics.getInstance(myActivity);
		mGaTracker = mGaInstance.newTracker("UA-00000000-1");

		// The GA library reads this period in seconds, so queued hits are dispatched roughly every
		// 2 seconds.
		GoogleAnalytics.getInstance(myActivity).setLocalDispatchPeriod(2);
		
		// Set screen name.
		mGaTracker.setScreenName("Game Start_2");
		// Send a screen view.
		mGaTracker.send(new HitBuilders.AppViewBuilder().build());
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(myActivity);
		mFirebaseAnalytics.setCurrentScreen(myActivity, "Game Start", null /* class override */);

		// The billing manager lives as long as the activity; requestPurchase and bpDestory both
		// skip their work while it is null.
		mBillingManager = new BillingManager(this);


		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = getString(R.string.default_notification_channel_id);
			String channelDescription = "LarvaDefence";
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel channel = new NotificationChannel(channelId, channelDescription, importance);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}

		// Every install joins ALL plus exactly one language topic. compareTo returning 0 means the
		// locale's country is exactly KR, which selects kr. Any other country, including an empty
		// one, selects en. For example, ko_KR joins ALL and kr, while en_US joins ALL and en.
		FirebaseMessaging.getInstance().subscribeToTopic("ALL");
		if(myActivity.getResources().getConfiguration().locale.getCountry().compareTo("KR") == 0) {
			FirebaseMessaging.getInstance().subscribeToTopic("kr");
		}
		else
		{
			FirebaseMessaging.getInstance().subscribeToTopic("en");
		}
	}
	
	/**
	 * Repeats the onCreate topic choice: true subscribes to ALL and the locale topic, false
	 * unsubscribes from the same pair. The language topic is chosen from the locale at call time,
	 * so it matches the onCreate choice only while the country stays the same.
	 */
	public void setSubscribeTopic(boolean bCheckNoti)
	{
		if(bCheckNoti) {
			FirebaseMessaging.getInstance().subscribeToTopic("ALL");
			if(myActivity.getResources().getConfiguration().locale.getCountry().compareTo("KR") == 0) {
				FirebaseMessaging.getInstance().subscribeToTopic("kr");
			}
			else
			{
				FirebaseMessaging.getInstance().subscribeToTopic("en");
			}
		}
		else
		{
			FirebaseMessaging.getInstance().unsubscribeFromTopic("ALL");
			if(myActivity.getResources().getConfiguration().locale.getCountry().compareTo("KR") == 0) {
				FirebaseMessaging.getInstance().unsubscribeFromTopic("kr");
			}
			else
			{
				FirebaseMessaging.getInstance().unsubscribeFromTopic("en");
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so that GA sees matching start and stop events
		// for each visible period.
		GoogleAnalytics.getInstance(myActivity).reportActivityStart(myActivity);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(myActivity).reportActivityStop(myActivity);

	}
	
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);


		// Any pending call-check value of 1 or 2 is reset to 0 whatever the request and result
		// codes are; every other value is left as it is.
		if (GpTouchGameInit.GetActivityCallCheck() == 1) {
			GpTouchGameInit.SetActivityCallCheck(0);
		} else if (GpTouchGameInit.GetActivityCallCheck() == 2) {
			GpTouchGameInit.SetActivityCallCheck(0);
		}
	}
	
	/**
	 * Set to true only by onSignInSucceeded; nothing here sets it back to false.
	 */
	public boolean curGooglePlayState = false;

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		curGooglePlayState = true;
	}
	
	
	private BillingManager mBillingManager = null;

	public void requestPurchase(int productNum, String productID, byte[] signature)
    {
      if ( mBillingManager != null ) {
          mBillingManager.requestPurchase( productNum );
      }
    }
	
	public void bpDestory()
    {
      if ( mBillingManager != null ) {
          mBillingManager.destroy();
      }
    }

	/**
	 * Loads nothing itself; it only hands off to SetReloadUnityAd, which resets state.
	 */
	public void loadRewardVidowAd(){
		SetReloadUnityAd();
		
	}
	
	private static final String LOG_TAG = "UnityAdsExample";
	
	private String adUnitId = "rewardedVideo";

	private final  UnityAdsListener unityAdsListener = new UnityAdsListener();
	/**
	 * Receives the Unity initialization result. On success it marks both the Unity and the AdMob
	 * reward paths as ready (state 1) and sets both loaded flags. On failure it leaves all state
	 * unchanged.
	 */
	public   class UnityAdsListener extends Activity implements IUnityAdsInitializationListener {
		@Override
		public void onInitializationComplete() {
			GpTouchGameInit.SetUnityAdState(1);
			GpTouchGameInit.SetUnityADLoaded(true);
			GpTouchGameInit.SetADMobRewardState(1);
			GpTouchGameInit.SetADLoaded(true);
			Log.w("unityad", "onUnityAdsReady");
		}

		@Override
		public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

		}
	}
	
	/**
	 * A successful load shows the ad at once, so a single SetUnityAdView call leads straight to
	 * playback. A failed load sets the Unity state to 2.
	 */
	private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
		@Override
		public void onUnityAdsAdLoaded(String placementId) {
			UnityAds.show(myActivity,adUnitId,new UnityAdsShowOptions(),showListener);
		}

		@Override
		public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
			Log.e(LOG_TAG, "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
			GpTouchGameInit.SetUnityAdState(2);
		}
	};

	private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
		@Override
		public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
			// A failed show also sets the Unity state to 2, the same value a failed load uses.
			GpTouchGameInit.SetUnityAdState(2);
		}

		@Override
		public void onUnityAdsShowStart(String placementId) {
		}

		@Override
		public void onUnityAdsShowClick(String placementId) {
		}

		@Override
		public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
			Log.v(LOG_TAG, "onUnityAdsShowComplete: " + placementId);
			// Both branches set the reward state to 2, the Unity state to 3 and clear both loaded
			// flags. Only the close states differ: a COMPLETED view sets them to 1, while any
			// other completion state sets them to 0.
			if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {

				GpTouchGameInit.SetADMobRewardCloseState(1);
				GpTouchGameInit.SetADMobRewardState(2);
				GpTouchGameInit.SetUnityAdCloseState(1);
				GpTouchGameInit.SetUnityAdState(3);
				GpTouchGameInit.SetADLoaded(false);
				GpTouchGameInit.SetUnityADLoaded(false);

			}else{
				Log.d("UnityAD skipped","Video was skipped!");
				// Do not reward the user for skipping the ad.
				GpTouchGameInit.SetADMobRewardState(2);
				GpTouchGameInit.SetUnityAdState(3);
				GpTouchGameInit.SetADLoaded(false);
				GpTouchGameInit.SetUnityADLoaded(false);
				GpTouchGameInit.SetUnityAdCloseState(0);
				GpTouchGameInit.SetADMobRewardCloseState(0);
			}
		}
	};
	/**
	 * Starts a load only when the Unity state is 1. After a show the state becomes 3, so a second
	 * call does nothing until something sets the state back to 1. The close states are cleared
	 * first so that leftovers from an earlier ad cannot be read as a reward.
	 */
	public void SetUnityAdView(boolean type) {
		if(GpTouchGameInit.GetUnityAdState()==1)
		{
			GpTouchGameInit.SetUnityAdCloseState(0);
			GpTouchGameInit.SetADMobRewardCloseState(0);
			Log.w("unityad", "onUnityAdsStart");
			UnityAds.load(adUnitId,loadListener);
		}
	}
	/**
	 * Changes nothing while the state is 1, which keeps a ready ad available. Any other state
	 * becomes 4, and the close flags and the Unity loaded flag are cleared.
	 */
	public void SetReloadUnityAd()
	{
		if(GpTouchGameInit.GetUnityAdState()!=1) {
			GpTouchGameInit.SetUnityAdState(4);
			GpTouchGameInit.SetUnityAdCloseState(0);
			GpTouchGameInit.SetUnityADLoaded(false);
			GpTouchGameInit.SetADMobRewardCloseState(0);
			Log.w("Natives", "SetReloadUnityAd");
		}
	}
	/**
	 * Returns true exactly when the Unity state is 1, the same condition SetUnityAdView checks
	 * before loading.
	 */
	public boolean getUnityCanShow()
	{
		if(GpTouchGameInit.GetUnityAdState()==1)
		{
			return true;
		}
		return false;
	}

	public void connectToTapjoy()
	{
		 // The only work is getUniqueID, which publishes the ANDROID_ID to GpTouchGameInit.
		 getUniqueID();
	} 
	
	public void onConnectSuccess() {
		Log.i(TAG, "Tapjoy SDK connected");
	} 
	
	public void onConnectFail() {
		Log.e(TAG, "Tapjoy connect call failed");
	} 
	
	/**
	 * Must run after onCreate because it passes myActivity. setup registers this activity as the
	 * listener, so sign-in results arrive at onSignInSucceeded and onSignInFailed.
	 */
	public static void InitGPlus() {
		mGmsHelper = new GameHelper(myActivity, mRequestedClients);
		mGmsHelper.enableDebugLog(true);
		mGmsHelper.setup(myActivity);
	}

	public boolean isClientConnected(){
		return getGamesClient().isConnected();
	}
	
	public void InitNAS(){

		getUniqueID();
	}
	
	public static void gpOnStop()
	{
		// Forwards the stop lifecycle step to the helper; callGPlusApi forwards the start step.
		mGmsHelper.onStop();
			
	}

	public static void callGPlusApi() {
		mGmsHelper.onStart(myActivity);
	}
	
	public GoogleApiClient getGamesClient() {
		return mGmsHelper.getApiClient();
	}
	
	public boolean isSignedIn() {
		return mGmsHelper.isSignedIn();
	}

	public void beginUserInitiatedSignIn() {
		// If the client is not connected and the helper connects on start, the normal start flow
		// runs again. Otherwise an explicit user-initiated sign-in begins.
		if (!mGmsHelper.getApiClient().isConnected()
				&& mGmsHelper.mConnectOnStart) {
			mGmsHelper.onStart(myActivity);
		} else {
			mGmsHelper.beginUserInitiatedSignIn();
		}
	}
	
	public void googleSignOut() {
		mGmsHelper.signOut();
	}

	public static void GCM_reRegister() {
	}

	public static void GCM_unRegister() {
	}

	public static boolean KakaoTalkLinkForURL(String extra, String Url)
			throws UnsupportedEncodingException {
		return true;
	}

	public static boolean KakaoTalkLinkForApp(String extra, String AppName)
			throws UnsupportedEncodingException {
		return true;
	}
	
	public void getLeadBoard() {
		// The leaderboard and achievement screens both use request code 1000, and onActivityResult
		// does not look at the code.
		this.startActivityForResult(Games.Leaderboards
				.getAllLeaderboardsIntent(mGmsHelper.getApiClient()), 1000);
	}

	public void getAchievement() {
		this.startActivityForResult(Games.Achievements
				.getAchievementsIntent(mGmsHelper.getApiClient()), 1000);
	}

	public void setGameScore(int score) {

		// Every score goes to the single leaderboard whose id is stored in the total_score
		// resource.
		Games.Leaderboards.submitScore(mGmsHelper.getApiClient(),
				getString(R.string.total_score), score);
	}

	public void setUnlockAchievement(int achievement) {
		String strID = "";

		// Indexes 0 to 14 map to achievement resource ids; for example, 5 selects stage_clear_100.
		// Any other index leaves strID at its initial empty value, and unlock is still called with
		// it.
		if (achievement == 0) {
			strID = getString(R.string.hero_trans_10);
		} else if (achievement == 1) {
			strID = getString(R.string.hero_trans_30);
		} else if (achievement == 2) {
			strID = getString(R.string.hero_friend);
		} else if (achievement == 3) {
			strID = getString(R.string.stage_clear_10);
		} else if (achievement == 4) {
			strID = getString(R.string.stage_clear_50);
		} else if (achievement == 5) {
			strID = getString(R.string.stage_clear_100);
		} else if (achievement == 6) {
			strID = getString(R.string.magiccandy_100);
		} else if (achievement == 7) {
			strID = getString(R.string.gold_100000);
		} else if (achievement == 8) {
			strID = getString(R.string.boss_3);
		} else if (achievement == 9) {
			strID = getString(R.string.boss_5);
		} else if (achievement == 10) {
			strID = getString(R.string.boss_7);
		} else if (achievement == 11) {
			strID = getString(R.string.boss_9);
		} else if (achievement == 12) {
			strID = getString(R.string.perfect_clear);
		} else if (achievement == 13) {
			strID = getString(R.string.full_level);
		} else if (achievement == 14) {
			strID = getString(R.string.captain_jack);
		}

		Games.Achievements.unlock(mGmsHelper.getApiClient(), strID);
	}
	
	public void ShowNotice()
    {
		getFilesDir();
    }
	
	public void HideNotice()
    {		
    }

	public void InitADMob() {
	}
	
	public void initAD_Interstitial() {

	}
	
	public void callSpendCurrency(int iCount) {

	}
	
	public void callShowOffers() {
		
	}
	
	public void destroyApp() {
		finish();
	}

	protected void setPackgeName(String pkgName) {
		PackageManager packageManager;
		
		packageManager = getApplication().getPackageManager();
		
		mPakageName = pkgName;
		
		try {
			// Used only as an existence check: both lookups throw NameNotFoundException for an
			// unknown package, and that is turned into a RuntimeException that aborts startup.
			packageManager.getApplicationInfo(pkgName, 0);
			
			mVersionName = packageManager.getPackageInfo(pkgName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When GpTouchGameInit reports the arm check in use, not yet passed, with its alert
			// showing, the activity finishes and the key is not consumed. Otherwise the back key
			// is passed to the renderer only when the native game state is 1.
			if (GpTouchGameInit.IsUseArm() && !GpTouchGameInit.IsArmPassed() && GpTouchGameInit.IsShowAlert()) {
				myActivity.destroyApp();
				return false;
			}
			else {
				if (Natives.nativeCheckGameState() == 1)
					GpTouchRenderer.mRenderer.handleAtcionClear(0,-8.0f,0.0f);
			}
			// Returning true consumes the back key, so the default Activity back handling never
			// finishes the activity here.
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys change the music stream with the system volume UI and are consumed; every
		// other key falls through to the default handling.
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:

			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back key handler
	 */
	private void backKeyPressed() {
		/**
		 * Back키를 더블클릭 했을때 종료
		 */

		if (mIsBackKeyPressed == false) {
			// A first press records the time and arms the two-second reset, then returns without
			// finishing.
			mIsBackKeyPressed = true;
			mCurTime = Calendar.getInstance().getTimeInMillis();

			// -- back key pressed handler
			backKeyStartTimer();

			return;
		}

		// A second press finishes only within 2000 ms of the first. For example, a first press at
		// t and a second at t+1500 finishes. Once the handler clears the flag at t+2000, the next
		// press counts as a first press again.
		if (Calendar.getInstance().getTimeInMillis() <= mCurTime + (2 * 1000)) {

			finish();
		}
	}

	private void backKeyStartTimer() {
		// Message code 1 is the only one handleMessage acts on; after 2000 ms it clears
		// mIsBackKeyPressed.
		mTimerHandler.sendEmptyMessageDelayed(1, 2000);
	}

	/**
	 * A Handler built without a Looper binds to the thread that creates it, which is the main
	 * thread during activity construction.
	 */
	private Handler mTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				mIsBackKeyPressed = false;
			}
		}
	};

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Yes finishes through destroyApp; No only closes the dialog.
		builder.setTitle("Notice").setMessage("Do you want quit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						myActivity.destroyApp();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		AlertDialog ad = builder.create();
		ad.show();
	}

	private void showDialog(final String title, final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public void showDialogExitForUPlus(final String title, final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) makes OK the only way to close the dialog, and OK always finishes
		// the activity.
		builder.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void initGoogleAnalytics() {
		// Any exception is swallowed, so a failure leaves mGaTracker null, and the send in
		// SendEventGoogleAnalytics would then throw.
		try {
			if (mGaTracker == null) {
				mGaTracker = GoogleAnalytics.getInstance(myActivity)
						.newTracker("UA-00000000-1");
				GoogleAnalytics.getInstance(myActivity).setLocalDispatchPeriod(2);
			}
		} catch (Exception e) {

		}
	}

	public static void SendEventGoogleAnalytics(int iIndex) {

		// szLabels and szCategory are parallel arrays read at the same iIndex, so an entry added
		// to one needs a matching entry at the same position in the other. An index outside either
		// array throws ArrayIndexOutOfBoundsException.
		String szLabels[] = {
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"영웅레벨업",
				"월드오픈",
				"월드오픈",
				"월드오픈",
				"월드오픈",
				"월드오픈",
				"월드오픈",
				"월드오픈",
				"월드오픈",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"앱다운로드",
				"추천게임",
				"VIDEO_AD",
				"VIDEO_AD",
				"자체광고",
				"자체광고",
				"펫구매",
				"광고펫오픈",
				"보스티켓구매",
				"보스던전입장",
				"라바_YouTube",
				"\uB77C\uBC14_YouTube_KID",
				"다운로드",
				"다운로드",
				"다운로드",
				"다운로드",
				"라바게임체널_Youtube",
				"다운로드",
				"다운로드",
				"다운로드",
				"다운로드",
				"다운로드"};

		String szCategory[] = {
				"영웅_레벨업_10",
				"영웅_레벨업_20",
				"영웅_레벨업_30", 
				"영웅_레벨업_40", 
				"영웅_레벨업_50", 
				"영웅_레벨업_60", 
				"영웅_레벨업_70", 
				"영웅_레벨업_80", 
				"영웅_레벨업_90",
				"영웅_레벨업_100",
				"영웅_레벨업_110", 
				"영웅_레벨업_120", 
				"영웅_레벨업_130", 
				"영웅_레벨업_140", 
				"영웅_레벨업_150",
				"월드오픈_2",
				"월드오픈_3", 
				"월드오픈_4", 
				"월드오픈_5", 
				"월드오픈_6",
				"월드오픈_7", 
				"월드오픈_8", 
				"월드오픈_9",  
				"버드 링크", 
				"포켓 단어 맞추기", 
				"블럭 퍼즐 클래식 2017",
				"블럭 퍼즐 헥사 S",
				"벽돌깨기 S",
				"벽돌깨기 스페이스2",
				"버블 몬스터",
				"버블슈터 야구",
				"버블 슈터 히어로",
				"버블 스페이스",
				"쿠키 요리왕(3매치)",
				"도트 히어로Ⅱ",
				"도트 패밀리 디펜스",
				"도트 히어로",
				"환생만이살길",
				"젤리 퀸(3매치)",
				"쥬얼리 클래식",
				"보석 링크 클래식",
				"모두의 양궁(양궁게임)",
				"포켓 솔리테어",
				"진격의 용사",
				"뱀주사위 클래식",
				"탭보스: 천일전쟁",
				"언블럭 아케이드",
				"포켓 단어찾기",
				"포켓 단어왕",
				"포켓천자문",
				"포켓사자성어",
				"포켓단어찾기2",				
				"쿠키왕클래식",
				"라바액션파이터",
				"추천게임_라바히어로즈2",				
				"VIDE_ADMOB",
				"VIDE_UNITY",
				"자체광고_Banner",
				"자체베너광고_Half",
				"펫구매",
				"광고펫오픈",
				"보스티켓구매",
				"보스던전입장",
				"라바_YouTube",
				"\uB77C\uBC14_YouTube_KID",
				"라바단어찾기_다운로드",
				"라바드로잉_다운로드",
				"라바블럭퍼즐_다운로드",
				"라바퍼즐컬렉션_다운로드",
				"라바게임체널_Youtube",
				"라바벽돌깨기_다운로드",
				"라바틀린그림찾기_다운로드",
				"플라잉라바_다운로드",
				"라바버블팝_다운로드",
				"주얼리클래식_다운로드",				
				 };

		initGoogleAnalytics();

		// The szLabels entry becomes the GA category and the szCategory entry becomes the action.
		// For example, iIndex 16 sends szLabels[16] and szCategory[16].
		mGaTracker.send(new HitBuilders.EventBuilder()
				.setCategory(szLabels[iIndex]).setAction(szCategory[iIndex])
				.build());

		Bundle params = new Bundle();
		// The Firebase event is always named LOG_EVENT, with one parameter whose key is the label
		// and whose value is the category string at the same index.
		params.putString(szLabels[iIndex], szCategory[iIndex]);
		mFirebaseAnalytics.logEvent("LOG_EVENT", params);
	}

	public static String getSendPhoneNumber(Context context) { 
	   // The method keeps the last 10 characters of the line number and adds a leading 0. For
	   // example, a 13-character value such as +001234567890 gives substring(3, 13), which is
	   // 1234567890, and the result 01234567890. Without the permission the value stays empty, and
	   // any value shorter than 10 characters makes substring throw. The catch then returns
	   // getDeviceId(context).
	   TelephonyManager telManager = (TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
	   String number="";
	   String line1Number = "";
	
	   try {

		// The permission is checked against the static mContext, not the context passed in.
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				&& telManager.getLine1Number() != null) {
			line1Number = telManager.getLine1Number();
			if (line1Number.length() <= 0)
				line1Number = getDeviceId(context);
		} else {
			line1Number = "";
		}
		
		  number = "0" + line1Number.substring(line1Number.length() - 10,
				     line1Number.length());
	      }
	   catch(Exception e) {
		  number = getDeviceId(context);
	      }
	   Log.d("Phone Number ", number);
	   return number; 
	 }
	
	public static String getDeviceId(Context context) {
	    TelephonyManager telManager = (TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
	    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
		// Returns an empty string in every case; the TelephonyManager lookup and the permission
		// check do not change the result.
		return "";
	}
	
	public boolean checkInstallApp(String packageName) {
	    PackageManager pm = getPackageManager();
	    boolean app_installed = false;
	    try {
	        // getPackageInfo throws NameNotFoundException for a package that is not installed,
	        // which the method reports as false.
	        pm.getPackageInfo(packageName, 0);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        app_installed = false;
	    }
	    return app_installed;
	}
	
	public void getPackageAppStart(String packageName) {
		 // getLaunchIntentForPackage returns null for a package that is missing or has no launcher
		 // activity, and addFlags would then throw; checkInstallApp can confirm the package first.
		 // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task.
		 Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
		 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 myActivity.startActivity(i);
	}
	
	public void getUniqueID() {
		TelephonyManager telephonyManager = ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE));
		String m_szAndroidID = "";
		ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
			// The ID is read whatever the permission check returns. Concatenating with an empty
			// string turns a null result into the text "null" before it is passed to
			// GpTouchGameInit.
			m_szAndroidID = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

			GpTouchGameInit.SetNetworkUniqueID("" + m_szAndroidID);
	}


}
