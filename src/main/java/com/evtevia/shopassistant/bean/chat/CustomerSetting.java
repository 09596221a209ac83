/*
 * Shop reply with only error and message; nonzero error fails it.
 */
package com.evtevia.shopassistant.bean.chat;

import com.easy.module.net.BaseResponse;

public class CustomerSetting extends BaseResponse {
}
