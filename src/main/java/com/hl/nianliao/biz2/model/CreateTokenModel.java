/*
 * Response model whose payload is a single string, empty by default.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class CreateTokenModel extends BaseModel {

    public String data = "";
}
