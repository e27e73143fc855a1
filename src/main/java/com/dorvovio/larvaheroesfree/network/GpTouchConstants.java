/*
 * Shared numeric settings for the game's TCP client: header sizes used to frame packets, command
 * codes, purchase and network status codes, timing values and request-type numbers. Nothing here
 * changes at run time, and GpTouchNetwork reads these values by implementing this interface.
 */
package com.dorvovio.larvaheroesfree.network;

public interface GpTouchConstants {
	
	/**
	 * The receive-header parser uses this as a base offset: the command is read at offset 3 and
	 * the payload length at offset 5.
	 */
	final static byte SEND_HEADER_SIZE = 4;
	final static int SEND_PACKET_HEADER_SIZE = 0;
	/**
	 * Every reply starts with exactly this many header bytes; they are consumed before the payload
	 * is read.
	 */
	final static byte RECV_HEADER_SIZE = 9;
	/**
	 * Pay codes are taken from packets as fixed 10-byte strings.
	 */
	final static byte PAY_CODE_LENGTH = 10;
	
	final static int SC_CHECK_PAY_REGISTER_AN = 773;
	final static int CS_CHECK_PAY_REGISTER_AN = 772;
	final static int SC_BUY_ITEM_TSTORE_REQUEST = 517;
	final static int CS_BUY_ITEM_TSTORE_REQUEST = 516;
	
	/**
	 * 20,000 ms.
	 */
	final static int TIMEOUT_MILLI = 1000*20;
	final static int app_version = 48;
	
	final static byte GPTOUCH_IAP_ACK_CANCLE = 0;
	final static byte GPTOUCH_IAP_ACK_OK = 1;
	final static byte GPTOUCH_IAP_ACK_ERROR = -1;

	final static byte GPTOUCH_NETWORK_NO_RESPONSE = -1; // 응답없음
	final static byte GPTOUCH_NETWORK_DOES_NOT_WORK = 0; // 네트워크가 연결되어 있지 않음
	final static byte GPTOUCH_NETWORK_RECV_COMPLETE = 1; // 패킷 수신 완료
	final static byte GPTOUCH_NETWORK_WORKING = 2; // 통신작업 중
	final static byte GPTOUCH_NETWORK_ERROR = 3; // 네트워크 오류


	final static int GPTOUCH_IAP_ERROR_EVENT = 1025;
	final static int GPTOUCH_IAP_PURCHASE_CANCEL_EVENT = 1026;
	final static int GPTOUCH_IAP_DLG_ERROR_EVENT = 1027;
	final static int GPTOUCH_IAP_TIMEOUT_EVENT = 1028;
	final static int GPTOUCH_IAP_PURCHASE_EVENT = 1024;
	final static int GPTOUCH_FACEBOOK_REQUEST_CODE =  10597059;


	/**
	 * When the client is idle, the network loop moves its next sync time forward by this many
	 * milliseconds (5,000).
	 */
	final static int SYNC_INTERVAL = 1000*5; // 5 sec
	final static int RETRY_BIND_SERVICE_COUNT = 5;

	/**
	 * Replies are read in chunks of this many bytes; the last chunk holds whatever is left.
	 */
	final static int BUFFER_SIZE = 1024;
	final static long resource_size =  65315920L;

    static final int NETWORK_SEND_RANKING = 0;
    static final int NETWORK_RECEIVE_RANKING = 1;
	
	final static int NETWORK_GIFT_LIST = 2;
	final static int NETWORK_GIFT_RECEIVE = 3;
	final static int NETWORK_GET_DAILY = 4;
	final static int NETWORK_GET_GACHA = 5;
	final static int NETWORK_GET_WINNER = 6;

    static final int ACK_OK = 1;
		
}
