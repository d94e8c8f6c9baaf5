/*
 * Asks the team service for the receipt detail of one message and hands the answer back through
 * LiveData that is returned at once, before the request completes.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckModelRepository {

  public LiveData<TeamMsgAckInfo> getMsgAckInfo(IMMessage message){
    MutableLiveData<TeamMsgAckInfo> teamMsgAckInfoLiveData=new MutableLiveData<>();
    // Only onSuccess sets a value. On failure or exception the returned LiveData keeps no value,
    // so observers never fire.
    NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(message).setCallback(new RequestCallback<TeamMsgAckInfo>() {
      @Override
      public void onSuccess(TeamMsgAckInfo param) {
      teamMsgAckInfoLiveData.setValue(param);
      }

      @Override
      public void onFailed(int code) {

      }

      @Override
      public void onException(Throwable exception) {

      }
    });
    return teamMsgAckInfoLiveData;
  }
}
