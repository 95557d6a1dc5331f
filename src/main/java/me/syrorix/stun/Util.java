/*
 * Offers static helpers: a random transaction id generator backed by one shared SecureRandom, and
 * a formatter that turns raw address bytes into their text form.
 */
package me.syrorix.stun;

import java.net.InetAddress;
import java.net.UnknownHostException;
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
	 * Formats a 4-byte address in dotted decimal and a 16-byte one in IPv6 text form.
	 */
	public static String formatIPAddress(byte[] address) {
		try {
			// getByAddress accepts only 4- or 16-byte arrays. Any other length raises
			// UnknownHostException, which is rethrown as an unchecked IllegalArgumentException.
			return InetAddress.getByAddress(address).getHostAddress();
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
