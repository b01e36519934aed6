package com.sg.cynovan;

/**
 * Roles of the home screen's model and presenter.
 */
public interface Contract {

    interface Mode {
    }

    interface Presenter {
    }
}
