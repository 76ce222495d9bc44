package com.bp.model;

/**
 * The server's envelope: {"code":0,"msg":"ok","result":"<JSON text>"}.
 */
public class ResponseModel {
    public int code;
    public String message;
    public String result;
    public boolean hastopic;

    public boolean success() {
        return code == 0;
    }
}
