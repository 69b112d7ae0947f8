/*
 * Generic request wrapper that adds nothing to OriginRequest's fields or signing.
 */
package com.alnevex.zjy.alliance.api.request.base;

public class BaseRequest<T> extends OriginRequest<T> {

	public BaseRequest(T data  ) {
		super(data);
	}

	
}
