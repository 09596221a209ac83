/*
 * Update-check reply: Gson fills version and file from JSON fields of those names, beside error
 * and message.
 */
package com.evtevia.shopassistant.bean.store;

import com.easy.module.net.BaseResponse;

public class RemoteVersionData extends BaseResponse {
    private int version;
    private String file;

    public int getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }
}
