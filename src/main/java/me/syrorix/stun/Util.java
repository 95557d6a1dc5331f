package me.syrorix.stun;

import java.security.SecureRandom;

/**
 * Helpers shared by the STUN client and server.
 *
 */
public class Util {
	private static SecureRandom random = new SecureRandom();

	/**
	 * Returns a fresh random transaction id of Constants.TRX_ID_SIZE bits.
	 */
	public static byte[] generateTrxId() {
		byte[] trxId = new byte[Constants.TRX_ID_SIZE / 8];
		random.nextBytes(trxId);
		return trxId;
	}

	/**
	 * Formats an address in dotted decimal, each byte read unsigned.
	 */
	public static String formatIPAddress(byte[] address) {
		StringBuilder formatted = new StringBuilder();
		for (byte part : address) {
			if (formatted.length() > 0) {
				formatted.append('.');
			}
			formatted.append(Byte.toUnsignedInt(part));
		}
		return formatted.toString();
	}
}
