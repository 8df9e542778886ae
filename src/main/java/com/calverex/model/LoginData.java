package com.calverex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of registration, login, change_password and the follow/shortlist updates:
 * {"ok": true, "data": {"member_id": 12}}. "data" may be absent when ok is false.
 */
public class LoginData {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("data")
    private Data data;

    public boolean getOk() {
        return ok;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("member_id")
        private int member_id;

        public int getMember_id() {
            return member_id;
        }
    }
}
