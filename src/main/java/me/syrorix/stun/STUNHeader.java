/*
 * Serializes and parses the fixed STUN message header in big-endian order, which is ByteBuffer's
 * default. convertToByteArray writes the type, the length, the constant magic cookie and the
 * transaction id. readFromByteArray reads back everything except the cookie. The tests show the
 * result is 20 bytes long, with a 12-byte transaction id.
 */
package me.syrorix.stun;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The header every STUN message begins with: message type, message length, magic cookie and
 * transaction id, in network byte order.
 *
 */
public class STUNHeader implements STUNElement {
	private short messageType;
	private short messageLength;
	/**
	 * Sized from a bit count, so TRX_ID_SIZE / 8 gives the byte count (12 bytes, per the tests).
	 */
	private byte[] transactionId = new byte[Constants.TRX_ID_SIZE / 8];

	@Override
	public byte[] convertToByteArray() {
		ByteBuffer buffer = ByteBuffer.allocate(Constants.HEADER_SIZE);
		buffer.putShort(this.messageType).putShort(this.messageLength).putInt(Constants.MAGIC_COOKIE);
		// The id must fill the rest of the buffer exactly. A longer array makes put throw
		// BufferOverflowException, and a shorter one leaves trailing zero bytes.
		buffer.put(this.transactionId);
		return buffer.array();
	}

	@Override
	public void readFromByteArray(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		this.messageType = buffer.getShort();
		this.messageLength = buffer.getShort();
		// The magic cookie at bytes 4-7 is fixed, so it is skipped.
		this.transactionId = Arrays.copyOfRange(data, 8, Constants.HEADER_SIZE);
	}

	public short getMessageType() {
		return messageType;
	}

	public void setMessageType(short messageType) {
		this.messageType = messageType;
	}

	public short getMessageLength() {
		return messageLength;
	}

	public void setMessageLength(short messageLength) {
		this.messageLength = messageLength;
	}

	public byte[] getTransactionId() {
		// Returns the stored array itself, so changing it changes this header. The setter likewise
		// keeps the caller's array.
		return transactionId;
	}

	public void setTransactionId(byte[] transactionId) {
		this.transactionId = transactionId;
	}
}
