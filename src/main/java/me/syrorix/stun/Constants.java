package me.syrorix.stun;

/**
 * Hold the values for the constants needed to serialize and deserialize the STUN messages
 *
 */
public class Constants {
	public static int STUN_PORT = 1111;
	public static int TRX_ID_SIZE = 96;
	/**
	 * Every message begins with this many header bytes; client and server read exactly this much
	 * first.
	 */
	public static short HEADER_SIZE = 20;
	public static short MESSAGE_TYPE_BINDING_REQUEST = 1;
	public static short MESSAGE_TYPE_BINDING_RESPONSE_SUCCESS = 0x0101;
	public static short MESSAGE_TYPE_BINDING_RESPONSE_ERROR = 0x0111;
	public static int MAGIC_COOKIE = 0x2112A442;
	public static byte IPv4 = 1;
	public static byte IPv6 = 2;
}
