package me.syrorix.stun;

/**
 * Interface for any STUN messaeg or attribute that will be have to be sent as part of a STUN message
 *
 */
public interface STUNElement {
	/**
	 * Returns this element's wire bytes; readFromByteArray fills the object from such bytes.
	 */
	public byte[] convertToByteArray();
	public void readFromByteArray(byte[] data);
}
