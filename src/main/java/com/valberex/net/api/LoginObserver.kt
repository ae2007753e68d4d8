package com.valberex.net.api

import com.valberex.entity.UserInfo
import com.valberex.manager.UserManager
import com.valberex.net.call.OnDataCallBack
import com.valberex.net.call.OnNetCallBack

/**
 * Keeps the user that login gives back; a failed login hands on the locally stored user.
 */
class LoginObserver(callBack: OnDataCallBack<UserInfo>?) :
    NetObserver<UserInfo>(object : OnNetCallBack<UserInfo> {
        override fun onSuccess(data: UserInfo?) {
            if (data != null) {
                UserManager.instance.setUser(data)
            }
            callBack?.onSuccess(UserManager.instance.localUser())
        }

        override fun onError(code: Int, msg: String) {
            callBack?.onSuccess(UserManager.instance.localUser())
        }
    })
