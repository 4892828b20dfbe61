/*
 * Routes sign-in and lottery actions to one of up to three backends, chosen by the static enter
 * flags on NewH5ImManager and VssRoomManager. Each backend's callback type is adapted to the
 * RequestCallback or RequestDataCallback the caller passed. Sign-in and award submission fall back
 * to the webinar info repository when neither flag is set. The lottery check, prize, winner and
 * code-join calls work only when NewH5ImManager.enter is true; otherwise they report error 20000
 * with the localized not-supported message.
 */
package com.pelvador.business.impl;

import com.pelvador.business.NewH5ImManager;
import com.pelvador.business.R;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.IActionNetApi;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;
import com.pelvador.business.data.WebinarInfoRemoteDataSource;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.network.InteractToolsNetworkRequest;

import pelvador.com.vss2.module.lottery.VssLotteryManager;
import pelvador.com.vss2.module.room.VssRoomManager;
import pelvador.com.vss2.module.sign.VssSignManager;

class ActionInternalApi implements IActionNetApi {

    @Override
    public void performSignIn(String roomId, String signId, final RequestCallback callback) {
        // The H5 flag is checked before the Vss flag here, while submitLotteryInfo checks them the
        // other way round, so with both flags set, sign-in goes to the H5 path. That path ignores
        // the roomId argument and uses the manager's own room id.
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.signJoin(NewH5ImManager.getInstance().getRoomId(), signId, new VhssSimpleCallBack<>(callback));
        } else if (VssRoomManager.enter) {
            VssSignManager.getInstance().signIn(signId, new VssSimpleCallBack(callback));
        } else {
            // The repository path is the only one that sends the current SDK user id and nickname
            // along with the sign-in.
            WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance()).performSignIn(roomId, PelvadorSDK.getUserId(), PelvadorSDK.getUserNickname(), signId, callback);
        }
    }

    @Override
    public void submitLotteryInfo(String roomId, String lotteryId, String receiverName, String receiverPhone, String receiverArea, final RequestCallback callback) {
        if (VssRoomManager.enter) {
            VssLotteryManager.getInstance().lotteryAward(lotteryId, receiverName, receiverPhone, receiverArea, new VssSimpleCallBack(callback));
        } else if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryCommit(NewH5ImManager.getInstance().getRoomId(), lotteryId, receiverName, receiverPhone, receiverArea, new VhssSimpleCallBack<>(callback));
        } else {
            // The repository call takes no receiver area, so receiverArea is used only by the Vss
            // and H5 paths.
            WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance()).submitLotteryInfo(roomId, lotteryId, receiverName, receiverPhone, callback);
        }
    }

    @Override
    public void lotteryCheck(final RequestDataCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryCheck(new VhssSimpleCallBack<>(callback));
        } else {
            if (callback != null) {
                // The error is reported synchronously on the calling thread. With a null callback,
                // the unsupported case is dropped without any report.
                callback.onError(20000, PelvadorSDK.mContext.getString(R.string.error_no_support));
            }
        }
    }

    @Override
    public void getPrizeInfo(String lotteryId, final RequestDataCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.getPrizeInfo(lotteryId, new VhssSimpleCallBack<>(callback, 0));
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(R.string.error_no_support));
            }
        }
    }

    @Override
    public void getLotteryWinner(String lotteryId, String room_id, final RequestDataCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryGetWinner(lotteryId, room_id, new VhssSimpleCallBack<>(callback, 1));
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(R.string.error_no_support));
            }
        }
    }

    @Override
    public void joinCodeLottery(String lotteryId, String room_id, final String command, final RequestCallback callback) {
        if (NewH5ImManager.enter) {
            InteractToolsNetworkRequest.lotteryJoin(lotteryId, room_id, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The command text is posted as a chat message through the H5 manager before
                    // success is reported, and only after the join request itself succeeds. A
                    // failed join sends nothing.
                    NewH5ImManager.getInstance().sendMsg(command, "", null);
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
            });
        } else {
            if (callback != null) {
                callback.onError(20000, PelvadorSDK.mContext.getString(R.string.error_no_support));
            }
        }
    }
}
