package me.syrorix.stun;

/**
 * Enum for the different classes of a STUN message.
 */
public enum STUNClass {
	/**
	 * Declaration order fixes each constant's ordinal.
	 */
	REQUEST,
	SUCCESS_RESPONSE,
	ERROR_RESPONSE,
	INDICATION
}
