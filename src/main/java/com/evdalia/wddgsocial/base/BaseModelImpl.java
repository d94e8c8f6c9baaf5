/*
 * Lets models reach the network API, looked up from DataServerManager's singleton on each call.
 */
package com.evdalia.wddgsocial.base;

import com.evdalia.baselib.data.NetApi;
import com.evdalia.baselib.network.DataServerManager;

public class BaseModelImpl implements BaseModel {

    protected NetApi getApi() {
        return DataServerManager.getInstance().getNetApi();
    }
}
