/*
 * Holds the reply to the hot-word request: an error code and a list of Garbages.
 */
package com.sg.cynovan.api;

import com.sg.cynovan.data.Garbages;

import java.util.ArrayList;
import java.util.List;

public class Response {

    /**
     * Gson calls the no-arg constructor, so -1 remains if the reply has no err field.
     */
    private int err = -1;
    private List<Garbages> resp;

    Response() {
        // resp starts empty, so getResp returns an empty list unless the reply sets it to null.
        resp = new ArrayList<>();
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public List<Garbages> getResp() {
        return resp;
    }

    public void setResp(List<Garbages> resp) {
        this.resp = resp;
    }
}
