/*
 * Shop reply with no fields beyond the inherited error and message.
 */
package com.evtevia.shopassistant.bean.account;

import com.easy.module.net.BaseResponse;

public class AccountInfoBean extends BaseResponse {
}
