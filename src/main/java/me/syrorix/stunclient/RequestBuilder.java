/*
 * Creates a binding request whose header has the binding-request type and a fresh transaction ID
 * from Util; serialization happens later, in STUNRequest.convertToByteArray.
 */
package me.syrorix.stunclient;

import me.syrorix.stun.Constants;
import me.syrorix.stun.STUNHeader;
import me.syrorix.stun.STUNRequest;
import me.syrorix.stun.Util;

/**
 * Builder to build the basic request message
 *
 */
public class RequestBuilder {
	
	public STUNRequest buildRequest() {
		STUNRequest request = new STUNRequest();
		STUNHeader requestHeader = request.getHeader();
		requestHeader.setMessageType(Constants.MESSAGE_TYPE_BINDING_REQUEST);
		requestHeader.setTransactionId(Util.generateTrxId());
		return request;
	}
}
