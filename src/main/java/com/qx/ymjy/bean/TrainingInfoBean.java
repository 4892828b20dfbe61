package com.qx.ymjy.bean;

/**
 * One tool and its count, sent in the training_info list of a course order.
 */
public class TrainingInfoBean {

    private int training_id;
    private int number;

    /**
     * Setters only: these are filled in by the app to be sent, and nothing here reads them back.
     */
    public void setTraining_id(int training_id) {
        this.training_id = training_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
