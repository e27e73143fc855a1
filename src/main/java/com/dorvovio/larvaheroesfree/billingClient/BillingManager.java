/*
 * Connects to Google Play Billing when constructed, then asks for the details of seven one-time
 * products, one query each, and caches every result in its own field. requestPurchase maps a
 * number from the game to one of those cached details and opens the purchase screen. Results come
 * back through onPurchasesUpdated, which passes successful purchases to handlePurchase and
 * otherwise sends a code pair to a GpTouchRenderer. A completed purchase has its JSON and
 * signature copied into GpTouchGameInit before the renderer is told, and is then consumed.
 * connectStatus records the connection state for outside callers to read.
 */
package com.dorvovio.larvaheroesfree.billingClient;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGameInit;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to the builder through setListener(this), so the result of every purchase flow launched
 * by this client arrives at onPurchasesUpdated.
 */
public class BillingManager implements PurchasesUpdatedListener{
    
	/**
	 * Used to build the client and as the host of launchBillingFlow, including the relaunch made
	 * from the consume listener.
	 */
	private Activity mActivity;
    private static final String TAG = "BillingManager";
     
    private BillingClient mBillingClient;
    /**
     * Shared consume listener used only by the already-owned branch of requestPurchase;
     * handlePurchase builds its own listener.
     */
    private ConsumeResponseListener mConsumeResListnere;
  
    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;
    /**
     * Starts as waiting and is moved to connected, fail or disconnected only by the connection
     * callbacks.
     */
    public connectStatusTypes connectStatus = connectStatusTypes.waiting;
    
    
    public BillingManager (Activity _activity){
    	mActivity = _activity;
        
    	Log.d(TAG, "Billing Init()");
    	
    	mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        
        // The connection is asynchronous and the constructor returns before setup ends, so the
        // product queries are issued only from the success callback.
        mBillingClient.startConnection(new BillingClientStateListener() {
			
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				
				if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK)
				{
					connectStatus = connectStatusTypes.connected;//接続成功
					Log.d(TAG, "Google Billing Server Success : "+billingResult.getResponseCode() );
					
			    	// Arguments 0 to 6 select skuID_1 to skuID_7 inside GetSkuDetailList, one
			    	// query per product.
			    	GetSkuDetailList(0);
			    	GetSkuDetailList(1);
			    	GetSkuDetailList(2);
			    	GetSkuDetailList(3);
			    	GetSkuDetailList(4);
			    	GetSkuDetailList(5);
			    	GetSkuDetailList(6);
					
				}else {
					
					connectStatus = connectStatusTypes.fail;//接続失敗
					Log.d(TAG, "Google Billing Server Fail : "+billingResult.getResponseCode() );
				}
			}
			
			@Override
			public void onBillingServiceDisconnected() {
				
				// Only the status changes here; any later call still goes to mBillingClient.
				connectStatus = connectStatusTypes.disconnected;//切断
				
				Log.d(TAG, "Google Billing Server Disconnected");
			}
		});
        
        
        mConsumeResListnere = new ConsumeResponseListener() {
			
			@Override
			public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
				
				if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					
					Log.d(TAG, "Google Billing Consume Success.");
					
					// bConsumeCheck is set only by the already-owned branch of requestPurchase.
					// Clearing it before relaunching means that when several owned purchases are
					// consumed, only the first successful consume reopens the purchase screen.
					if(bConsumeCheck) {
						bConsumeCheck = false;
						
						// consumeParams here is the BillingFlowParams field saved by
						// requestPurchase, so the same product purchase is retried after the owned
						// copy is consumed.
						mBillingClient.launchBillingFlow(mActivity, consumeParams); 
					}
					
					
				}else {
					Log.d(TAG, "Google Billing Consume Fail.");
				}
				
			}
		};
        
    }
    
    
    
	//商品登録----------------------------------------------------------------------------
    
    BillingFlowParams 		consumeParams;   	
    /**
     * Together with consumeParams, this flag arms one relaunch of the last requested flow after a
     * consume succeeds.
     */
    boolean 				bConsumeCheck = false;		
    
    
    //SkuDetails 構造体変数
	private SkuDetails 		skuID_1_Details;
	/**
	 * Each stays null until its product's query answers, and requestPurchase does nothing for a
	 * product whose details are still null.
	 */
	private SkuDetails 		skuID_2_Details;
	private SkuDetails 		skuID_3_Details;
	private SkuDetails 		skuID_4_Details;
	private SkuDetails 		skuID_5_Details;
	private SkuDetails 		skuID_6_Details;
	private SkuDetails 		skuID_7_Details;
	
	
	//本物用----------------------------------------------
	private String skuID_1  = "larvadef_f_1000";
	/**
	 * Compared with equals against getSku() in the query callback, so each string must match the
	 * product ID the store returns exactly.
	 */
	private String skuID_2  = "larvadef_f_3000";
	private String skuID_3  = "larvadef_f_10000";
	private String skuID_4  = "larvadef_f_30000";
	private String skuID_5  = "larvadef_p_3000";
	private String skuID_6  = "larvadef_ticket_1000";
	private String skuID_7  = "larvadef_s_1100"; 
  
	
	//特定のSKU_IDを登録するメソッド
    public void  GetSkuDetailList (int num)
    {
    	 
    	 
    	 // A fresh one-element list per call; a num outside 0 to 6 leaves it empty.
    	 List<String> skuList = new ArrayList<>(); 
    	 
    	 if(num==0) skuList.add(skuID_1);
    	 else if(num==1) skuList.add(skuID_2);
    	 else if(num==2) skuList.add(skuID_3);
    	 else if(num==3) skuList.add(skuID_4);
    	 else if(num==4) skuList.add(skuID_5);
    	 else if(num==5) skuList.add(skuID_6);
    	 else if(num==6) skuList.add(skuID_7);
    	 
    	 SkuDetailsParams.Builder   param = SkuDetailsParams.newBuilder();
         // INAPP selects one-time products rather than subscriptions.
         param.setSkusList(skuList).setType(BillingClient.SkuType.INAPP); 
         
         // The answer arrives later on this callback, so a requestPurchase made before it runs
         // finds the details field still null.
         mBillingClient.querySkuDetailsAsync(param.build(), 
             new SkuDetailsResponseListener() {
         @Override
         public void onSkuDetailsResponse(BillingResult billingResult,
                  List<SkuDetails> skuDetailsList) {

        //購入可能なSKUの一覧を取得する
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
         Log.d(TAG, "Billing SkuList Get Fail.");
        	 return;
         }
         
        
     
        // A null list with an OK code is treated as no products, leaving every cached field
        // unchanged.
        if(skuDetailsList == null) {
        	Log.d(TAG, "No Billing SkuList.");
        	return;
        }
        
        //SKUIDを検索する
        for (SkuDetails details : skuDetailsList) {
         String sku = details.getSku();
         if (skuID_1.equals(sku)) {
          skuID_1_Details = details;
          Log.d(TAG, "Get skuID_1_Details Success");
         }else if (skuID_2.equals(sku)) {
             skuID_2_Details = details;
          Log.d(TAG, "Get skuID_2_Details Success");
            }
         else if (skuID_3.equals(sku)) {
          skuID_3_Details = details;
          Log.d(TAG, "Get skuID_3_Details Success");
         }
         else if (skuID_4.equals(sku)) {
          skuID_4_Details = details;
          Log.d(TAG, "Get skuID_4_Details Success");
         }
         else if (skuID_5.equals(sku)) {
          skuID_5_Details = details;
          Log.d(TAG, "Get skuID_5_Details Success");
         }
         else if (skuID_6.equals(sku)) {
          skuID_6_Details = details;
          Log.d(TAG, "Get skuID_6_Details Success");
         }
         else if (skuID_7.equals(sku)) {
          skuID_7_Details = details;
          Log.d(TAG, "Get skuID_7_Details Success");
         } 
        }
         
        }
        });
       
     }
    
    
    //実際買ってる時に呼び出すメソッド
  //request purchase---------------------------------------------------------------
    public void  requestPurchase(int skuListNumber) {
    	// Disarms any relaunch left over from an earlier call before this one decides anything.
    	bConsumeCheck = false;
    	
    	BillingFlowParams  flowParams  = null;
    	
    	
    	// Numbering is offset by one: values 2 to 8 pick skuID_1 to skuID_7, so 5 picks
    	// skuID_4_Details. Any other value leaves flowParams null.
    	if(skuListNumber==2) {	
    		if( skuID_1_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_1_Details).build();
    	}
    	else if(skuListNumber==3) {	
    		if( skuID_2_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_2_Details).build();
    	}
    	else if(skuListNumber==4)  {
    		if( skuID_3_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_3_Details).build();
    	}
    	else if(skuListNumber==5) {
    		if( skuID_4_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_4_Details).build();
    	}
    	else if(skuListNumber==6) {
    		if( skuID_5_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_5_Details).build();
    	}
    	else if(skuListNumber==7) {
    		if( skuID_6_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_6_Details).build(); 
    	}
    	else if(skuListNumber==8) {
    		if( skuID_7_Details ==null) return;
    		flowParams  =  BillingFlowParams.newBuilder().setSkuDetails(skuID_7_Details).build();
    	} 
    	
    	
      if(flowParams ==null) return;
      
      // Saved so that the consume listener can reopen this same flow.
      consumeParams =  flowParams;
    	  
      
      // The returned result only reports whether the flow could start; the outcome of the purchase
      // comes later through onPurchasesUpdated.
      BillingResult responseCode = mBillingClient.launchBillingFlow(mActivity, flowParams);
      
      Log.d(TAG, "requestPurchase result :"+responseCode.getResponseCode());
      Log.d(TAG, "requestPurchase responseString :"+responseCode.getDebugMessage());
      
      // In this branch every owned INAPP purchase is consumed, not only the requested one.
      if(responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
    	    // 決済処理前に既に決済が完了している場合
            Purchase.PurchasesResult queryPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            // Armed before the consume calls so that the listener sees it when the first result
            // comes back.
            bConsumeCheck = true;
      	
      	for (Purchase purchase : queryPurchases.getPurchasesList()) {
      		 ConsumeParams consumeParams =ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken())
  		              .build();

      		// Each consume reports to the shared listener, which may relaunch the saved flow.
      		mBillingClient.consumeAsync(consumeParams,mConsumeResListnere);
  		                    
  		Log.d(TAG, "queryPurchases consume");		
      	} 
      }
      
    }
    
  //state update-------------------------------------------------------------------
    
    
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		
	       // Purchases are processed only for an OK code with a non-null list. USER_CANCELED and
	       // every other code send the renderer the same pair, 1027 and -1.
	       if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
	               && purchases != null) {
	           for (Purchase purchase : purchases) {
	        	   Log.d(TAG, "Billing Success.");
	               // 決済成功したら実行する
	               handlePurchase(purchase);
	           }
	       } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
	           // キャンセルされたら実行する
	        	Log.d(TAG, "Billing Canceled.");
	        	
	        	// A new GpTouchRenderer is created for each notification.
	        	GpTouchRenderer pr = new GpTouchRenderer();
	        	pr.handlePurchaseState(1027, -1); 
	       }else {
	    	   
	              // その他エラーの場合
	              Log.d(TAG, "Billing Another Fail : " +billingResult.getResponseCode());
	              
	              GpTouchRenderer pr = new GpTouchRenderer();
		        	pr.handlePurchaseState(1027, -1); 
	       }
		
	}
	
	
	//------------------------------------------
    private void handlePurchase(Purchase purchase) {
    	
        // Pending and other states that are not PURCHASED send the same pair as a cancel and are
        // not consumed.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "Billing Not Purchased State : " + purchase.getPurchaseState());

            GpTouchRenderer pr = new GpTouchRenderer();
            pr.handlePurchaseState(1027, -1);
            return;
        }

        // 決済完了後に消費状態に変更
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                billingResult.getResponseCode();
            }
        };

        // Both strings are stored before the renderer gets 1024 and 1, so code reacting to that
        // pair can read them through GetPurchaseCode and GetSignatureCode.
        GpTouchGameInit.SetPurchaseCode(purchase.getOriginalJson());
        GpTouchGameInit.SetSignatureCode(purchase.getSignature());

        GpTouchRenderer pr = new GpTouchRenderer();
        pr.handlePurchaseState(1024, 1);

        // Consumption is requested only after the success signal. A purchase that stays unconsumed
        // makes a later requestPurchase for it return ITEM_ALREADY_OWNED.
        mBillingClient.consumeAsync(consumeParams, listener);
    }
    
    
  //finish---------------------------------------------------------------------------------------
    public void destroy() {
        // The connection is ended and the reference dropped only when the client is ready. After
        // that, other methods here dereference mBillingClient and must not be called.
        if(mBillingClient != null && mBillingClient.isReady()) {
        	mBillingClient.endConnection();
        	mBillingClient = null;
        }
    }
    
    
  //publicのステータスのタイプ(enum)-------------------------------------------
    public enum connectStatusTypes{
    	waiting,
    	connected,
    	fail,
    	disconnected
    }
}
