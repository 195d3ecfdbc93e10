/*
 * Queues messages and dispatches them one at a time to registered handlers, so the next message
 * waits until the current one is done. sendMsg and insertMsg start a dispatch only while isLooping
 * is false. Once a message reaches a live handler the flag stays true, and later messages wait
 * until a caller invokes handleNextMsg.
 */
package com.hl.nianliao.layout.svgaanim;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgLooper<T> {
    /**
     * Dispatch follows registration order; entries whose referent the garbage collector cleared
     * stay in this list and are skipped in handleNextMsg.
     */
    private final List<SoftReference<MsgHandler<T>>> softMsgHandler = new ArrayList<>();
    private List<Msg<T>> msgList = new ArrayList<>();
    private boolean isLooping;

    public MsgLooper() {
    }

    /**
     * 添加监听，接收消息
     * 可以添加多个，规则 ：    先进先得
     *
     * @param mo 接受消息监听。
     */
    public void addHandler(MsgHandler<T> mo) {
        softMsgHandler.add(new SoftReference<>(mo));
    }

    /**
     * 移除监听
     *
     * @param mo 处理消息
     */
    public void removeHandler(MsgHandler<T> mo) {
        Iterator<SoftReference<MsgHandler<T>>> iterator = softMsgHandler.iterator();
        while (iterator.hasNext()) {
            MsgHandler runnablePackageTObjectSoftReference = iterator.next().get();
            // Matched by identity, so each registration of this exact object is removed and an
            // equal but different object is kept.
            if (runnablePackageTObjectSoftReference == mo)
                iterator.remove();
        }
    }

    /**
     * 将消息发送到 消息队列中 ， 需要的地方可以 调用：删除消息，发送消息 。顺序问题
     *
     * @param msg 消息对象
     */
    public void sendMsg(Msg<T> msg) {
        if (msgList == null) return;
        if (msg == null) return;
        msgList.add(msg);
        checkAndStartLoop();
    }

    /**
     * 获取最后一条，但是这个不会删除
     *
     * @return
     */
    public Msg<T> getLastMsg() {
        if (msgList == null) return null;
        if (msgList.size() > 0) {
            return msgList.get(msgList.size() - 1);
        }
        return null;
    }

    /**
     * 获取队列下一条，但是这个不会删除
     *
     * @return
     */
    public Msg<T> getNextMsg() {
        if (msgList == null) return null;
        if (msgList.size() > 0) {
            return msgList.get(0);
        }
        return null;
    }

    public void removeNextMsg() {
        if (msgList == null) return;
        if (msgList.size() > 0) {
            msgList.remove(0);
        }
    }

    /**
     * 获取消息list长度
     *
     * @return
     */
    public int getLen() {
        if (msgList != null) return msgList.size();
        return 0;
    }


    /**
     * 添加入消息队列，加入特定 index
     *
     * @param msg   消息对象
     * @param index 消息所在index
     */
    public void insertMsg(Msg<T> msg, int index) {
        if (msgList == null) return;
        if (msg == null) return;
        // index must lie in 0..size or ArrayList throws IndexOutOfBoundsException; index 0 makes
        // this the next message dispatched.
        msgList.add(index, msg);
        checkAndStartLoop();
    }

    /**
     * 清理消息队列
     */
    public void clearMsgs() {
        if (msgList == null) return;
        if (msgList.size() > 0) {
            msgList.clear();
        }
    }

    /**
     * 当前没有正在处理的消息时，开始分发下一条消息
     */
    private void checkAndStartLoop() {
        if (!isLooping) {
            handleNextMsg();
        }
    }

    /**
     * 执行消息，调用这个方法
     */
    public void handleNextMsg() {
        // The head is removed before dispatch, so getNextMsg called inside a handler already shows
        // the following message; an empty queue leaves isLooping false.
        Msg msg = next();
        if (msg != null) {
            for (int i = 0; i < softMsgHandler.size(); i++) {
                MsgHandler<T> msgHandlerSoftReference = softMsgHandler.get(i).get();
                if (msgHandlerSoftReference != null) {
                    // Only set when a live handler exists, so if every reference was cleared the
                    // message is dropped and the next sendMsg dispatches at once.
                    isLooping = true;
                    msgHandlerSoftReference.handleMessage(msg);
                }
            }
        }
    }

    /**
     * 获取消息对象
     *
     * @return
     */
    private Msg<T> next() {
        isLooping = false;
        if (msgList != null && msgList.size() > 0) {
            return msgList.remove(0);
        }
        return null;
    }
}
