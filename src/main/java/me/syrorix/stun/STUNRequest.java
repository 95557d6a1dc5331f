package me.syrorix.stun;

/**
 * The request object represent a stun request message. It won't have any attribute so doesn't do much.
 *
 */
public class STUNRequest extends STUNMessage {
	
	@Override
	public byte[] convertToByteArray() {
		// A request carries no attributes, so the header declares a zero-length body.
		this.getHeader().setMessageLength((short) 0);
		return this.getHeader().convertToByteArray();
	}

	@Override
	public void readFromByteArray(byte[] data) {
		
	}
}
