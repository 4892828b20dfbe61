/*
 * Converts server response beans into the business layer's chat and lottery objects. Question
 * history becomes ChatInfo entries carrying question and answer data, winner lists become
 * LotteryWinnerData, and chat history in two response shapes becomes ChatInfo messages. Each
 * method builds fresh objects, and the list methods return an empty list rather than null for null
 * or empty input. The list form of the question conversion delegates each item to the single-bean
 * form. Both chat-history methods compose the display text the same way: an optional reply prefix,
 * then the message text, then an at-mention rewrite.
 */
package com.pelvador.business.impl;

import android.text.TextUtils;

import com.pelvador.business.ChatServer;
import com.pelvador.business.ChatServer.ChatInfo;
import com.pelvador.business.H5MessageChange;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.IChatInfoDataApi;
import com.pelvador.business.data.LotteryWinnerData;
import com.pelvador.vhss.data.ChatListData;
import com.pelvador.vhss.data.LotteryWinnerListData;
import com.pelvador.vhss.data.QuestionHistoryListData;

import java.util.ArrayList;
import java.util.List;

import pelvador.com.vss2.data.ResponseChatInfo;

class DataInfoDataApi implements IChatInfoDataApi {

    @Override
    public List<ChatInfo> questionHistoryListDataChange(QuestionHistoryListData data) {
        List<ChatInfo> chatInfoList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0) {
            List<QuestionHistoryListData.ListBean> beans = data.list;
            for (int i = 0; i < beans.size(); i++) {
                ChatInfo chatInfo = questionHistoryListDataChange(beans.get(i));
                chatInfoList.add(chatInfo);
            }
        }
        return chatInfoList;
    }

    @Override
    public ChatInfo questionHistoryListDataChange(QuestionHistoryListData.ListBean bean) {
        ChatInfo.QuestionData questionData = new ChatInfo.QuestionData();
        ChatInfo chatInfo = new ChatInfo();
        // The entry's time comes from created_time, the same value that is stored on the question
        // itself.
        chatInfo.time = bean.created_time;
        questionData.avatar = bean.avatar;
        questionData.content = bean.content;
        questionData.created_at = bean.created_at;
        questionData.created_time = bean.created_time;
        questionData.id = bean.id;
        questionData.type = bean.type;
        questionData.join_id = bean.join_id;
        questionData.nick_name = bean.nick_name;
        // An answer object is always attached, even when the bean has none, so questionData.answer
        // is never null. With no answer, its fields keep their defaults.
        ChatInfo.QuestionData answer = new ChatInfo.QuestionData();
        if (bean.answer != null) {
            answer.avatar = bean.answer.avatar;
            answer.content = bean.answer.content;
            answer.created_at = bean.answer.created_at;
            answer.created_time = bean.answer.created_time;
            answer.id = bean.answer.id;
            answer.is_open = bean.answer.is_open;
            answer.role_name = bean.answer.role_name;
            // role_name keeps the raw server value, while roleName holds the name mapped by
            // ChatServer.changeRoleToRoleName.
            answer.roleName = ChatServer.changeRoleToRoleName(bean.answer.role_name);
            answer.type = bean.answer.type;
            answer.join_id = bean.answer.join_id;
            answer.nick_name = bean.answer.nick_name;
        }
        questionData.answer = answer;
        chatInfo.questionData = questionData;
        return chatInfo;
    }

    @Override
    public LotteryWinnerData lotteryGetWinner(LotteryWinnerListData data) {
        LotteryWinnerData data1 = new LotteryWinnerData();
        List<MessageServer.Lottery> list = new ArrayList<>();
        // With null data, the result keeps whatever list and snapshot the LotteryWinnerData
        // constructor leaves. Only non-null data sets list, and it is assigned even when no
        // winners were copied.
        if (data != null ) {
            if (data.list != null && data.list.size() > 0) {
                for (LotteryWinnerListData.ListBean bean : data.list) {
                    MessageServer.Lottery lottery = new MessageServer.Lottery();
                    // Every winner gets the response-level lottery_id rather than a value from its
                    // own item.
                    lottery.lottery_id = data.lottery_id;
                    lottery.lottery_user_avatar = bean.lottery_user_avatar;
                    lottery.nick_name = bean.lottery_user_nickname;
                    lottery.id = bean.lottery_user_id;
                    // TextUtils.equals returns true when both ids are null as well as when they
                    // match. A winner with no id therefore counts as self if the SDK user id is
                    // also null.
                    lottery.isSelf = TextUtils.equals(bean.lottery_user_id,PelvadorSDK.getUserId()  );
                    list.add(lottery);
                }
            }
            data1.list = list;
            if (data.award_snapshoot != null) {
                data1.award_snapshoot = new LotteryWinnerData.AwardSnapshootBean();
                data1.award_snapshoot.app_id = data.award_snapshoot.app_id;
                data1.award_snapshoot.award_desc = data.award_snapshoot.award_desc;
                data1.award_snapshoot.image_url = data.award_snapshoot.image_url;
                data1.award_snapshoot.award_name = data.award_snapshoot.award_name;
                data1.award_snapshoot.link_url = data.award_snapshoot.link_url;
                data1.award_snapshoot.deleted = data.award_snapshoot.deleted;
                data1.award_snapshoot.id = data.award_snapshoot.id;
            } else {
                // With no snapshot in the response, the result gets an empty default snapshot.
                data1.award_snapshoot = new LotteryWinnerData.AwardSnapshootBean();
            }
        }
        return data1;
    }

    @Override
    public List<ChatInfo> chatHistoryOld(List<ResponseChatInfo> list) {
        List<ChatInfo> chatInfos = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ResponseChatInfo ri = list.get(i);
                ChatInfo chatInfo = new ChatInfo();
                if (ri.getContext() != null) {
                    // The context's nick_name is used when it is non-empty, and its nickname
                    // otherwise. If both are empty, or there is no context, the message's
                    // top-level nickname is the last fallback.
                    chatInfo.user_name = TextUtils.isEmpty(ri.getContext().getNick_name()) ?
                            ri.getContext().getNickname() : ri.getContext().getNick_name();
                }
                if (TextUtils.isEmpty(chatInfo.user_name)) {
                    chatInfo.user_name = ri.getNickname();
                }
                chatInfo.account_id = ri.getSender_id();
                chatInfo.avatar = ri.getAvatar();
                // role is the code that H5MessageChange maps from the role name, and roleName
                // keeps the raw name.
                chatInfo.role = H5MessageChange.changeRoleNameToRole(ri.getRole_name());
                chatInfo.roleName = ri.getRole_name();
                chatInfo.time = ri.getDate_time();
                // Every history entry is marked as a plain message event, whatever its data type.
                chatInfo.event = "msg";
                if (ri.getData() != null) {
                    ChatInfo.ChatData chatData = new ChatInfo.ChatData();
                    chatData.type = ri.getData().getType();
                    ResponseChatInfo.ContextBean contextBean = ri.getContext();
                    String textcontent = "";

                    // When the message replies to another, the text starts with the replied-to
                    // sender's name, their text, and a fixed reply label on a new line. For
                    // example, sender Ann with text hi, replied to with ok, gives the line "Ann:
                    // hi" followed by the label and ok.
                    if (contextBean != null && contextBean.getReplyMsg() != null && contextBean.getReplyMsg().getContent() != null) {
                        ResponseChatInfo.ContextBean.ReplyMsgBean reply_msg = contextBean.getReplyMsg();
                        String replyTextContent = reply_msg.getNickName() + ": " + reply_msg.getContent().getText_content() + "\n" + "回复：";
                        textcontent = replyTextContent;
                    }
                    // If there is no reply and no text, the result stays an empty string, not
                    // null.
                    if (!TextUtils.isEmpty(ri.getData().getText_content())) {
                        textcontent = textcontent + ri.getData().getText_content();
                    }
                    // Only the first at-list entry is rewritten, but String.replace changes every
                    // occurrence of it. With the nick Bob, each ***Bob in the text becomes @Bob.
                    if (contextBean != null && contextBean.getAtList() != null && contextBean.getAtList().size() > 0) {
                        ResponseChatInfo.ContextBean.AtListBean al = (ResponseChatInfo.ContextBean.AtListBean) contextBean.getAtList().get(0);
                        textcontent = textcontent.replace("***" + al.getNickName(), "@" + al.getNickName());
                    }
                    chatData.text = textcontent;
                    // resourceUrl is the first image URL, or an empty string when the list is null
                    // or empty.
                    chatData.resourceUrl = ri.getData().getImage_urls() == null || ri.getData().getImage_urls().isEmpty() ? "" : (String) ri.getData().getImage_urls().get(0);
                    if (ri.getData().getImage_urls() != null) {
                        // Here the URLs are appended to the new ChatData's own imageUrls list,
                        // unlike chatHistoryNew, which assigns the response list itself.
                        chatData.imageUrls.addAll(ri.getData().getImage_urls());
                    }
                    chatInfo.msgData = chatData;
                }
                chatInfos.add(chatInfo);
            }
        }
        return chatInfos;
    }

    @Override
    public List<ChatInfo> chatHistoryNew(ChatListData data) {
        List<ChatInfo> chatInfos = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0) {
            for (int i = 0; i < data.list.size(); i++) {
                ChatListData.ListBean ri = data.list.get(i);
                ChatInfo chatInfo = new ChatInfo();
                if (ri.context != null) {
                    // Both branches read context.nickname, so the name is that field whenever a
                    // context exists. The top-level nickname is the fallback when it is empty.
                    chatInfo.user_name = TextUtils.isEmpty(ri.context.nickname) ? ri.context.nickname : ri.context.nickname;
                }
                if (TextUtils.isEmpty(chatInfo.user_name)) {
                    chatInfo.user_name = ri.nickname;
                }
                chatInfo.account_id = ri.sender_id;
                chatInfo.avatar = ri.avatar;
                chatInfo.role = H5MessageChange.changeRoleNameToRole(ri.role_name);
                chatInfo.roleName = ri.role_name;
                chatInfo.time = ri.date_time;
                chatInfo.event = "msg";
                if (ri.data != null) {
                    ChatInfo.ChatData chatData = new ChatInfo.ChatData();
                    chatData.type = ri.data.type;
                    ChatListData.ListBean.ContextBean contextBean = ri.context;
                    String textcontent = "";

                    if (contextBean != null && contextBean.reply_msg != null && contextBean.reply_msg.content != null) {
                        ChatListData.ListBean.ContextBean.ReplyMsgBean reply_msg = contextBean.reply_msg;
                        String replyTextContent = reply_msg.nick_name + ": " + reply_msg.content.text_content + "\n" + "回复：";
                        textcontent = replyTextContent;
                    }
                    if (!TextUtils.isEmpty(ri.data.text_content)) {
                        textcontent = textcontent + ri.data.text_content;
                    }
                    if (contextBean != null && contextBean.at_list != null && contextBean.at_list.size() > 0) {
                        ChatListData.ListBean.ContextBean.ReplyMsgBean.AtListBean al = contextBean.at_list.get(0);
                        textcontent = textcontent.replace("***" + al.nick_name, "@" + al.nick_name);
                    }
                    chatData.text = textcontent;
                    chatData.resourceUrl = ri.data.image_urls == null || ri.data.image_urls.isEmpty() ? "" : ri.data.image_urls.get(0);
                    // imageUrls is set to the same list object the response holds, which is null
                    // when the response has no image list.
                    chatData.imageUrls = ri.data.image_urls;
                    chatInfo.msgData = chatData;
                }
                chatInfos.add(chatInfo);
            }
        }
        return chatInfos;
    }
}
