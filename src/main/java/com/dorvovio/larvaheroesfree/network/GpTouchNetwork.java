/*
 * A TCP client that queues outgoing byte packets, sends them on one background daemon thread over
 * a shared socket, and collects the replies in a FIFO that callers drain with getResponse. The
 * constructor records the instance in self. setRunning(true) then starts the loop on it, and
 * GpTouchNetworkConnect checks connectivity, starts the loop and opens the socket. Each reply is
 * framed by a 9-byte header whose 16-bit length and command fields follow the byte order set by
 * setServerEndian. Nearly all state is static, so every instance shares the socket, the streams,
 * the flags and the offsets. A second set of queues matches purchase command numbers and pay codes
 * against known items.
 */
package com.dorvovio.larvaheroesfree.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchActivity;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGameInit;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Enumeration;
import java.util.Vector;

public class GpTouchNetwork implements  Runnable, GpTouchConstants {


	private static final String TAG = "DorvovioPurchase";
	
	private static final String INSERT_PAGE = "http://203.0.113.98:5509/itembuy.asp";
	
	static final int RC_REQUEST = 10001;
	
	private static int nResultCode = 99;
	
	protected static GpTouchActivity myActivity;
	protected static String myAppId;
	protected static String myBPIp;
	protected static int myBPPort;
	
	public static byte[] recvPacket;
	public static int recvlength;
	
	public static String pItemPaycode;

    private static Handler mHandler = new Handler();
	
	/**
	 * One known purchasable item. getPurchaseItemQueue matches it by payCode; itemNameSeq stays 0
	 * unless the three-argument constructor is used.
	 */
	public class cPurchaseItem {
		int itemNameSeq;
		String payCode;
		String itemName;
		
		cPurchaseItem() {
		}
		
		cPurchaseItem(String code, String name) {
			this.payCode = code;
			this.itemName = name;
		}
		
		cPurchaseItem(int nItemNameSeq, String code, String name) {
			this.itemNameSeq = nItemNameSeq;
			this.payCode = code;
			this.itemName = name;
		}
		
	}
	
	/**
	 * setRunning(true) builds the worker thread on this. If no instance has been constructed, the
	 * thread has no target and ends at once.
	 */
	private static GpTouchNetwork self = null;
	
	private static Thread thread;
	/**
	 * Picks the byte order for int2byte, byte2int, short2byte and byte2short, and so also for
	 * header parsing. The default false means little-endian.
	 */
	private static boolean  isBigEndian;
	/**
	 * The worker loop checks this on every pass; clearing it ends the loop after the current step.
	 */
	protected static boolean	isRunning;	
	private static boolean  isFullNetwork;
	
	private static boolean	isRequestPurchase;
	
	private static Button mButton;
	private static ProgressDialog mProgressDialog;
	private static String   mRequestId;
	private static String	mTid = "";
	private static String 	mAid = "";
	private static String 	mPid = "";
	private static String 	mPname = "";
	private static String	mBpinfo = "";
	
	private static boolean PURCHASE_DEBUG = true;
	
	private static boolean isUseServerPayCode = true;
	private static String sendPayCode;
	/**
	 * Start of the 10-byte pay code inside an outgoing packet (4) and inside a received packet
	 * (10).
	 */
	private static int sendPayCodeOffset = 4;
	private static int recvPayCodeOffset = 10;
	protected static String ServerIP = "203.0.113.19";
	protected static int ServerPort = 14101;
	/**
	 * Incremented each time sendTCPRequest catches an exception; in full-network mode the loop
	 * sleeps 500 << errorCounter ms. For example, after 3 errors it sleeps 4,000 ms. Only
	 * GpTouchServer resets it to 0.
	 */
	protected static byte errorCounter;
	
	/**
	 * Created lazily by getTCPData on the current socket and set back to null by
	 * closeTCPConnection, so a new socket gets new streams.
	 */
	protected static DataOutputStream  outputStream;
	protected static DataInputStream  inputStream;
	protected static Socket socketConnection=null;
	
	protected static Context appContext;
	
	protected static short recvCmd;
	protected static short sendCmd;
	protected static int recvLength;
	protected static short sendLength;
	
	/**
	 * getTCPData sets send=true and recv=false after writing, and readTCPInput sets recv=true once
	 * a full payload is read. isNotRecvYet reports the state in between.
	 */
	private static boolean doRecvPacket;
	private static boolean doSendPacket;
	private static int pItemBuySeq;
	private static String pItemServerCode;
	private static String pItemName;
	
	/**
	 * Replies waiting for getResponse, and packets waiting to be sent. Callers add to the tail
	 * while the worker thread takes from the head.
	 */
	protected Vector<byte[]> result = new Vector<byte[]>();
	protected Vector<byte[]> requestQueue = new Vector<byte[]>();
	protected static long nextSyncTime;

	/**
	 * Command numbers treated as purchase requests by isPurchaseSequence; duplicates are kept.
	 */
	private Vector<Integer> purchaseSequenceQueue = new Vector<Integer>();
	private Vector<cPurchaseItem> purchaseItemQueue = new Vector<cPurchaseItem>();
	
	
	public static void setAppId(String appID)
	{
		myAppId = appID;
	}
	public  static void setBpIp(String BPIP)
	{
		myBPIp = BPIP;
	}
	
	public  static void setBpPort(int BPPORT)
	{
		myBPPort = BPPORT;
	}
	
	/**
	 * Hides the interface constant of the same name. At 0, insertPacketHeader adds no prefix.
	 */
	private static final int SEND_PACKET_HEADER_SIZE = 0;
	
	/**
	 * Passing true starts a new daemon thread on every call. Passing false waits for that thread
	 * to finish; if there is no thread, the resulting exception is caught and printed.
	 */
	public static void setRunning(boolean isRunning )
	{

		GpTouchNetwork.isRunning = isRunning;
		
		if(GpTouchNetwork.isRunning)
		{
			thread = new Thread(self);
			thread.setDaemon(true);
			thread.start();
		}
		else
		{
			try {
				// The join is skipped when the worker itself stops the loop (through
				// closeTCPConnection after an IOException), because a thread joining itself would
				// never return.
				if (thread != Thread.currentThread()) thread.join();
				thread = null;
			} catch (Exception e) {
				 e.printStackTrace();
			}
		}
	}
	public static void setServerEndian(boolean isBigEndian )
	{
		GpTouchNetwork.isBigEndian = isBigEndian;
	}
	public static void setFullNetwork(boolean isFullNetwork )
	{
		GpTouchNetwork.isFullNetwork = isFullNetwork;
	}

	
	
	public static void serverInfo(String strServerIP, int nServerPort)
	{
		ServerIP = strServerIP;
		ServerPort = nServerPort;
	}
	
	public static int getRecvLength()
	{
		return recvLength;
	}
	
	/**
	 * Needs GpTouchActivity.myActivity to be set already, because the application context is taken
	 * from it here.
	 */
	public GpTouchNetwork(boolean isFullNetwork)
	{	
		self = this; 
		myActivity = GpTouchActivity.myActivity;		
		appContext = myActivity.getBaseContext();		
		// This writes the shared static flag that run checks, so it applies to every instance.
		this.isFullNetwork = isFullNetwork;
		
		
		
		myAppId = GpTouchGameInit.GetAppId();
		myBPIp = GpTouchGameInit.GetBpIp();
		myBPPort = GpTouchGameInit.GetBpPort();
	}
	
	/**
	 * Only enqueues the packet; the worker thread sends it on a later pass.
	 */
	public void doSendTCP(byte[] sendPacket) 
	{

		requestQueue.addElement(sendPacket);

	}
	
    /**
     * Returns replies in arrival order, or null when the queue is empty. A null stored by
     * full-network mode after a failed request also comes back as null, because instanceof is
     * false for null.
     */
    public byte[] getResponse()
    {
    	if(result.isEmpty())
    	{
    		return null;
    	}
    	
    	Object packet = result.firstElement();
    	result.removeElementAt(0);
    	if (packet instanceof byte[]) {
    		return (byte[])packet;
    	}
    	
    	return null;
    }
    
	public boolean isBusy() {
		    //result 비어있지안으면 데이타를 처리해야하므로 busy상태
            // result 벡터안은 서버에서 이쪽 클라로 전송하는큐임
            // requestQueue 벡터안은 여긴 클라고 서버로 보낼 메시지큐임
			//즉 처리할 데이타가 있으므로 busy상태

			return !(requestQueue.isEmpty() && result.isEmpty());
	}
	
	public boolean isNotRecvYet()
	{
		return doSendPacket && !doRecvPacket;
	}
	
	
	public void run() {
		try {
			while (true) {
				if (!isRunning)
					break;

				if (isRunning) {
					if (isFullNetwork) {
						// Full-network mode handles one request per pass: it sends the head
						// packet, keeps polling while nothing came back, no complete packet has
						// arrived and the loop is still running, then stores the reply even if it
						// is null.
						if (requestQueue.size() != 0) {
							//Queue에 데이터가 있으면 처리작업 시작
							byte[] sendPacket = requestQueue.elementAt(0);
							byte[] recvPacket = sendTCPRequest(sendPacket);
							while (recvPacket == null && isNotRecvYet() && isRunning)
								recvPacket = readTCPInput(inputStream);

							result.addElement(recvPacket);
							requestQueue.removeElementAt(0);

							try {
								// Back-off grows with failures: 500 ms with no errors, doubling
								// for each counted error.
								Thread.sleep(500 << errorCounter);
							} 
							catch (Exception e) {
								e.printStackTrace();
							}

						} else if (System.currentTimeMillis() > nextSyncTime && !isBusy()) {
							nextSyncTime = System.currentTimeMillis() + SYNC_INTERVAL;
						}
					} 
					else {

                        // Semi-network mode removes the request even when no reply came back. The
                        // continue skips polling for that pass.
                        if (!requestQueue.isEmpty()) {

                            byte[] sendPacket = requestQueue.elementAt(0);
                            byte[] recvPacket = sendTCPRequest(sendPacket);

                            // 구입요청 확인
                            checkOutputPurchaseSequence(sendPacket);

                            requestQueue.removeElementAt(0);

                            if (recvPacket == null) {
                                continue;
                            }
                            result.addElement(recvPacket);
                        }

                        // After a send, this polls for replies that arrive later; each non-null
                        // packet is appended to result.
                        if (isNotRecvYet()) {
                            try {
                                byte[] recvPacket = readTCPInput(inputStream);
                                if (recvPacket != null) {
                                    result.addElement(recvPacket);
                                }
                            } catch (SocketTimeoutException e) {
                                System.out.println("[GPTOUCHSemiNetwork][DEBUG] GPTOUCHNetwork Socket TimeOut!!");
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
				}

			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads exactly 9 bytes. The payload length comes from bytes 5–6 and the command from bytes
	 * 3–4, both in the configured byte order. For example, a little-endian header with byte 5 =
	 * 0x10 and byte 6 = 0x00 gives a length of 16. It returns -1 if reading fails. Because the
	 * length is a signed short, values above 32767 come back negative.
	 */
	private static int parseHeader(DataInputStream input) throws Exception {
		byte[] header = new byte[RECV_HEADER_SIZE];
		recvLength = 0;
		try {
			input.readFully(header, 0, RECV_HEADER_SIZE);

			recvLength = byte2short(header, SEND_HEADER_SIZE+1);
			recvCmd = byte2short(header, SEND_HEADER_SIZE-1);			

			System.out.println("[GPTOUCHSemiNetwork][DEBUG] parseHeader========= length:"+recvLength+" cmd:"+recvCmd);			
		} 
		catch (Exception e) {				
			e.printStackTrace();
			return -1;
		}
		return recvLength;
	}
	
	/**
	 * Reads only when available() reports bytes; otherwise it waits 500 ms and returns null. A
	 * payload of 2,500 bytes is read as 1,024 at 0, 1,024 at 1,024, then 452 at 2,048. A payload
	 * of exactly 1,024 bytes is read in one pass, because 0 + 1,024 >= 1,024. Only the payload is
	 * returned, without the header. A negative length falls through to null.
	 */
	private static byte[] readTCPInput(DataInputStream input) throws Exception {

		try {

			int recvSize = 0, offset = 0;
			byte[] recvPacket = null;

			int available = input.available();
			System.out
					.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput available"
							+ available);
			boolean isEnd = false;
			if (available > 0) {
				int datalen = parseHeader(input);

				System.out
						.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput datalen"
								+ datalen);

				if (datalen >= 0) {
					if (datalen == 0) {
						// A zero-length payload returns an empty array before doRecvPacket is set,
						// so isNotRecvYet stays true.
						return new byte[0];
					} else {
						recvPacket = new byte[datalen];

						// recvSize counts header plus payload bytes and is only logged.
						recvSize += RECV_HEADER_SIZE;
						System.out
								.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput recvLength"
										+ RECV_HEADER_SIZE);

						// 데이터를 BUFFER_SIZE 단위로 나누어 읽음
						while (!isEnd) {
							int readLength = BUFFER_SIZE;
							int readOffset = offset * BUFFER_SIZE;
							if (readOffset + readLength >= datalen) {
								isEnd = true;
								readLength = datalen - readOffset;
							} else {
								offset++;

							}

							recvSize += readLength;
							input.readFully(recvPacket, readOffset,
									readLength);

							System.out
									.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput recvLength Size"
											+ recvSize);
							System.out
									.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput datalen Size"
											+ datalen);
							System.out
									.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput isEnd!!!!!"
											+ isEnd);

							Thread.yield();
						}
					}
					doRecvPacket = true;
					return recvPacket;
				}
			} else {
				input.read(new byte[0]);
				// Limits how often the worker polls when no data is waiting.
				Thread.sleep(500);
			}
		} catch (SocketTimeoutException e) {
			System.out
					.println("[GPTOUCHFullNetwork][DEBUG] readTCPInput Socket Time Out!!!");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the whole packet, marks it as sent, then makes one read attempt. If the reply has not
	 * arrived yet that attempt returns null, and run keeps polling. An IOException closes the
	 * connection, which also stops the loop.
	 */
	private static byte[] getTCPData(byte[] sendPacket) 
	{
		try {
			
			if(outputStream == null)
			{
				outputStream = new DataOutputStream(socketConnection.getOutputStream());			
				System.out.println("[GPTOUCHFullNetwork][DEBUG] outputStream Create!!!");		
			}
			
			outputStream.write(sendPacket);
			outputStream.flush();
			
			doSendPacket = true;
			doRecvPacket = false;		
			
			if(inputStream == null)
			{
				
				inputStream = new DataInputStream(socketConnection.getInputStream());
				System.out.println("[GPTOUCHFullNetwork][DEBUG] inputStream Create!!!");
			 
			}	
			
			
			
			return readTCPInput(inputStream); // Output에 데이타를 집어넣고 바로 받아버림
		} catch (SocketTimeoutException e) {
			System.out.println("[GPTOUCHFullNetwork][DEBUG] getTCPData Socket Time Out!!!");	
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			closeTCPConnection();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Returns a copy of the packet with SEND_PACKET_HEADER_SIZE leading bytes; with a size of 0
	 * the copy is the same length. A null packet gives null.
	 */
	private static byte[] insertPacketHeader(byte[] sendPacket){
			
		if (sendPacket == null){
			return null;
		}
		
		int sendLength = sendPacket.length + SEND_PACKET_HEADER_SIZE;
		byte[] headedPacket = new byte[sendLength];

		System.arraycopy(sendPacket, 0, headedPacket, SEND_PACKET_HEADER_SIZE, sendPacket.length);
		return headedPacket;
	}
	
	/**
	 * Reuses the open socket or opens one, then sends and tries to read. errorCounter grows only
	 * when an exception escapes to this method, because getTCPData catches its own.
	 */
	private static byte[] sendTCPRequest(byte[] sendPacket){

		sendPacket = insertPacketHeader(sendPacket);
		
		try {
			try {
				openTCPConnection();
				return getTCPData(sendPacket);
			} 
			catch (Exception e) {
				errorCounter++;
				e.printStackTrace();
			}
		} 
		finally {
		}

		return null;
	}

	/**
	 * True when either the mobile network or Wi-Fi reports a connection.
	 */
	private static boolean commonNetAvailable() {
	     ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	     NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	     NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

	    return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());

	  }

	
	/**
	 * Returns true at once if a socket already exists. The 10 s SO_TIMEOUT makes each blocking
	 * read end with SocketTimeoutException instead of waiting forever. On failure it closes
	 * everything, which also stops the worker loop.
	 */
	public static boolean openTCPConnection() 
	{
		
		Log.i("openTCPConnection", "@ openTCPConnectionopenTCPConnectionopenTCPConnection ="+ServerIP);
		if(socketConnection != null)
		{
			Log.i("openTCPConnection", "@ openTCPConnectionopenTCPConnectionopenTCPConnection ="+ServerIP);
			return true;
		}
		try {
			InetAddress addr = InetAddress.getByName(ServerIP);
			socketConnection = new Socket(addr, ServerPort);
			socketConnection.setSoTimeout(10000);
			
			if(socketConnection != null)
			{
				System.out.println("[GPTOUCHNetwork][DEBUG] openTCPConnection IP : "+ServerIP+" PORT : "+ServerPort+" Success!!");
			}
	
			return true;
			
			
		} catch (SocketTimeoutException e) {
			System.out.println("[GPTOUCHNetwork][DEBUG] openTCPConnection Socket TimeOut!!");		
			e.printStackTrace();
			closeTCPConnection();
			return false;
		}catch (Exception e1) {
			e1.printStackTrace();
			closeTCPConnection();
			return false;
		}finally{

		}
	}
	
	
	/**
	 * Closes the output stream, the input stream, then the socket, and sets each to null, then
	 * waits 500 ms. If closing throws, it still sets all three to null. In every case the finally
	 * block stops the worker loop.
	 */
	public static boolean closeTCPConnection() 
	{
		try {
			
			if(outputStream != null)
			{
				outputStream.close();
				outputStream = null;
			}
			if(inputStream != null)
			{
				inputStream.close();
				inputStream = null;
			}
			if(socketConnection != null)
			{
				socketConnection.close();
				socketConnection = null;
			}
			System.out.println("[GPTOUCHNetwork][DEBUG] GPTOUCHDisconnection Success!!");		
			
			Thread.sleep(500);
			
			return true;
		} 
		catch (Exception e) {
			e.printStackTrace();
			outputStream = null;
			inputStream = null;
			socketConnection = null;
			
			return false;
		}
		finally
		{
			setRunning(false);
		}
	}
	
	/**
	 * Resets the error and length counters and stores the new endpoint before connecting, so the
	 * back-off starts again from 500 ms.
	 */
	public static boolean GpTouchServer(String address, int port )
	{   
		errorCounter = 0;	
		recvLength = 0;
		serverInfo(address, port);		
		return GpTouchNetworkConnect();
	}
	
	// requestPurcahse 확인용 함수
	// 시퀀스 번호 저장용 큐임
	public void initPurchaseSequenceQueue(int[] purchaseSequences) {
		
		// Appends each command number in order; earlier entries are kept.
		int length = purchaseSequences.length;
		for (int i = 0; i < length; i++) {
			purchaseSequenceQueue.addElement(purchaseSequences[i]);
		}
	}

	// requestPurcahse 확인용 함수
	// 시퀀스 번호 저장용 큐에서 데이타가 있는지 없는지 확인하는 과정
    // 시퀀스가 있으면 true 없으면 false 리턴
	private boolean isPurchaseSequence(int cmd) {
		// Linear search; returns true on the first equal number.
		if (!purchaseSequenceQueue.isEmpty()) {
			Enumeration<Integer> e = purchaseSequenceQueue.elements();
			while (e.hasMoreElements()) {
				if (cmd == e.nextElement().intValue()) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Writes the shared static offsets, so the change applies to every instance.
	 */
	public void setPayCodeOffsetInPacket(int sendOffset, int recvOffset) {
		this.sendPayCodeOffset = sendOffset;
		this.recvPayCodeOffset = recvOffset;
	}
	
	/**
	 * Only when pay codes come from the client side: for a purchase command, it saves the 10 bytes
	 * at sendPayCodeOffset so checkInputPurchaseSequence can match the reply. The packet must hold
	 * at least offset + 10 bytes.
	 */
	private void checkOutputPurchaseSequence(byte[] sendPacket) {
		if (isUseServerPayCode) {
			return;
		}


        if (isPurchaseSequence(sendCmd)) {

			sendPayCode = new String(sendPacket, sendPayCodeOffset, PAY_CODE_LENGTH);

		}
	}
	
	/**
	 * For a purchase command, the byte just after the 9-byte header must be 1. The pay code is
	 * then read from the reply at recvPayCodeOffset, or taken from the saved outgoing code. It
	 * returns true only if a known item has that code.
	 */
	private boolean checkInputPurchaseSequence(byte[] data) {

        if (isPurchaseSequence(recvCmd)) {
            if (data[RECV_HEADER_SIZE] == 1) {
				int nDataType = byte2int(data, RECV_HEADER_SIZE + 1);

				String payCode = "";
				if (isUseServerPayCode) {
					payCode = new String(data, recvPayCodeOffset, PAY_CODE_LENGTH);
				} else {
					payCode = sendPayCode;
				}

				cPurchaseItem purchaseItem = getPurchaseItemQueue(payCode);
				if (purchaseItem != null) {
					System.out.println("[GPTOUCHSemiNetwork][DEBUG] requestPurchase!!");
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Parallel arrays: payCode and itemName must be at least as long as purchaseSequences.
	 */
	public void initPurchaseItemQueue(int[] purchaseSequences, String[] payCode, String[] itemName) {
		
		int length = purchaseSequences.length;
		for (int i = 0; i < length; i++) {
			cPurchaseItem pItem = new cPurchaseItem(purchaseSequences[i], payCode[i], itemName[i]);
			purchaseItemQueue.addElement(pItem);
		}
	}
	
	public void initPurchaseItemQueue(String[] payCode, String[] itemName) {
		
		int length = payCode.length;
		for (int i = 0; i < length; i++) {
			cPurchaseItem pItem = new cPurchaseItem(payCode[i], itemName[i]);
			purchaseItemQueue.addElement(pItem);
		}
	}
	
	/**
	 * Returns the first item whose pay code is equal (case-sensitive), or null.
	 */
	private cPurchaseItem getPurchaseItemQueue(String payCode) {
		if (!purchaseItemQueue.isEmpty()) {
			Enumeration<cPurchaseItem> e = purchaseItemQueue.elements();
			while (e.hasMoreElements()) {
				cPurchaseItem pItem = e.nextElement();
				if (pItem.payCode.equals(payCode)) {
					return pItem;
				}
			}
		}
		
		return null;
	}
	
	public boolean isRequestPurchase() {
		return isRequestPurchase;
	}
	
	public void setUseServerPayCode(boolean isUse) {
		isUseServerPayCode = isUse;
	}
	
	public static boolean GpTouchNetConnect(){
		return commonNetAvailable();
	}
	
	/**
	 * Starts the worker loop before opening the socket. If the open fails, closeTCPConnection
	 * stops the loop again and false is returned.
	 */
	public static boolean GpTouchNetworkConnect() 
	{		
		if(!GpTouchNetConnect())
		{
			return false;
		}
		setRunning(true);
		return openTCPConnection();
	}	
	
	public static boolean GpTouchNetworkDisconnect()
	{
		return	closeTCPConnection();
	}
	
	/**
	 * Decodes the item name as KSC5601 (Korean). If that charset is unsupported, null is passed on
	 * as the name.
	 */
	public static void GpTouchRequestPurchase(int nItemBuySeq, String  szPayCode, byte[] szGoodName )
	{
		
		String goodName = null;
		try {
			goodName = new String(szGoodName, "KSC5601");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
			
			System.out.println("[GPTOUCHNetwork][GPTOUCHRequestPurchase] requestPurchase id:"+nItemBuySeq+" code:"+szPayCode+" name:"+szGoodName);
			requestPurchase(nItemBuySeq, szPayCode, goodName);
	}	

	
	 //구매요청 처음부분
	static void requestPurchase(int nItemBuySeq, String szPayCode, String szGoodName) {
		// Only records the request and raises the flag; no packet is sent here.
		isRequestPurchase = true;
		pItemBuySeq = nItemBuySeq;
		pItemServerCode = new String(nItemBuySeq+"");
		pItemPaycode = szPayCode;
		pItemName = szGoodName;
	}
	
	/**
	 * Example: 0x01020304 becomes [04,03,02,01] in little-endian and [01,02,03,04] in big-endian.
	 */
	public static final byte[] int2byte(int res)
	{
		byte[] targets = new byte[4];
		if(isBigEndian)
		{
		    targets[3] = (byte) (res & 0xff);// 最低位
		    targets[2] = (byte) ((res >> 8) & 0xff);// 次低位
		    targets[1] = (byte) ((res >> 16) & 0xff);// 次高位
		    targets[0] = (byte) ((res >>> 24) & 0xff);// 最高位,无符号右移。
		}
		else
		{
		    targets[0] = (byte) (res & 0xff);// 最低位
		    targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
		    targets[2] = (byte) ((res >> 16) & 0xff);// 次高位
		    targets[3] = (byte) ((res >>> 24) & 0xff);// 最高位,无符号右移。
		}
		return targets;
	}
	
	/**
	 * Inverse of int2byte; needs offset + 3 to lie within the array.
	 */
	public static final int byte2int(byte[] res, int offset) {
		int targets = 0;
		if (isBigEndian) {
			targets = (res[offset] & 0xff) << 24
					| (res[offset + 1] & 0xff) << 16
					| (res[offset + 2] & 0xff) << 8 | (res[offset + 3] & 0xff);
		} else {
			targets = (res[offset + 3] & 0xff) << 24
					| (res[offset + 2] & 0xff) << 16
					| (res[offset + 1] & 0xff) << 8 | (res[offset] & 0xff);
		}

		return targets;
	}
		
	/**
	 * Example: 0x0102 becomes [02,01] in little-endian and [01,02] in big-endian.
	 */
	public static final byte[] short2byte(short res){
		
		byte[] targets = new byte[2];
		if(isBigEndian)
		{
			targets[1] = (byte) (res & 0xff);
			targets[0] = (byte) ((res >>> 8) & 0xff);
		}
		else
		{
			targets[0] = (byte) (res & 0xff);
			targets[1] = (byte) ((res >>> 8) & 0xff);
		}
		return targets;
	}
	
	/**
	 * The result is signed: the bytes FF FF give -1, not 65535.
	 */
	public static final short byte2short(byte[] res, int offest) {
		short targets = 0;
		if (isBigEndian) {
			targets = (short) ((res[offest] & 0xff) << 8 | res[offest + 1] & 0xff);
			// 一个byte左移8位，获得的高位，另一个byte为低位，两者做或运算，得到一个short类型的16为值
		} else {
			targets = (short) ((res[offest + 1] & 0xff) << 8 | res[offest]
					& 0xff);
		}
		return targets;
	}
    /**
     * Returns the default for null or for text that does not parse; "12x" gives the default, and
     * "42" gives 42.
     */
    public static int parseInt(String value,int defaultValue) {
        if(value==null){
            return defaultValue;
        }

        try{
            defaultValue = Integer.parseInt(value);
        }catch(NumberFormatException e){
        }

        return defaultValue;
    }

    /**
     * Runs on its own thread and returns early if the number is empty. A number shorter than 10
     * bytes throws an index exception, which is caught and printed.
     */
    public static void SendPurchaseData() 
	{		
    	new Thread(new Runnable() {
            public void run() {

                try {
	
                		
	                	String number = myActivity.getSendPhoneNumber(appContext);
	                	String pName = myActivity.getPackageName();
	                	if("".equals(number))
	                	{
	                		return;
	                	}
	        			byte[] numBuff = number.getBytes();
	        			
	        			numBuff[0] = (byte) (numBuff[0] + '!');
	        			numBuff[1] = (byte) (numBuff[1] + '/');
	        			numBuff[2] = (byte) (numBuff[2] + 0xf);
	        			numBuff[3] = (byte) (numBuff[3] + 0x11);
	        			numBuff[4] = (byte) (numBuff[4] + 0x13);
	        			numBuff[5] = (byte) (numBuff[5] + 0x15);
	        			numBuff[6] = (byte) (numBuff[6] + 0x17);
	        			numBuff[7] = (byte) (numBuff[7] + 0x19);
	        			numBuff[8] = (byte) (numBuff[8] + 0x1b);
	        			numBuff[9] = (byte) (numBuff[9] + 0x1d);
	        			if (number.length() > 10)
	        			{
	        				numBuff[10] = (byte) (numBuff[10] + 0x1f);
	        			}

	        			new String(numBuff);

                }
                catch (Exception e) {					
					e.printStackTrace();
				} 
            }

			
			
        }
        ).start();
    	
    	
	}
    
	/**
	 * Always little-endian, whatever isBigEndian says; 258 gives [02,01,00,00].
	 */
	public static byte[] getLittleInt32(int v) {

		return new byte[] {

		(byte) ((v >> 0) & 0xff),

		(byte) ((v >> 8) & 0xff),

		(byte) ((v >> 16) & 0xff),

		(byte) ((v >> 24) & 0xff)

		};

	}

	

	/**
	 * Eight bytes, lowest first, whatever isBigEndian says.
	 */
	public static byte[] getLittleInt64(long v) {

		return new byte[] {

		(byte) ((v >> 0) & 0xff),

		(byte) ((v >> 8) & 0xff),

		(byte) ((v >> 16) & 0xff),

		(byte) ((v >> 24) & 0xff),

		(byte) ((v >> 32) & 0xff),

		(byte) ((v >> 40) & 0xff),

		(byte) ((v >> 48) & 0xff),

		(byte) ((v >> 56) & 0xff)

		};

	}


	/**
	 * Keeps only the low byte; 300 gives [0x2C].
	 */
	public static byte[] getLittleInt8(int v) {

		return new byte[] {

		(byte) ((v >> 0) & 0xff)

		};

	}



	/**
	 * Low byte first; 258 gives [02,01].
	 */
	public static byte[] getLittleInt16(int v) {

		return new byte[] {

		(byte) ((v >> 0) & 0xff),

		(byte) ((v >> 8) & 0xff)

		};

	}
}
