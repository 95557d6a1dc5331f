/*
 * Checks the wire format of messages without a network. It covers a byte-exact header round trip,
 * a success response whose port and address bytes exceed signed ranges, and transaction id
 * generation.
 */
package me.syrorix.stun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import me.syrorix.stunclient.RequestBuilder;

public class STUNMessageTest {

	@Test
	public void headerIsWrittenAndReadInNetworkOrder() {
		byte[] trxId = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, (byte) 0xFF};
		STUNHeader header = new STUNHeader();
		header.setMessageType(Constants.MESSAGE_TYPE_BINDING_RESPONSE_SUCCESS);
		header.setMessageLength((short) 12);
		header.setTransactionId(trxId);
		byte[] bytes = header.convertToByteArray();
		// The bytes 1, 1 show the success type is 0x0101 written big-endian. The bytes 0x21 0x12
		// 0xA4 0x42 are the magic cookie.
		assertArrayEquals(new byte[] {1, 1, 0, 12, 0x21, 0x12, (byte) 0xA4, 0x42,
				1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, (byte) 0xFF}, bytes);

		STUNHeader read = new STUNHeader();
		read.readFromByteArray(bytes);
		assertEquals(Constants.MESSAGE_TYPE_BINDING_RESPONSE_SUCCESS, read.getMessageType());
		assertEquals(12, read.getMessageLength());
		assertArrayEquals(trxId, read.getTransactionId());
	}

	@Test
	public void successResponseReadsBackHighPortAndAddressBytes() {
		// 192 and 200 are negative as Java bytes, so the round trip shows they are formatted
		// unsigned.
		byte[] address = {(byte) 192, (byte) 168, 1, (byte) 200};
		// 40000 is above Short.MAX_VALUE, which exercises the unsigned port read.
		byte[] bytes = new STUNSucessResponse(40000, address).convertToByteArray();
		assertEquals(Constants.HEADER_SIZE + 12, bytes.length);

		STUNSucessResponse read = new STUNSucessResponse();
		// Only the bytes after the header are passed, since this readFromByteArray parses the
		// attributes.
		read.readFromByteArray(Arrays.copyOfRange(bytes, Constants.HEADER_SIZE, bytes.length));
		assertEquals(40000, read.getClientPort());
		assertEquals("192.168.1.200", Util.formatIPAddress(read.getClientAddress()));
	}

	@Test
	public void eachRequestGetsAFreshTransactionId() {
		byte[] first = new RequestBuilder().buildRequest().getHeader().getTransactionId();
		byte[] second = new RequestBuilder().buildRequest().getHeader().getTransactionId();
		assertEquals(Constants.TRX_ID_SIZE / 8, first.length);
		// Two 96-bit random ids would coincide with negligible probability, so equality here means
		// no fresh randomness.
		assertFalse(Arrays.equals(first, second));
	}
}
