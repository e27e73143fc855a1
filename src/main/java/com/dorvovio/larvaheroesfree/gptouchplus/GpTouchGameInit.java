/*
 * Static store for the whole process: flags, counters and strings that different parts of the game
 * write and read. Each value has a plain setter and getter with no checks, so the last write wins,
 * and values last only as long as the process. BillingManager writes a purchase's JSON and
 * signature here before signaling the renderer, and the public key is kept next to them. A few
 * flags are compile-time constants, so their getters always return the same value.
 */
package com.dorvovio.larvaheroesfree.gptouchplus;

public class GpTouchGameInit {
	
	//픽셀 조절 --------------------------------------------
	private static final int PHONE_SIZE_NORMAL = 1;
	private static final int PHONE_SIZE_LARGE = 2;
	private static final int PHONE_SIZE_middle = 3;
	/**
	 * Starts at PHONE_SIZE_NORMAL; SetPhoneModel stores any int, not only 1 to 3.
	 */
	private static int bPhoneModel = PHONE_SIZE_NORMAL;
	
	//닉네임 설정 -------------------
	private static boolean bNicknametextView = false;
	
	private static boolean bTapjoyListView = false;
	
	private static int bPushItem = 0;
	
	/**
	 * null until SetPushItemCode runs, so GetPushItemCode can return null.
	 */
	private static String ItemCode = null;
	
	private static int bNetworkState = 0;
	
	//네트워크 유니크 ID -----------------------------------
	private static String uniqueID = "";
	
	//네트워크 나라 코드 -----------------------------------
	private static int nationCode;
	
	
	//다른 액티비티 호출 했는지------------------------------
	private static int activityResutCallCheck;
	
	
	//arm 처리 끝났는지 ----------------------
	private static boolean bArmPassed = false;
	
	//warning alert 을 보여줄지 결정---------------------
	private static boolean bShowAlert = false;
	
	//웹뷰를 사용하는지-------------------------------
	private static boolean bWebview = false;
	
	//advertisement 
	//admob ------------------------------------
	private static boolean bShowAdMob = true;

	//네트워크를 사용하는가? ---------------------------
	private static final boolean bFullNetwork = false;
	
	//ADmob 을 사용하는가? ------------------------------
	private static final boolean bUseAdMob = true;
	
    //Admob 하나더 로딩
	private static boolean bShowAdMob2 = false;
	/**
	 * bShowAdMob starts true while this and bShowAdMob2 start false.
	 */
	private static boolean bShowAdMob3 = false;
	
	//arm 을 사용하는가? ------------------------------
	private static final boolean bUseArm = false;

	//google play 결재에 필요--------------------------------
	private static String sPurchaseCode = "";
	/**
	 * Empty until BillingManager.handlePurchase stores a purchase's getOriginalJson and
	 * getSignature. Each later purchase overwrites both.
	 */
	private static String sSignatureCode = "";
	/**
	 * Empty until Set_PublicKey is called.
	 */
	private static String sPublickey = "";
	
	public static boolean isShowAdMob() {
		
	    return bShowAdMob;	
	}
	
	public static void SetShowAdMob(boolean b) {
		
		bShowAdMob = b;
		
	}
	
	public static boolean isShowAdMob2() {
		
	    return bShowAdMob2;	
	}
	
	public static void SetShowAdMob2(boolean b) {
		
		bShowAdMob2 = b;
		
	}
	
	public static boolean isShowAdMob3() {
		
	    return bShowAdMob3;	
	}
	
	public static void SetShowAdMob3(boolean b) {
		
		bShowAdMob3 = b;
		
	}

	//픽셀조절
	public static void SetPhoneModel(int i){
		// No range check: a value outside the three size constants is stored as given.
		bPhoneModel =i;
	}
	public static int GetPhoneModel(){
		return bPhoneModel;
	}

	//닉넴 처리
	
	public static void SetNicknameTextView(boolean i){
		bNicknametextView =i;
	}
	public static boolean GetNicknameTextView(){
		return bNicknametextView;
	}
	
	//arm 끝
	public static boolean IsArmPassed(){
		return bArmPassed;
	}
	public static void SetArmPassed(boolean b){
		bArmPassed = b;
	}
	
	//alert
	public static boolean IsShowAlert(){
		return bShowAlert;
	}
	public static void SetShowAlert(boolean b){
		bShowAlert = b;
	}
	
	//web
	public static void SetWebview(boolean b){
		bWebview = b;
	}
	
	public static boolean GetWebview(){
		return bWebview;
	}
	
	/**
	 * Returns a static final constant declared at the end of the class.
	 */
	public static String GetAppId() {
		return szAppId;
	}

	public static String GetBpIp() {
		return szBpIp;
	}

	public static int GetBpPort() {
		return nBpPort;
	}

	/**
	 * bFullNetwork is static final false, so this always returns false.
	 */
	public static boolean IsFullNetwork() {
		return bFullNetwork;
	}

	/**
	 * bUseAdMob is static final true, so this always returns true, whatever SetShowAdMob has
	 * stored.
	 */
	public static boolean IsUseAdMob() {
		return bUseAdMob;
	}
	
	/**
	 * bUseArm is static final false, so this always returns false, independent of SetArmPassed.
	 */
	public static boolean IsUseArm() {
		return bUseArm;
	}

	//push notify Item code----------------------------------
	public static void SetPushItem(int i){
		bPushItem = i;
	}
	
	public static int GetPushItem(){
		return bPushItem;
	}

	
	public static void SetPushItemCode(String i){
		ItemCode = i;
	}
	
	public static String GetPushItemCode(){
		return ItemCode;
	}
	
	//network state-----------------------------------------
	public static void SetNetworkState(int i) {
		bNetworkState = i;
	}

	public static int GetNetworkState() {
		return bNetworkState;
	}
	
	
	//Barnner ad state-----------------------------------------
	private static int curBannerAdState = 0;
	/**
	 * The banner, full-screen and level-view ad states all start at 0 and take any int.
	 */
	public static void SetBannerAdState(int i) {
		curBannerAdState = i;
	}

	public static int GetBannerAdState() {
		return curBannerAdState;
	}
	
	//Barnner ad state2 -----------------------------------------
	private static int curBannerAdState2 = 0;
	public static void SetBannerAdState2(int i) {
		curBannerAdState2 = i;
	}

	public static int GetBannerAdState2() {
		return curBannerAdState2;
	}
	
	//full ad state-------------------------------------------------
	
	private static int curFullAdState = 0;
	public static void SetFullAdState(int i) {
		curFullAdState = i;
	}

	public static int GetFullAdState() {
		return curFullAdState;
	}
	
	//다른 액티비티 호출 했는지------------------------------
		public static void SetActivityCallCheck(int i) {
			activityResutCallCheck = i;
		}

		public static int GetActivityCallCheck() {
			return activityResutCallCheck;
		}
		
		
	 // google play 결재에 필요--------------------------------	
			
		public static void SetPurchaseCode(String str) {
			// Written by BillingManager.handlePurchase before it signals the renderer with 1024
			// and 1, so a reader reacting to that signal sees the latest purchase. A second
			// purchase before the first is read replaces it.
			sPurchaseCode = str;
		}

		public static String GetPurchaseCode() {
			return sPurchaseCode;
		}
		
		public static void SetSignatureCode(String str) {
			// Set together with sPurchaseCode, so the two values belong to the same purchase.
			sSignatureCode = str;
		}

		public static String GetSignatureCode() {
			return sSignatureCode;
		}
		
		
		public static void Set_PublicKey(String str) {
			sPublickey = str;
		}

		public static String Get_PublicKey() {
			return sPublickey;
		}
		
		
		private static int  curBannerAdLevelViewState = 0;
		public static void SetBannerAdLevelViewState(int i) {
			curBannerAdLevelViewState = i;
			
		}
		public static int GetBannerAdLevelViewState() {
			return curBannerAdLevelViewState;
		}
		
		private static int  curPermissionState1 = 0;
		/**
		 * Both permission states start at 0 and are stored without checks.
		 */
		public static void SetPermission1(int i) {
			curPermissionState1 = i;
			
		}
		public static int GetPermission1() {
			return curPermissionState1;
		}
		
		private static int  curPermissionState2 = 0;
		public static void SetPermission2(int i) {
			curPermissionState2 = i;
		}
		public static int GetPermission2() {
			return curPermissionState2;
		}
		
		
		private static int  curNASPoint = 0;
		/**
		 * Points and the loaded flag start at 0 and false and change only through these setters.
		 */
		public static void SetNASPoint(int i) {
			curNASPoint = i;
			
		}
		public static int GetNASPoint() {
			return curNASPoint;
		}
		
		private static boolean  curNASState = false;
		public static void SetNASState(boolean i) {
			curNASState = i;
			
		}
		public static boolean GetNASState() {
			return curNASState;
		}
		
		
		public static void SetTapjoyListView(boolean b){
			bTapjoyListView = b;
		}
		
		public static boolean GetTapjoyListView(){
			return bTapjoyListView;
		}
		
		private static int tapjoyRubyCount = 0;
		public static void SetTapjoyRubyCount(int i){
			// The count starts at 0 and is replaced, not added to, on each call.
			tapjoyRubyCount = i;
		}
		
		public static int GetTapjoyRubyCount(){
			return tapjoyRubyCount;
		}
		
		public static void SetNetworkUniqueID(String str) {
			// uniqueID starts as an empty string rather than null.
			uniqueID = str;
		}

		public static String GetNetworkUniqueiD() {
			return uniqueID;
		}
		
		public static void SetNationCode(int i) {
			// nationCode has no initializer, so it reads 0 until set.
			nationCode = i;
		}

		public static int GetNationCode() {
			return nationCode;
		}
		
		//unity ad 관련 ------------------------
		private static int curUnityAdState = 0;
		/**
		 * The Unity, Vungle, AdMob-reward and Tapjoy states each keep a state value and, for most,
		 * a separate close state, all starting at 0.
		 */
		public static void SetUnityAdState(int i) {
			curUnityAdState = i;
		}
		public static int GetUnityAdState() {
			return curUnityAdState;
		}
		
		private static int curUnityAdCloseState = 0;
		public static void SetUnityAdCloseState(int i) {
			curUnityAdCloseState = i;
		}
		public static int GetUnityAdCloseState() {
			return curUnityAdCloseState;
		}
		
		private static boolean curUnityADLoaded = false;
		public static void SetUnityADLoaded(boolean b) {
			curUnityADLoaded = b;
		}
		public static boolean GetUnityADLoaded() {
			return curUnityADLoaded;
		}
		

		//vungle 관련 ------------------------
		private static int curVungleState = 0;
		private static int curVungleCloseState = 0;
		public static void SetVungleState(int i) {
			curVungleState = i;
		}
		public static int GetVungleState() {
			return curVungleState;
		}
		
		public static void SetVungleCloseState(int i) {
			curVungleCloseState = i;
		}
		public static int GetVungleCloseState() {
			return curVungleCloseState;
		}
		
		
		//admob reward 관련 ------------------------
		private static int curADMobRewardCloseState = 0;
		public static void SetADMobRewardState(int i) {
			// Writes curADMobRewardState, which is declared further down; a static field is
			// visible to every method of the class wherever it is declared.
			curADMobRewardState = i;
		}
		public static int GetADMobRewardState() {
			return curADMobRewardState;
		}
		
		public static void SetADMobRewardCloseState(int i) {
			// The close state is a separate field from the reward state, so setting one leaves the
			// other as it was.
			curADMobRewardCloseState = i;
		}
		public static int GetADMobRewardCloseState() {
			return curADMobRewardCloseState;
		}
			
		
		//admob reward 관련 ------------------------
				private static boolean curADLoaded = false;
				public static void SetADLoaded(boolean b) {
					// Separate from curUnityADLoaded; the two loaded flags change independently.
					curADLoaded = b;
				}
				public static boolean GetADLoaded() {
					return curADLoaded;
				}
				
				
		/**
		 * Starts at 0 and is changed only by SetADMobRewardState.
		 */
		private static int curADMobRewardState = 0;
			
				
				
				private static int curTapjoyState = 0;
				public static void SetTapjoyState(int i) {
					curTapjoyState = i;
				}
				public static int GetTapjoyState() {
					return curTapjoyState;
				}


				// 매직넘버 ---------------------------------------
				private static final int nBpPort = 14101;

				// 매직번호------------------------------------
				private static final String szBpIp = "203.0.113.19";
				// 매직번호------------------------------------
				private static final String szAppId = "YOUR_APP_ID";
}
