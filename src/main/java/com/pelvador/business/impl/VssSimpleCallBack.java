/*
 * Adapts a vss2 CallBack to a RequestCallback: the success payload is dropped, errors are
 * forwarded as they are, and a null callback makes both methods do nothing.
 */
package com.pelvador.business.impl;

import com.pelvador.business.data.RequestCallback;

import pelvador.com.vss2.CallBack;

public class VssSimpleCallBack implements CallBack {
	private RequestCallback callback;

	public VssSimpleCallBack(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object object) {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onError(int code, String msg) {
		if (callback != null) {
			callback.onError(code, msg);
		}
	}
}
