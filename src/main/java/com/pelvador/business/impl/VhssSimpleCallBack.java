/*
 * Adapts a CallBack<T> to the SDK's callback types. On success it picks the notification by the
 * callback's runtime type, and for RequestDataCallback it first converts the data with the
 * VHDataConvert registered under mapKey, if there is one. Errors are forwarded unchanged, and a
 * null callback makes both methods do nothing.
 */
package com.pelvador.business.impl;

import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.support.GetLotteryWinnerConvertImplement;
import com.pelvador.business.support.GetPrizeInfoConvertImplement;
import com.pelvador.business.support.VHDataConvert;
import com.pelvador.vhss.CallBack;

import java.util.HashMap;
import java.util.Map;

public class VhssSimpleCallBack<T> implements CallBack<T> {

	/**
	 * Public and mutable, shared by all instances; keys 0 and 1 are registered here.
	 */
	public static Map<Integer, VHDataConvert> convertMap = new HashMap<>();
	/**
	 * -1 has no entry in the map, so the one-argument constructor always passes data through
	 * unconverted.
	 */
	private int mapKey = -1;

	static {
		convertMap.put(0,new GetPrizeInfoConvertImplement());
		convertMap.put(1,new GetLotteryWinnerConvertImplement());
	}

	private PelvadorCallback.Callback callback;

	public VhssSimpleCallBack(PelvadorCallback.Callback callback) {
		this.callback = callback;
	}

	public VhssSimpleCallBack(PelvadorCallback.Callback callback, int mapKey) {
		this.callback = callback;
		this.mapKey = mapKey;
	}

	@Override
	public void onSuccess(T object) {
		if (callback != null) {
			// The first matching type wins, so a callback that implements several of these
			// interfaces takes only the first branch; one of none of these types gets no success
			// call.
			if (callback instanceof RequestCallback) {
				((RequestCallback) callback).onSuccess();
			} else if (callback instanceof RequestDataCallback) {
				if (convertMap.containsKey(mapKey)){
					((RequestDataCallback) callback).onSuccess(convertMap.get(mapKey).convert(object));
				}else {
					((RequestDataCallback) callback).onSuccess(object);
				}
			} else if (callback instanceof RequestDataCallbackV2) {
				((RequestDataCallbackV2) callback).onSuccess(object);
			}
		}
	}

	@Override
	public void onError(int code, String msg) {
		if (callback != null) {
			callback.onError(code, msg);
		}
	}
}
