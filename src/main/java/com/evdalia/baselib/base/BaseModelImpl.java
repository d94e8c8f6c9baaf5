/*
 * Base model whose subclasses get the network API from the DataServerManager singleton through
 * getApi.
 */
package com.evdalia.baselib.base;

import com.evdalia.baselib.data.NetApi;
import com.evdalia.baselib.network.DataServerManager;

public class BaseModelImpl implements BaseModel {

    protected NetApi getApi() {
        return DataServerManager.getInstance().getNetApi();//获取一个netapi对象，然后进行接口请求
    }
}
