package com.sg.cynovan.api;

import com.sg.cynovan.data.Percentage;

/**
 * Reply of votedata: err stays -1 unless the server sends it.
 */
public class ResponsePercentage {

    private int err = -1;
    private Percentage resp;

    public int getErr() {
        return err;
    }

    public Percentage getResp() {
        return resp;
    }
}
