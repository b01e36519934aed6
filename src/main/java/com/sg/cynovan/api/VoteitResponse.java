package com.sg.cynovan.api;

/**
 * Reply of voteit: err 0 means the vote was taken; -1 unless the server sends it.
 */
public class VoteitResponse {

    private int err = -1;

    public int getErr() {
        return err;
    }
}
