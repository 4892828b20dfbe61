// Stand-in for the live SDK's com.pelvador.business.core.IChatInfoDataApi (the SDK is not
// available): the data conversions that DataInfoDataApi implements.
package com.pelvador.business.core;

import com.pelvador.business.ChatServer.ChatInfo;
import com.pelvador.business.data.LotteryWinnerData;
import com.pelvador.vhss.data.ChatListData;
import com.pelvador.vhss.data.LotteryWinnerListData;
import com.pelvador.vhss.data.QuestionHistoryListData;

import java.util.List;

import pelvador.com.vss2.data.ResponseChatInfo;

/**
 * Turns network-layer question, lottery and chat history into business-layer data.
 */
public interface IChatInfoDataApi {

    List<ChatInfo> questionHistoryListDataChange(QuestionHistoryListData data);

    ChatInfo questionHistoryListDataChange(QuestionHistoryListData.ListBean bean);

    LotteryWinnerData lotteryGetWinner(LotteryWinnerListData data);

    List<ChatInfo> chatHistoryOld(List<ResponseChatInfo> list);

    List<ChatInfo> chatHistoryNew(ChatListData data);
}
